/*
 * Keeps a set of cleared-listeners and notifies each one when dispatch is called. Dispatch must
 * run on the main thread. Listeners can be added and removed at any time before that.
 */
package viewmodel;

import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;

import dagger.hilt.android.ActivityRetainedLifecycle;

import app.auth.task.AppConstants;

public final class MainThreadListeners implements ActivityRetainedLifecycle {
    public final HashSet listeners = new HashSet();

    public final void dispatch() {
        // The main thread is looked up once and cached in a shared static field that later calls
        // reuse.
        if (AppConstants.mainThread == null) {
            AppConstants.mainThread = Looper.getMainLooper().getThread();
        }
        // Throws instead of notifying when called off the main thread, so no listener runs in that
        // case.
        if (!(Thread.currentThread() == AppConstants.mainThread)) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        // Listeners are notified in HashSet order, not in the order they were added. A listener
        // added twice is notified only once.
        HashSet hashSet = this.listeners;
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            dagger.hilt.android.ActivityRetainedLifecycle.OnClearedListener listener = (dagger.hilt.android.ActivityRetainedLifecycle.OnClearedListener) it.next();
            listener.onCleared();
        }
    }

    @Override
    public final void addOnClearedListener(dagger.hilt.android.ActivityRetainedLifecycle.OnClearedListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public final void removeOnClearedListener(dagger.hilt.android.ActivityRetainedLifecycle.OnClearedListener listener) {
        this.listeners.remove(listener);
    }
}
