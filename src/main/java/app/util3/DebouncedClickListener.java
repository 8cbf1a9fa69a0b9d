/*
 * Wraps a click listener so that clicks arriving within intervalMillis of the last forwarded one
 * are dropped. The timestamp lives in a LongRef passed in, so listeners built with the same
 * LongRef share one window.
 */
package app.util3;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.LongRef;

public final class DebouncedClickListener implements View.OnClickListener {
    public final LongRef lastClickTime;
    public final long intervalMillis;
    public final View.OnClickListener listener;

    public DebouncedClickListener(LongRef lastClickTime, long intervalMillis, View.OnClickListener listener) {
        this.lastClickTime = lastClickTime;
        this.intervalMillis = intervalMillis;
        this.listener = listener;
    }

    // Forwards the click only if the interval has passed since the last forwarded one.
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LongRef lastClick = this.lastClickTime;
        long interval = this.intervalMillis;
        View.OnClickListener onClickListener = this.listener;
        Intrinsics.checkNotNullParameter(lastClick, "$lastClickTime");
        Intrinsics.checkNotNullParameter(onClickListener, "$listener");
        long currentTimeMillis = System.currentTimeMillis();
        // Strictly greater: with interval 500 and a last click at 1000, a click at 1500 is dropped
        // and one at 1501 goes through. Dropped clicks leave the timestamp alone.
        if (currentTimeMillis > lastClick.element + interval) {
            // Stored before forwarding, so a click raised from inside the listener is measured
            // against this one.
            lastClick.element = currentTimeMillis;
            onClickListener.onClick(view);
        }
    }
}
