/*
 * Builds and checks ripple colour state lists. createRippleColor maps the selected, focused and
 * default states to colours taken from a source list, and getRippleAlphaForState doubles the alpha
 * of each. sanitizeRippleColor turns null into transparent and warns about one transparent-default
 * case. isEnabledAndActive tests a state set, and the nested factory builds a ripple drawable with
 * an inset oval mask.
 */
package ripple;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;
import android.util.TypedValue;

import androidx.core.graphics.ColorUtils;

public final class RippleUtils {

  public static final String TAG = RippleUtils.class.getSimpleName();

  public static final int[] STATE_PRESSED = new int[] {android.R.attr.state_pressed};
  public static final int[] STATE_FOCUSED = new int[] {android.R.attr.state_focused};
  public static final int[] STATE_SELECTED_PRESSED =
      new int[] {android.R.attr.state_selected, android.R.attr.state_pressed};
  public static final int[] STATE_SELECTED = new int[] {android.R.attr.state_selected};
  public static final int[] STATE_ENABLED_PRESSED =
      new int[] {android.R.attr.state_enabled, android.R.attr.state_pressed};

  /**
   * Order matters, because ColorStateList uses the first entry that matches. Selected therefore
   * wins over focused, and StateSet.NOTHING, which matches any state, must come last as the
   * fallback. The selected entry's colour is looked up as selected+pressed, the focused entry's as
   * focused, and the fallback's as pressed.
   */
  public static ColorStateList createRippleColor(ColorStateList rippleColor) {
    final int[][] states = new int[3][];
    final int[] colors = new int[3];
    int i = 0;

    states[i] = STATE_SELECTED;
    colors[i] = getRippleAlphaForState(rippleColor, STATE_SELECTED_PRESSED);
    i++;

    states[i] = STATE_FOCUSED;
    colors[i] = getRippleAlphaForState(rippleColor, states[i]);
    i++;

    states[i] = StateSet.NOTHING;
    colors[i] = getRippleAlphaForState(rippleColor, STATE_PRESSED);

    return new ColorStateList(states, colors);
  }

  /**
   * Doubles the alpha, capped at 255, and passes it with the color to ColorUtils.setAlphaComponent. For example, alpha 64
   * gives 128 and alpha 200 gives 255. A null list gives transparent, whose alpha stays 0.
   */
  public static int getRippleAlphaForState(ColorStateList rippleColor, int[] state) {
    final int c = rippleColor != null ? rippleColor.getColorForState(state, rippleColor.getDefaultColor()) : Color.TRANSPARENT;
    return ColorUtils.setAlphaComponent(c, Math.min(2 * Color.alpha(c), 255));
  }

  /**
   * Returns the list itself when it is non-null, and a single transparent colour otherwise. On API
   * 22 to 27 it also logs a warning, without changing the list, when the default colour is fully
   * transparent but the enabled+pressed colour is not.
   */
  public static ColorStateList sanitizeRippleColor(ColorStateList rippleColor) {
    if (rippleColor != null) {
      int sdk = Build.VERSION.SDK_INT;
      if (sdk >= 22 && sdk <= 27
          && Color.alpha(rippleColor.getDefaultColor()) == 0
          && Color.alpha(rippleColor.getColorForState(STATE_ENABLED_PRESSED, Color.TRANSPARENT)) != 0) {
        Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
      }
      return rippleColor;
    }
    return ColorStateList.valueOf(Color.TRANSPARENT);
  }

  /**
   * True only when the set holds state_enabled and at least one of focused, pressed or hovered;
   * the order of states is ignored. For example, {enabled, pressed} gives true, {pressed} alone
   * gives false, and an empty set gives false.
   */
  public static boolean isEnabledAndActive(int[] stateSet) {
    boolean canBeActive = false;
    boolean enabled = false;
    for (int state : stateSet) {
      if (state == android.R.attr.state_enabled) {
        enabled = true;
      } else if (state == android.R.attr.state_focused
          || state == android.R.attr.state_pressed
          || state == android.R.attr.state_hovered) {
        canBeActive = true;
      }
    }
    return enabled && canBeActive;
  }

  /**
   * Creates a ripple drawable whose mask is an oval inset by the given amount.
   */
  public static final class InsetRippleFactory {

    /**
     * The context supplies the theme that the ripple colour attribute is resolved against.
     */
    public static Drawable createRipple(
            int inset, Context context) {
      return buildRippleDrawable(context, inset);
    }

    private static Drawable buildRippleDrawable(Context context, int inset) {
      // The mask is a white oval (shape 1 is GradientDrawable.OVAL), inset by the same amount on
      // all four sides.
      GradientDrawable shape = new GradientDrawable();
      shape.setColor(-1);
      shape.setShape(1);
      Drawable mask = new InsetDrawable(shape, inset, inset, inset, inset);
      ColorStateList rippleColor1 = ColorStateList.valueOf(Color.TRANSPARENT);
      // A theme attribute that resolves to a resource reference is loaded as a colour state list,
      // and a raw value becomes a single-colour list. An attribute that cannot be resolved leaves
      // null, which falls back to transparent below.
      TypedValue value = com.google.android.material.resources.MaterialAttributes.resolve(context, 2130968856);
      ColorStateList rippleColor = value != null ? value.resourceId != 0 ? androidx.core.content.ContextCompat.getColorStateList(
              context, value.resourceId) : ColorStateList.valueOf(
              value.data) : null;
      ColorStateList rcolor = rippleColor != null?rippleColor:rippleColor1;
      // No content drawable is passed, so only the ripple, clipped to the mask, is drawn.
      return new RippleDrawable(
              rcolor , null, mask);
    }
  }

}
