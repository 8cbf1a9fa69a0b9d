/*
 * Fills activities' fields at injection time: each public entry point passes the activity to a
 * private helper, which calls get() on providers of singletonImpl and stores the results. Many
 * entry points have empty bodies and set nothing. The component also creates fragment components
 * through FragmentCBuilder and passes itself along, so fragments reach the same view-model
 * factories. Both the library's and the app's factory requests are answered with the same 53-name
 * set and a ProviderFactory over the singleton and retained components. This component sets a
 * field only when the matching entry point is called, so that call must come before the activity
 * reads the field.
 */
package app.di;

import com.norritix.zp.SplashActivity;
import com.norritix.zp.SplashTreeActivity;
import com.norritix.zp.ui.community.PostDetailActivity;
import com.norritix.zp.ui.flow.ReservationExpressActivity;
import com.norritix.zp.ui.flow.complaint.ComplaintDetailActivity;
import com.norritix.zp.ui.flow.complaint.NegotiationHistoryActivity;
import com.norritix.zp.ui.flow.state.OrderDetailActivity;
import com.norritix.zp.ui.goods.DailySignInActivity;
import com.norritix.zp.ui.goods.GoodsDetailActivity;
import com.norritix.zp.ui.goods.InviteActivity;
import com.norritix.zp.ui.goods.PublishGoodsActivity;
import com.norritix.zp.ui.goods.ReceiveRecordActivity;
import com.norritix.zp.ui.goods.ReceiveResultActivity;
import com.norritix.zp.ui.goods.ReceiveResultDetailActivity;
import com.norritix.zp.ui.login.LoginActivity;
import com.norritix.zp.ui.main.MainActivity;
import com.norritix.zp.ui.mine.LoveValueDetailActivity;
import com.norritix.zp.ui.personal.FriendListActivity;
import com.norritix.zp.ui.personal.PersonalHomeActivity;
import com.norritix.zp.ui.settings.AboutActivity;
import com.norritix.zp.ui.settings.SettingActivity;
import com.norritix.zp.ui.settings.account.AccountSecurityActivity;
import com.norritix.zp.ui.settings.info.UserInfoActivity;
import com.norritix.zp.ui.settings.service.ContactCustomerServiceActivity;
import com.norritix.zp.ui.settings.service.CustomerServiceActivity;
import com.norritix.zp.ui.settings.service.FeedbackTypeActivity;
import com.norritix.zp.ui.web.PlainWebViewActivity;
import com.norritix.zp.ui.web.WebViewActivity;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ActivityComponentImpl extends AppComponentRegistry {
  /**
   * Source of every injected value: each helper calls get() on one of its providers at the moment
   * of injection.
   */
  public final AppComponent singletonImpl;

  /**
   * Set to this in the constructor and handed to each FragmentCBuilder, so every fragment
   * component built from here sends view-model factory requests back to this instance.
   */
  public final ActivityComponentImpl self;

  /**
   * Retained-scope component this activity component belongs to; it is passed to FragmentCBuilder
   * and to each ProviderFactory the two factory methods build.
   */
  public final ApplicationComponentImpl retainedImpl;

  public ActivityComponentImpl(AppComponent singletonImpl,
      ApplicationComponentImpl retainedImpl) {
    // Neither argument is checked, so a null singletonImpl only shows up later, as a
    // NullPointerException at the first injection or factory call.
    this.self = this;

    this.singletonImpl = singletonImpl;
    this.retainedImpl = retainedImpl;
  }

  @Override
  public void injectSplash(SplashActivity activity) {
    // The splash helper sets four fields and also calls the dataSource provider without storing
    // the result.
    injectSplash2(activity);
  }

  @Override
  public void injectMainActivity(MainActivity activity) {
    injectMainActivity2(activity);
  }

  /** MineInjector's method, for callers that hold the activity component: a fragment component injects. */
  @Override
  public void injectMineFragment(mine.MineFragment fragment) {
    ((ViewComponentImpl) fragmentComponentBuilder().build()).injectMineFragment(fragment);
  }

  @Override
  public FragmentCBuilder fragmentComponentBuilder() {
    // Returns a new builder on every call and caches nothing, so each build() yields a separate
    // ViewComponentImpl holding singletonImpl and this component.
    return new FragmentCBuilder(singletonImpl, retainedImpl, self);
  }

  @Override
  public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Builds a new factory on every call. The Application is taken from the context in
    // singletonImpl.applicationHolder, initializeStringSet() rebuilds the name set, and a new
    // ProviderFactory wraps the singleton and retained components.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
        dagger.hilt.android.internal.Contexts.getApplication(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationHolder)),
        initializeStringSet(), new ProviderFactory(singletonImpl, retainedImpl));
  }

  /** The app's own view-model factory entry point (viewmodel.ViewModelFactories): the same names and builder. */
  @Override
  public viewmodel.ViewModelFactories.FactoryHolder getFactory() {
    // Takes the same inputs as getHiltInternalFactoryFactory, so a name added in
    // initializeStringSet shows up on both factory paths.
    return new viewmodel.ViewModelFactories.FactoryHolder(initializeStringSet(), new ProviderFactory(singletonImpl, retainedImpl));
  }

  @Override
  public void injectActivity(InviteActivity activity) {
    // InviteActivity and ReservationExpressActivity share the name injectActivity. Java picks the
    // overload by the argument's static type, and each overload calls its own injectActivity2
    // overload.
    injectActivity2(activity);
  }

  @Override
  public void injectSplashTree(SplashTreeActivity activity) {
    injectSplashTree2(activity);
  }

  @Override
  public void injectWebViewActivity(WebViewActivity activity) {
    injectWebViewActivity2(activity);
  }

  @Override
  public void injectCustomerServiceActivity(CustomerServiceActivity activity) {
    injectCustomerServiceActivity2(activity);
  }

  @Override
  public void injectActivity(ReservationExpressActivity activity) {
    injectActivity2(activity);
  }

  @Override
  public void injectLoveValueDetailActivity(LoveValueDetailActivity activity) {
    injectLoveValueDetailActivity2(activity);
  }

  @Override
  public void injectNegotiationHistory(NegotiationHistoryActivity activity) {
    injectNegotiationHistory2(activity);
  }

  @Override
  public void injectContactCustomerServiceActivity(ContactCustomerServiceActivity activity) {
    injectContactCustomerServiceActivity2(activity);
  }

  @Override
  public void injectPlainWebViewActivity(PlainWebViewActivity activity) {
    injectPlainWebViewActivity2(activity);
  }

  @Override
  public void injectFeedbackTypeActivity(FeedbackTypeActivity activity) {
    injectFeedbackTypeActivity2(activity);
  }

  @Override
  public void injectUserInfoActivity(UserInfoActivity activity) {
    injectUserInfoActivity2(activity);
  }

  @Override
  public void injectSettingActivity(SettingActivity activity) {
    injectSettingActivity2(activity);
  }

  @Override
  public void injectAboutActivity(AboutActivity activity) {
    injectAboutActivity2(activity);
  }

  @Override
  public void inject(com.norritix.zp.ui.goods.DailySignInActivity activity) {
    // The activity's dialog field is set from the repositoryHub provider, and the helper sets
    // nothing else.
    injectDailySignInActivity2(activity);
  }

  @Override
  public void onPhoneLoginRequested(LoginActivity activity) {
    // Injects the LoginActivity given to this callback-named entry point by setting its
    // dataStoreHelper and repositoryHub fields.
    onPhoneLoginRequested2(activity);
  }

  @Override
  public void injectOrderDetailActivity(OrderDetailActivity activity) {
    injectOrderDetailActivity2(activity);
  }

  @Override
  public void onActivityReady(PostDetailActivity activity) {
    // Injects PostDetailActivity with four fields, taken from repositoryHub, prefsHelper,
    // requestUtils and dataStoreHelper.
    onActivityReady2(activity);
  }

  @Override
  public void injectComplaintDetail(ComplaintDetailActivity activity) {
    injectComplaintDetail2(activity);
  }

  /**
   * No activity is passed in and the body is empty, so a call has no effect.
   */
  @Override
  public void injectComplaintActivity() {
  }

  @Override
  public void inject(GoodsDetailActivity activity) {
    // Each overloaded inject(...) below is picked by argument type and calls a helper named
    // without the trailing 2.
    injectGoodsDetailActivity(activity);
  }

  @Override
  public void inject(PublishGoodsActivity activity) {
    injectPublishGoodsActivity(activity);
  }

  @Override
  public void inject(ReceiveRecordActivity activity) {
    injectReceiveRecordActivity(activity);
  }

  @Override
  public void inject(ReceiveResultActivity activity) {
    injectReceiveResultActivity(activity);
  }

  @Override
  public void inject(ReceiveResultDetailActivity activity) {
    injectReceiveResultDetailActivity(activity);
  }

  @Override
  public void inject(PersonalHomeActivity activity) {
    injectPersonalHomeActivity(activity);
  }

  @Override
  public void inject(FriendListActivity activity) {
    injectFriendListActivity(activity);
  }

  @Override
  public void inject(AccountSecurityActivity activity) {
    injectAccountSecurityActivity(activity);
  }

  /**
   * Every override from here through injectModifyPhoneActivity has an empty body, so calling any
   * of them changes no state.
   */
  @Override
  public void injectFavoriteActivity() {
  }

  @Override
  public void injectFollowActivity() {
  }

  @Override
  public void injectCouponRecordActivity() {
  }

  @Override
  public void injectFootprintActivity() {
  }

  @Override
  public void injectAppealActivity() {
  }

  @Override
  public void injectAppealDetailActivity() {
  }

  @Override
  public void injectAppealRecordActivity() {
  }

  @Override
  public void inject() {
  }

  @Override
  public void injectAddressEdit() {
  }

  @Override
  public void injectComplaintRecord() {
  }

  @Override
  public void injectComplaintReply() {
  }

  @Override
  public void injectGoodsStateListActivity() {
  }

  @Override
  public void injectPunishActivity() {
  }

  @Override
  public void injectSearchActivity() {
  }

  @Override
  public void onDone() {
  }

  /**
   * These three receive an activity but do nothing with it, so the activity passed in is left
   * unchanged.
   */
  @Override
  public void injectPublish(com.norritix.zp.ui.community.PublishPostActivity activity) {
  }

  @Override
  public void injectTalk(com.norritix.zp.ui.community.TalkDetailActivity activity) {
  }

  @Override
  public void injectAddressBook(com.norritix.zp.ui.settings.address.AddressBookActivity activity) {
  }

  @Override
  public void injectBindingAlipayActivity() {
  }

  @Override
  public void injectCalculatorActivity() {
  }

  @Override
  public void injectReportActivity() {
  }

  @Override
  public void injectRewardActivity() {
  }

  @Override
  public void injectCommentActivity() {
  }

  @Override
  public void injectGoodsListActivity() {
  }

  @Override
  public void injectPersonalGoodsActivity() {
  }

  @Override
  public void injectFriendActivity() {
  }

  @Override
  public void injectMessageActivity() {
  }

  @Override
  public void injectModifyPhoneActivity() {
  }

  // Entry points whose screens have no injected members: the share-goods list, the hot-goods list,
  // the goods action host, phone binding and the permission settings.
  @Override
  public void injectActivity() {
  }

  @Override
  public void reset() {
  }

  @Override
  public void handleAction() {
  }

  @Override
  public void onBindSuccess() {
  }

  @Override
  public void injectPermissionSetting() {
  }

  private void injectSplash2(SplashActivity instance) {
    // Field names differ from their providers: thirdPartyUtils gets settingsRepository and
    // flagUtils gets dataStoreHelper. Trace each assignment by provider, not by field name, when
    // changing one.
    instance.thirdPartyUtils = singletonImpl.settingsRepository.get();
    instance.flagUtils = singletonImpl.dataStoreHelper.get();
    // The binding is resolved, but the activity keeps no reference to it.
    singletonImpl.dataSource.get();
    instance.appViewModel = singletonImpl.repositoryHub.get();
    instance.deviceInfoUtils = singletonImpl.prefsHelper.get();
  }

  private void injectMainActivity2(MainActivity instance) {
    // Each get() runs at injection time, so whether MainActivity shares instances with other
    // screens depends on how singletonImpl scopes these providers.
    instance.mAppViewModel = singletonImpl.repositoryHub.get();
    instance.mDeviceInfoUtils = singletonImpl.prefsHelper.get();
    instance.requestUtils = singletonImpl.requestUtils.get();
    instance.tabHelper = singletonImpl.dataStoreHelper.get();
  }

  private InviteActivity injectActivity2(InviteActivity instance) {
    instance.mShareUtils = singletonImpl.shareUtils.get();
    return instance;
  }

  private void injectSplashTree2(SplashTreeActivity instance) {
    instance.prefsHelper = singletonImpl.prefsHelper.get();
    instance.shareUtils = singletonImpl.shareUtils.get();
    instance.moshi = singletonImpl.moshi.get();
    instance.requestUtils = singletonImpl.requestUtils.get();
    // Here thirdPartyUtils is filled from prefsHelper, not from settingsRepository as for
    // SplashActivity. requestUtils and requestUtils2 both come from the requestUtils provider,
    // each through its own get().
    instance.thirdPartyUtils = singletonImpl.prefsHelper.get();
    instance.requestUtils2 = singletonImpl.requestUtils.get();
    instance.mFlagUtils = singletonImpl.dataStoreHelper.get();
  }

  private void injectWebViewActivity2(WebViewActivity instance) {
    instance.prefsHelper = singletonImpl.prefsHelper.get();
    instance.shareUtils = singletonImpl.shareUtils.get();
    instance.moshi = singletonImpl.moshi.get();
    instance.requestUtils = singletonImpl.requestUtils.get();
  }

  private void injectCustomerServiceActivity2(CustomerServiceActivity instance) {
    instance.mRequestUtil = singletonImpl.requestUtils.get();
  }

  private ReservationExpressActivity injectActivity2(ReservationExpressActivity instance) {
    // The bindings are resolved, but the activity keeps no reference to them.
    singletonImpl.repositoryHub.get();
    singletonImpl.requestUtils.get();
    singletonImpl.dataStoreHelper.get();
    return instance;
  }

  private void injectLoveValueDetailActivity2(LoveValueDetailActivity instance) {
    instance.mAppViewModel = singletonImpl.repositoryHub.get();
  }

  private void injectNegotiationHistory2(NegotiationHistoryActivity instance) {
    // This helper and the ContactCustomerService and FeedbackType helpers below call the
    // requestUtils provider but set no field. Their only effect is whatever that get() does.
    singletonImpl.requestUtils.get();
  }

  private void injectContactCustomerServiceActivity2(ContactCustomerServiceActivity instance) {
    singletonImpl.requestUtils.get();
  }

  private void injectPlainWebViewActivity2(PlainWebViewActivity instance) {
    instance.prefsHelper = singletonImpl.prefsHelper.get();
  }

  private FeedbackTypeActivity injectFeedbackTypeActivity2(FeedbackTypeActivity instance) {
    singletonImpl.requestUtils.get();
    return instance;
  }

  private void injectUserInfoActivity2(UserInfoActivity instance) {
    instance.mAppViewModel = singletonImpl.repositoryHub.get();
  }

  private void injectSettingActivity2(SettingActivity instance) {
    instance.mAppViewModel = singletonImpl.repositoryHub.get();
    instance.mDeviceInfoUtils = singletonImpl.prefsHelper.get();
    instance.flagUtils = singletonImpl.dataStoreHelper.get();
  }

  private void injectAboutActivity2(AboutActivity instance) {
    instance.deviceInfoUtils = singletonImpl.prefsHelper.get();
  }

  private void injectDailySignInActivity2(com.norritix.zp.ui.goods.DailySignInActivity instance) {
    instance.dialog = singletonImpl.repositoryHub.get();
  }

  private void onPhoneLoginRequested2(LoginActivity caller) {
    caller.dataStoreHelper = singletonImpl.dataStoreHelper.get();
    caller.repositoryHub = singletonImpl.repositoryHub.get();
  }

  private void injectOrderDetailActivity2(OrderDetailActivity instance) {
    instance.mRequestUtils = singletonImpl.requestUtils.get();
    instance.flagUtils = singletonImpl.dataStoreHelper.get();
  }

  private void onActivityReady2(PostDetailActivity caller) {
    caller.dataRepository = singletonImpl.repositoryHub.get();
    caller.mDeviceInfoUtils = singletonImpl.prefsHelper.get();
    caller.mRequestUtils = singletonImpl.requestUtils.get();
    caller.dialogHelper = singletonImpl.dataStoreHelper.get();
  }

  private void injectComplaintDetail2(ComplaintDetailActivity instance) {
    instance.mAppViewModel = singletonImpl.repositoryHub.get();
  }

  private void injectGoodsDetailActivity(GoodsDetailActivity instance) {
    instance.flagUtils = singletonImpl.dataStoreHelper.get();
  }

  private void injectPublishGoodsActivity(PublishGoodsActivity instance) {
    instance.mFlagUtils = singletonImpl.dataStoreHelper.get();
    instance.mRequestUtils = singletonImpl.requestUtils.get();
    instance.mAppVieModel = singletonImpl.repositoryHub.get();
    instance.moshi = singletonImpl.moshi.get();
  }

  private void injectReceiveRecordActivity(ReceiveRecordActivity instance) {
    // The ReceiveRecord, ReceiveResult and ReceiveResultDetail helpers each set only
    // mRequestUtils.
    instance.mRequestUtils = singletonImpl.requestUtils.get();
  }

  private void injectReceiveResultActivity(ReceiveResultActivity instance) {
    instance.mRequestUtils = singletonImpl.requestUtils.get();
  }

  private void injectReceiveResultDetailActivity(ReceiveResultDetailActivity instance) {
    instance.mRequestUtils = singletonImpl.requestUtils.get();
  }

  private void injectPersonalHomeActivity(PersonalHomeActivity instance) {
    instance.requestUtils = singletonImpl.requestUtils.get();
  }

  private void injectFriendListActivity(FriendListActivity instance) {
    instance.mRequestUtils = singletonImpl.requestUtils.get();
  }

  private void injectAccountSecurityActivity(AccountSecurityActivity instance) {
    instance.mAppViewModel = singletonImpl.repositoryHub.get();
  }

  // Class names of the view models this component can create.
  @SuppressWarnings("unchecked")
  private Set<String> initializeStringSet() {
    // Adds 53 fully qualified view-model class names, sorted by simple class name. The order does
    // not change the result, because the list is later copied into a HashSet.
    NameListBuilder builder = new NameListBuilder(53, 4);
    builder.b("com.norritix.zp.ui.settings.account.AccountSecurityViewModel");
    builder.b("com.norritix.zp.ui.settings.address.AddressViewModel");
    builder.b("com.norritix.zp.ui.settings.appeal.AppealDetailViewModel");
    builder.b("com.norritix.zp.ui.settings.appeal.AppealRecordViewModel");
    builder.b("com.norritix.zp.ui.settings.appeal.AppealViewModel");
    builder.b("com.norritix.zp.dialog.goods.ApplyCloseOrExtensionViewModel");
    builder.b("com.norritix.zp.dialog.goods.BindingAlipayViewModel");
    builder.b("com.norritix.zp.ui.goods.BookViewModel");
    builder.b("com.norritix.zp.dialog.goods.CalculatorViewModel");
    builder.b("com.norritix.zp.ui.settings.account.CancelAccountViewModel");
    builder.b("com.norritix.zp.dialog.settings.ChooseTimeViewModel");
    builder.b("com.norritix.zp.dialog.comment.CommentViewModel");
    builder.b("com.norritix.zp.ui.flow.complaint.ComplaintDetailViewModel");
    builder.b("com.norritix.zp.ui.flow.complaint.ComplaintRecordViewModel");
    builder.b("com.norritix.zp.ui.flow.complaint.ComplaintReplyViewModel");
    builder.b("com.norritix.zp.ui.flow.complaint.ComplaintViewModel");
    builder.b("com.norritix.zp.ui.settings.service.ContactCustomerServiceViewModel");
    builder.b("com.norritix.zp.ui.mine.CouponRecordViewModel");
    builder.b("com.norritix.zp.ui.settings.service.CustomerServiceViewModel");
    builder.b("com.norritix.zp.ui.goods.DailySignInViewModel");
    builder.b("com.norritix.zp.ui.flow.ExpressFootprintViewModel");
    builder.b("com.norritix.zp.ui.mine.FavoriteViewModel");
    builder.b("com.norritix.zp.ui.settings.service.FeedbackTypeViewModel");
    builder.b("com.norritix.zp.ui.goods.FollowViewModel");
    builder.b("com.norritix.zp.ui.personal.FriendViewModel");
    builder.b("com.norritix.zp.ui.goods.GoodsBarrageViewModel");
    builder.b("com.norritix.zp.ui.goods.GoodsDetailViewModel");
    builder.b("com.norritix.zp.ui.goods.GoodsListViewModel");
    builder.b("com.norritix.zp.ui.flow.state.GoodsStateListViewModel");
    builder.b("com.norritix.zp.dialog.settings.GoodsViewModel");
    builder.b("com.norritix.zp.ui.goods.InviteViewModel");
    builder.b("com.norritix.zp.ui.login.LoginViewModel");
    builder.b("com.norritix.zp.ui.mine.LoveValueDetailViewModel");
    builder.b("com.norritix.zp.ui.main.MainViewModel");
    builder.b("com.norritix.zp.dialog.goods.MakeUpExpressFeeViewModel");
    builder.b("com.norritix.zp.ui.message.MessageViewModel");
    builder.b("com.norritix.zp.ui.settings.account.ModifyPhoneViewModel");
    builder.b("com.norritix.zp.ui.flow.complaint.NegotiationHistoryViewModel");
    builder.b("com.norritix.zp.ui.flow.state.OrderDetailViewModel");
    builder.b("com.norritix.zp.ui.personal.PersonalGoodsViewModel");
    builder.b("com.norritix.zp.ui.personal.PersonalHomeViewModel");
    builder.b("com.norritix.zp.ui.community.PostViewModel");
    builder.b("com.norritix.zp.ui.goods.PublishGoodsViewModel");
    builder.b("com.norritix.zp.ui.settings.appeal.PunishViewModel");
    builder.b("com.norritix.zp.ui.goods.ReceiveResultViewModel");
    builder.b("com.norritix.zp.dialog.common.ReportViewModel");
    builder.b("com.norritix.zp.ui.flow.ReservationExpressViewModel");
    builder.b("com.norritix.zp.dialog.mine.RewardViewModel");
    builder.b("com.norritix.zp.ui.search.SearchViewModel");
    builder.b("com.norritix.zp.ui.settings.SettingViewModel");
    builder.b("com.norritix.zp.ui.community.TalkViewModel");
    builder.b("com.norritix.zp.ui.settings.info.UserInfoViewModel");
    builder.b("com.norritix.zp.ui.web.WebViewModel");
    List<String> names = builder.a;
    // Picks the result by size: 0 gives emptySet, 1 gives singleton, and more gives an
    // unmodifiable HashSet copy in which duplicate names collapse. All three reject modification.
    return names.isEmpty() ? Collections.<String>emptySet()
        : names.size() == 1 ? Collections.singleton(names.get(0))
        : Collections.unmodifiableSet(new HashSet<>(names));
  }
}
