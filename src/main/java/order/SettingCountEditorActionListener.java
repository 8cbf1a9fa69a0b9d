/*
 * Checks the count typed into a SettingCountView when the keyboard's done action fires. It hides
 * the keyboard, fills a blank field with the minimum, and clamps the value into the view's min and
 * max. It returns true only for that action, marking the event handled; other actions return false
 * and get default handling.
 */
package order;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.norritix.zp.view.SettingCountView;
import com.norritix.zp.databinding.CountdownBinding;
import app.util3.ViewUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SettingCountEditorActionListener implements TextView.OnEditorActionListener {

    public final SettingCountView settingCountView;

    public SettingCountEditorActionListener(SettingCountView settingCountView) {
        this.settingCountView = settingCountView;
    }

    @Override
    public final boolean onEditorAction(TextView text, int i, KeyEvent event) {
        SettingCountView settingCountView = this.settingCountView;
        Intrinsics.checkNotNullParameter(settingCountView, "this$0");
        boolean z = false;
        // 6 is EditorInfo.IME_ACTION_DONE: clamp the entered count to [min, max]
        if (i == 6) {
            z = true;
            CountdownBinding countBinding = settingCountView.binding;
            EditText editText = countBinding.editText;
            Intrinsics.checkNotNullExpressionValue(editText, "editText");
            ViewUtils.hideKeyboard(editText);
            EditText editText2 = countBinding.editText;
            boolean isBlank = StringsKt.isBlank(editText2.getText().toString());
            int minCount = settingCountView.minCount;
            // Worked case with minCount 1 and maxCount 99: blank text is set to "1". A count of 0
            // is then rewritten to "1", a count of 150 to "99", and a count of 50 is left as
            // typed.
            if (isBlank) {
                editText2.setText(String.valueOf(minCount));
            }
            // The min check runs before the max check, so a min above max would leave minCount in
            // the field.
            if (settingCountView.getCount() < minCount) {
                editText2.setText(String.valueOf(minCount));
            } else {
                int count = settingCountView.getCount();
                int maxCount = settingCountView.maxCount;
                if (count > maxCount) {
                    editText2.setText(String.valueOf(maxCount));
                }
            }
        }
        return z;
    }
}
