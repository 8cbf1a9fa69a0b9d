/*
 * Listens for a share dialog result on the post detail screen and, when share_result is true,
 * reports the share of data's post id through the activity's AppViewModel.
 */
package app.community.ui;

import android.os.Bundle;

import com.norritix.zp.data.model.PostDetailData;
import com.norritix.zp.ui.community.PostDetailActivity;

import app.di.AppViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class PostShareResultListener implements androidx.fragment.app.FragmentResultListener {
    public final PostDetailActivity activity; public final PostDetailData data;
    public PostShareResultListener(PostDetailActivity activity, PostDetailData postDetailData) { this.activity = activity; this.data = postDetailData; }
    @Override public final void onFragmentResult(String requestKey, Bundle bundle) {
        PostDetailActivity postDetailActivity = this.activity;
        Intrinsics.checkNotNullParameter(postDetailActivity, "this$0");
        PostDetailData postDetailData = this.data;
        Intrinsics.checkNotNullParameter(postDetailData, "$data");
        Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(bundle, "result");
        // A missing share_result key reads as false, so nothing is reported.
        if (bundle.getBoolean("share_result")) {
            AppViewModel appViewModel = postDetailActivity.dataRepository;
            // dataRepository holds the AppViewModel; it must be initialised before a successful
            // share result arrives, or an uninitialized-property exception is thrown.
            if (appViewModel == null) { Intrinsics.throwUninitializedPropertyAccessException("mAppViewModel"); throw null; }
            appViewModel.reportSharePost(postDetailData.getPost().getPostId());
        }
    }
}
