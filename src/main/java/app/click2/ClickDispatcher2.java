/*
 * Turns each View click into one screen action, picked by an integer tag and carried out on a
 * target object that the matching case casts to the type it expects. Each listener is built with a
 * fixed (tag, target) pair and is set as a click listener. onClick switches on the tag, and the
 * chosen branch dismisses a dialog, finishes an activity, checks form input and then publishes,
 * launches a coroutine in a view-model or lifecycle scope, or builds and starts a router request.
 * Both fields are final, so a listener runs the same branch on every click. A target of the wrong
 * type throws ClassCastException only when clicked, and any tag without its own case falls to the
 * default branch, which expects a RotationAdapter.
 */
package app.click2;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.context.AppContextHolder;
import com.norritix.zp.databinding.FragmentCreatePostBinding;
import com.norritix.zp.databinding.FragmentPublishGoodsBinding;
import com.norritix.zp.databinding.FragmentPublishShareGoodsBinding;
import com.norritix.zp.databinding.PublishGoodsDescBinding;
import com.norritix.zp.databinding.SearchEntryBinding;
import com.norritix.zp.databinding.ActivityComplaintBinding;
import collections.CollectionSizes;
import collections.CollectionUtils;
import collections.EmptyLists;
import app.dialog.chooseTime.ServiceInputDialog;
import app.comments.CommentDetailAdapter;
import app.community.ui.CreatePostFragment;
import app.complaint.inject.CommitComplaintCoroutine;
import app.coroutines.CoroutineLauncher;
import app.dialog.MenuDialog;
import app.dialog.MessageDialog;
import app.dialog.ReserveExpressRemindDialog;
import app.dialog.ShareDailySignInDialogFragment;
import app.calculator.ApplyCloseOrExtensionDialog;
import app.calculator.CouponDialogFragment;
import app.calculator.GoodsStateDialog;
import app.calculator.GoodsStateDialogFragment;
import app.goods.ui.HomeFragment;
import app.goods.ui.PublishGoodsFragment;
import app.goods.ui.PublishGoodsFragment2;
import app.goods.ui.ReceiveRecordRequestCoroutine;
import app.ui.adapter.GoodsStatusAdapter;
import app.ui.adapter.RotationAdapter;
import app.goodsstate.GoodsStateListFragment;
import app.goodsstate.CloseGoodsRunner;
import app.goodsstate.ConfirmReceivedGoodsRunner;
import com.norritix.zp.databinding.DialogServiceInputBinding;
import app.common.LifecycleScopes;
import listutil.ListUtils;
import app.mention.MentionEditWatcher;
import app.paging.ToolbarActivity;
import text.StringUtils;
import app.util2.ToastUtils;
import ui.ClickHandler;
import viewmodel.ViewModelScopes;
import app.util3.ViewUtils;

import com.didi.drouter.router.Request;
import com.umeng.analytics.MobclickAgent;
import com.norritix.zp.SplashActivity;
import com.norritix.zp.data.bean.ResourceBean;
import com.norritix.zp.data.database.entity.AccountEntity;
import com.norritix.zp.data.model.GoodsDetailData;
import com.norritix.zp.data.model.GoodsDetailLotteryRule;
import com.norritix.zp.data.model.Image;
import com.norritix.zp.data.model.RotationInfo;
import com.norritix.zp.data.model.SimpleUser;
import com.norritix.zp.ui.community.PostDetailActivity;
import com.norritix.zp.ui.community.PostGoodsFragment;
import com.norritix.zp.ui.community.PostListFragment;
import com.norritix.zp.ui.community.PostViewModel;
import com.norritix.zp.ui.community.TalkDetailActivity;
import com.norritix.zp.ui.flow.ReservationExpressActivity;
import com.norritix.zp.ui.flow.complaint.ComplaintActivity;
import com.norritix.zp.ui.flow.complaint.ComplaintViewModel;
import com.norritix.zp.ui.flow.state.GoodsStateListViewModel;
import com.norritix.zp.ui.goods.DailySignInActivity;
import com.norritix.zp.ui.goods.GoodsDetailFragment2;
import com.norritix.zp.ui.goods.PublishGoodsActivity;
import com.norritix.zp.ui.goods.ReceiveRecordActivity;
import com.norritix.zp.ui.goods.VideoDetailActivity;
import com.norritix.zp.view.ReasonSelectView;
import com.norritix.zp.view.mention.MentionEditText;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * 按钮点击事件分发2
 */
