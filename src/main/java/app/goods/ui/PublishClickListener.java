/*
 * Click handler for the publish-goods form, with its mode set at construction. Mode 0 hides the
 * weight keyboard and shows a countdown dialog. Any other mode validates the form (a chosen goods
 * type with an id, a non-zero weight, a full address), then asks the host PublishGoodsActivity for
 * a draft and decodes its video and images from JSON with the activity's Moshi. It then checks the
 * account and config fields and, by the draft's plan, shows a PublishGoodsDialog or a
 * MessageDialog carrying a lambda with every publish value. Any throwable, including checked JSON
 * errors, is rethrown unchanged through sneakyThrow.
 */
package app.goods.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import app.calculator.PublishGoodsDialog;
import app.dialog.ConfirmDeleteSheet;
import app.dialog.CountdownDialogFragment;
import app.dialog.MessageDialog;
import app.util2.ToastUtils;
import app.context.AppContextHolder;
import com.umeng.analytics.MobclickAgent;
import com.norritix.zp.R;
import com.norritix.zp.data.bean.ChooseBean;
import com.norritix.zp.data.bean.ResourceBean;
import com.norritix.zp.data.database.entity.AccountEntity;
import com.norritix.zp.data.database.entity.PublishGoodsDraftEntity;
import com.norritix.zp.data.model.GoodsType;
import com.norritix.zp.data.model.Image;
import com.norritix.zp.data.model.SimpleAddress;
import com.norritix.zp.data.model.Video;
import com.norritix.zp.ui.goods.PublishGoodsActivity;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.squareup.moshi.Moshi;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import text.StringUtils;
import ui.binding.ActionItemBinding;
import com.norritix.zp.databinding.FragmentPublishGoodsBinding;
import zp.network.RequestUtils;

public final class PublishClickListener implements View.OnClickListener {
    /**
     * 0 selects the countdown branch; any other value selects validation and publishing.
     */
    public final int mode;
    public final PublishGoodsFragment2 owner;

    public PublishClickListener(PublishGoodsFragment2 publishGoodsFragment2, int mode) {
        this.mode = mode;
        this.owner = publishGoodsFragment2;
    }

