/*
 * Fills fragments' and dialogs' fields at injection time. Each public inject method, under its own
 * name or under an injector interface's name, passes the instance to a private helper that calls
 * get() on singletonImpl's providers. Requests for view-model factories go to activityImpl, so
 * fragments get the same name set and provider factory as their activity. ActivityComponentImpl
 * builds one of these through FragmentCBuilder for each MineFragment injection. Many no-argument
 * overrides have empty bodies and change nothing.
 */
package app.di;

import com.norritix.zp.dialog.comment.CommentDialogFragment;
import com.norritix.zp.ui.community.PostListFragment;

import app.dialog.ReserveExpressRemindDialog;
import app.dialog.ShareDailySignInDialogFragment;
import app.dialog.ShareDialog;
import app.dialog.ChooseAtUserDialogFragment;

import app.community.ui.CommunityPostTabFragment;
import app.community.ui.CreatePostFragment;

import app.goods.ui.PublishGoodsFragment;
import app.goods.ui.HomeFragment;
import app.goods.ui.GoodsCategoryFragment;
import app.goods.ui.GoodsListFragment;

import app.dialog.chooseTime.GoodsSelectDialog;
import app.calculator.BookOrderDialog;
import app.goodsstate.GoodsStateListFragment;
import app.ui.personal.PersonalGoodsFragment;
import mine.MineFragment;
import ui.friend.FriendProfileFragment;
import search.DefaultSearchResultFragment;
import search.UserSearchResultFragment;
import message.MessageCenterFragment;

public final class ViewComponentImpl extends ServiceComponentBase {
  /**
   * Source of every field value set below; each helper calls get() on one of its providers at the
   * moment of injection.
   */
  public final AppComponent singletonImpl;

  /**
   * Used in this component only to answer view-model factory requests.
   */
  public final ActivityComponentImpl activityImpl;

  /**
   * Neither reference is checked. A null singletonImpl fails at the first injection, and a null
   * activityImpl fails at the first factory request.
   */
  public ViewComponentImpl(AppComponent singletonImpl, ActivityComponentImpl activityImpl) {
    this.singletonImpl = singletonImpl;
    this.activityImpl = activityImpl;
  }

  @Override
  public void injectCommentDialogFragment(CommentDialogFragment fragment) {
    // Each injectX override forwards to a private helper. The inject and onX aliases further down
    // forward to these overrides, so a fragment reached by either name gets the same fields.
    injectCommentDialogFragment2(fragment);
  }

  @Override
  public void injectReserveExpressRemindDialog(ReserveExpressRemindDialog fragment) {
    injectReserveExpressRemindDialog2(fragment);
  }

  @Override
  public void injectChooseAtUserDialogFragment(ChooseAtUserDialogFragment fragment) {
    injectChooseAtUserDialogFragment2(fragment);
  }

  @Override
  public void inject(ShareDialog fragment) {
    injectShareDialog2(fragment);
  }

  @Override
  public void injectShareDailySignInDialogFragment(ShareDailySignInDialogFragment fragment) {
    injectShareDailySignInDialogFragment2(fragment);
  }

  @Override
  public void injectBookOrderDialog(BookOrderDialog fragment) {
    injectBookOrderDialog2(fragment);
  }

  @Override
  public void injectGoodsSelectDialog(GoodsSelectDialog fragment) {
    injectGoodsSelectDialog2(fragment);
  }

  @Override
  public void injectCommunityPostTabFragment(CommunityPostTabFragment fragment) {
    injectCommunityPostTabFragment2(fragment);
  }

  @Override
  public void injectPostListFragment(com.norritix.zp.ui.community.PostListFragment fragment) {
    injectPostListFragment2(fragment);
  }

  @Override
  public void injectCreatePostFragment(CreatePostFragment fragment) {
    injectCreatePostFragment2(fragment);
  }

  @Override
  public void injectHomeFragment(HomeFragment fragment) {
    injectHomeFragment2(fragment);
  }

