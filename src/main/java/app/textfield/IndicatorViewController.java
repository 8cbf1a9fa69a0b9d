/*
 * Manages the caption line under a text input layout: state 1 shows the helper text view, state 2
 * the error view, and 0 shows neither. The first added indicator builds a horizontal row with a
 * stretching caption frame, and a count of added views hides the row again when it drops to zero.
 * Changes to captionState go through setCaptionState, which either plays a fade-and-slide
 * animation or swaps visibility at once, then calls back into the input layout.
 * validateCaptionState recomputes the pending state from the error settings and replays the
 * change.
 */
package app.textfield;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.WeakHashMap;

import p0.d1_2;
import p0.u0_2;

public final class IndicatorViewController {
    public int errorTextAppearance;
    public ColorStateList errorTextColor;
    public CharSequence errorText;
    public boolean errorEnabled;
    public AppCompatTextView errorView;
    public int errorTextAppearanceId;

    /**
     * Distance in pixels the incoming caption slides down from when a caption replaces another
     * caption.
     */
    public final float translationYOffset;

    public final Context context;

    /**
     * Holds the running AnimatorSet so a later change can cancel it; it is set back to null when
     * that set ends.
     */
    public Animator captionAnimator;
    /**
     * Caption currently committed: 0 none, 1 helper, 2 error. In the animated path it is updated
     * only when the animation ends.
     */
    public int captionState;
    /**
     * Target state that canAnimateCaption compares with captionState; validateCaptionState
     * recomputes it while the helper is showing.
     */
    public int pendingCaptionState;
    public CharSequence pendingText;
    public FrameLayout captionArea;
    public LinearLayout indicatorArea;
    /**
     * Number of indicator views added and not yet removed. The row is hidden when it reaches zero.
     */
    public int captionCount;
    public int helperTextAppearance;
    public CharSequence helperText;
    public boolean helperTextEnabled;
    public AppCompatTextView helperTextView;
    public Typeface typeface;
    public ColorStateList helperTextColor;
    public final TextInputLayout inputLayout;
    public final int translationDuration;
    public final int fadeInDuration;
    public final int fadeOutDuration;
    public final TimeInterpolator translationInterpolator;
    public final TimeInterpolator fadeInInterpolator;
    public final TimeInterpolator fadeOutInterpolator;

    public IndicatorViewController(TextInputLayout textInputLayout) {
        Context context = textInputLayout.getContext();
        this.context = context;
        this.inputLayout = textInputLayout;
        this.translationYOffset = context.getResources().getDimensionPixelSize(2131165327);
        this.translationDuration = l8.a_2.c(context, 2130969449, 217);
        this.fadeInDuration = l8.a_2.c(context, 2130969445, 167);
        this.fadeOutDuration = l8.a_2.c(context, 2130969449, 167);
        this.translationInterpolator = l8.a_2.d(context, 2130969454, t7.b_2.d);
        LinearInterpolator linearInterpolator = t7.b_2.a;
        this.fadeInInterpolator = l8.a_2.d(context, 2130969454, linearInterpolator);
        this.fadeOutInterpolator = l8.a_2.d(context, 2130969457, linearInterpolator);
    }

    public final void addIndicatorView(TextView textView, int index) {
        // The row and the caption frame are built together on the first add, so later calls only
        // attach views. Padding is applied now only if the edit text already exists.
        if (this.indicatorArea == null && this.captionArea == null) {
            Context context = this.context;
            LinearLayout linearLayout = new LinearLayout(context);
            this.indicatorArea = linearLayout;
            linearLayout.setOrientation(0);
            this.inputLayout.addView(this.indicatorArea, -1, -2);
            this.captionArea = new FrameLayout(context);
            // Width 0 with weight 1 lets the caption frame take all the width the other indicators
            // leave over.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
            this.indicatorArea.addView(this.captionArea, layoutParams);
            if (this.inputLayout.getEditText() != null) {
                updateIndicatorPadding();
            }
        }
        boolean isCaption = true;
        // Indexes 0 and 1 go into the shared caption frame. Any other index sits beside it in the
        // row, at its own wrapped width.
        if (index != 0 && index != 1) {
            isCaption = false;
        }
        if (isCaption) {
            this.captionArea.setVisibility(0);
            this.captionArea.addView(textView);
        } else {
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
            this.indicatorArea.addView(textView, layoutParams2);
        }
        this.indicatorArea.setVisibility(0);
        // Every add counts, whether the view went into the caption frame or into the row.
        this.captionCount++;
    }

