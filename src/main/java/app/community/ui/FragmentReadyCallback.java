/*
 * Single-method callback that hands a PostListFragment to its implementer.
 */
package app.community.ui;

import com.norritix.zp.ui.community.PostListFragment;

public interface FragmentReadyCallback {
    void onFragmentReady(PostListFragment fragment);
}
