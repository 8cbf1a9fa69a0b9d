package app.channel;

/** The helper a DefaultChannelTask is run for; the task only requires that one was given. */
public final class NotificationChannelHelper {
}
