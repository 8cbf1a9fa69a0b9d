/*
 * Key listener that dismisses a picker dialog when Back is pressed and leaves every other key to
 * the view.
 */
package app.picker;

import android.view.KeyEvent;
import android.view.View;

public final class DismissOnBackKeyListener implements View.OnKeyListener {
    public final PickerDialog dialog;

    public DismissOnBackKeyListener(PickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Returning false lets other keys reach their normal handling; returning true below
        // consumes Back.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        this.dialog.dismiss();
        return true;
    }
}