    @Override
    public final void onClick(View view) {
        // Declared up front because they are assigned inside the validation condition further
        // down.
        String priceLevel;
        String randomLevel;
        int clickMode = this.mode;
        PublishGoodsFragment2 publishGoodsFragment2 = this.owner;
        try {
            switch (clickMode) {
                case 0: {
                    int zeroValue = PublishGoodsFragment2.ZERO_VALUE;
                    Intrinsics.checkNotNullParameter(publishGoodsFragment2, "this$0");
                    FragmentPublishGoodsBinding fragmentPublishGoodsBinding = publishGoodsFragment2.binding;
                    // Fails fast with a NullPointerException when the binding is null.
                    Intrinsics.checkNotNull(fragmentPublishGoodsBinding);
                    fragmentPublishGoodsBinding.weightCount.hideKeyboard();
                    CountdownDialogFragment countdownDialog = CountdownDialogFragment.Factory.newInstance(R.string.start_publish_goods, R.string.start_publish_goods_tip, null);
                    countdownDialog.show(publishGoodsFragment2.getChildFragmentManager(), "CountDownDialogFragment");
                    return;
                }
                default:
                    int zeroValue = PublishGoodsFragment2.ZERO_VALUE;
                    Intrinsics.checkNotNullParameter(publishGoodsFragment2, "this$0");
                    // Collects the chosen adapter entries, then their non-null ids; only whether
                    // the id list is empty matters in this method.
                    Iterable<ChooseBean<GoodsType>> goodsTypes = (Iterable) publishGoodsFragment2.getGoodsTypeAdapter().getItems();
                    ArrayList chosenTypes = new ArrayList();
                    for (ChooseBean<GoodsType> chooseBean : goodsTypes) {
                        if (chooseBean.isChoose()) {
                            chosenTypes.add(chooseBean);
                        }
                    }
                    ArrayList typeIds = new ArrayList();
                    Iterator it2 = chosenTypes.iterator();
                    while (it2.hasNext()) {
                        // A chosen type without an id is dropped: with three types, two chosen and
                        // one of those lacking an id, typeIds has one entry and validation passes.
                        String id = ((GoodsType) ((ChooseBean) it2.next()).getData()).getId();
                        if (id != null) {
                            typeIds.add(id);
                        }
                    }
                    // Checks run in the order types, weight, address; the first failure shows its
                    // toast and stops, so only one message appears per click.
                    if (typeIds.isEmpty()) {
                        ToastUtils.showToastRes(R.string.please_choose_goods_type);
                        return;
                    }
                    FragmentPublishGoodsBinding fragmentPublishGoodsBinding2 = publishGoodsFragment2.binding;
                    Intrinsics.checkNotNull(fragmentPublishGoodsBinding2);
                    // A count of 0 gives 0 and blocks; a count of 2 gives 2000 and passes.
                    if (fragmentPublishGoodsBinding2.weightCount.getCount() * 1000 == 0) {
                        ToastUtils.showToastRes(R.string.please_choose_goods_weight);
                        return;
                    }
                    // All three address parts must be non-blank per StringUtils.isBlank; one blank
                    // part blocks the publish.
                    if (StringUtils.isBlank(publishGoodsFragment2.province) || StringUtils.isBlank(publishGoodsFragment2.city) || StringUtils.isBlank(publishGoodsFragment2.district)) {
                        ToastUtils.showToastRes(R.string.please_choose_goods_address);
                        return;
                    }
                    FragmentPublishGoodsBinding fragmentPublishGoodsBinding3 = publishGoodsFragment2.binding;
                    Intrinsics.checkNotNull(fragmentPublishGoodsBinding3);
                    fragmentPublishGoodsBinding3.weightCount.hideKeyboard();
                    FragmentActivity activity = publishGoodsFragment2.getActivity();
                    // With any other host activity the click ends after hiding the keyboard, and
                    // nothing is published.
                    if (activity instanceof PublishGoodsActivity) {
                        PublishGoodsActivity publishGoodsActivity = (PublishGoodsActivity) activity;
                        Context context = AppContextHolder.applicationContext;
                        if (context == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                            throw null;
                        }
                        // The publish event is logged before the draft is built, so it counts
                        // attempts that later fail or show no dialog.
                        MobclickAgent.onEvent(context, "donate_publish");
                        PublishGoodsDraftEntity draftEntity = publishGoodsActivity.buildDraftEntity();
                        // A null draft ends the click silently, with no toast.
                        if (draftEntity != null) {
                            // ObjectRef holds the video so the publish lambdas share one mutable
                            // slot; it stays null when the draft has no video or the decoded one
                            // is incomplete.
                            ObjectRef videoRef = new ObjectRef<>();
                            String video = draftEntity.getVideo();
                            if (video != null) {
                                Moshi moshi = publishGoodsActivity.moshi;
                                if (moshi == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("moshi");
                                    throw null;
                                }
                                // fromJson may throw a checked IOException on malformed JSON; it
                                // reaches the catch below and is rethrown as is.
                                ResourceBean resourceBean = moshi.adapter(ResourceBean.class).fromJson(video);
                                String videoPath = resourceBean != null ? resourceBean.getVideoPath() : null;
                                String gifPath = resourceBean != null ? resourceBean.getGifPath() : null;
                                Integer size = resourceBean != null ? resourceBean.getSize() : null;
                                Long duration = resourceBean != null ? resourceBean.getDuration() : null;
                                // A Video is built only when gif path, video path, size and
                                // duration are all present; image path and orientation are taken
                                // without a check.
                                if (gifPath != null && videoPath != null && size != null && duration != null) {
                                    String imagePath = resourceBean.getImagePath();
                                    int orientation = resourceBean.getOrientation();
                                    videoRef.element = new Video(gifPath, videoPath, imagePath, orientation, size, duration);
                                }
                            }
                            List<String> images = draftEntity.getImages();
                            ArrayList imageList = new ArrayList();
                            Iterator<String> it3 = images.iterator();
                            // Each image string is decoded on its own, and a null string or a null
                            // decode is skipped, so three strings with one null give at most two
                            // images.
                            while (it3.hasNext()) {
                                String str = it3.next();
                                Moshi moshi2 = publishGoodsActivity.moshi;
                                if (moshi2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("moshi");
                                    throw null;
                                }
                                ResourceBean resourceBean2 = str != null ? moshi2.adapter(ResourceBean.class).fromJson(str) : null;
                                Image image = resourceBean2 == null ? null : new Image(resourceBean2.getImagePath(), resourceBean2.getOrientation(), resourceBean2.getWidth(), resourceBean2.getHeight());
                                if (image != null) {
                                    imageList.add(image);
                                }
                            }
                            RequestUtils requestUtils = publishGoodsActivity.mRequestUtils;
                            if (requestUtils == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mRequestUtils");
                                throw null;
                            }
                            // A missing account or user id shows the generic error toast and logs
                            // no failure event.
                            AccountEntity account = requestUtils.getAccount();
                            String userId = account != null ? account.getUserId() : null;
                            if (userId == null) {
                                ToastUtils.showToastRes(R.string.gen_default_error);
                                return;
                            }
                            String qualityLevel = draftEntity.getQualityLevel();
                            Integer privacy = draftEntity.getPrivacy();
                            // The assignments inside the condition run only while the earlier
                            // fields are non-null; any missing quality, privacy, price or random
                            // level logs a config failure and shows the generic error.
                            if (qualityLevel == null || privacy == null || (priceLevel = draftEntity.getPriceLevel()) == null || (randomLevel = draftEntity.getRandomLevel()) == null) {
                                Context context2 = AppContextHolder.applicationContext;
                                if (context2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                                    throw null;
                                }
                                MobclickAgent.onEvent(context2, "donate_publish_fail", "config");
                                ToastUtils.showToastRes(R.string.gen_default_error);
                                return;
                            }
                            SimpleAddress simpleAddress = new SimpleAddress(draftEntity.getProvince(), draftEntity.getCity(), draftEntity.getDistrict());
                            // The booleans are passed on as 1 or 0.
                            int shareToCommunity = draftEntity.getShareToCommunity() ? 1 : 0;
                            int anonymous = draftEntity.getAnonymous() ? 1 : 0;
                            Integer plan = draftEntity.getPlan();
                            // Plan 3 shows a summary dialog whose callback publishes, and plan 2
                            // shows a message dialog carrying the retry lambda; a null or other
                            // plan ends the click with no dialog.
                            if (plan != null && plan.intValue() == 3) {
                                PublishGoodsDialog publishGoodsDialog = new PublishGoodsDialog(publishGoodsActivity);
                                int weight = draftEntity.getWeight();
                                ActionItemBinding actionItemBinding = publishGoodsDialog.getBinding();
                                // Integer division truncates: a weight of 2500 shows as 2KG and
                                // 800 as 0KG.
                                actionItemBinding.first.setText((weight / 1000) + "KG");
                                // Province, city and district are joined with single spaces.
                                actionItemBinding.second.setText(simpleAddress.getProvince() + " " + simpleAddress.getCity() + " " + simpleAddress.getDistrict());
                                // The callback receives the user id, video holder, decoded images,
                                // draft and each checked field as captured values.
                                publishGoodsDialog.setCallback(new PublishGoodsSubmitLambda(publishGoodsActivity, userId, videoRef, imageList, draftEntity, qualityLevel, privacy, priceLevel, simpleAddress, randomLevel, anonymous, shareToCommunity));
                                publishGoodsDialog.show();
                                return;
                            }
                            if (plan != null && plan.intValue() == 2) {
                                PublishGoodsRetryLambda publishGoodsRetryLambda = new PublishGoodsRetryLambda(publishGoodsActivity, userId, videoRef, imageList, draftEntity, qualityLevel, privacy, priceLevel, simpleAddress, randomLevel, anonymous, shareToCommunity);
                                MessageDialog messageDialog = new MessageDialog(publishGoodsActivity);
                                // A ConfirmDeleteSheet built with the retry lambda is applied to
                                // the dialog before it is shown.
                                new ConfirmDeleteSheet(publishGoodsRetryLambda).invoke(messageDialog);
                                messageDialog.show();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns; its RuntimeException return type only lets this line be
            // written as a throw.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as JSON parse errors) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at run time, so the cast checks nothing and the original throwable
        // propagates with its own type.
        throw (T) thrown;
    }
}
