/*
 * Implements the login-click callback interface with two empty methods, so start and completion of
 * a login click are ignored.
 */
package app.auth;

import android.content.Context;

import com.cmic.gen.sdk.view.GenLoginClickListener;

import org.json.JSONObject;

public final class EmptyLoginClickListener implements GenLoginClickListener {

    @Override
    public void onLoginClickStart(Context context, JSONObject jsonObject) {
    }

    @Override
    public void onLoginClickComplete(Context context, JSONObject jsonObject) {
    }
}
