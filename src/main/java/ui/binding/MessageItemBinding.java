package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Several layouts share this type. inflate produces kind 3, whose root is a LinearLayout; getRoot()
 * expects a ConstraintLayout root for every other kind.
 */
public final class MessageItemBinding implements androidx.viewbinding.ViewBinding {
    // kind selects which layout this binding was created for
    public final int kind;
    public final ViewGroup rootView;
    public final View first;
    public final View second;
    public final View third;
    public final View fourth;
    public final View fifth;

    public MessageItemBinding(
            ViewGroup rootView,
            View first,
            View second,
            View third,
            View fourth,
            View fifth,
            int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Inflates without attaching to parent and returns a kind 3 binding. If a required child is
     * absent, it throws NullPointerException naming that child.
     */
    public static MessageItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent) {
        View rootView = inflater.inflate(2131493065, parent, false);
        int id;
        missingId:
        {
            // id is reassigned before every lookup, so after a break it names the missing view.
            id = 2131296383;
            TextView firstText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = 2131297007;
            TextView secondText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = 2131297075;
            TextView thirdText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = 2131297111;
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131297468;
            TextView fourthText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            // The inflated root must be a LinearLayout, or this cast throws ClassCastException.
            // The literal 3 ties this binding to the case in getRoot() that returns the root directly.
            return new MessageItemBinding(
                    (LinearLayout) rootView,
                    firstText,
                    secondText,
                    thirdText,
                    imageView,
                    fourthText,
                    3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Every branch casts to ConstraintLayout. Kind 3 falls to the default and throws
     * ClassCastException, so this must not be called on inflated bindings.
     */
    public final ConstraintLayout getLayout() {
        int kind = this.kind;
        ViewGroup rootView = this.rootView;
        switch (kind) {
            case 0:
                return (ConstraintLayout) rootView;
            case 1:
                return (ConstraintLayout) rootView;
            case 2:
                return (ConstraintLayout) rootView;
            case 4:
                return (ConstraintLayout) rootView;
            case 5:
                return (ConstraintLayout) rootView;
            case 6:
                return (ConstraintLayout) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }

    @Override
    public final View getRoot() {
        switch (kind) {
            case 0:
                return getLayout();
            case 1:
                return getLayout();
            case 2:
                return getLayout();
            case 3:
                // Kind 3 must bypass getLayout() because its root is a LinearLayout.
                return (LinearLayout) rootView;
            case 4:
                return getLayout();
            case 5:
                return getLayout();
            case 6:
                return getLayout();
            default:
                return getLayout();
        }
    }

    /**
     * Kind 1. fourth and fifth hold RecyclerViews, and third is passed after fourth.
     */
    public MessageItemBinding(ConstraintLayout rootView, TextView first, TextView second, RecyclerView fourth,
            View third, RecyclerView fifth) {
        kind = 1;
        this.rootView = rootView;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
        this.fifth = fifth;
    }

    /**
     * Names of the five children as the callers use them (CommonTitleBar kind 6: menu icon, menu
     * text, back icon, title text, title image; CommonListPostPicturesView kind 5: four images and
     * the count of more pictures).
     */
    public final View getLabelText() {
        return first;
    }

    public final View getValueText() {
        return second;
    }

    public final View getBadgeView() {
        return third;
    }

    public final View getIconView() {
        return fourth;
    }

    public final View getStateText() {
        return fifth;
    }

    /** Kind 4 (message_item, GoodsDetailAdapter): book info rows, content, description, images. */
    public final ViewGroup getLlBookInfo() {
        return (ViewGroup) first;
    }

    public final TextView getTvContent() {
        return (TextView) second;
    }

    public final TextView getTvTitle() {
        return (TextView) third;
    }

    public final RecyclerView getRvImages() {
        return (RecyclerView) fourth;
    }

    /** The same as inflate(inflater, parent), attached to parent when attachToParent is true. */
    public static MessageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        MessageItemBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }

    /**
     * Kind 3 (item_lottery_user): order code, heart count or milliseconds, nickname, owner label
     * and state.
     */
    public final TextView getApplyReceiveCode() {
        return (TextView) first;
    }

    public final TextView getMilliseconds() {
        return (TextView) second;
    }

    public final TextView getNickname() {
        return (TextView) third;
    }

    public final ImageView getOwnerLabel() {
        return (ImageView) fourth;
    }

    public final TextView getStatus() {
        return (TextView) fifth;
    }

    /** Kind 7 (MessageItemAdapter, a message-center row): badge, icon, latest title, time, title. */
    public final TextView getStateView() {
        return (TextView) first;
    }

    public final ImageView getAvatarView() {
        return (ImageView) second;
    }

    public final TextView getTitleView() {
        return (TextView) third;
    }

    public final TextView getDetailView() {
        return (TextView) fourth;
    }

    public final TextView getNameView() {
        return (TextView) fifth;
    }
}
