package textfield;

import android.view.View;

import com.norritix.zp.view.PhoneVerifyView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Focus listener of a text field, by kind. Kind 1: the verification-code field of a
 * PhoneVerifyView; a focus gain is passed on to the view's focus listener with the value 2 (the
 * phone field reports 1, see order.PhoneVerifyFocusListener).
 */
public final class TextFieldFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public TextFieldFocusListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (kind == 1 && hasFocus) {
            Function1<Integer, Unit> listener = ((PhoneVerifyView) target).getFocusChangeListener();
            if (listener != null) {
                listener.invoke(2);
            }
        }
    }
}
