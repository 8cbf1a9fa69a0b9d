/*
 * Keeps one lazily created MainThread per process that reports whether the caller runs on the main
 * looper's thread and posts runnables to a handler bound to that looper. The handler is created on
 * the first post. The static mainExecutor is a mode-0 DispatchExecutor, which forwards tasks to
 * this instance's handlerHolder executor.
 */
package app.executor;

import android.os.Looper;

import tasks.MainThreadBase;

public final class MainThread extends MainThreadBase {

    public final MainHandlerHolder handlerHolder = new MainHandlerHolder();
    /**
     * Volatile so that the unlocked read in getInstance sees a fully built object.
     */
    public static volatile MainThread instance;
    public static final DispatchExecutor mainExecutor = new DispatchExecutor(0);

    public static MainThread getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (MainThread.class) {
            // Checked again under the class lock so that two threads racing past the first check
            // still create only one instance.
            if (instance == null) {
                instance = new MainThread();
            }
        }
        return instance;
    }

    @Override
    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    @Override
    public void post(Runnable runnable) {
        MainHandlerHolder holder = handlerHolder;
        // the main-looper handler is created lazily on first use
        if (holder.mainHandler == null) {
            synchronized (holder.lock) {
                // Checked again under the holder's lock so that concurrent first posts build a
                // single handler.
                if (holder.mainHandler == null) {
                    holder.mainHandler = MainHandlerHolder.createHandler(Looper.getMainLooper());
                }
            }
        }
        holder.mainHandler.post(runnable);
    }
}
