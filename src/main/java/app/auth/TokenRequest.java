package app.auth;

/** The operator token request; its Listener receives the request's outcome. */
public final class TokenRequest {
    /** Bound to the login controller (app.auth.task.DeviceInfoLoader). */
    public interface Listener {
    }
}
