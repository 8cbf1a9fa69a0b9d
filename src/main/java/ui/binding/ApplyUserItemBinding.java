/*
 * Inflates an applicant row and holds its four child views. inflate creates the row, optionally
 * adds it to parent, then looks up applyMillis, applyNickname, ownerLabel and applyTime in that
 * order. It returns the binding only when all four exist, and otherwise throws a
 * NullPointerException naming the first absent id.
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

/**
 * Binding of item_apply_user (ApplyUserAdapter): an applicant's row: applyMillis the milliseconds
 * of the application time, applyNickname the nickname, ownerLabel the "me" label, applyTime the
 * application time.
 */
public final class ApplyUserItemBinding implements ViewBinding {
    public final ViewGroup rootView;
    public final TextView applyMillis;
    public final TextView applyNickname;
    public final ImageView ownerLabel;
    public final TextView applyTime;

    public ApplyUserItemBinding(ViewGroup rootView, TextView applyMillis, TextView applyNickname, ImageView ownerLabel,
            TextView applyTime) {
        this.rootView = rootView;
        this.applyMillis = applyMillis;
        this.applyNickname = applyNickname;
        this.ownerLabel = ownerLabel;
        this.applyTime = applyTime;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflation passes attach false to keep parent's layout params; the manual addView below does
     * the attaching. If attachToParent is true, parent must be non-null.
     */
    public static ApplyUserItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_apply_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id tracks the current lookup. If applyMillis and applyNickname are found but ownerLabel
        // is not, id is left at R.id.ownerLabel and the message names it.
        int id = R.id.applyMillis;
        missingId:
        {
            TextView millis = ViewBindings.findChildViewById(root, id);
            if (millis == null) break missingId;
            id = R.id.applyNickname;
            TextView nickname = ViewBindings.findChildViewById(root, id);
            if (nickname == null) break missingId;
            id = R.id.ownerLabel;
            ImageView ownerLabel = ViewBindings.findChildViewById(root, id);
            if (ownerLabel == null) break missingId;
            id = R.id.applyTime;
            TextView time = ViewBindings.findChildViewById(root, id);
            if (time == null) break missingId;
            // Reached only when all four lookups succeeded; the root must be a ViewGroup for the
            // cast to hold.
            return new ApplyUserItemBinding((ViewGroup) root, millis, nickname, ownerLabel, time);
        }
        // getResourceName gives the full package:type/name form of the id that failed.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
