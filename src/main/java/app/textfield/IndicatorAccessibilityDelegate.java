/*
 * Adds a labeled-by link to the default accessibility node info, pointing at the text field of the
 * controller's input layout. The link is skipped while that layout has no edit text. The edit text
 * is looked up on every call rather than cached, so a field attached later is still picked up.
 */
package app.textfield;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

public final class IndicatorAccessibilityDelegate extends View.AccessibilityDelegate {
    public final IndicatorViewController indicatorController;

    public IndicatorAccessibilityDelegate(IndicatorViewController indicatorViewController) {
        this.indicatorController = indicatorViewController;
    }

    @Override // android.view.View.AccessibilityDelegate
    public final void onInitializeAccessibilityNodeInfo(View v, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(v, info);
        EditText editText = this.indicatorController.inputLayout.getEditText();
        if (editText != null) {
            info.setLabeledBy(editText);
        }
    }
}
