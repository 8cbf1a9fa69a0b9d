/*
 * Builds the name-to-provider table used for view-model lookup and constructs each view model on
 * demand. The constructor creates one SwitchingProvider per view model, each holding the shared
 * app component, a back reference to this object and a fixed index from 0 to 52.
 * getHiltViewModelMap passes each fully qualified class name with its provider to a map builder
 * and returns the result read-only. When a provider's get runs, its index selects a switch case
 * that pulls dependencies from the app component's provider fields and returns a new view model,
 * so nothing is built until a view model is requested.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import com.norritix.zp.dialog.comment.CommentViewModel;
import com.norritix.zp.dialog.common.ReportViewModel;
import com.norritix.zp.dialog.goods.ApplyCloseOrExtensionViewModel;
import com.norritix.zp.dialog.goods.BindingAlipayViewModel;
import com.norritix.zp.dialog.goods.CalculatorViewModel;
import com.norritix.zp.dialog.goods.MakeUpExpressFeeViewModel;
import com.norritix.zp.dialog.mine.RewardViewModel;
import com.norritix.zp.dialog.settings.ChooseTimeViewModel;
import com.norritix.zp.dialog.settings.GoodsViewModel;
import com.norritix.zp.ui.community.PostViewModel;
import com.norritix.zp.ui.community.TalkViewModel;
import com.norritix.zp.ui.flow.ExpressFootprintViewModel;
import com.norritix.zp.ui.flow.ReservationExpressViewModel;
import com.norritix.zp.ui.flow.complaint.ComplaintDetailViewModel;
import com.norritix.zp.ui.flow.complaint.ComplaintRecordViewModel;
import com.norritix.zp.ui.flow.complaint.ComplaintReplyViewModel;
import com.norritix.zp.ui.flow.complaint.ComplaintViewModel;
import com.norritix.zp.ui.flow.complaint.NegotiationHistoryViewModel;
import com.norritix.zp.ui.flow.state.GoodsStateListViewModel;
import com.norritix.zp.ui.flow.state.OrderDetailViewModel;
import com.norritix.zp.ui.goods.BookViewModel;
import com.norritix.zp.ui.goods.DailySignInViewModel;
import com.norritix.zp.ui.goods.FollowViewModel;
import com.norritix.zp.ui.goods.GoodsBarrageViewModel;
import com.norritix.zp.ui.goods.GoodsDetailViewModel;
import com.norritix.zp.ui.goods.GoodsListViewModel;
import com.norritix.zp.ui.goods.InviteViewModel;
import com.norritix.zp.ui.goods.PublishGoodsViewModel;
import com.norritix.zp.ui.goods.ReceiveResultViewModel;
import com.norritix.zp.ui.login.LoginViewModel;
import com.norritix.zp.ui.main.MainViewModel;
import com.norritix.zp.ui.message.MessageViewModel;
import com.norritix.zp.ui.mine.CouponRecordViewModel;
import com.norritix.zp.ui.mine.FavoriteViewModel;
import com.norritix.zp.ui.mine.LoveValueDetailViewModel;
import com.norritix.zp.ui.personal.FriendViewModel;
import com.norritix.zp.ui.personal.PersonalGoodsViewModel;
import com.norritix.zp.ui.personal.PersonalHomeViewModel;
import com.norritix.zp.ui.search.SearchViewModel;
import com.norritix.zp.ui.settings.SettingViewModel;
import com.norritix.zp.ui.settings.account.AccountSecurityViewModel;
import com.norritix.zp.ui.settings.account.CancelAccountViewModel;
import com.norritix.zp.ui.settings.account.ModifyPhoneViewModel;
import com.norritix.zp.ui.settings.address.AddressViewModel;
import com.norritix.zp.ui.settings.appeal.AppealDetailViewModel;
import com.norritix.zp.ui.settings.appeal.AppealRecordViewModel;
import com.norritix.zp.ui.settings.appeal.AppealViewModel;
import com.norritix.zp.ui.settings.appeal.PunishViewModel;
import com.norritix.zp.ui.settings.info.UserInfoViewModel;
import com.norritix.zp.ui.settings.service.ContactCustomerServiceViewModel;
import com.norritix.zp.ui.settings.service.CustomerServiceViewModel;
import com.norritix.zp.ui.settings.service.FeedbackTypeViewModel;
import com.norritix.zp.ui.web.WebViewModel;

import app.repository.ApiClientHolder;
import app.repository.CommentRepository;
import app.repository.UserRepository;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactories extends ViewComponentBase {

    /**
     * The app-wide component whose provider fields supply every constructor argument below;
     * SwitchingProvider cases also reach it through their owner, and both paths lead to this same
     * instance.
     */
    public final AppComponent singletonComponent;
    /**
     * Raw-typed providers, one per view model; each is bound to one switch index in the
     * constructor, and every get() on it builds a new instance.
     */
    public SwitchingProvider accountSecurityViewModelProvider;
    public SwitchingProvider addressViewModelProvider;
    public SwitchingProvider appealDetailViewModelProvider;
    public SwitchingProvider appealRecordViewModelProvider;
    public SwitchingProvider appealViewModelProvider;
    public SwitchingProvider applyCloseOrExtensionViewModelProvider;
    public SwitchingProvider bindingAlipayViewModelProvider;
    public SwitchingProvider bookViewModelProvider;
    public SwitchingProvider calculatorViewModelProvider;
    public SwitchingProvider cancelAccountViewModelProvider;
    public SwitchingProvider chooseTimeViewModelProvider;
    public SwitchingProvider commentViewModelProvider;
    public SwitchingProvider complaintDetailViewModelProvider;
    public SwitchingProvider complaintRecordViewModelProvider;
    public SwitchingProvider complaintReplyViewModelProvider;
    public SwitchingProvider complaintViewModelProvider;
    public SwitchingProvider contactCustomerServiceViewModelProvider;
    public SwitchingProvider couponRecordViewModelProvider;
    public SwitchingProvider customerServiceViewModelProvider;
    public SwitchingProvider dailySignInViewModelProvider;
    public SwitchingProvider expressFootprintViewModelProvider;
    public SwitchingProvider favoriteViewModelProvider;
    public SwitchingProvider feedbackTypeViewModelProvider;
    public SwitchingProvider followViewModelProvider;
    public SwitchingProvider friendViewModelProvider;
    public SwitchingProvider goodsBarrageViewModelProvider;
    public SwitchingProvider goodsDetailViewModelProvider;
    public SwitchingProvider goodsListViewModelProvider;
    public SwitchingProvider goodsStateListViewModelProvider;
    public SwitchingProvider goodsViewModelProvider;
    public SwitchingProvider inviteViewModelProvider;
    public SwitchingProvider loginViewModelProvider;
    public SwitchingProvider loveValueDetailViewModelProvider;
    public SwitchingProvider mainViewModelProvider;
    public SwitchingProvider makeUpExpressFeeViewModelProvider;
    public SwitchingProvider messageViewModelProvider;
    public SwitchingProvider modifyPhoneViewModelProvider;
    public SwitchingProvider negotiationHistoryViewModelProvider;
    public SwitchingProvider orderDetailViewModelProvider;
    public SwitchingProvider personalGoodsViewModelProvider;
    public SwitchingProvider personalHomeViewModelProvider;
    public SwitchingProvider postViewModelProvider;
    public SwitchingProvider publishGoodsViewModelProvider;
    public SwitchingProvider punishViewModelProvider;
    public SwitchingProvider receiveResultViewModelProvider;
    public SwitchingProvider reportViewModelProvider;
    public SwitchingProvider reservationExpressViewModelProvider;
    public SwitchingProvider rewardViewModelProvider;
    public SwitchingProvider searchViewModelProvider;
    public SwitchingProvider settingViewModelProvider;
    public SwitchingProvider talkViewModelProvider;
    public SwitchingProvider userInfoViewModelProvider;
    public SwitchingProvider webViewModelProvider;
    
    /**
     * Stores the app component, then creates all 53 providers; this is cheap because each provider
     * only records its arguments, and no view model or dependency is built here.
     */
    public ViewModelFactories(
            AppComponent singletonComponent,
            @SuppressWarnings("unused") ApplicationComponentImpl activityRetainedComponentImpl) {
        // Assigned before the providers are made, so a provider that reads
        // ownerComponent.singletonComponent through this object finds it already set.
        this.singletonComponent = singletonComponent;
        
        // Indices follow the view models' simple class names in alphabetical order and must match
        // the case labels in SwitchingProvider.get; for example index 0 reaches case 0, which
        // builds AccountSecurityViewModel. Renumbering one side without the other makes a class
        // name return the wrong view model, and an index above 52 hits the default branch and
        // throws AssertionError.
        this.accountSecurityViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 0);
        this.addressViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 1);
        this.appealDetailViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 2);
        this.appealRecordViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 3);
        this.appealViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 4);
        this.applyCloseOrExtensionViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 5);
        this.bindingAlipayViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 6);
        this.bookViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 7);
        this.calculatorViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 8);
        this.cancelAccountViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 9);
        this.chooseTimeViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 10);
        this.commentViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 11);
        this.complaintDetailViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 12);
        this.complaintRecordViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 13);
        this.complaintReplyViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 14);
        this.complaintViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 15);
        this.contactCustomerServiceViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 16);
        this.couponRecordViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 17);
        this.customerServiceViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 18);
        this.dailySignInViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 19);
        this.expressFootprintViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 20);
        this.favoriteViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 21);
        this.feedbackTypeViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 22);
        this.followViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 23);
        this.friendViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 24);
        this.goodsBarrageViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 25);
        this.goodsDetailViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 26);
        this.goodsListViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 27);
        this.goodsStateListViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 28);
        this.goodsViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 29);
        this.inviteViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 30);
        this.loginViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 31);
        this.loveValueDetailViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 32);
        this.mainViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 33);
        this.makeUpExpressFeeViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 34);
        this.messageViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 35);
        this.modifyPhoneViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 36);
        this.negotiationHistoryViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 37);
        this.orderDetailViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 38);
        this.personalGoodsViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 39);
        this.personalHomeViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 40);
        this.postViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 41);
        this.publishGoodsViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 42);
        this.punishViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 43);
        this.receiveResultViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 44);
        this.reportViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 45);
        this.reservationExpressViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 46);
        this.rewardViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 47);
        this.searchViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 48);
        this.settingViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 49);
        this.talkViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 50);
        this.userInfoViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 51);
        // Index 52 is the highest; adding a view model needs a new field, the next index here, a
        // map entry with its class name and a matching case in get.
        this.webViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 52);
    }

    // Maps each view model's class name to the provider that builds it.
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // A new builder is made on every call, so each call returns a separately built table that
        // holds the same provider instances; the providers are shared across calls, the view
        // models they build are not.
        ProviderMapBuilder mapBuilder = new ProviderMapBuilder();
        // Keys are plain strings that the compiler does not check against the imported classes, so
        // each must spell the view model's fully qualified name exactly; a misspelt key no longer
        // matches its class.
        mapBuilder.f("com.norritix.zp.ui.settings.account.AccountSecurityViewModel", accountSecurityViewModelProvider);
        mapBuilder.f("com.norritix.zp.ui.settings.address.AddressViewModel", addressViewModelProvider);
        mapBuilder.f("com.norritix.zp.ui.settings.appeal.AppealDetailViewModel", appealDetailViewModelProvider);
        mapBuilder.f("com.norritix.zp.ui.settings.appeal.AppealRecordViewModel", appealRecordViewModelProvider);
        mapBuilder.f("com.norritix.zp.ui.settings.appeal.AppealViewModel", appealViewModelProvider);
        mapBuilder.f("com.norritix.zp.dialog.goods.ApplyCloseOrExtensionViewModel", applyCloseOrExtensionViewModelProvider);
        mapBuilder.f("com.norritix.zp.dialog.goods.BindingAlipayViewModel", bindingAlipayViewModelProvider);
        mapBuilder.f("com.norritix.zp.ui.goods.BookViewModel", bookViewModelProvider);
        mapBuilder.f("com.norritix.zp.dialog.goods.CalculatorViewModel", calculatorViewModelProvider);
        mapBuilder.f("com.norritix.zp.ui.settings.account.CancelAccountViewModel", cancelAccountViewModelProvider);
        mapBuilder.f("com.norritix.zp.dialog.settings.ChooseTimeViewModel", chooseTimeViewModelProvider);
        mapBuilder.f("com.norritix.zp.dialog.comment.CommentViewModel", commentViewModelProvider);
        mapBuilder.f("com.norritix.zp.ui.flow.complaint.ComplaintDetailViewModel", complaintDetailViewModelProvider);
        mapBuilder.f("com.norritix.zp.ui.flow.complaint.ComplaintRecordViewModel", complaintRecordViewModelProvider);
        mapBuilder.f("com.norritix.zp.ui.flow.complaint.ComplaintReplyViewModel", complaintReplyViewModelProvider);
        mapBuilder.f("com.norritix.zp.ui.flow.complaint.ComplaintViewModel", complaintViewModelProvider);
        mapBuilder.f("com.norritix.zp.ui.settings.service.ContactCustomerServiceViewModel", contactCustomerServiceViewModelProvider);
        mapBuilder.f("com.norritix.zp.ui.mine.CouponRecordViewModel", couponRecordViewModelProvider);
        mapBuilder.f("com.norritix.zp.ui.settings.service.CustomerServiceViewModel", customerServiceViewModelProvider);
        mapBuilder.f("com.norritix.zp.ui.goods.DailySignInViewModel", dailySignInViewModelProvider);
        mapBuilder.f("com.norritix.zp.ui.flow.ExpressFootprintViewModel", expressFootprintViewModelProvider);
        mapBuilder.f("com.norritix.zp.ui.mine.FavoriteViewModel", favoriteViewModelProvider);
        mapBuilder.f("com.norritix.zp.ui.settings.service.FeedbackTypeViewModel", feedbackTypeViewModelProvider);
        mapBuilder.f("com.norritix.zp.ui.goods.FollowViewModel", followViewModelProvider);
        mapBuilder.f("com.norritix.zp.ui.personal.FriendViewModel", friendViewModelProvider);
        mapBuilder.f("com.norritix.zp.ui.goods.GoodsBarrageViewModel", goodsBarrageViewModelProvider);
        mapBuilder.f("com.norritix.zp.ui.goods.GoodsDetailViewModel", goodsDetailViewModelProvider);
        mapBuilder.f("com.norritix.zp.ui.goods.GoodsListViewModel", goodsListViewModelProvider);
        mapBuilder.f("com.norritix.zp.ui.flow.state.GoodsStateListViewModel", goodsStateListViewModelProvider);
        mapBuilder.f("com.norritix.zp.dialog.settings.GoodsViewModel", goodsViewModelProvider);
        mapBuilder.f("com.norritix.zp.ui.goods.InviteViewModel", inviteViewModelProvider);
        mapBuilder.f("com.norritix.zp.ui.login.LoginViewModel", loginViewModelProvider);
        mapBuilder.f("com.norritix.zp.ui.mine.LoveValueDetailViewModel", loveValueDetailViewModelProvider);
        mapBuilder.f("com.norritix.zp.ui.main.MainViewModel", mainViewModelProvider);
        mapBuilder.f("com.norritix.zp.dialog.goods.MakeUpExpressFeeViewModel", makeUpExpressFeeViewModelProvider);
        mapBuilder.f("com.norritix.zp.ui.message.MessageViewModel", messageViewModelProvider);
        mapBuilder.f("com.norritix.zp.ui.settings.account.ModifyPhoneViewModel", modifyPhoneViewModelProvider);
        mapBuilder.f("com.norritix.zp.ui.flow.complaint.NegotiationHistoryViewModel", negotiationHistoryViewModelProvider);
        mapBuilder.f("com.norritix.zp.ui.flow.state.OrderDetailViewModel", orderDetailViewModelProvider);
        mapBuilder.f("com.norritix.zp.ui.personal.PersonalGoodsViewModel", personalGoodsViewModelProvider);
        mapBuilder.f("com.norritix.zp.ui.personal.PersonalHomeViewModel", personalHomeViewModelProvider);
        mapBuilder.f("com.norritix.zp.ui.community.PostViewModel", postViewModelProvider);
        mapBuilder.f("com.norritix.zp.ui.goods.PublishGoodsViewModel", publishGoodsViewModelProvider);
        mapBuilder.f("com.norritix.zp.ui.settings.appeal.PunishViewModel", punishViewModelProvider);
        mapBuilder.f("com.norritix.zp.ui.goods.ReceiveResultViewModel", receiveResultViewModelProvider);
        mapBuilder.f("com.norritix.zp.dialog.common.ReportViewModel", reportViewModelProvider);
        mapBuilder.f("com.norritix.zp.ui.flow.ReservationExpressViewModel", reservationExpressViewModelProvider);
        mapBuilder.f("com.norritix.zp.dialog.mine.RewardViewModel", rewardViewModelProvider);
        mapBuilder.f("com.norritix.zp.ui.search.SearchViewModel", searchViewModelProvider);
        mapBuilder.f("com.norritix.zp.ui.settings.SettingViewModel", settingViewModelProvider);
        mapBuilder.f("com.norritix.zp.ui.community.TalkViewModel", talkViewModelProvider);
        mapBuilder.f("com.norritix.zp.ui.settings.info.UserInfoViewModel", userInfoViewModelProvider);
        mapBuilder.f("com.norritix.zp.ui.web.WebViewModel", webViewModelProvider);
        // An empty result gets the shared immutable empty map; otherwise the map is wrapped
        // read-only, so a caller's put or remove throws UnsupportedOperationException. The raw Map
        // casts bypass generic checks, so the values are not checked here to be
        // Provider<ViewModel>.
        return ((Map) mapBuilder.b).isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap((Map) mapBuilder.b);
    }

    /**
     * Decides what to build from its index instead of having one provider class per view model;
     * being static, it reaches the outer object only through ownerComponent.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        /**
         * Source of constructor arguments for every case; it is the same instance the owner holds.
         */
        public final AppComponent singletonComponent;

        /**
         * Read only by the four field-injecting cases, 14, 15, 18 and 51, which take the session
         * helper through ownerComponent.singletonComponent, the same object as singletonComponent
         * above.
         */
        public final ViewModelFactories ownerComponent;

        /**
         * Fixed switch key from 0 to 52 set by ViewModelFactories; any other value reaches the
         * default branch.
         */
        public final int index;

        public SwitchingProvider(AppComponent singletonComponent, ViewModelFactories ownerComponent,
                int index) {
            this.singletonComponent = singletonComponent;
            this.ownerComponent = ownerComponent;
            this.index = index;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            // Nothing is cached: each call runs the matching case again, so every get returns a
            // new view model and calls get on that case's dependency providers again.
            switch (index) {
                case 0: // com.norritix.zp.ui.settings.account.AccountSecurityViewModel
                // Single-repository cases forward one provider's get() result straight into the
                // constructor; which repository provider a case uses is fixed here and has to fit
                // that view model's parameter type.
                return (T) new AccountSecurityViewModel(singletonComponent.providePageRepositoryProvider.get());

                case 1: // com.norritix.zp.ui.settings.address.AddressViewModel
                // Sync repository first and HTTP client second, matching AddressViewModel's
                // parameter order; case 22 uses the same pair in the same order.
                return (T) new AddressViewModel(singletonComponent.provideSyncRepositoryProvider.get(), singletonComponent.provideOkHttpClientProvider.get());

                case 2: // com.norritix.zp.ui.settings.appeal.AppealDetailViewModel
                return (T) new AppealDetailViewModel(singletonComponent.provideSyncRepositoryProvider.get());

                case 3: // com.norritix.zp.ui.settings.appeal.AppealRecordViewModel
                return (T) new AppealRecordViewModel(singletonComponent.provideSyncRepositoryProvider.get());

                case 4: // com.norritix.zp.ui.settings.appeal.AppealViewModel
                return (T) new AppealViewModel(singletonComponent.provideSyncRepositoryProvider.get());

                case 5: // com.norritix.zp.dialog.goods.ApplyCloseOrExtensionViewModel
                return (T) new ApplyCloseOrExtensionViewModel(singletonComponent.provideDataRepositoryProvider.get());

                case 6: // com.norritix.zp.dialog.goods.BindingAlipayViewModel
                return (T) new BindingAlipayViewModel(singletonComponent.providePageRepositoryProvider.get());

                case 7: // com.norritix.zp.ui.goods.BookViewModel
                return (T) new BookViewModel(singletonComponent.provideDataRepositoryProvider.get());

                case 8: // com.norritix.zp.dialog.goods.CalculatorViewModel
                // Pairs the data repository with the HTTP client, whereas cases 1 and 22 pair the
                // sync repository with it.
                return (T) new CalculatorViewModel(singletonComponent.provideDataRepositoryProvider.get(), singletonComponent.provideOkHttpClientProvider.get());

                case 9: // com.norritix.zp.ui.settings.account.CancelAccountViewModel
                return (T) new CancelAccountViewModel(singletonComponent.providePageRepositoryProvider.get());

                case 10: // com.norritix.zp.dialog.settings.ChooseTimeViewModel
                return (T) new ChooseTimeViewModel(singletonComponent.provideDataRepositoryProvider.get());

                case 11: // com.norritix.zp.dialog.comment.CommentViewModel
                // Like cases 41 and 42, takes the session helper as a constructor argument,
                // whereas cases 14, 15, 18 and 51 receive it through a field after construction.
                return (T) new CommentViewModel(singletonComponent.provideSyncRepositoryProvider.get(), singletonComponent.sessionHelperProvider.get());

                case 12: // com.norritix.zp.ui.flow.complaint.ComplaintDetailViewModel
                return (T) new ComplaintDetailViewModel(singletonComponent.provideSyncRepositoryProvider.get());

                case 13: // com.norritix.zp.ui.flow.complaint.ComplaintRecordViewModel
                return (T) new ComplaintRecordViewModel(singletonComponent.provideSyncRepositoryProvider.get());

                case 14: // com.norritix.zp.ui.flow.complaint.ComplaintReplyViewModel
                {
                    // Built in two steps, construct with the repository and then assign
                    // mUploadAttachmentManager before returning, so the caller never receives the
                    // model with that field unset.
                    CommentRepository repository = singletonComponent.provideSyncRepositoryProvider.get();
                    ComplaintReplyViewModel model = new ComplaintReplyViewModel(repository);
                    // the session helper is injected into the field after construction
                    model.mUploadAttachmentManager = ownerComponent.singletonComponent.sessionHelperProvider.get();
                    return (T) model;
                }

                case 15: // com.norritix.zp.ui.flow.complaint.ComplaintViewModel
                {
                    // Same two-step build as case 14; the constructor runs before the helper is
                    // assigned, so code inside that constructor will not see the helper in
                    // mUploadAttachmentManager.
                    CommentRepository repository = singletonComponent.provideSyncRepositoryProvider.get();
                    ComplaintViewModel model = new ComplaintViewModel(repository);
                    model.mUploadAttachmentManager = ownerComponent.singletonComponent.sessionHelperProvider.get();
                    return (T) model;
                }

                case 16: // com.norritix.zp.ui.settings.service.ContactCustomerServiceViewModel
                return (T) new ContactCustomerServiceViewModel(singletonComponent.provideSyncRepositoryProvider.get());

                case 17: // com.norritix.zp.ui.mine.CouponRecordViewModel
                return (T) new CouponRecordViewModel(singletonComponent.provideSyncRepositoryProvider.get());

                case 18: // com.norritix.zp.ui.settings.service.CustomerServiceViewModel
                {
                    // Same pattern as cases 14 and 15: the sync repository provider's result is
                    // typed CommentRepository, and the helper goes into the field only after
                    // construction.
                    CommentRepository repository = singletonComponent.provideSyncRepositoryProvider.get();
                    CustomerServiceViewModel model = new CustomerServiceViewModel(repository);
                    model.mUploadAttachmentManager = ownerComponent.singletonComponent.sessionHelperProvider.get();
                    return (T) model;
                }

                case 19: // com.norritix.zp.ui.goods.DailySignInViewModel
                return (T) new DailySignInViewModel(singletonComponent.provideSyncRepositoryProvider.get());

                case 20: // com.norritix.zp.ui.flow.ExpressFootprintViewModel
                return (T) new ExpressFootprintViewModel(singletonComponent.provideDataRepositoryProvider.get());

                case 21: // com.norritix.zp.ui.mine.FavoriteViewModel
                return (T) new FavoriteViewModel(singletonComponent.provideSyncRepositoryProvider.get());

                case 22: // com.norritix.zp.ui.settings.service.FeedbackTypeViewModel
                // The HTTP client again comes second, after the sync repository, as in case 1.
                return (T) new FeedbackTypeViewModel(singletonComponent.provideSyncRepositoryProvider.get(), singletonComponent.provideOkHttpClientProvider.get());

                case 23: // com.norritix.zp.ui.goods.FollowViewModel
                return (T) new FollowViewModel(singletonComponent.provideDataRepositoryProvider.get());

                case 24: // com.norritix.zp.ui.personal.FriendViewModel
                return (T) new FriendViewModel(singletonComponent.provideSyncRepositoryProvider.get());

                case 25: // com.norritix.zp.ui.goods.GoodsBarrageViewModel
                // Database first and data repository second; the database provider is used only
                // here and in case 48.
                return (T) new GoodsBarrageViewModel(singletonComponent.provideZpDatabaseProvider.get(), singletonComponent.provideDataRepositoryProvider.get());

                case 26: // com.norritix.zp.ui.goods.GoodsDetailViewModel
                // Needs the data, sync and page repositories in that order; no other case pulls
                // from all three of these providers together.
                return (T) new GoodsDetailViewModel(singletonComponent.provideDataRepositoryProvider.get(), singletonComponent.provideSyncRepositoryProvider.get(), singletonComponent.providePageRepositoryProvider.get());

                case 27: // com.norritix.zp.ui.goods.GoodsListViewModel
                return (T) new GoodsListViewModel(singletonComponent.provideDataRepositoryProvider.get());

                case 28: // com.norritix.zp.ui.flow.state.GoodsStateListViewModel
                return (T) new GoodsStateListViewModel(singletonComponent.provideDataRepositoryProvider.get());

                case 29: // com.norritix.zp.dialog.settings.GoodsViewModel
                // This is the GoodsViewModel from the dialog.settings package, distinct from
                // GoodsDetail and GoodsList; its map key is that package's full name.
                return (T) new GoodsViewModel(singletonComponent.provideDataRepositoryProvider.get());

                case 30: // com.norritix.zp.ui.goods.InviteViewModel
                return (T) new InviteViewModel(singletonComponent.providePageRepositoryProvider.get());

                case 31: // com.norritix.zp.ui.login.LoginViewModel
                // Besides the page repository, takes the data-store helper, which only case 42
                // also uses.
                return (T) new LoginViewModel(singletonComponent.providePageRepositoryProvider.get(), singletonComponent.dataStoreHelperProvider.get());

                case 32: // com.norritix.zp.ui.mine.LoveValueDetailViewModel
                return (T) new LoveValueDetailViewModel(singletonComponent.provideSyncRepositoryProvider.get());

                case 33: // com.norritix.zp.ui.main.MainViewModel
                return (T) new MainViewModel(singletonComponent.providePageRepositoryProvider.get());

                case 34: // com.norritix.zp.dialog.goods.MakeUpExpressFeeViewModel
                return (T) new MakeUpExpressFeeViewModel(singletonComponent.provideSyncRepositoryProvider.get());

                case 35: // com.norritix.zp.ui.message.MessageViewModel
                // The only case that uses the cache repository provider.
                return (T) new MessageViewModel(singletonComponent.provideCacheRepositoryProvider.get());

                case 36: // com.norritix.zp.ui.settings.account.ModifyPhoneViewModel
                return (T) new ModifyPhoneViewModel(singletonComponent.providePageRepositoryProvider.get());

                case 37: // com.norritix.zp.ui.flow.complaint.NegotiationHistoryViewModel
                return (T) new NegotiationHistoryViewModel(singletonComponent.provideSyncRepositoryProvider.get());

                case 38: // com.norritix.zp.ui.flow.state.OrderDetailViewModel
                return (T) new OrderDetailViewModel(singletonComponent.provideDataRepositoryProvider.get());

                case 39: // com.norritix.zp.ui.personal.PersonalGoodsViewModel
                return (T) new PersonalGoodsViewModel(singletonComponent.provideDataRepositoryProvider.get());

                case 40: // com.norritix.zp.ui.personal.PersonalHomeViewModel
                return (T) new PersonalHomeViewModel(singletonComponent.provideSyncRepositoryProvider.get());

                case 41: // com.norritix.zp.ui.community.PostViewModel
                // Unlike the other arguments, the ApiClientHolder is not taken from a provider
                // field: a new holder around the result of createRequestHelper() is built on each
                // call, as in case 50.
                return (T) new PostViewModel(singletonComponent.provideSyncRepositoryProvider.get(), new ApiClientHolder(singletonComponent.createRequestHelper()), singletonComponent.sessionHelperProvider.get());

                case 42: // com.norritix.zp.ui.goods.PublishGoodsViewModel
                // Has the most dependencies, five, in the order data repository, HTTP client,
                // session helper, data-store helper, request utilities; no other case uses the
                // request-utilities provider.
                return (T) new PublishGoodsViewModel(singletonComponent.provideDataRepositoryProvider.get(), singletonComponent.provideOkHttpClientProvider.get(), singletonComponent.sessionHelperProvider.get(), singletonComponent.dataStoreHelperProvider.get(), singletonComponent.requestUtilsProvider.get());

                case 43: // com.norritix.zp.ui.settings.appeal.PunishViewModel
                return (T) new PunishViewModel(singletonComponent.provideSyncRepositoryProvider.get());

                case 44: // com.norritix.zp.ui.goods.ReceiveResultViewModel
                return (T) new ReceiveResultViewModel(singletonComponent.provideDataRepositoryProvider.get());

                case 45: // com.norritix.zp.dialog.common.ReportViewModel
                return (T) new ReportViewModel(singletonComponent.provideSyncRepositoryProvider.get());

                case 46: // com.norritix.zp.ui.flow.ReservationExpressViewModel
                // Sync repository before data repository, the reverse of case 26's order for those
                // two, so argument order follows each constructor rather than a shared convention.
                return (T) new ReservationExpressViewModel(singletonComponent.provideSyncRepositoryProvider.get(), singletonComponent.provideDataRepositoryProvider.get());

                case 47: // com.norritix.zp.dialog.mine.RewardViewModel
                return (T) new RewardViewModel(singletonComponent.provideSyncRepositoryProvider.get());

                case 48: // com.norritix.zp.ui.search.SearchViewModel
                // Database first, then the sync and data repositories; with case 25, the only user
                // of the database provider.
                return (T) new SearchViewModel(singletonComponent.provideZpDatabaseProvider.get(), singletonComponent.provideSyncRepositoryProvider.get(), singletonComponent.provideDataRepositoryProvider.get());

                case 49: // com.norritix.zp.ui.settings.SettingViewModel
                return (T) new SettingViewModel(singletonComponent.providePageRepositoryProvider.get());

                case 50: // com.norritix.zp.ui.community.TalkViewModel
                // Gets no repository; its single argument is a new ApiClientHolder built the same
                // way as in case 41.
                return (T) new TalkViewModel(new ApiClientHolder(singletonComponent.createRequestHelper()));

                case 51: // com.norritix.zp.ui.settings.info.UserInfoViewModel
                {
                    // Here the page repository provider's result is typed UserRepository, unlike
                    // the CommentRepository of the other field-injected cases; the helper is still
                    // assigned before return.
                    UserRepository repository = singletonComponent.providePageRepositoryProvider.get();
                    UserInfoViewModel model = new UserInfoViewModel(repository);
                    model.mUploadAttachmentManager = ownerComponent.singletonComponent.sessionHelperProvider.get();
                    return (T) model;
                }

                case 52: // com.norritix.zp.ui.web.WebViewModel
                // Last index; it has to stay equal to the index given to webViewModelProvider in
                // the constructor.
                return (T) new WebViewModel(singletonComponent.providePageRepositoryProvider.get());

                // Reached only if a provider was made with an index outside 0 to 52; for example
                // one made with 53 throws an AssertionError carrying 53 on its first get instead
                // of returning null.
                default: throw new AssertionError(index);
            }
        }
    }
}
