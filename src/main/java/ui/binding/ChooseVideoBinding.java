/*
 * Holds the root, the three child views of the choose-video dialog and a caller-given kind;
 * nothing is looked up here, so the caller finds the views and passes them in.
 */
package ui.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of dialog_choose_video (ChooseVideoDialogFragment, kind 2): record, cancel and album.
 */
public final class ChooseVideoBinding implements ViewBinding {
    public final int kind;
    public final ViewGroup rootView;
    public final View recordButton;
    public final View cancelText;
    public final View albumButton;

    /**
     * kind is stored as given without a check, and each view is kept exactly as passed.
     */
    public ChooseVideoBinding(ViewGroup rootView, View recordButton, View cancelText, View albumButton, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.recordButton = recordButton;
        this.cancelText = cancelText;
        this.albumButton = albumButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
