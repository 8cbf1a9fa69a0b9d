/*
 * Keeps the views of four layouts in ten mostly View-typed fields, with kind telling which
 * constructor ran. Kinds 0 and 1 have ConstraintLayout roots, kind 2 is a NestedScrollView of
 * setting rows, and kind 3 is a card. inflate builds kind 1 and inflateWithParent builds kind 3.
 * Each finds its required children by numeric id in a fixed order and throws with the first
 * missing id's name. getRoot returns the NestedScrollView for kind 2 and otherwise casts through
 * getRootLayout, and the getters at the end expose kind-3 children under their caller's names.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.norritix.zp.ui.settings.view.PrivacyItemView;
import com.norritix.zp.ui.settings.view.SettingItemView;
import com.norritix.zp.view.CommonListGoodsInfoView;
import com.norritix.zp.view.CommonListUserInfoView;
import com.norritix.zp.view.ReasonSelectView;

import androidx.viewbinding.ViewBinding;

/**
 * 视图绑定类，kind 区分所绑定的布局；kind 为 2 时根视图是 NestedScrollView
 */
public final class SettingsBinding implements ViewBinding {
    /**
     * Fixed by each constructor to 0, 1, 2 or 3; no constructor takes it as an argument.
     */
    public final int kind;
    /**
     * Typed ViewGroup so the kind-2 NestedScrollView fits beside the ConstraintLayout roots.
     */
    public final ViewGroup root;

    /**
     * Child fields mostly hold different widget types per kind, so cast them only after checking
     * kind.
     */
    public final View actionButton;
    /**
     * A TextView in every kind, hence its concrete type.
     */
    public final TextView titleText;
    public final View contentGroup;
    public final View listView;
    public final View footerText;
    public final View infoText;
    public final View detailText;
    public final View extraText;
    public final View badgeText;
    public final View inputField;

    /**
     * Two pairs are crossed on storage: the listView parameter goes to contentGroup and the
     * reverse, and footerText goes to detailText and the reverse. inflate passes its locals in
     * swapped positions, so the swaps cancel. For example, inflate's ReasonSelectView local
     * detailText is passed as the footerText parameter and stored in detailText.
     */
    public SettingsBinding(ConstraintLayout root, Button actionButton, EditText inputField, TextView titleText, View listView, View contentGroup, CommonListGoodsInfoView infoText, ReasonSelectView footerText, TextView detailText, RecyclerView extraText, Group badgeText) {
        this.kind = 1;
        this.root = root;
        this.actionButton = actionButton;
        this.inputField = inputField;
        this.titleText = titleText;
        this.contentGroup = listView;
        this.listView = contentGroup;
        this.infoText = infoText;
        this.detailText = footerText;
        this.footerText = detailText;
        this.extraText = extraText;
        this.badgeText = badgeText;
    }

    /**
     * Kind 0 holds two nested ConstraintLayouts and text views, with parameters stored in the
     * same-named fields.
     */
    public SettingsBinding(ConstraintLayout root, Button actionButton, TextView titleText, ConstraintLayout contentGroup, ConstraintLayout listView, TextView footerText, TextView infoText, TextView detailText, EditText inputField, TextView extraText, TextView badgeText) {
        this.kind = 0;
        this.root = root;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.contentGroup = contentGroup;
        this.listView = listView;
        this.footerText = footerText;
        this.infoText = infoText;
        this.detailText = detailText;
        this.inputField = inputField;
        this.extraText = extraText;
        this.badgeText = badgeText;
    }

    /**
     * Kind 2 is built from setting and privacy row views; titleText is its only plain TextView.
     */
    public SettingsBinding(NestedScrollView root, SettingItemView contentGroup, SettingItemView listView, SettingItemView actionButton, PrivacyItemView footerText, SettingItemView infoText, TextView titleText, PrivacyItemView detailText, SettingItemView extraText, PrivacyItemView badgeText, SettingItemView inputField) {
        this.kind = 2;
        this.root = root;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.contentGroup = contentGroup;
        this.listView = listView;
        this.footerText = footerText;
        this.infoText = infoText;
        this.detailText = detailText;
        this.extraText = extraText;
        this.badgeText = badgeText;
        this.inputField = inputField;
    }

    /**
     * Every branch casts, so this is valid for kinds 0, 1 and 3, whose roots are
     * ConstraintLayouts, but not for kind 2.
     */
    public final ConstraintLayout getRootLayout() {
        int i = this.kind;
        ViewGroup viewGroup = this.root;
        switch (i) {
            case 0:
                return (ConstraintLayout) viewGroup;
            case 1:
                return (ConstraintLayout) viewGroup;
            default:
                return (ConstraintLayout) viewGroup;
        }
    }

    @Override
    public final View getRoot() {
        // Kind 2 returns the NestedScrollView directly so it never reaches the ConstraintLayout
        // cast; 0, 1, 3 and unknown values go through getRootLayout.
        switch (kind) {
            case 0:
                return getRootLayout();
            case 1:
                return getRootLayout();
            case 2:
                return (NestedScrollView) root;
        }
        return getRootLayout();
    }