    public final void updateIndicatorPadding() {
        // Does nothing until both the row and the edit text exist.
        if (this.indicatorArea != null && this.inputLayout.getEditText() != null) {
            EditText editText = this.inputLayout.getEditText();
            Context context = this.context;
            boolean useLargePadding = p8.d_2.e(context);
            LinearLayout linearLayout = this.indicatorArea;
            WeakHashMap<View, d1_2> animatorMap = u0_2.a;
            int measuredWidth = u0_2.e_2.f(editText);
            // When p8.d_2.e returns true, dimension resources replace the two values read from the
            // edit text and the middle value. The last argument passed is always 0.
            if (useLargePadding) {
                measuredWidth = context.getResources().getDimensionPixelSize(2131165736);
            }
            int dimensionPixelSize = context.getResources().getDimensionPixelSize(2131165735);
            if (useLargePadding) {
                dimensionPixelSize = context.getResources().getDimensionPixelSize(2131165737);
            }
            int endPadding = u0_2.e_2.e(editText);
            if (useLargePadding) {
                endPadding = context.getResources().getDimensionPixelSize(2131165736);
            }
            u0_2.e_2.k(linearLayout, measuredWidth, dimensionPixelSize, endPadding, 0);
        }
    }

    /**
     * A cancelled set still runs its end listener, so the state it was heading for gets committed.
     */
    public final void cancelCaptionAnimator() {
        Animator animator = this.captionAnimator;
        if (animator != null) {
            animator.cancel();
        }
    }

    public final void addAnimators(final ArrayList<Animator> animatorsList, boolean captionEnabled, final TextView captionTextView, int type, int oldState, int newState) {
        // Adds nothing unless the view exists, its caption is enabled, and its type is either the
        // old or the new state. A view that is not part of the change keeps its current look.
        if (captionTextView != null && captionEnabled && (type == newState || type == oldState)) {
            // The view for the new state fades to 1 with the fade-in timing; the view for the old
            // state fades to 0 with the fade-out timing.
            boolean isShowing = newState == type;
            float alpha = isShowing ? 1.0f : 0.0f;
            ObjectAnimator opacityAnimator = ObjectAnimator.ofFloat(captionTextView, View.ALPHA, new float[]{alpha});
            int fadeOutDuration = this.fadeOutDuration;
            opacityAnimator.setDuration(isShowing ? this.fadeInDuration : fadeOutDuration);
            opacityAnimator.setInterpolator(isShowing ? this.fadeInInterpolator : this.fadeOutInterpolator);
            // The incoming caption waits until the outgoing one has faded out.
            if (type == newState && oldState != 0) {
                opacityAnimator.setStartDelay(fadeOutDuration);
            }
            animatorsList.add(opacityAnimator);
            // The slide is only added when one caption replaces another. For example, going from
            // helper to error, the error view slides down from minus the offset to 0 after the
            // helper has faded out. Going from none to error, the error view fades in at once
            // without a slide.
            if (type == newState && oldState != 0) {
                ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(captionTextView, View.TRANSLATION_Y, new float[]{-this.translationYOffset, 0.0f});
                objectAnimatorOfFloat.setDuration(this.translationDuration);
                objectAnimatorOfFloat.setInterpolator(this.translationInterpolator);
                objectAnimatorOfFloat.setStartDelay(fadeOutDuration);
                animatorsList.add(objectAnimatorOfFloat);
            }
        }
    }

    /**
     * Maps a state to its view: 1 is the helper view, 2 is the error view, and any other value
     * gives null.
     */
    public final TextView getCaptionView(int type) {
        if (type != 1) {
            if (type != 2) {
                return null;
            }
            return this.errorView;
        }
        return this.helperTextView;
    }

    public final void validateCaptionState() {
        this.pendingText = null;
        // Cancelling here runs the old end listener, so captionState already holds the target of
        // the cancelled change before it is read below.
        cancelCaptionAnimator();
        if (this.captionState == 1) {
            // While the helper is showing, the pending state becomes 2 when the error is enabled
            // and has non-empty text, and 0 otherwise. For example, with error enabled and text
            // "Required", the next call moves from helper to error.
            this.pendingCaptionState = (!this.errorEnabled || TextUtils.isEmpty(this.errorText)) ? 0 : 2;
        }
        // When the two states are equal, setCaptionState returns at once and the layout callbacks
        // are skipped.
        setCaptionState(this.captionState, this.pendingCaptionState, canAnimateCaption(this.helperTextView, ""));
    }

