/*
 * Adds window insets to a view's horizontal margins. Each time insets arrive, the stored base
 * values are added to the left and right insets and written into the held layout params.
 */
package app.click2;

import android.view.View;
import android.view.ViewGroup;

import app.insets.InsetsListener;
import app.insets.WindowInsetsInfo;

/**
 * Sets the left and right margins of {@code params} to the given values plus the window insets.
 */
public final class MarginInsetsListener implements InsetsListener {

    public final ViewGroup.MarginLayoutParams params;
    public final int leftInset;
    public final int rightInset;

    public MarginInsetsListener(ViewGroup.MarginLayoutParams params, int leftInset, int rightInset) {
        this.params = params;
        this.leftInset = leftInset;
        this.rightInset = rightInset;
    }

    @Override
    public final WindowInsetsInfo onApplyWindowInsets(View view, WindowInsetsInfo insets) {
        // For example, a base of 16 with a left inset of 24 gives a leftMargin of 40. The insets
        // are returned unchanged.
        int leftMargin = insets.getLeftInset() + this.leftInset;
        ViewGroup.MarginLayoutParams marginLayoutParams = this.params;
        marginLayoutParams.leftMargin = leftMargin;
        marginLayoutParams.rightMargin = insets.getRightInset() + this.rightInset;
        return insets;
    }
}