    public static SettingsBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent, so the root gets no parent layout params and is not
        // attached; the caller must attach getRoot() itself.
        View rootView = inflater.inflate(2131492902, null, false);
        // i always holds the id last looked up; if that lookup returns null, control falls to the
        // throw with i naming that view.
        int i = 2131296511;
        Button actionButton = (Button) ViewBindings.findChildViewById(rootView, 2131296511);
        if (actionButton != null) {
            i = 2131296526;
            // The EditText is passed as the inputField argument.
            EditText editText = (EditText) ViewBindings.findChildViewById(rootView, 2131296526);
            if (editText != null) {
                i = 2131296536;
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131296536);
                if (titleText != null) {
                    i = 2131296628;
                    View contentGroup = ViewBindings.findChildViewById(rootView, 2131296628);
                    if (contentGroup != null) {
                        i = 2131296630;
                        View listView = ViewBindings.findChildViewById(rootView, 2131296630);
                        if (listView != null) {
                            i = 2131296743;
                            CommonListGoodsInfoView infoText = (CommonListGoodsInfoView) ViewBindings.findChildViewById(rootView, 2131296743);
                            if (infoText != null) {
                                i = 2131297249;
                                ReasonSelectView detailText = (ReasonSelectView) ViewBindings.findChildViewById(rootView, 2131297249);
                                if (detailText != null) {
                                    i = 2131297250;
                                    TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, 2131297250);
                                    if (footerText != null) {
                                        i = 2131297278;
                                        RecyclerView extraText = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131297278);
                                        if (extraText != null) {
                                            i = 2131297461;
                                            Group badgeText = (Group) ViewBindings.findChildViewById(rootView, 2131297461);
                                            if (badgeText != null) {
                                                // All ten children are non-null at this point; the
                                                // arguments match the kind-1 constructor.
                                                return new SettingsBinding((ConstraintLayout) rootView, actionButton, editText, titleText, contentGroup, listView, infoText, detailText, footerText, extraText, badgeText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName resolves i for the message.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static SettingsBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent) {
        // Parent supplies layout params only; nothing is attached.
        View rootView = inflater.inflate(2131493039, parent, false);
        int i = 2131296380;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131296380);
        if (titleText != null) {
            // The root is cast once and later passed both as root and as contentGroup, so for kind
            // 3 contentGroup is the root itself.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            i = 2131296560;
            // The cover ShapeableImageView is stored in actionButton.
            ShapeableImageView actionButton = (ShapeableImageView) ViewBindings.findChildViewById(rootView, 2131296560);
            if (actionButton != null) {
                i = 2131296606;
                ConstraintLayout listView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131296606);
                if (listView != null) {
                    i = 2131296723;
                    // Kept as a plain View with no cast.
                    View detailText = ViewBindings.findChildViewById(rootView, 2131296723);
                    if (detailText != null) {
                        i = 2131296795;
                        ImageView extraText = (ImageView) ViewBindings.findChildViewById(rootView, 2131296795);
                        if (extraText != null) {
                            i = 2131296796;
                            ConstraintLayout badgeText = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131296796);
                            if (badgeText != null) {
                                i = 2131296797;
                                TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, 2131296797);
                                if (footerText != null) {
                                    i = 2131297058;
                                    TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, 2131297058);
                                    if (infoText != null) {
                                        i = 2131297629;
                                        // The user-info view goes to inputField.
                                        CommonListUserInfoView inputField = (CommonListUserInfoView) ViewBindings.findChildViewById(rootView, 2131297629);
                                        if (inputField != null) {
                                            // Arguments follow the kind-3 constructor order, with
                                            // rootLayout given twice.
                                            return new SettingsBinding(rootLayout, titleText, rootLayout, actionButton, listView, detailText, extraText, badgeText, footerText, infoText, inputField);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Unlike the kind-1 constructor, each parameter here is stored in the field of the same name.
     */
    public SettingsBinding(ConstraintLayout root, TextView titleText, ConstraintLayout contentGroup, ShapeableImageView actionButton, ConstraintLayout listView, View detailText, ImageView extraText, ConstraintLayout badgeText, TextView footerText, TextView infoText, CommonListUserInfoView inputField) {
        this.kind = 3;
        this.root = root;
        this.titleText = titleText;
        this.contentGroup = contentGroup;
        this.actionButton = actionButton;
        this.listView = listView;
        this.detailText = detailText;
        this.extraText = extraText;
        this.badgeText = badgeText;
        this.footerText = footerText;
        this.infoText = infoText;
        this.inputField = inputField;
    }

    /** inflateWithParent's (item_goods_card, GoodsCardAdapter) children by the adapter's names. */
    public final TextView getApplyCountdown() {
        // Kind 3 stores the countdown TextView in titleText.
        return titleText;
    }

    public final com.google.android.material.imageview.ShapeableImageView getCover() {
        // The cast holds for kind 3, where actionButton is the ShapeableImageView found by
        // inflateWithParent; on kinds 0 and 1 it is a Button.
        return (com.google.android.material.imageview.ShapeableImageView) actionButton;
    }

    public final View getHotLayout() {
        // In kind 3, badgeText holds the ConstraintLayout that inflateWithParent found.
        return badgeText;
    }

    public final com.norritix.zp.view.CommonListUserInfoView getUserInfo() {
        // Kind 3 keeps the CommonListUserInfoView in inputField; other kinds store other types
        // there, so the cast assumes kind 3.
        return (com.norritix.zp.view.CommonListUserInfoView) inputField;
    }
}// ui.binding.SettingsBinding
