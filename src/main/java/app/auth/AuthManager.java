package app.auth;

/**
 * The carrier pre-login of the operator (one-key) login. The carriers' SDKs are not in the build,
 * so a login started here gets no number: it never completes, and the app's phone and code login
 * stays the way in.
 */
public final class AuthManager {

    /** Callbacks of the pre-login (the SDK calls none here). */
    public interface Listener {
    }

    private static volatile AuthManager instance;

    private AuthManager() {
    }

    public static AuthManager getInstance() {
        if (instance == null) {
            synchronized (AuthManager.class) {
                if (instance == null) {
                    instance = new AuthManager();
                }
            }
        }
        return instance;
    }

    /** Starts a pre-login of the given mode (1 at start-up, 3 before the login page). */
    public void startLogin(int mode, long startUptime, long startTime) {
    }
}
