/*
 * Builds and holds the views of a goods row. inflate creates item_send_goods with parent's layout
 * params but never attaches it, then finds six children in a fixed order and passes them to the
 * constructor. If any child is absent it throws a NullPointerException naming that id; getRoot
 * returns the inflated root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norritix.zp.R;
import com.norritix.zp.view.CommonAvatarView;

/**
 * Binding of item_send_goods (app.click SendGoodsAdapter and ReceiveGoodsAdapter): the goods'
 * picture and text, the other party (userInfo: avatar and nickname) and the action button.
 */
public final class SendGoodsItemBinding implements ViewBinding {
    public final ViewGroup rootView;
    public final ImageView icon;
    public final TextView content;
    /**
     * avatar and nickname are looked up from the root, not from inside userInfo, so all three are
     * held side by side.
     */
    public final View userInfo;
    public final CommonAvatarView avatar;
    public final TextView nickname;
    public final View action;

    public SendGoodsItemBinding(ViewGroup rootView, ImageView icon, TextView content, View userInfo,
            CommonAvatarView avatar, TextView nickname, View action) {
        this.rootView = rootView;
        this.icon = icon;
        this.content = content;
        this.userInfo = userInfo;
        this.avatar = avatar;
        this.nickname = nickname;
        this.action = action;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** Inflates item_send_goods for parent (layout params from parent, not attached). */
    public static SendGoodsItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attach is always false and there is no flag to change it, so the caller must add the row
        // to a parent itself.
        View root = inflater.inflate(R.layout.item_send_goods, parent, false);
        // id follows each lookup in turn. If icon, content and userInfo are found but avatar is
        // not, the thrown message names R.id.avatar.
        int id = R.id.icon;
        missingId:
        {
            ImageView icon = ViewBindings.findChildViewById(root, id);
            if (icon == null) break missingId;
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(root, id);
            if (content == null) break missingId;
            id = R.id.userInfo;
            View userInfo = ViewBindings.findChildViewById(root, id);
            if (userInfo == null) break missingId;
            id = R.id.avatar;
            CommonAvatarView avatar = ViewBindings.findChildViewById(root, id);
            if (avatar == null) break missingId;
            id = R.id.nickname;
            TextView nickname = ViewBindings.findChildViewById(root, id);
            if (nickname == null) break missingId;
            id = R.id.action;
            View action = ViewBindings.findChildViewById(root, id);
            if (action == null) break missingId;
            // Reached only when all six lookups succeed; the root must be a ViewGroup for the cast
            // to hold.
            return new SendGoodsItemBinding((ViewGroup) root, icon, content, userInfo, avatar, nickname, action);
        }
        // getResourceName converts the failing numeric id into its package:type/name form for the
        // message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