    public final void removeIndicatorView(TextView textView, int index) {
        LinearLayout linearLayout = this.indicatorArea;
        // If no row was ever built, nothing is removed and the count is left unchanged.
        if (linearLayout == null) {
            return;
        }
        FrameLayout captionArea;
        // The same index rule as in addIndicatorView applies. Without a caption frame, the view is
        // removed from the row instead.
        if ((index == 0 || index == 1) && (captionArea = this.captionArea) != null) {
            captionArea.removeView(textView);
        } else {
            linearLayout.removeView(textView);
        }
        int remaining = this.captionCount - 1;
        this.captionCount = remaining;
        LinearLayout linearLayout2 = this.indicatorArea;
        // The row is hidden only at exactly zero, so each removal must match an earlier add.
        if (remaining == 0) {
            linearLayout2.setVisibility(8);
        }
    }

    public final boolean canAnimateCaption(TextView captionTextView, CharSequence newCaptionText) {
        WeakHashMap<View, d1_2> animatorMap = u0_2.a;
        // Animates only when u0_2.g_2.c is true for the layout, the layout is enabled, and
        // something actually changes: the states differ, the view is missing, or its text differs
        // from the new text.
        return u0_2.g_2.c(this.inputLayout) && this.inputLayout.isEnabled() && (this.pendingCaptionState != this.captionState || captionTextView == null || !TextUtils.equals(captionTextView.getText(), newCaptionText));
    }

    public final void setCaptionState(final int oldState, final int newState, boolean isAnim) {
        final TextView helperViewMessage;
        final TextView errorViewMessage;
        // Equal states return before the layout callbacks at the end are reached.
        if (oldState == newState) {
            return;
        }
        if (isAnim) {
            AnimatorSet animatorSet = new AnimatorSet();
            // Stored before starting, so cancelCaptionAnimator can stop this set while it runs.
            this.captionAnimator = animatorSet;
            ArrayList<Animator> animatorsList = new ArrayList<>();
            addAnimators(animatorsList, this.errorEnabled, this.errorView, 2, oldState, newState);
            addAnimators(animatorsList, this.helperTextEnabled, this.helperTextView, 1, oldState, newState);
            r4.d_2.s(animatorSet, animatorsList);
            // The first view belongs to the old state and the second to the new one; either is
            // null for state 0.
            errorViewMessage = getCaptionView(oldState);
            helperViewMessage = getCaptionView(newState);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
                public void onAnimationEnd(Animator animation) {
                    // captionState is committed only here, so it keeps the old value while the
                    // animation runs.
                    IndicatorViewController.this.captionState = newState;
                    IndicatorViewController.this.captionAnimator = null;
                    TextView textView = errorViewMessage;
                    if (textView != null) {
                        // The old view becomes invisible but keeps its layout space. If it was the
                        // helper, its text is cleared.
                        textView.setVisibility(4);
                        TextView captionView;
                        if (oldState == 1 && (captionView = IndicatorViewController.this.helperTextView) != null) {
                            captionView.setText((CharSequence) null);
                        }
                    }
                    TextView textView3 = helperViewMessage;
                    if (textView3 != null) {
                        // Resets what the animators changed on the new view, so it ends fully
                        // shown even if the set was cancelled.
                        textView3.setTranslationY(0.0f);
                        textView3.setAlpha(1.0f);
                    }
                }

                @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
                public void onAnimationStart(Animator animation) {
                    TextView textView = helperViewMessage;
                    if (textView != null) {
                        // The new view is made visible at alpha 0, so its fade-in starts from
                        // transparent instead of flashing.
                        textView.setVisibility(0);
                        textView.setAlpha(0.0f);
                    }
                }
            });
            animatorSet.start();
        } else if (oldState != newState) {
            // Without animation, the new view is shown at full opacity, the old view is hidden,
            // and the helper text is cleared when the helper was the old state.
            if (newState != 0) {
                TextView captionView = getCaptionView(newState);
                if (captionView != null) {
                    captionView.setVisibility(0);
                    captionView.setAlpha(1.0f);
                }
            }
            if (oldState != 0) {
                TextView captionView2 = getCaptionView(oldState);
                if (captionView2 != null) {
                    captionView2.setVisibility(4);
                    if (oldState == 1) {
                        captionView2.setText((CharSequence) null);
                    }
                }
            }
            // The non-animated path commits the new state at once.
            this.captionState = newState;
        }
        // The layout is called back on both paths, and immediately even while an animation is
        // still running.
        this.inputLayout.q();
        this.inputLayout.t(isAnim, false);
        this.inputLayout.w();
    }
}
