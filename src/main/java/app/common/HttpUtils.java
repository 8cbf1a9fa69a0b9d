package app.common;

import java.util.Timer;

/** The shared timer of the phone-info request's timeout; cancelled once the request ends. */
public final class HttpUtils {
    public static Timer timer;

    private HttpUtils() {
    }

    public static void cancelTimer() {
        Timer current = timer;
        timer = null;
        if (current != null) {
            current.cancel();
        }
    }
}
