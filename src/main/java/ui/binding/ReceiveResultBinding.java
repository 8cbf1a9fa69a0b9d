package ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norritix.zp.view.ActionButton;

/**
 * One binding type for three small layouts with three looked-up children; kind tells which:
 * 1 dialog_choose_photo (takePhoto, cancelAction, pickPhoto), 2 dialog_share (closeButton,
 * divider, recyclerView), 3 a change-record item (resultLabel, timeText, triple). Fields of other
 * kinds are null.
 */
public final class ReceiveResultBinding implements ViewBinding {
    public final int kind;
    public final ViewGroup rootView;
    public ActionButton takePhoto;
    public TextView cancelAction;
    public ActionButton pickPhoto;
    public View closeButton;
    public View divider;
    public RecyclerView recyclerView;
    public View resultLabel;
    public View timeText;
    public View triple;

    public ReceiveResultBinding(ViewGroup rootView, View first, View second, View third, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        switch (kind) {
            case 1:
                takePhoto = (ActionButton) first;
                cancelAction = (TextView) second;
                pickPhoto = (ActionButton) third;
                break;
            case 2:
                closeButton = first;
                divider = second;
                recyclerView = (RecyclerView) third;
                break;
            default:
                resultLabel = first;
                timeText = second;
                triple = third;
                break;
        }
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
