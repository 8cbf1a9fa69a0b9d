/*
 * Single-method callback that hands a PostDetailActivity to its implementer.
 */
package app.community.ui;

import com.norritix.zp.ui.community.PostDetailActivity;

public interface ActivityReadyCallback {
    void onActivityReady(PostDetailActivity activity);
}
