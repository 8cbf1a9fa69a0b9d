/*
 * Lays out the start icon and the prefix text of a text input field as a horizontal row. The
 * constructor reads icon drawable, tint, size, scale type, and prefix text and style from the
 * given attributes, then adds the icon before the prefix. Visibility changes flow through
 * setStartIconVisible into updateVisibility, which shows this row only when the icon or the prefix
 * is visible. Prefix padding is recomputed on icon visibility changes and on every measure from
 * the layout's edit text.
 */
package app.textfield;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.x0_2;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import com.norritix.zp.R;

import k8.x_2;

import p0.u0_2;

//起始图标按钮和前缀文本的视图
@SuppressLint("ViewConstructor")
public final class StartIconView extends LinearLayout {

	public final TextInputLayout textInputLayout;
	@NonNull
	public final AppCompatTextView prefixView;
	
	/**
	 * Held as null when empty, so visibility checks only need a null test.
	 */
	public CharSequence prefixText;
    public View.OnLongClickListener startIconLongClickListener;
	public ColorStateList startIconTintList;
	public PorterDuff.Mode startIconTintMode;
	public int startIconSize;
	public ImageView.ScaleType startIconScaleType;

	@NonNull
	public final CheckableImageButton startIconView;

	/**
	 * While true the prefix stays hidden even if text is set.
	 */
	public boolean hintEnabled;
	
	public StartIconView(TextInputLayout textInputLayout, x0_2 attributes) {
		super(textInputLayout.getContext());
		this.textInputLayout = textInputLayout;
		// Starts hidden; updateVisibility near the end of construction decides the real state.
		setVisibility(View.GONE);
		setOrientation(HORIZONTAL);
		setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
		this.startIconView = (CheckableImageButton) LayoutInflater.from(getContext()).inflate(2131492953, this, false);
		TextInputIconUtils.setRippleBackground(this.startIconView);	
		this.prefixView = new AppCompatTextView(getContext());

		if (p8.d_2.e(getContext())) {
			p0.q_2.g((ViewGroup.MarginLayoutParams) this.startIconView.getLayoutParams(), 0);
		}

		// Clearing the click and long-click listeners here matches the no-drawable path of
		// setStartIconDrawable.
		this.startIconView.setOnClickListener(null);
		TextInputIconUtils.setIconClickable(this.startIconView, this.startIconLongClickListener);
		this.startIconLongClickListener = null;
		this.startIconView.setOnLongClickListener(null);
		TextInputIconUtils.setIconClickable(this.startIconView, null);
		
		if (attributes.l(67)) {
			this.startIconTintList = p8.d_2.b(getContext(), attributes, 67);
		}
		if (attributes.l(68)) {
			this.startIconTintMode = x_2.f(attributes.h(68, -1), null);
		}
		if (attributes.l(64)) {
			setStartIconDrawable(attributes.e(64));
			if (attributes.l(63)) {
				CharSequence contentDescription = attributes.k(63);
				if (this.startIconView.getContentDescription() != contentDescription) {
					this.startIconView.setContentDescription(contentDescription);
				}
			}
			this.startIconView.setCheckable(attributes.a(62, true));
		}
		// The size defaults to a dimension resource; a negative attribute value aborts
		// construction.
		int minSize = attributes.d(65, getResources().getDimensionPixelSize(2131165869));
		if (minSize < 0) {
			throw new IllegalArgumentException("startIconSize cannot be less than 0");
		}
		// The field starts at 0, so a size of 0 leaves the minimum width and height unset.
		if (minSize != this.startIconSize) {
			this.startIconSize = minSize;
			this.startIconView.setMinimumWidth(minSize);
			this.startIconView.setMinimumHeight(minSize);
		}
		if (attributes.l(66)) {
			this.startIconScaleType = TextInputIconUtils.convertScaleType(attributes.h(66, -1));
			this.startIconView.setScaleType(this.startIconScaleType);
		}
		this.prefixView.setVisibility(GONE);
		this.prefixView.setId(R.id.textinput_prefix_text);
		this.prefixView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		u0_2.g_2.f(this.prefixView, 1);
		t0.h_2.e(prefixView, attributes.i(58, 0));
		if (attributes.l(59)) {
			this.prefixView.setTextColor(attributes.b(59));
		}
		CharSequence prefixText = attributes.k(57);
		// An empty prefix is stored as null, yet the view still receives the original text.
		this.prefixText = TextUtils.isEmpty(prefixText) ? null : prefixText;
		this.prefixView.setText(prefixText);
		// Visibility is settled before the children are added, so the row starts in its final
		// state.
		updateVisibility();
		addView(this.startIconView);
		addView(this.prefixView);
	}

	public final void setStartIconDrawable(Drawable startIconDrawable) {
		this.startIconView.setImageDrawable(startIconDrawable);
		if (startIconDrawable != null) {
			// Tint is applied only when a drawable exists; a null drawable instead hides the icon
			// and drops its listeners and description.
			TextInputIconUtils.applyIconTint(this.textInputLayout, this.startIconView, this.startIconTintList, this.startIconTintMode);
			setStartIconVisible(true);
            TextInputIconUtils.refreshIconDrawableState(textInputLayout, startIconView, startIconTintList);
		} else {
			setStartIconVisible(false);
            startIconView.setOnClickListener(null);
            TextInputIconUtils.setIconClickable(startIconView, startIconLongClickListener);
            startIconLongClickListener = null;
            startIconView.setOnLongClickListener(null);
            TextInputIconUtils.setIconClickable(startIconView, null);
            if (startIconView.getContentDescription() != null) {
                startIconView.setContentDescription(null);
            }
		}
	}

	public final void setStartIconVisible(boolean b) {
		// Work happens only on a real change, so repeated calls with the same value skip padding
		// and visibility updates.
		if ((startIconView.getVisibility() == VISIBLE) != b) {
			startIconView.setVisibility(b ? VISIBLE : GONE);
            updatePrefixPadding();
			updateVisibility();
		}		
	}

	public final void updateVisibility() {
		// Example: prefix "USD" with hint disabled makes the prefix VISIBLE, so the row shows even
		// if the icon is GONE.
		int prefixVisibility = (prefixText != null && !hintEnabled) ? VISIBLE : GONE;
		boolean startIconVisible = startIconView.getVisibility() == VISIBLE || prefixVisibility == VISIBLE;
		setVisibility(startIconVisible ? VISIBLE : GONE);
		prefixView.setVisibility(prefixVisibility);
		textInputLayout.p();
	}

	//更新前缀文本的内边距
    public final void updatePrefixPadding() {
        TextView editText = textInputLayout.d;
        // Before an edit text exists there is nothing to align the prefix with, so padding is left
        // as is.
        if (editText == null) {
            return;
        }
        
        // With the start icon visible the prefix gets 0 as its first padding value; otherwise it
        // takes u0_2.e_2.f of the edit text.
        int hasEndIcon = (startIconView.getVisibility() == VISIBLE) ? 0 : u0_2.e_2.f(editText);

        u0_2.e_2.k(prefixView, hasEndIcon, editText.getCompoundPaddingTop(),
        		getContext().getResources().getDimensionPixelSize(2131165738),
        		editText.getCompoundPaddingBottom());
    }
	
	@Override
	public final void onMeasure(int widthMeasuredSpec, int heightMeasuredSpec) {
		super.onMeasure(widthMeasuredSpec, heightMeasuredSpec);
		// Padding is recomputed after each measure so the prefix follows the edit text's current
		// compound padding.
		updatePrefixPadding();
	}
}
