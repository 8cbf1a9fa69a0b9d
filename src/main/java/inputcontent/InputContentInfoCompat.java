/*
 * Gives content from the keyboard (a content URI, its description and an optional link URI) one
 * interface across API levels. On API 25 and later, each call is passed on to the platform
 * InputContentInfo. Below that level, the three values are simply stored. The outer class holds
 * one implementation in impl. That implementation is either chosen by the URI constructor
 * according to the running API level, or handed in already wrapped through the other constructor.
 */
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoCompat {
    public final InputContentInfoImpl impl;

    public interface InputContentInfoImpl {
        Uri getContentUri();

        ClipDescription getDescription();

        Object getInputContentInfo();

        Uri getLinkUri();

        void requestPermission();
    }

    public static final class InputContentInfoApi25 implements InputContentInfoImpl {
        public final InputContentInfo info;

        /**
         * Takes an untyped object and casts it, so any argument that is not an InputContentInfo
         * fails here with ClassCastException.
         */
        public InputContentInfoApi25(Object obj) {
            this.info = (InputContentInfo) obj;
        }

        @Override // inputcontent.InputContentInfoCompat.InputContentInfoImpl
        public Uri getContentUri() {
            return this.info.getContentUri();
        }

        @Override // inputcontent.InputContentInfoCompat.InputContentInfoImpl
        public ClipDescription getDescription() {
            return this.info.getDescription();
        }

        @Override // inputcontent.InputContentInfoCompat.InputContentInfoImpl
        public Object getInputContentInfo() {
            // Exposes the wrapped platform object itself rather than a copy of its values.
            return this.info;
        }

        @Override // inputcontent.InputContentInfoCompat.InputContentInfoImpl
        public Uri getLinkUri() {
            return this.info.getLinkUri();
        }

        @Override // inputcontent.InputContentInfoCompat.InputContentInfoImpl
        public void requestPermission() {
            // Passed straight to the platform object, so any exception it throws reaches the
            // caller.
            this.info.requestPermission();
        }

        /**
         * Builds a new platform object from the three values. The URI constructor of the outer
         * class uses this on API 25 and later.
         */
        public InputContentInfoApi25(Uri contentUri, ClipDescription description, Uri linkUri) {
            this.info = new InputContentInfo(contentUri, description, linkUri);
        }
    }

    /**
     * Holds the three values as plain fields for API levels below 25, where no platform object is
     * created.
     */
    public static final class InputContentInfoBase implements InputContentInfoImpl {
        public final Uri contentUri;
        public final ClipDescription description;
        public final Uri linkUri;

        public InputContentInfoBase(Uri contentUri, ClipDescription description, Uri linkUri) {
            this.contentUri = contentUri;
            this.description = description;
            this.linkUri = linkUri;
        }

        @Override // inputcontent.InputContentInfoCompat.InputContentInfoImpl
        public Uri getContentUri() {
            return this.contentUri;
        }

        @Override // inputcontent.InputContentInfoCompat.InputContentInfoImpl
        public ClipDescription getDescription() {
            return this.description;
        }

        @Override // inputcontent.InputContentInfoCompat.InputContentInfoImpl
        public Object getInputContentInfo() {
            // No platform object exists in this form, so callers of getInputContentInfo must
            // handle null.
            return null;
        }

        @Override // inputcontent.InputContentInfoCompat.InputContentInfoImpl
        public Uri getLinkUri() {
            return this.linkUri;
        }

        /**
         * Does nothing, because this form has no platform permission to request.
         */
        @Override // inputcontent.InputContentInfoCompat.InputContentInfoImpl
        public void requestPermission() {
        }
    }

    public InputContentInfoCompat(Uri contentUri, ClipDescription description, Uri linkUri) {
        // The choice follows the running device's API level. For example, a device on API 24 gets
        // the plain holder, and one on API 25 gets the platform-backed form.
        if (Build.VERSION.SDK_INT >= 25) {
            this.impl = new InputContentInfoApi25(contentUri, description, linkUri);
        } else {
            this.impl = new InputContentInfoBase(contentUri, description, linkUri);
        }
    }

    /**
     * Wraps an existing platform-backed implementation, as the connection wrapper does for
     * incoming content.
     */
    public InputContentInfoCompat(InputContentInfoApi25 inputContentInfoApi25) {
        this.impl = inputContentInfoApi25;
    }
}