public final class ClickDispatcher2 implements View.OnClickListener {

    /**
     * Selects the switch branch in onClick. Values 0 through 28 each have their own case, and
     * every other value, including negatives, runs the default branch.
     */
    public final int tag;
    /**
     * The object the selected branch casts and acts on. Its runtime type must match the cast in
     * that tag's case, or the click throws ClassCastException.
     */
    public final Object target;

    /**
     * Nothing is checked here, so a tag paired with a target of the wrong type only fails at the
     * first click.
     */
    public ClickDispatcher2(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Every case ends in break or is the last branch, so exactly one action runs per click.
        switch (tag) {
            case 0: {
                // material's SearchView internals (not on the class path): nothing in the app reaches them
                /*
                SearchView searchView = (SearchView) target;
                // Taps are ignored while the view is already shown or in the middle of showing, so
                // repeated taps do not restart the transition.
                if (searchView.y.equals(SearchView.TransitionState.SHOWN) || searchView.y.equals(SearchView.TransitionState.SHOWING)) {
                    return;
                }
                com.google.android.material.search.e_2 helper = searchView.o;
                SearchBar searchBar = helper.m;
                // One path runs when a SearchBar is attached and another when none is. Both paths
                // end by setting the view modal for accessibility.
                if (searchBar != null) {
                    SearchView searchView1 = helper.a;
                    if (searchView1.c()) {
                        searchView1.d();
                    }
                    searchView1.setTransitionState(SearchView.TransitionState.SHOWING);

                    // The menu is cleared first, so items from an earlier opening do not pile up
                    // with the new ones.
                    Menu searchMenu = helper.g.getMenu();
                    if (searchMenu != null) {
                        searchMenu.clear();
                    }

                    // Menu items from the search bar are copied only when it has a menu resource,
                    // meaning the id is not -1, and the view's flag allows it. Otherwise that area
                    // is hidden.
                    if (helper.m.getMenuResId() != -1 && searchView1.u) {
                        helper.g.k(helper.m.getMenuResId());
                        ViewGroup actionMenuView = ToolbarUtils.getActionMenuView(helper.g);
                        if (actionMenuView != null) {
                            // 菜单项不可点击、不可获取焦点
                            for (int i = 0; i < actionMenuView.getChildCount(); i++) {
                                View child = actionMenuView.getChildAt(i);
                                child.setClickable(false);
                                child.setFocusable(false);
                                child.setFocusableInTouchMode(false);
                            }
                        }
                        helper.g.setVisibility(View.VISIBLE);
                    } else {
                        helper.g.setVisibility(View.GONE);
                    }

                    // Set the TextView with the query text from the SearchBar
                    CharSequence searchBarText = helper.m.getText();
                    EditText editText = helper.i;
                    editText.setText(searchBarText);
                    // The cursor goes after the last copied character. For example, "abc" puts the
                    // cursor at position 3.
                    editText.setSelection(editText.getText().length());

                    helper.c.setVisibility(View.INVISIBLE);
                    helper.c.post(new c1_2(8, helper));
                } else {
                    SearchView searchView1 = helper.a;
                    if (searchView1.c()) {
                        // The 150 ms delayed runnable is posted only when c() is true.
                        searchView1.postDelayed(new SearchViewRunnable(searchView1, 1), 150);
                    }
                    helper.c.setVisibility(View.INVISIBLE);
                    helper.c.post(new androidx.activity.b_2(9, helper));
                }
                searchView.setModalForAccessibility(true);
                */
                break;
            }
            // Tag 1 passes the click straight to the ClickHandler target.
            case 1: {
                ((ClickHandler) target).onViewClicked();
                break;
            }
            case 2: {
                SplashActivity activity = (SplashActivity) target;
                // Passes null as the only argument to goToMain.
                activity.goToMain(null);
                break;
            }
            case 3: {
                CommentDetailAdapter adapter = (CommentDetailAdapter) target;
                // The content callback is optional. When none is set the click does nothing;
                // otherwise it receives the adapter's current comment.
                Function1 function1 = adapter.getOnContentClick();
                if (function1 != null){
                    function1.invoke(adapter.getComment());
                }
                break;
            }
            case 4: {
                MessageDialog messageDialog = (MessageDialog) target;
                // The primary action runs before dismiss, so it runs while the dialog is still
                // showing. If the action throws, dismiss is not reached.
                messageDialog.getPrimaryAction().invoke();
                messageDialog.dismiss();
                break;
            }
            case 5: {
                ReserveExpressRemindDialog reserveExpressRemindDialog = (ReserveExpressRemindDialog) target;
                reserveExpressRemindDialog.dismiss();
                break;
            }
            case 6: {
                ShareDailySignInDialogFragment shareDialog = (ShareDailySignInDialogFragment) target;
                // dismissAllowingStateLoss lets the dismiss go through even after the host has
                // saved its instance state, where a plain dismiss would throw
                // IllegalStateException.
                shareDialog.dismissAllowingStateLoss();
                break;
            }
            case 7: {
                ApplyCloseOrExtensionDialog dialog = (ApplyCloseOrExtensionDialog) target;
                dialog.dismiss();
                break;
            }
            case 8: {
                CouponDialogFragment couponDialogFragment = (CouponDialogFragment) target;
                couponDialogFragment.dismiss();
                break;
            }
            case 9: {
                GoodsStateDialogFragment goodsStateDialog = (GoodsStateDialogFragment) target;
                GoodsStateListViewModel viewModel = goodsStateDialog.getViewModel();
                // The single goods id is wrapped in a one-element list, because the close runner
                // takes a list of ids.
                List goodsIds = ListUtils.listOf(goodsStateDialog.getGoodsId());
                // The close work runs as a coroutine in the scope obtained for the dialog's view
                // model. The null, 0 and 3 arguments are passed to CoroutineLauncher unchanged, as
                // in the other launches below.
                CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(viewModel), null, 0,
                        (scope, continuation) -> new CloseGoodsRunner(viewModel, goodsIds).run(continuation), 3);
                break;
            }
            case 10: {
                GoodsStateDialog goodsStateDialog = (GoodsStateDialog) target;
                // The view model comes from a ViewModelProvider keyed on the dialog itself. The
                // provider returns the instance already stored for this dialog, or creates one on
                // first use.
                GoodsStateListViewModel viewModel = new androidx.lifecycle.ViewModelProvider(goodsStateDialog).get(GoodsStateListViewModel.class);
                // A missing order_id argument becomes an empty string rather than null.
                // requireArguments throws IllegalStateException if the dialog has no arguments at
                // all.
                String orderId = goodsStateDialog.requireArguments().getString("order_id", "");
                CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(viewModel), null, 0,
                        (scope, continuation) -> new ConfirmReceivedGoodsRunner(viewModel, orderId).run(continuation), 3);
                break;
            }
            case 11: {
                ServiceInputDialog serviceDialog = (ServiceInputDialog) target;
                DialogServiceInputBinding binding = serviceDialog.binding;
                // A null binding throws NullPointerException here, before the edit text is read.
                Objects.requireNonNull(binding);
                String editTxt = binding.edit.getText().toString();
                // Text rejected by isBlank only shows a toast and leaves the dialog open.
                // Otherwise the text is sent as a fragment result under comment_input_request_key
                // with the key comment_content, for a listener registered on the parent fragment
                // manager.
                if (StringUtils.isBlank(editTxt)) {
                    ToastUtils.showToastRes(2131886338);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("comment_content", editTxt);
                    serviceDialog.getParentFragmentManager().setFragmentResult("comment_input_request_key", bundle);
                    // The dialog is dismissed only after the result has been set, so the result is
                    // queued before the dialog closes.
                    serviceDialog.dismiss();
                }
                break;
            }
            case 12: {
                ToolbarActivity toolbarActivity = (ToolbarActivity) target;
                // When the activity has a back action set, that action replaces finishing. With
                // none set, the activity simply finishes.
                Function0<Unit> handled = toolbarActivity.getBackAction();
                if (handled != null){
                    handled.invoke();
                } else {
                    toolbarActivity.finish();
                }
                break;
            }
            case 13: {
                PostDetailActivity postDetailActivity = (PostDetailActivity) target;
                postDetailActivity.finish();
                break;
            }
            case 14: {
                ((PostListFragment) target).request();
                break;
            }
            case 15: {
                CreatePostFragment createPostFragment = (CreatePostFragment) target;
                FragmentCreatePostBinding recyclerView = createPostFragment.binding;
                Objects.requireNonNull(recyclerView);
                String textMy = String.valueOf(recyclerView.editText.getText());
                // Blank post text stops the publish with a toast. Images are not required on this
                // path, so an image list that is empty after filtering still publishes.
                if (StringUtils.isBlank(textMy)) {
                    ToastUtils.showToastRes(2131886500);
                }
                else {
                    FragmentCreatePostBinding recyclerView1 = createPostFragment.binding;
                    Objects.requireNonNull(recyclerView1);
                    MentionEditText editText = recyclerView1.editText;
                    ViewUtils.hideKeyboard(editText);
                    Context applicationContext = AppContextHolder.applicationContext;
                    // The static application context must be set before this click. When it is
                    // null, the uninitialized-property exception is thrown, and the throw null
                    // after it is never reached.
                    if (applicationContext == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                        throw null;
                    }
                    // The analytics event is recorded before publishPost is called, so it counts
                    // publishes that passed the blank check, whatever the outcome of the request.
                    MobclickAgent.onEvent(applicationContext, "post_publish");
                    FragmentCreatePostBinding recyclerView2 = createPostFragment.binding;
                    Objects.requireNonNull(recyclerView2);
                    String content = String.valueOf(recyclerView2.editText.getText());
                    MentionEditWatcher mentionTextWatcher = createPostFragment.mMentionTextWatcher;
                    // The mention watcher must have been assigned before the click; a null watcher
                    // throws the uninitialized-property exception.
                    if (mentionTextWatcher == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mMentionTextWatcher");
                        throw null;
                    }
                    ArrayList mentionUserList = CollectionUtils.toMutableList(mentionTextWatcher.mentions);

                    // Adapter items whose image path is blank are dropped, and each remaining
                    // ResourceBean becomes an Image with its path, orientation, width and height.
                    // For example, items [a.jpg, blank, b.jpg] give two Images, in the same order.
                    Iterable somePicPathList = (Iterable) createPostFragment.getImageAdapter().getItems();
                    Collection objects = new ArrayList();
                    for (Object element : somePicPathList) {
                        if (!StringUtils.isBlank(((ResourceBean) element).getImagePath())) {
                            objects.add(element);
                        }
                    }
                    List picPathList = (List)objects;
                    // The Image list is presized from sizeOf of the filtered list, so it gets one
                    // slot per kept item.
                    List mediaList = new ArrayList<>(CollectionSizes.sizeOf(picPathList));
                    for (Iterator iterator = picPathList.iterator(); iterator.hasNext();) {
                        ResourceBean resourceBean = (ResourceBean) iterator.next();
                        Image image = new Image(resourceBean.getImagePath(), resourceBean.getOrientation(),
                                resourceBean.getWidth(), resourceBean.getHeight());
                        mediaList.add(image);
                    }
                    List upLoadList = CollectionUtils.toMutableList(mediaList);
                    // The post is sent with the fragment's own post type, the mentions, the images
                    // and the fragment's goods. The label list is always empty on this path.
                    createPostFragment.getPostViewModel()
                            .publishPost(createPostFragment.getPostType(), content, mentionUserList, upLoadList,
                                    createPostFragment.getGoods(), EmptyLists.EMPTY);
                }
                break;
            }
            case 16: {
                PostGoodsFragment postGoodsFragment = (PostGoodsFragment) target;
                FragmentPublishShareGoodsBinding editText = postGoodsFragment.mBinding;
                Objects.requireNonNull(editText);
                String contentMy = editText.editContent.getText().toString();
                // Checks run in order: blank content shows one toast, and no item with a non-blank
                // image path shows another. Only when both checks pass does the post go out.
                if (StringUtils.isBlank(contentMy)) {
                    ToastUtils.showToastRes(2131886499);
                }
                else {
                    Iterable somePicPathList = (Iterable) postGoodsFragment.getAdapter().getItems();
                    // 没有任何有效图片
                    boolean noImage = true;
                    // The instanceof test lets an empty Collection skip the scan, while any other
                    // Iterable is scanned. For items [blank, blank], noImage stays true; for
                    // [blank, c.jpg], it turns false on the second item and the loop stops.
                    if (!(somePicPathList instanceof Collection) || !((Collection)somePicPathList).isEmpty()) {
                        for (Object element : somePicPathList) {
                            if (!StringUtils.isBlank(((ResourceBean) element).getImagePath())) {
                                noImage = false;
                                break;
                            }
                        }
                    }
                    if (noImage) {
                        ToastUtils.showToastRes(2131886501);
                    }
                    else {
                        FragmentPublishShareGoodsBinding editText2 = postGoodsFragment.mBinding;
                        Objects.requireNonNull(editText2);
                        EditText editText1 = editText2.editContent;
                        ViewUtils.hideKeyboard(editText1);
                        Context applicationContext = AppContextHolder.applicationContext;
                        if (applicationContext == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                            throw null;
                        }
                        MobclickAgent.onEvent(applicationContext, "post_publish");
                        FragmentPublishShareGoodsBinding editText3 = postGoodsFragment.mBinding;
                        Objects.requireNonNull(editText3);
                        String content = editText3.editContent.getText().toString();
                        // No mentions are collected for this post type, so an empty mention list
                        // is sent.
                        ArrayList mentionUserList = new ArrayList();

                        Iterable somePicPathList2 = (Iterable) postGoodsFragment.getAdapter().getItems();
                        Collection objects = new ArrayList();
                        for (Object element : somePicPathList2) {
                            if (!StringUtils.isBlank(((ResourceBean) element).getImagePath())) {
                                objects.add(element);
                            }
                        }
                        List picPathLists = (List)objects;
                        List mediaList = new ArrayList<Image>(CollectionSizes.sizeOf(picPathLists));
                        for (Iterator iterator = picPathLists.iterator(); iterator.hasNext(); ) {
                            ResourceBean resourceBean = (ResourceBean) iterator.next();
                            Image voiceCommentFront = new Image(resourceBean.getImagePath(), resourceBean.getOrientation(),
                                    resourceBean.getWidth(), resourceBean.getHeight());
                            mediaList.add(voiceCommentFront);
                        }
                        List upLoadList = CollectionUtils.toMutableList(mediaList);
                        ArrayList goodsIds = new ArrayList();
                        FragmentPublishShareGoodsBinding editText4 = postGoodsFragment.mBinding;
                        Objects.requireNonNull(editText4);
                        // Each selected index is looked up in the post labels, so the indexes
                        // must stay in step with that list.
                        for (Number num : editText4.reasonSelect.getIndexList()) {
                            int i = num.intValue();
                            // Each selected index is looked up in the shared label list, and an
                            // index past its end throws IndexOutOfBoundsException. For example,
                            // indexes [0, 2] over labels [A, B, C] give [A, C].
                            goodsIds.add(AppContextHolder.INSTANCE.getLabels().get(i));
                        }
                        PostViewModel postViewModel = postGoodsFragment.getViewModel();
                        // The post type here is always 2, unlike tag 15, which reads the type from
                        // its fragment.
                        postViewModel.publishPost(2, content, mentionUserList, upLoadList, postGoodsFragment.getPostGoods(), goodsIds);
                    }
                }
                break;
            }
            case 17: {
                TalkDetailActivity talkDetailActivity = (TalkDetailActivity) target;
                talkDetailActivity.finish();
                break;
            }
            case 18: {
                ReservationExpressActivity reservationExpressActivity = (ReservationExpressActivity) target;
                reservationExpressActivity.resetViews();
                break;
            }
            case 19: {
                // The complaint goes through a chain of checks in order: at least one reason
                // selected, a non-blank description, at least one real image, and then a non-null
                // order id. Each failed check shows its own toast, except a null order id, which
                // ends the click with no message.
                ComplaintActivity complaintActivity = (ComplaintActivity) target;
                ActivityComplaintBinding settingsBinding = complaintActivity.mBinding;
                if (settingsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                List typeList = settingsBinding.reasonSelect.getIndexList();
                if (typeList.isEmpty()) {
                    ToastUtils.showToastRes(2131886481);
                }
                else {
                    ActivityComplaintBinding settingsBinding1 = complaintActivity.mBinding;
                    if (settingsBinding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    String editTxt = settingsBinding1.content.getText().toString();
                    if (StringUtils.isBlank(editTxt)) {
                        ToastUtils.showToastRes(2131886479);
                    }
                    else {
                        Iterable somePicPathList = (Iterable) complaintActivity.getImageAdapter().getItems();
                        // 只有占位图 "-10000" 时视为没有图片
                        boolean noImage = true;
                        if (!(somePicPathList instanceof Collection) || !((Collection)somePicPathList).isEmpty()) {
                            for (Object element : somePicPathList) {
                                // Items whose path matches "-10000" are not counted as images. For
                                // [-10000], noImage stays true; for [-10000, p.jpg], it turns
                                // false at the second item.
                                if (!StringUtils.matches(((ResourceBean) element).getImagePath(),
                                        "-10000", false)) {
                                    noImage = false;
                                    break;
                                }
                            }
                        }
                        if (noImage) {
                            ToastUtils.showToastRes(2131886480);
                        }
                        else {
                            String orderIdMy = complaintActivity.getOrderId();
                            if (orderIdMy != null) {
                                ActivityComplaintBinding settingsBinding2 = complaintActivity.mBinding;
                                if (settingsBinding2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                                // The text of the selected reasons, not their indexes, is what
                                // goes into the complaint.
                                List typeList2 = CollectionUtils.toList((Iterable) settingsBinding2.reasonSelect.getTextList());
                                ActivityComplaintBinding settingsBinding3 = complaintActivity.mBinding;
                                if (settingsBinding3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                                String description = settingsBinding3.content.getText().toString();
                                Iterable somePicPathList2 = (Iterable)complaintActivity.getImageAdapter().getItems();
                                // The same "-10000" test filters the upload list, so only real
                                // image items are sent.
                                Collection destination = new ArrayList();
                                for (Object element : somePicPathList2) {
                                    if (!StringUtils.matches(((ResourceBean) element).getImagePath(),
                                            "-10000", false)) {
                                        destination.add(element);
                                    }
                                }
                                List upLoadList = (List)destination;
                                ComplaintViewModel viewModel = complaintActivity.getViewModel();

                                // The commit runs as a coroutine in the complaint view model's
                                // scope. It receives the filtered images, the order id, the reason
                                // texts and the description read just above.
                                CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(viewModel), null, 0,
                                        (scope, continuation) -> new CommitComplaintCoroutine(viewModel, upLoadList, orderIdMy, typeList2, description).commit(continuation), 3);
                            }
                        }
                    }
                }
                break;
            }
            case 20: {
                ((GoodsStateListFragment) target).loadData();
                break;
            }
            case 21: {
                DailySignInActivity dailySignInActivity = (DailySignInActivity) target;
                dailySignInActivity.finish();
                break;
            }
            case 22: {
                GoodsDetailFragment2 goodsDetailFragment2 = (GoodsDetailFragment2) target;
                GoodsDetailData goodsDetail = goodsDetailFragment2.getGoodsDetail();
                // With no goods detail loaded, the click does nothing.
                if (goodsDetail != null){
                    SimpleUser user = goodsDetail.getUser();
                    String userId;
                    // A missing publisher, or a publisher without an id, becomes an empty string.
                    // A missing cached account or account id does the same for the viewer below.
                    if (user == null || (userId = user.getUserId()) == null) {
                        userId = "";
                    }
                    String _userId = "";
                    AccountEntity accountEntity = goodsDetailFragment2.getRequestUtils().getCachedAccount();
                    if (accountEntity != null) {
                        String accountUserId = accountEntity.getUserId();
                        if (accountUserId != null) {
                            _userId = accountUserId;
                        }
                    }
                    // The length test stops two empty ids from counting as a match. So a viewer
                    // with no cached account always gets the non-owner menu.
                    if (Intrinsics.areEqual(_userId, userId) && _userId.length() > 0) {
                        // 当前用户是发布者
                        GoodsDetailLotteryRule lotteryRule = goodsDetail.getLotteryRule();
                        // For the owner, the second flag is true only at status 10. The third flag
                        // is true at status 10, or at status 20 when joinNum is 0. For example,
                        // status 20 with 3 joins gives false. lotteryRule is read only at status
                        // 20, because the || and && short-circuit. The anonymity flag is anonymous
                        // == 1.
                        MenuDialog menuDialog = MenuDialog.Factory.newInstance(null,
                                goodsDetail.getStatus() == 10, (goodsDetail.getStatus() == 10 ||
                                        (goodsDetail.getStatus() == 20 && (lotteryRule.getJoinNum() == 0))),
                                true, goodsDetail.getAnonymous() == 1,
                                false, false, false);
                        menuDialog.show(goodsDetailFragment2.getChildFragmentManager(),
                                "CommonActionDialogFragment");
                    }
                    else {
                        // Non-owners get a menu with every flag false except the last.
                        MenuDialog menuDialog = MenuDialog.Factory.newInstance(null, false, false,
                                false, false, false, false,
                                true);
                        // Both menus are shown in the child fragment manager under the same tag.
                        menuDialog.show(goodsDetailFragment2.getChildFragmentManager(),
                                "CommonActionDialogFragment");
                    }
                }
                break;
            }
            case 23: {
                // The search route gets the notification view's current item as the default search
                // key. That item is cast to String, so it must be a String or null.
                Request routerRequest = Request.build("norritix://app/app/search");
                SearchEntryBinding searchEntryBinding = ((HomeFragment) target).getBinding();
                Objects.requireNonNull(searchEntryBinding);
                routerRequest.putExtra("default_search_key",
                        (String) searchEntryBinding.notification.getCurrentItem()).start(null, null);
                break;
            }
            case 24: {
                // Going to step two needs a non-blank description and at least one adapter item,
                // and each failed check has its own toast. After that, the keyboard is hidden, an
                // analytics event is logged, and the activity swaps its step fragments.
                PublishGoodsFragment publishGoodsFragment = (PublishGoodsFragment) target;
                PublishGoodsDescBinding firstPageFragment = publishGoodsFragment.binding;
                Objects.requireNonNull(firstPageFragment);
                String st = firstPageFragment.descEditText.getText().toString();
                if (StringUtils.isBlank(st)) {
                    ToastUtils.showToastRes(2131886488);
                }
                else if (publishGoodsFragment.getAdapter().getItems().isEmpty()) {
                    ToastUtils.showToastRes(2131886489);
                }
                else {
                    PublishGoodsDescBinding firstPageFragment1 = publishGoodsFragment.binding;
                    Objects.requireNonNull(firstPageFragment1);
                    EditText editText = firstPageFragment1.descEditText;
                    ViewUtils.hideKeyboard(editText);
                    FragmentActivity activity = publishGoodsFragment.getActivity();
                    // If the host activity is not a PublishGoodsActivity, nothing happens after
                    // the keyboard is hidden.
                    if (activity instanceof PublishGoodsActivity) {
                        PublishGoodsActivity publishGoodsActivity = (PublishGoodsActivity)activity;
                        Context applicationContext = AppContextHolder.applicationContext;
                        if (applicationContext != null) {
                            MobclickAgent.onEvent(applicationContext, "donate_publish_next_step");
                            PublishGoodsFragment firstPageFragment2 = publishGoodsActivity.getStepFragment1();
                            PublishGoodsFragment2 secondPageFragment = publishGoodsActivity.getStepFragment2();
                            // If either step fragment is null, no transaction is made and the
                            // screen stays on step one.
                            if (firstPageFragment2 != null && secondPageFragment != null) {
                                FragmentManager fragmentManager = publishGoodsActivity.getSupportFragmentManager();
                                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                                transaction.hide(firstPageFragment2);
                                transaction.show(secondPageFragment);
                                // Hiding step one and showing step two happen in one committed
                                // transaction, so they apply together.
                                transaction.commit();
                            }
                        }
                        else {
                            Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                            throw null;
                        }
                    }
                }
                break;
            }
            case 25: {
                PublishGoodsFragment2 publishGoodsFragment2 = (PublishGoodsFragment2) target;
                FragmentPublishGoodsBinding pubDonateFragment2 = publishGoodsFragment2.binding;
                Objects.requireNonNull(pubDonateFragment2);
                // The keyboard is hidden through the weight field before the anonymity toggle.
                pubDonateFragment2.weightCount.hideKeyboard();
                // XOR with true flips the flag: false becomes true and true becomes false.
                publishGoodsFragment2.anonymous ^= true;
                FragmentPublishGoodsBinding bindingMy = publishGoodsFragment2.binding;
                Objects.requireNonNull(bindingMy);
                // The icon is chosen from the flag's new value, so after each click the check
                // image matches the anonymity state.
                int icon = (publishGoodsFragment2.anonymous ? 2131231187 : 2131231186);
                bindingMy.anonymousCheck.setImageResource(icon);
                break;
            }
            case 26: {
                ReceiveRecordActivity receiveRecordActivity = (ReceiveRecordActivity) target;
                // launchWhenStarted runs the request block only while the activity is at least
                // started, and suspends it while the activity is stopped.
                LifecycleScopes.getLifecycleScope(receiveRecordActivity)
                        .launchWhenStarted((scope, continuation) -> new ReceiveRecordRequestCoroutine(receiveRecordActivity).invoke(continuation));
                break;
            }
            case 27: {
                VideoDetailActivity videoDetailActivity = (VideoDetailActivity) target;
                videoDetailActivity.finish();
                break;
            }
            case 28: {
                GoodsStatusAdapter goodsStatusAdapter = (GoodsStatusAdapter) target;
                GoodsDetailData goodsDetail = goodsStatusAdapter.getGoods();
                // A status of 30 or more opens the result route with the goods id. Lower statuses
                // log an event and open the record route with the goods id and the lottery index.
                // For example, status 20 goes to the record route, and 30 goes to the result
                // route.
                if (goodsDetail.getStatus() >= 30) {
                    Request.build("norritix://app/app/receive_result")
                            .putExtra("goods_id", goodsDetail.getGoodsId()).start(null, null);
                }
                else {
                    Context applicationContext = AppContextHolder.applicationContext;
                    if (applicationContext != null) {
                        MobclickAgent.onEvent(applicationContext, "goods_detail_apply_record");
                        Request request = Request.build("norritix://app/app/receive_record")
                                .putExtra("goods_id", goodsDetail.getGoodsId());
                        GoodsDetailLotteryRule lotteryRule = goodsDetail.getLotteryRule();
                        request.putExtra("lottery_idx", lotteryRule.getLotteryIdx())
                                .start(null, null);
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                        throw null;
                    }
                }
                break;
            }
            default: {
                // Any tag without its own case lands here, so the target must be a
                // RotationAdapter.
                RotationAdapter rotationAdapter = (RotationAdapter) target;
                Request request = Request.build("norritix://app/app/receive_detail");
                RotationInfo rotationInfo = rotationAdapter.getRotationInfo();
                request.putExtra("rotation_time", rotationInfo.getRotationTime());
                // Each put returns the same request, so the time and the list go onto it before it
                // is started.
                Request nextRequest = request;
                // The rotation list is copied into a new ArrayList because putParcelableArrayList
                // takes an ArrayList. Its elements must be Parcelable.
                ArrayList rotationList = new ArrayList<>((Collection) rotationInfo.getRotationList());
                nextRequest.getExtras().putParcelableArrayList("rotation_list", rotationList);
                // Both extras are set on this one request before it is started.
                nextRequest.start(null, null);
            }
        }
    }
}
