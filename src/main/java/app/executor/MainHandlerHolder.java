package app.executor;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds MainThread's lazily built main-looper handler (guarded by lock) and the executor that
 * DispatchExecutor mode 0 hands its tasks to.
 */
public final class MainHandlerHolder {
    public final Object lock = new Object();
    public volatile Handler mainHandler;
    public final ExecutorService executor = Executors.newFixedThreadPool(4);

    /** An asynchronous handler where the platform offers one, so posts skip sync barriers. */
    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler.createAsync(looper);
        }
        return new Handler(looper);
    }
}
