package viewmodel;

import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;

import ne.a_2;

import app.auth.task.AppConstants;

public final class MainThreadListeners implements a_2 {
    public final HashSet listeners = new HashSet();

    /**
     * Runs every registered listener. It must be called on the main thread, otherwise it throws
     * IllegalStateException.
     */
    public final void dispatch() {
        // The main thread is looked up once and then cached in AppConstants.mainThread.
        if (AppConstants.mainThread == null) {
            AppConstants.mainThread = Looper.getMainLooper().getThread();
        }
        if (!(Thread.currentThread() == AppConstants.mainThread)) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        HashSet hashSet = this.listeners;
        // HashSet iteration order is unspecified, so listeners run in no fixed order.
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            te.a_2 listener = (te.a_2) it.next();
            listener.a();
        }
    }
}
