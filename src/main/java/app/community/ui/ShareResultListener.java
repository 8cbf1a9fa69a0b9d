/*
 * Reports a successful post share from either of two list screens. Type 0 casts owner to
 * PostListFragment, and any other type casts it to DefaultSearchResultFragment. In both cases a
 * true share_result in the bundle sends the post id to that fragment's configStore via
 * reportSharePost; false or absent does nothing.
 */
package app.community.ui;

import android.os.Bundle;

import com.norritix.zp.data.model.PostDetailData;
import com.norritix.zp.ui.community.PostListFragment;

import app.di.AppViewModel;
import app.paging.BaseFragment;
import kotlin.jvm.internal.Intrinsics;
import search.DefaultSearchResultFragment;

public final class ShareResultListener implements androidx.fragment.app.FragmentResultListener {
    public final PostDetailData postDetailData; public final BaseFragment owner; public final int type;
    /**
     * owner must be the fragment class that type selects, or the cast throws ClassCastException.
     */
    public ShareResultListener(BaseFragment owner, PostDetailData postDetailData, int type) { this.type = type; this.owner = owner; this.postDetailData = postDetailData; }
    @Override public final void onFragmentResult(String requestKey, Bundle bundle) {
        switch (type) {
            case 0: {
                PostListFragment postListFragment = (PostListFragment) owner;
                PostDetailData postDetailData = this.postDetailData;
                Intrinsics.checkNotNullParameter(postListFragment, "this$0");
                Intrinsics.checkNotNullParameter(postDetailData, "$it");
                Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bundle, "result");
                if (bundle.getBoolean("share_result")) {
                    AppViewModel appViewModel = postListFragment.configStore;
                    // configStore must be set before the result arrives, or an
                    // uninitialized-property exception is thrown.
                    if (appViewModel == null) { Intrinsics.throwUninitializedPropertyAccessException("appViewModel"); throw null; }
                    appViewModel.reportSharePost(postDetailData.getPost().getPostId());
                }
                // break prevents fall-through into the default case, which would cast owner to the
                // other fragment class and report the share twice.
                break;
            }
			default: {
                DefaultSearchResultFragment defaultSearchResultFragment = (DefaultSearchResultFragment) owner;
                PostDetailData postDetailData = this.postDetailData;
                Intrinsics.checkNotNullParameter(defaultSearchResultFragment, "this$0");
                Intrinsics.checkNotNullParameter(postDetailData, "$postDetailData");
                Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bundle, "result");
                if (bundle.getBoolean("share_result")) {
                    AppViewModel appViewModel = defaultSearchResultFragment.configStore;
                    if (appViewModel == null) { Intrinsics.throwUninitializedPropertyAccessException("appViewModel"); throw null; }
                    // This is the same report as type 0, made through the search fragment's own
                    // configStore.
                    appViewModel.reportSharePost(postDetailData.getPost().getPostId());
				}
			}
        }
    }
}
