package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norritix.zp.R;
import com.norritix.zp.view.CommonListGoodsInfoView;

/**
 * One binding type for several small layouts; kind tells which one it holds:
 * 0 layout_float_btn (ActionButton: title, divider), 1 choose_menu (ChooseMenuDialogFragment:
 * recyclerView, cancel), 4 an image item (image), 5 a goods item (goodsInfo, selectIcon),
 * 7 fragment_choose_menu (CommonListUserInfoView: avatar, userInfo). Fields of other kinds are null.
 */
public final class ChooseMenuBinding implements ViewBinding {
    public final int kind;
    public final ViewGroup rootView;
    public final TextView title;
    public final View divider;
    public final RecyclerView recyclerView;
    public final View cancel;
    public final View image;
    public final CommonListGoodsInfoView goodsInfo;
    public final ImageView selectIcon;
    public final View avatar;
    public final View userInfo;

    private ChooseMenuBinding(int kind, ViewGroup rootView, TextView title, View divider, RecyclerView recyclerView,
            View cancel, View image, CommonListGoodsInfoView goodsInfo, ImageView selectIcon, View avatar, View userInfo) {
        this.kind = kind;
        this.rootView = rootView;
        this.title = title;
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.cancel = cancel;
        this.image = image;
        this.goodsInfo = goodsInfo;
        this.selectIcon = selectIcon;
        this.avatar = avatar;
        this.userInfo = userInfo;
    }

    /** Kind 0 (title and divider) or kind 7 (avatar and user info); kind is the caller's. */
    public ChooseMenuBinding(LinearLayout rootView, View first, View second, int kind) {
        this(kind, rootView, kind == 0 ? (TextView) first : null, kind == 0 ? second : null, null, null, null, null, null,
                kind == 0 ? null : first, kind == 0 ? null : second);
    }

    /** Kind 4: the root is the item itself; second is the same view as the root. */
    public ChooseMenuBinding(FrameLayout rootView, FrameLayout second, View image, int kind) {
        this(kind, rootView, null, null, null, null, image, null, null, null, null);
    }

    /** Kind 5: goods info and the selection icon. */
    public ChooseMenuBinding(ConstraintLayout rootView, CommonListGoodsInfoView goodsInfo, ImageView selectIcon, int kind) {
        this(kind, rootView, null, null, null, null, null, goodsInfo, selectIcon, null, null);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ChooseMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.choose_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChooseMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Binds a choose_menu root (kind 1). */
    public static ChooseMenuBinding bind(View rootView) {
        int id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = R.id.cancel;
            View cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel != null) {
                return new ChooseMenuBinding(1, (ViewGroup) rootView, null, null, recyclerView, cancel, null, null, null,
                        null, null);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
