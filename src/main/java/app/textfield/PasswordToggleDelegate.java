/*
 * Supplies the password-visibility end icon for a text input field. It holds the field's EditText,
 * reports visibility from the field's transformation method, and applies password masking. It
 * hands out a shared click listener for the icon. Setup and each new EditText call refresh so the
 * icon matches the field.
 */
package app.textfield;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

public final class PasswordToggleDelegate extends EndIconDelegate {
    public EditText editText;
    /**
     * Replaced by the constructor argument unless that argument is 0.
     */
    public int endIconRes = 2131231111;
	/**
	 * Created once with type 0 and this delegate, so every call to getIconClickListener returns
	 * the same instance.
	 */
	public final ClickActionListener clickListener = new ClickActionListener(0, this);
	
	public PasswordToggleDelegate(com.google.android.material.textfield.a_2 endLayout, int endIconRes) {
    	super(endLayout);
    	if (endIconRes != 0) {			
			this.endIconRes = endIconRes;
		}
    }

    @Override
	public final void onSetUp() {
		refresh();
	}
	
	@Override
	public final int getIconContentDescription() {
		return 2131886905;
	}
	
	@Override
	public final int getIconDrawableRes() {
		return this.endIconRes;
	}

	@Override
	public final View.OnClickListener getIconClickListener() {
		return this.clickListener;
	}
	
	@Override
	public final boolean hasPasswordToggle() {
		return true;
	}
	
	@Override
	public final boolean isPasswordShown() {
        // Shown means no password transformation is set; with no EditText attached this also
        // reports true.
        return !(this.editText != null && (this.editText.getTransformationMethod() instanceof PasswordTransformationMethod));
	}
	
	@Override
	public final void setEditText(EditText editText) {
		this.editText = editText;
		// Refresh runs after the field is stored so the icon state reflects the new EditText.
		refresh();
	}
	
	@Override
	public final void maskIfPasswordInput() {		
		// Masking is applied only when the whole input type equals one of these four password
		// variation constants; other input types are left unchanged.
		if (editText != null && (editText.getInputType() == InputType.TYPE_NUMBER_VARIATION_PASSWORD
				|| editText.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD
				|| editText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
				|| editText.getInputType() == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)) {
			editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
	}
	
	@Override
	public final void maskPassword() {		
		if (editText != null) {
			editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
	}
}
