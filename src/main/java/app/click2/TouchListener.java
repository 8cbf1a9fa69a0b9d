/*
 * Touch listener whose kind picks the target type. Kind 0 calls the SearchView's b() when its c()
 * reports true. Any other kind forwards each ACTION_UP to a k_2 delegate, and a 300 ms gap check
 * decides whether its flag m is cleared first. Every path returns false, so the view still handles
 * the event itself.
 */
package app.click2;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;

import app.textfield.k_2;

public final class TouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public TouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        k_2 delegate;
        // Used as a boolean: 1 means the previous recorded up is older than 300 ms or lies in the
        // future.
        int stale = 0;
        switch (this.kind) {
            case 0:
                SearchView searchView = (SearchView) this.target;
                if (searchView.c()) {
                    searchView.b();
                }
                return false;
            default:
                delegate = (k_2) this.target;
                delegate.getClass();
                // Action 1 is MotionEvent.ACTION_UP; down, move and cancel return without touching
                // the delegate.
                if (motionEvent.getAction() == 1) {
                    long elapsed = System.currentTimeMillis() - delegate.o;
                    // Example: stored o of 1000 and now 1250 gives 250, so m keeps its value. Now
                    // 1400 gives 400, which is stale, so m is cleared before u() runs. A negative
                    // gap from a clock change also counts as stale.
                    if (elapsed < 0 || elapsed > 300) {
                        stale = 1;
                    }
                    if (stale != 0) {
                        delegate.m = false;
                    }
                    delegate.u();
                    // Set after u() and stamped with a fresh time, so an up within 300 ms of this
                    // one sees m still true.
                    delegate.m = true;
                    delegate.o = System.currentTimeMillis();
                    return false;
                } else {
                    return false;
                }
        }
    }
}
