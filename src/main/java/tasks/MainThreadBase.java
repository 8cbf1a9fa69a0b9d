package tasks;

/**
 * What a main-thread task runner offers: telling whether the caller is on the main thread, and
 * queueing work onto it.
 */
public abstract class MainThreadBase {
    public abstract boolean isMainThread();

    public abstract void post(Runnable runnable);
}
