package app.view;

import android.view.View;

import app.listener.CustomViewCallback;

/** One custom view added to the one-key login page, with its click callback and flags. */
public final class CustomViewEntry {
    public boolean enabled;
    public boolean removable;
    public View view;
    public CustomViewCallback callback;
}