  @Override
  public void injectGoodsCategoryFragment(GoodsCategoryFragment fragment) {
    injectGoodsCategoryFragment2(fragment);
  }

  @Override
  public void injectGoodsListFragment(GoodsListFragment fragment) {
    injectGoodsListFragment2(fragment);
  }

  @Override
  public void injectPublishGoodsFragment(PublishGoodsFragment fragment) {
    injectPublishGoodsFragment2(fragment);
  }

  @Override
  public void injectGoodsDetailFragment(com.norritix.zp.ui.goods.GoodsDetailFragment fragment) {
    // Resolves to the private injectGoodsDetailFragment2(GoodsDetailFragment), not to the public
    // method of the same name below, because the argument's type is GoodsDetailFragment.
    injectGoodsDetailFragment2(fragment);
  }

  @Override
  public void injectGoodsDetailFragment2(
      com.norritix.zp.ui.goods.GoodsDetailFragment2 fragment) {
    // injectGoodsDetailFragment2 is overloaded. This public one takes GoodsDetailFragment2 and
    // calls injectGoodsDetailFragment22, while the private one takes GoodsDetailFragment. Changing
    // a parameter type can therefore silently redirect callers to the other overload.
    injectGoodsDetailFragment22(fragment);
  }

  @Override
  public void injectPersonalGoodsFragment(PersonalGoodsFragment fragment) {
    injectPersonalGoodsFragment2(fragment);
  }

  @Override
  public void injectGoodsStateListFragment(GoodsStateListFragment fragment) {
    injectGoodsStateListFragment2(fragment);
  }

  @Override
  public void injectDefaultSearchResultFragment(DefaultSearchResultFragment fragment) {
    injectDefaultSearchResultFragment2(fragment);
  }

  @Override
  public void injectUserSearchResultFragment(UserSearchResultFragment fragment) {
    injectUserSearchResultFragment2(fragment);
  }

  @Override
  public void injectMessageCenterFragment(MessageCenterFragment fragment) {
    injectMessageCenterFragment2(fragment);
  }

  @Override
  public void injectMineFragment(MineFragment fragment) {
    injectMineFragment2(fragment);
  }

  @Override
  public void injectFriendProfileFragment(FriendProfileFragment fragment) {
    injectFriendProfileFragment2(fragment);
  }

  // The injector interfaces' own method names (the fragments call these), delegating to the
  // methods above.
  @Override
  public void inject(CommentDialogFragment fragment) {
    injectCommentDialogFragment(fragment);
  }

  @Override
  public void inject(ChooseAtUserDialogFragment fragment) {
    injectChooseAtUserDialogFragment(fragment);
  }

  @Override
  public void inject(ReserveExpressRemindDialog dialog) {
    injectReserveExpressRemindDialog(dialog);
  }

  @Override
  public void inject(ShareDailySignInDialogFragment fragment) {
    injectShareDailySignInDialogFragment(fragment);
  }

  @Override
  public void inject(CommunityPostTabFragment community) {
    injectCommunityPostTabFragment(community);
  }

  @Override
  public void onFragmentReady(PostListFragment fragment) {
    // The PostListFragment given to this callback is injected with configStore and requestUtils.
    injectPostListFragment(fragment);
  }

  @Override
  public void onResult(CreatePostFragment fragment) {
    // CreatePostFragment goes through the same path, but its helper stores nothing on it.
    injectCreatePostFragment(fragment);
  }

  @Override
  public void onGoodsSelected(com.norritix.zp.ui.goods.GoodsDetailFragment fragment) {
    // Sets the GoodsDetailFragment's four fields.
    injectGoodsDetailFragment(fragment);
  }

  @Override
  public void injectFragment(com.norritix.zp.ui.goods.GoodsDetailFragment2 fragment) {
    // Calls the public GoodsDetailFragment2 overload above, which then calls
    // injectGoodsDetailFragment22.
    injectGoodsDetailFragment2(fragment);
  }

