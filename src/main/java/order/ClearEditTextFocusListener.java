/*
 * Keeps a ClearEditText's clear icon in step with focus. On gaining focus the icon shows only when
 * the text is not blank, and on losing focus it is always hidden. The icon and edit text are read
 * through the owner's binding on every focus event.
 */
package order;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.norritix.zp.databinding.ClearEditTextBinding;
import com.norritix.zp.view.ClearEditText;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ClearEditTextFocusListener implements View.OnFocusChangeListener {

    public final ClearEditText clearEditText;

    public ClearEditTextFocusListener(ClearEditText clearEditText) {
        this.clearEditText = clearEditText;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        ClearEditText editView = this.clearEditText;
        Intrinsics.checkNotNullParameter(editView, "this$0");
        ClearEditTextBinding clearEditTextBinding = editView.getBinding();
        if (z) {
            ImageView imageView = clearEditTextBinding.clearIcon;
            Intrinsics.checkNotNullExpressionValue(imageView, "clearIcon");
            Editable text = clearEditTextBinding.editText.getText();
            Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
            // The clear icon is only shown while there is non-blank text
            int i2 = StringsKt.isBlank(text) ? 0 : 1;
            boolean z2 = i2 != 0;
            // 0 and 8 are View.VISIBLE and View.GONE, so a hidden icon also gives up its layout
            // space. Whitespace-only text such as "  " counts as blank and keeps the icon gone.
            imageView.setVisibility(z2 ? 0 : 8);
            return;
        }
        ImageView imageView2 = clearEditTextBinding.clearIcon;
        Intrinsics.checkNotNullExpressionValue(imageView2, "clearIcon");
        // Leaving the field hides the icon whatever the text holds, so the icon is never tappable
        // on an unfocused field.
        imageView2.setVisibility(8);
    }
}
