/*
 * Holds the views of one of several layouts behind a single ViewBinding type, with kind telling
 * callers which group of fields is filled. Each constructor fills one group and leaves the rest
 * null. The static bind looks up the four permission-setting children by id and builds a kind 1
 * binding, or throws naming the first id it could not find. getRoot returns whichever root was
 * passed in.
 */
package ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.norritix.zp.R;
import com.norritix.zp.view.CommonAvatarView;
import com.norritix.zp.view.CommonListUserSimpleInfoView;

/**
 * One binding type for several layouts; kind tells which one it holds:
 * 0 activity_address_book (a relation user item: avatar, button, txtLocation, userInfo),
 * 1 activity_permission_setting (phoneStateItem, cameraItem, microphoneItem, storageItem),
 * 3 dialog_goods_hint (ivClose, tvMsg, btnCancel, btnOk),
 * 5 dialog_bottom_bar_item (tabCount, tabIcon, tabTitle, tabUnread). Fields of other kinds are null.
 */
public final class ActivityAddressBookBinding implements ViewBinding {
    /**
     * Callers must check this before reading a field group; the kind 0 and kind 1 constructors fix
     * it, while the other two take it from the caller.
     */
    public final int kind;
    /**
     * Typed as ViewGroup rather than ConstraintLayout because bind only has the root as a View.
     */
    public final ViewGroup rootView;
    public TextView tabCount;
    public ImageView tabIcon;
    public TextView tabTitle;
    public ShapeableImageView tabUnread;
    public TextView ivClose;
    public TextView tvMsg;
    public TextView btnCancel;
    public TextView btnOk;
    public CommonAvatarView avatar;
    public Button button;
    public TextView txtLocation;
    public CommonListUserSimpleInfoView userInfo;
    public View phoneStateItem;
    public View cameraItem;
    public View microphoneItem;
    public View storageItem;

    /**
     * Fills only the tab fields; because kind is passed in, this signature can serve any layout
     * that has these four views.
     */
    public ActivityAddressBookBinding(ConstraintLayout rootView, TextView tabCount, ImageView tabIcon, TextView tabTitle,
            ShapeableImageView tabUnread, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.tabCount = tabCount;
        this.tabIcon = tabIcon;
        this.tabTitle = tabTitle;
        this.tabUnread = tabUnread;
    }

    /**
     * Fills only the hint-dialog fields; its four TextView arguments keep it apart from the tab
     * overload, whose second and fourth arguments are image views.
     */
    public ActivityAddressBookBinding(ConstraintLayout rootView, TextView ivClose, TextView tvMsg, TextView btnCancel,
            TextView btnOk, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvMsg = tvMsg;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
    }

    public ActivityAddressBookBinding(ConstraintLayout rootView, CommonAvatarView avatar, Button button, TextView txtLocation,
            CommonListUserSimpleInfoView userInfo) {
        this.kind = 0;
        this.rootView = rootView;
        this.avatar = avatar;
        this.button = button;
        this.txtLocation = txtLocation;
        this.userInfo = userInfo;
    }

    /**
     * Private, so only bind builds a kind 1 binding, and only after it has found all four views.
     */
    private ActivityAddressBookBinding(ViewGroup rootView, View phoneStateItem, View cameraItem, View microphoneItem,
            View storageItem) {
        this.kind = 1;
        this.rootView = rootView;
        this.phoneStateItem = phoneStateItem;
        this.cameraItem = cameraItem;
        this.microphoneItem = microphoneItem;
        this.storageItem = storageItem;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** Binds an activity_permission_setting root (kind 1). */
    public static ActivityAddressBookBinding bind(View rootView) {
        // id always holds the id being looked up, so after a break it names the missing view.
        int id = R.id.phoneStateItem;
        missingId:
        {
            View phoneStateItem = ViewBindings.findChildViewById(rootView, id);
            // The first missing view ends the lookups and the rest are not searched. For example,
            // with no cameraItem, id stays R.id.cameraItem and the message names it.
            if (phoneStateItem == null) break missingId;
            id = R.id.cameraItem;
            View cameraItem = ViewBindings.findChildViewById(rootView, id);
            if (cameraItem == null) break missingId;
            id = R.id.microphoneItem;
            View microphoneItem = ViewBindings.findChildViewById(rootView, id);
            if (microphoneItem == null) break missingId;
            id = R.id.storageItem;
            View storageItem = ViewBindings.findChildViewById(rootView, id);
            if (storageItem == null) break missingId;
            return new ActivityAddressBookBinding((ViewGroup) rootView, phoneStateItem, cameraItem, microphoneItem, storageItem);
        }
        // getResourceName gives the full package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
