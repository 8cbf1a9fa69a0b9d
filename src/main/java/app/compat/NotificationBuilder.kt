package app.compat

/** The builder of the update download's progress notification: NotificationBuilder(context, channelId). */
typealias NotificationBuilder = androidx.core.app.NotificationCompat.Builder
