/*
 * Touch listener that consumes every event, returning true for any kind, so the view's own touch
 * handling does not receive it.
 */
package app.click2;

import android.view.MotionEvent;
import android.view.View;

public final class TouchConsumer implements View.OnTouchListener {
    public final int kind;

    public TouchConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                return true;
            default:
                return true;
        }
    }
}
