package app.auth;

/** The login controller's callbacks; its Listener is bound to the controller (app.auth.task.SdkCallback). */
public final class ControllerCallbacks {
    public interface Listener {
    }
}
