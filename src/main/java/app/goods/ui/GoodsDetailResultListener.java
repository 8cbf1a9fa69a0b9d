/*
 * Handles two kinds of fragment results for a GoodsDetailFragment2. Kind 0 follows a comment
 * deletion: given action delete and a comment id, it lowers the shown comment count and removes
 * matching entries from the barrage controller. Every other kind handles a menu pick. It reads a
 * Comment and a MenuItem from the bundle and maps the item's type through
 * GoodsDetailFragment2.menuCase to cases 1 to 7. These open comment input, delete, report, edit or
 * close the goods, open a web page, or call cancelAnonymous.
 */
package app.goods.ui;

import android.os.Bundle;

import com.norritix.zp.data.database.entity.AccountEntity;
import com.norritix.zp.data.model.Comment;
import com.norritix.zp.dialog.common.MenuItem;
import com.norritix.zp.dialog.common.ReportDialogFragment;
import com.norritix.zp.ui.goods.GoodsDetailFragment2;
import com.norritix.zp.ui.goods.GoodsDetailViewModel;

import app.auth.task.AppConstants;
import app.calculator.GoodsStateDialogFragment;
import app.dialog.MenuAction;
import app.ui.adapter.CountAdapter;

public final class GoodsDetailResultListener implements androidx.fragment.app.FragmentResultListener {
    public final int kind;
    public final GoodsDetailFragment2 fragment;

    public GoodsDetailResultListener(GoodsDetailFragment2 fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        // Stays null when the bundle has no menu item, which becomes case -1 below and does
        // nothing.
        MenuAction type;
        switch (this.kind) {
            case 0:
                GoodsDetailFragment2 this$0 = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "result");
                String action = bundle.getString("action");
                String deletedCommentId = bundle.getString("comment_id");
                // Both parts are required: any other action, or delete without an id, is ignored.
                if (kotlin.jvm.internal.Intrinsics.areEqual(action, "delete") && deletedCommentId != null) {
                    // The new count is the adapter's current count minus one, so 12 becomes 11.
                    this$0.updateCommentCount(this$0.commentAdapterLazy.getValue().getCount() - 1);
                    // The matcher is built from the deleted id, so only the entries it accepts are
                    // removed.
                    CommentListRemoval.removeMatching(this$0.getBarrageController(), new CommentIdMatcher(deletedCommentId));
                    return;
                }
                return;
            default:
                GoodsDetailFragment2 hostFragment = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hostFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "result");
                // Either value is null when its key is absent. Only the cases that need the
                // comment check it.
                Comment comment = (Comment) bundle.getParcelable("object");
                MenuItem menuItem = (MenuItem) bundle.getParcelable("menu_item");
                if (menuItem != null) {
                    type = menuItem.getType();
                } else {
                    type = null;
                }
                // A null type maps to -1 without calling menuCase, so it falls to the default
                // branch.
                switch (type != null ? GoodsDetailFragment2.menuCase(type) : -1) {
                    case 1:
                        // The comment is passed on even when it is null.
                        hostFragment.openCommentInput(comment);
                        return;
                    case 2:
                        // Delete does nothing without a comment object.
                        if (comment != null) {
                            hostFragment.getCommentViewModel().deleteComment(comment);
                            return;
                        }
                        return;
                    case 3:
                        // Reports the comment when one was picked, otherwise the goods itself.
                        kotlin.Unit reported;
                        if (comment != null) {
                            String commentId = comment.getCommentId();
                            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(commentId, "objId");
                            Bundle commentArgs = new Bundle();
                            commentArgs.putString("obj_id", commentId);
                            // Object type 1 is used for a comment target, and 2 further down for
                            // the goods.
                            commentArgs.putInt("obj_type", 1);
                            ReportDialogFragment commentReportDialog = new ReportDialogFragment();
                            commentReportDialog.setArguments(commentArgs);
                            commentReportDialog.show(hostFragment.getChildFragmentManager(), "ReportDialogFragment");
                            // A non-null marker records that the comment was reported, so the
                            // goods report below is skipped.
                            reported = kotlin.Unit.INSTANCE;
                        } else {
                            reported = null;
                        }
                        if (reported == null) {
                            // Only the goods report needs a signed-in user. Without a user id, the
                            // login screen opens instead.
                            AccountEntity account = hostFragment.getRequestUtils().getAccount();
                            if ((account != null ? account.getUserId() : null) == null) {
                                hostFragment.navigateToLogin();
                                return;
                            }
                            String reportGoodsId = hostFragment.getGoodsId();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(reportGoodsId, "<get-mGoodsId>(...)");
                            Bundle goodsArgs = new Bundle();
                            goodsArgs.putString("obj_id", reportGoodsId);
                            goodsArgs.putInt("obj_type", 2);
                            ReportDialogFragment goodsReportDialog = new ReportDialogFragment();
                            goodsReportDialog.setArguments(goodsArgs);
                            goodsReportDialog.show(hostFragment.getChildFragmentManager(), "ReportDialogFragment");
                        }
                        return;
                    case 4:
                        String editGoodsId = hostFragment.getGoodsId();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(editGoodsId, "<get-mGoodsId>(...)");
                        // Opens the publish screen in edit mode for this goods id, and
                        // GoodsDetailResultCallback receives the outcome. requireActivity throws
                        // if the fragment is not attached.
                        com.didi.drouter.router.Request.build("norritix://app/app/publish_goods").putExtra("goods_id", editGoodsId).putExtra("edit_model", true).start(hostFragment.requireActivity(), new GoodsDetailResultCallback(hostFragment));
                        return;
                    case 5:
                        String closeGoodsId = hostFragment.getGoodsId();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(closeGoodsId, "<get-mGoodsId>(...)");
                        GoodsStateDialogFragment goodsStateDialogFragment = new GoodsStateDialogFragment();
                        Bundle closeArgs = new Bundle();
                        closeArgs.putString("goods_id", closeGoodsId);
                        goodsStateDialogFragment.setArguments(closeArgs);
                        goodsStateDialogFragment.show(hostFragment.getChildFragmentManager(), "CloseGoodsDialogFragment");
                        // On a close_goods result, the host activity finishes with result -1,
                        // which is Activity.RESULT_OK. The null check skips this if the fragment
                        // has already left its activity.
                        hostFragment.getChildFragmentManager().setFragmentResultListener("close_goods", hostFragment.getViewLifecycleOwner(), (key, result) -> { if (hostFragment.getActivity() != null) { hostFragment.requireActivity().setResult(-1); hostFragment.requireActivity().finish(); } });
                        return;
                    case 6:
                        // Started with no context and no callback, so no result comes back to this
                        // fragment.
                        com.didi.drouter.router.Request.build("norritix://app/app/web").putExtra("url2", AppConstants.WEB_PAGE_URL).start(null, null);
                        return;
                    case 7:
                        GoodsDetailViewModel goodsDetailViewModel = hostFragment.getGoodsDetailViewModel();
                        String anonymousGoodsId = hostFragment.getGoodsId();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(anonymousGoodsId, "<get-mGoodsId>(...)");
                        // Passes the current goods id to cancelAnonymous on the detail view model.
                        com.norritix.zp.ui.goods.GoodsDetailActionsKt.cancelAnonymous(goodsDetailViewModel, anonymousGoodsId);
                        return;
                    // Unknown cases, including -1, are ignored.
                    default:
                        return;
                }
        }
    }
}
