/*
 * Declares one injection method per fragment or dialog class, each taking the instance whose
 * members are to be filled. Fourteen methods take the fragment itself, while the last five take no
 * argument at all.
 */
package app.di;

import com.norritix.zp.dialog.comment.CommentDialogFragment;
import com.norritix.zp.ui.community.PostListFragment;
import com.norritix.zp.ui.goods.GoodsDetailFragment;
import com.norritix.zp.ui.goods.GoodsDetailFragment2;

import app.community.ui.CommunityPostTabFragment;
import app.community.ui.CreatePostFragment;
import app.dialog.ChooseAtUserDialogFragment;
import app.dialog.ReserveExpressRemindDialog;
import app.dialog.ShareDailySignInDialogFragment;
import app.goods.ui.GoodsCategoryFragment;
import app.goods.ui.GoodsListFragment;
import app.goods.ui.HomeFragment;
import app.goods.ui.PublishGoodsFragment;
import app.ui.personal.PersonalGoodsFragment;

/**
 * The generated per-fragment injectors (one injectXxx per Hilt fragment or dialog) that
 * ViewComponentImpl implements; the fragments themselves call the shorter injector interfaces
 * listed in ServiceComponentBase, which delegate here.
 */
public interface FragmentGeneratedInjector {
    /**
     * Each parameter is the exact fragment class, so every new injected fragment needs its own
     * method here, and every implementation must then add it.
     */
    void injectCommentDialogFragment(CommentDialogFragment fragment);

    void injectReserveExpressRemindDialog(ReserveExpressRemindDialog fragment);

    void injectChooseAtUserDialogFragment(ChooseAtUserDialogFragment fragment);

    void injectShareDailySignInDialogFragment(ShareDailySignInDialogFragment fragment);

    void injectCommunityPostTabFragment(CommunityPostTabFragment fragment);

    void injectPostListFragment(PostListFragment fragment);

    void injectCreatePostFragment(CreatePostFragment fragment);

    void injectHomeFragment(HomeFragment fragment);

    void injectGoodsCategoryFragment(GoodsCategoryFragment fragment);

    void injectGoodsListFragment(GoodsListFragment fragment);

    void injectPublishGoodsFragment(PublishGoodsFragment fragment);

    /**
     * GoodsDetailFragment2 is its own class, so it gets its own method beside
     * GoodsDetailFragment's.
     */
    void injectGoodsDetailFragment(GoodsDetailFragment fragment);

    void injectGoodsDetailFragment2(GoodsDetailFragment2 fragment);

    void injectPersonalGoodsFragment(PersonalGoodsFragment fragment);

    /**
     * These five take no fragment, so an implementation has no reference to the calling instance
     * and cannot set its members through the call.
     */
    void injectCommunityFragment();

    void injectCommunityTabFragment();

    void injectGoodsFragment();

    void injectGoodsSheet();

    void injectGoodsItem();
}
