package app.state;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Process-wide state of the operator (one-key) login: whether it is set up, running or waiting for
 * a pre-login, and the times its reports measure from.
 */
public final class LoginState {

    private LoginState() {
    }

    /** 0: no pre-login yet (a login starts one); 2: a pre-login result is ready. */
    public static final AtomicInteger state = new AtomicInteger(0);

    /** The result code a prefetch reply starts from before its own "result" is read. */
    public static int value = 0;

    /** Whether the OAID is fetched when none is stored. */
    public static boolean enabled = true;

    /** Whether MAC addresses may be read. */
    public static boolean macEnabled = false;

    /** The login type the SDK was set up with. */
    public static int loginType = 0;

    /** Set-up attempts made so far. */
    public static int retryCount = 0;

    /** Set while the login SDK is being set up, so it is set up once. */
    public static final AtomicBoolean initializing = new AtomicBoolean(false);

    /** Set while a login is open; cleared when it reports. */
    public static final AtomicBoolean loginRunning = new AtomicBoolean(false);

    /** False while a login request is in flight; a new request waits for it. */
    public static final AtomicBoolean requestDone = new AtomicBoolean(true);

    /** Set once an error has been reported. */
    public static final AtomicBoolean errorFlag = new AtomicBoolean(false);

    /** Whether results are reported as pre-login results. */
    public static boolean preLoginMode = false;

    /** uptimeMillis when the login was opened. */
    public static long startTimeMillis = 0L;

    /** uptimeMillis when the pre-login result arrived. */
    public static long preResultUptime = 0L;

    /** currentTimeMillis and uptimeMillis when the pre-login started. */
    public static long preStartTime = 0L;
    public static long preStartUptime = 0L;

    /** uptimeMillis and currentTimeMillis when the auth page was opened. */
    public static long authStartUptime = 0L;
    public static long authStartTime = 0L;
}
