/*
 * Checked-change listener on a Chip. It first updates the chip's j holder, if there is one, and
 * then forwards the event to the chip's own i listener.
 */
package ui.chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import k8.g_2;

public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;

    public ChipCheckedListener(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Chip chip = this.chip;
        // Let the owning checkable group update its state before the user listener runs.
        g_2.a_2<Chip> holder = chip.j;
        if (holder != null) {
            k8.b_2 stateHelper = ((k8.a_2) (Object) holder).a;
            // A check calls a(chip) and an uncheck calls e(chip, stateHelper.e); d() runs only
            // when that call returns true.
            if (isChecked ? stateHelper.a(chip) : stateHelper.e(chip, stateHelper.e)) {
                stateHelper.d();
            }
        }
        // The i listener runs after the holder update and is skipped when null.
        if (chip.i != null) {
            chip.i.onCheckedChanged(button, isChecked);
        }
    }
}