  @Override
  public void injectModule(GoodsListFragment fragment) {
    injectGoodsListFragment(fragment);
  }

  @Override
  public void injectFragment(HomeFragment fragment) {
    injectHomeFragment(fragment);
  }

  @Override
  public void onLoaded(PublishGoodsFragment publishGoodsFragment) {
    injectPublishGoodsFragment(publishGoodsFragment);
  }

  @Override
  public void injectActivity(GoodsCategoryFragment activity) {
    // The GoodsCategoryFragment passed here gets only flagUtils.
    injectGoodsCategoryFragment(activity);
  }

  @Override
  public void inject(PersonalGoodsFragment fragment) {
    injectPersonalGoodsFragment(fragment);
  }

  @Override
  public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Both factory getters call through to activityImpl, which builds new objects on each call
    // over the same name set and providers.
    return activityImpl.getHiltInternalFactoryFactory();
  }

  @Override
  public viewmodel.ViewModelFactories.FactoryHolder getFactory() {
    return activityImpl.getFactory();
  }

  /**
   * Every override from here through injectCalculatorBase takes no argument and has an empty body,
   * so calling one does nothing.
   */
  @Override
  public void inject() {
  }

  @Override
  public void injectFragment() {
  }

  @Override
  public void injectCalculatorSheet() {
  }

  @Override
  public void injectCalculatorItem() {
  }

  @Override
  public void injectCalculatorView() {
  }

  @Override
  public void injectCalculatorFragment() {
  }

  @Override
  public void injectCalculatorFooter() {
  }

  @Override
  public void injectRewardDialog() {
  }

  @Override
  public void injectCalculatorDialog() {
  }

  @Override
  public void injectUpdateDialog() {
  }

  @Override
  public void injectUpdateFragment() {
  }

  @Override
  public void injectChooseTimeDialog() {
  }

  @Override
  public void injectChooseTimeFragment() {
  }

  @Override
  public void injectCommunityFragment() {
  }

  @Override
  public void injectCommunityTabFragment() {
  }

  @Override
  public void injectGoodsFragment() {
  }

  @Override
  public void injectGoodsSheet() {
  }

  @Override
  public void injectGoodsItem() {
  }

  @Override
  public void injectDialogFragment() {
  }

  @Override
  public void injectSearchFragment() {
  }

  @Override
  public void injectSearchActivity() {
  }

  @Override
  public void injectReportDialog() {
  }

  @Override
  public void onFragmentAttached() {
  }

  @Override
  public void injectCalculatorActivity() {
  }

  @Override
  public void injectCalculatorBase() {
  }

  private void injectCommentDialogFragment2(CommentDialogFragment instance) {
    instance.mAppViewModel = singletonImpl.repositoryHub.get();
  }

  private void injectReserveExpressRemindDialog2(ReserveExpressRemindDialog instance) {
    instance.requestUtils = singletonImpl.requestUtils.get();
    instance.flagUtils = singletonImpl.dataStoreHelper.get();
  }

  private void injectChooseAtUserDialogFragment2(ChooseAtUserDialogFragment instance) {
    instance.requestUtils = singletonImpl.requestUtils.get();
  }

  private void injectShareDialog2(ShareDialog instance) {
    instance.shareUtils = singletonImpl.shareUtils.get();
  }

  private void injectShareDailySignInDialogFragment2(ShareDailySignInDialogFragment instance) {
    instance.mShareUtils = singletonImpl.shareUtils.get();
  }

  private void injectBookOrderDialog2(BookOrderDialog instance) {
    // BookOrderDialog's callback field is set from the repositoryHub provider.
    instance.callback = singletonImpl.repositoryHub.get();
  }

  private void injectGoodsSelectDialog2(GoodsSelectDialog instance) {
    instance.requestUtils = singletonImpl.requestUtils.get();
  }

  private void injectCommunityPostTabFragment2(CommunityPostTabFragment instance) {
    instance.mAppViewModel = singletonImpl.repositoryHub.get();
  }

  private void injectPostListFragment2(PostListFragment instance) {
    // configStore is set from repositoryHub; DefaultSearchResultFragment below gets the same two
    // values.
    instance.configStore = singletonImpl.repositoryHub.get();
    instance.requestUtils = singletonImpl.requestUtils.get();
  }

  private void injectCreatePostFragment2(CreatePostFragment instance) {
    // The results of these four calls are dropped; the fragment has no injected field.
    singletonImpl.repositoryHub.get();
    singletonImpl.prefsHelper.get();
    singletonImpl.requestUtils.get();
    singletonImpl.dataStoreHelper.get();
  }

  private void injectHomeFragment2(HomeFragment instance) {
    instance.mDeviceInfoUtils = singletonImpl.prefsHelper.get();
    instance.mAppViewModel = singletonImpl.repositoryHub.get();
    instance.requestUtils = singletonImpl.requestUtils.get();
    // dataStoreHelper is resolved but not stored on HomeFragment; only the first three calls set
    // fields.
    singletonImpl.dataStoreHelper.get();
  }

  private void injectGoodsCategoryFragment2(GoodsCategoryFragment instance) {
    instance.flagUtils = singletonImpl.dataStoreHelper.get();
  }

  private void injectGoodsListFragment2(GoodsListFragment instance) {
    instance.mDeviceInfoUtils = singletonImpl.prefsHelper.get();
  }

  private void injectPublishGoodsFragment2(PublishGoodsFragment instance) {
    instance.moshi = singletonImpl.moshi.get();
  }

  private void injectGoodsDetailFragment2(com.norritix.zp.ui.goods.GoodsDetailFragment instance) {
    // Sets the same four fields from the same providers as injectGoodsDetailFragment22, so both
    // detail fragment classes are injected identically.
    instance.mAppViewModel = singletonImpl.repositoryHub.get();
    instance.mDeviceInfoUtils = singletonImpl.prefsHelper.get();
    instance.mRequestUtils = singletonImpl.requestUtils.get();
    instance.mFlagUtils = singletonImpl.dataStoreHelper.get();
  }

  private void injectGoodsDetailFragment22(
      com.norritix.zp.ui.goods.GoodsDetailFragment2 instance) {
    instance.mAppViewModel = singletonImpl.repositoryHub.get();
    instance.mDeviceInfoUtils = singletonImpl.prefsHelper.get();
    instance.mRequestUtils = singletonImpl.requestUtils.get();
    instance.mFlagUtils = singletonImpl.dataStoreHelper.get();
  }

  private void injectPersonalGoodsFragment2(PersonalGoodsFragment instance) {
    instance.mRequestUtils = singletonImpl.requestUtils.get();
  }

  private void injectGoodsStateListFragment2(GoodsStateListFragment instance) {
    instance.mRequestUtils = singletonImpl.requestUtils.get();
    instance.flagUtils = singletonImpl.dataStoreHelper.get();
  }

  private void injectDefaultSearchResultFragment2(DefaultSearchResultFragment instance) {
    instance.configStore = singletonImpl.repositoryHub.get();
    instance.requestUtils = singletonImpl.requestUtils.get();
  }

  private void injectUserSearchResultFragment2(UserSearchResultFragment instance) {
    instance.requestUtils = singletonImpl.requestUtils.get();
  }

  private void injectMessageCenterFragment2(MessageCenterFragment instance) {
    instance.mAppViewModel = singletonImpl.repositoryHub.get();
  }

  private void injectMineFragment2(MineFragment instance) {
    // Reached both through this component's own override and through
    // ActivityComponentImpl.injectMineFragment, which builds a new instance of this component for
    // the purpose.
    instance.mAppViewModel = singletonImpl.repositoryHub.get();
    instance.mRequestUtils = singletonImpl.requestUtils.get();
  }

  private void injectFriendProfileFragment2(FriendProfileFragment instance) {
    instance.requestUtils = singletonImpl.requestUtils.get();
  }
}
