/*
 * Shows the signed-in user's profile screen and turns taps on its entries into DRouter navigation,
 * logging most taps as Umeng events. onCreateView builds the binding and sizes the status bar
 * placeholders and the collapsed toolbar. onViewCreated then points nearly every view at one
 * shared onClick, sets up the banner and the text flipper, and observes AppViewModel's account and
 * login LiveData. Each account emission fills the header, the counters and the pending-order
 * hints, and stores three order counts that onClick later reads to pick a starting tab. onResume
 * asks for a fresh account every time the fragment comes back to the foreground.
 */
package mine

import app.click2.SwitchClickListener
import app.ui.adapter.BannerImageAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.goods.ui.ScrollOffsetListener
import app.context.AppContextHolder
import app.click3.NavClickListener
import com.didi.drouter.router.Request
import com.umeng.analytics.MobclickAgent
import com.youth.banner.indicator.CircleIndicator
import com.norritix.zp.R
import app.auth.task.AppConstants
import com.norritix.zp.databinding.ProfileBinding
import app.datastore.DataStoreExt
import app.listener.Listener
import javax.inject.Inject
import zp.network.RequestUtils
import dialog.reward.RewardDialogFragment
import text.StringUtils
import app.util3.ViewScreenUtils
import app.di.AppViewModel

class MineFragment : Hilt_MineFragment(), View.OnClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; the !! reads elsewhere throw a
     * NullPointerException if they run outside that window.
     */
    @JvmField var binding: ProfileBinding? = null

    /** Whether the collapsed toolbar shows (ScrollOffsetListener sets it as the app bar scrolls). */
    @JvmField var toolbarShown = false

    /**
     * Pixel height of the platform's status_bar_height dimension, looked up by name. It is lazy
     * and uses requireContext, so the first read must happen while the fragment is attached, as it
     * does in onCreateView.
     */
    private val statusBarHeight by lazy {
        requireContext().resources.run {
            getDimensionPixelSize(getIdentifier("status_bar_height", "dimen", "android"))
        }
    }

    /**
     * Lazy on the fragment rather than the view, so every recreated bannerView is handed this same
     * adapter instance.
     */
    val bannerAdapter by lazy {
        BannerImageAdapter("mine_banner")
    }

    @Inject
    lateinit var mAppViewModel: AppViewModel

    @Inject
    lateinit var mRequestUtils: RequestUtils

    /**
     * Pending order counts copied from the latest account emission. They stay 0 until an account
     * arrives, and onClick checks them before adding a default_index extra.
     */
    private var sendCount = 0
    private var joinCount = 0
    private var completedCount = 0

    /**
     * Id of the account shown last, used to detect a switch to a different user; null when signed
     * out.
     */
    private var userId: String? = null

    /**
     * Passed to AppConstants.observeAutoRefresh both when the view is created and on every resume.
     */
    private var autoRefresh = true

    /**
     * Each branch logs its analytics event where one is named, then starts a DRouter request for
     * its URI. Ids that match no branch fall through the when and do nothing. Setting and
     * smallSetting share one branch.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.setting, R.id.smallSetting -> {
                MobclickAgent.onEvent(AppContextHolder.applicationContext, "mine_settings")
                Request.build("norritix://app/app/setting").start(null, null)
            }

            R.id.nickname -> {
                Request.build("norritix://app/app/userinfo").start(null, null)
            }

            R.id.avatar -> {
                MobclickAgent.onEvent(AppContextHolder.applicationContext, "mine_avatar")
                Request.build("norritix://app/app/userinfo").start(null, null)
            }

            R.id.loveValueLayout -> {
                Request.build("norritix://app/app/love_value_detail").putExtra("source", "mine")
                    .start(null, null)
            }

            R.id.personalHome -> {
                MobclickAgent.onEvent(AppContextHolder.applicationContext, "mine_personal_home")
                // Navigation happens only when RequestUtils holds a cached account; without one,
                // the tap is logged and nothing opens.
                val accountEntity = mRequestUtils.cachedAccount
                accountEntity?.let {
                    Request.build("norritix://app/app/personal_home").putExtra("user_id", it.userId)
                        .start(null, null)
                }
            }

            R.id.followGroup -> {
                MobclickAgent.onEvent(AppContextHolder.applicationContext, "mine_follow")
                // Follow and fans open the same friend_list route and differ only in type, 1 for
                // follow and 2 for fans.
                Request.build("norritix://app/app/friend_list").putExtra("type", 1).start(null, null)
            }

            R.id.fansGroup -> {
                MobclickAgent.onEvent(AppContextHolder.applicationContext, "mine_fans")
                Request.build("norritix://app/app/friend_list").putExtra("type", 2).start(null, null)
            }

            R.id.couponGroup -> {
                MobclickAgent.onEvent(AppContextHolder.applicationContext, "mine_coupon")
                Request.build("norritix://app/app/coupon_record").start(null, null)
            }

            R.id.mySendLayout -> {
                MobclickAgent.onEvent(AppContextHolder.applicationContext, "mine_send")
                // Example: after an account with expressNum 3, sendCount is 3, so the list opens
                // with type 1 and default_index 1. With a count of 0, the default_index extra is
                // not sent at all.
                val routerRequest = Request.build("norritix://app/app/goods_state_list")
                routerRequest.putExtra("type", 1)
                if (sendCount > 0) {
                    routerRequest.putExtra("default_index", 1)
                }
                routerRequest.start(null, null)
            }

            R.id.myReceiveLayout -> {
                MobclickAgent.onEvent(AppContextHolder.applicationContext, "mine_receive")
                val routerRequest = Request.build("norritix://app/app/goods_state_list")
                // Receive uses type 3 and adds default_index 2 when completedCount is above 0,
                // whereas send and join add 1.
                routerRequest.putExtra("type", 3)
                if (completedCount > 0) {
                    routerRequest.putExtra("default_index", 2)
                }
                routerRequest.start(null, null)
            }

            R.id.myJoinLayout -> {
                MobclickAgent.onEvent(AppContextHolder.applicationContext, "mine_join")
                val routerRequest = Request.build("norritix://app/app/goods_state_list")
                routerRequest.putExtra("type", 2)
                if (joinCount > 0) {
                    routerRequest.putExtra("default_index", 1)
                }
                routerRequest.start(null, null)
            }

            R.id.myAddress -> {
                MobclickAgent.onEvent(AppContextHolder.applicationContext, "mine_address")
                Request.build("norritix://app/app/address_book").start(null, null)
            }

            R.id.myFavorite -> {
                MobclickAgent.onEvent(AppContextHolder.applicationContext, "mine_favorite")
                Request.build("norritix://app/app/favorite_list").start(null, null)
            }

            R.id.helpFeedback -> {
                MobclickAgent.onEvent(AppContextHolder.applicationContext, "mine_help_feedback")
                Request.build("norritix://app/app/web").putExtra("url2", AppConstants.FEEDBACK_URL)
                    .start(null, null)
            }

            R.id.reward -> {
                MobclickAgent.onEvent(AppContextHolder.applicationContext, "mine_reward")
                // Shown through childFragmentManager, so the dialog belongs to this fragment
                // rather than to the activity.
                RewardDialogFragment().show(childFragmentManager, "RewardDialogFragment")
            }

            R.id.inviteCodeButton -> {
                MobclickAgent.onEvent(AppContextHolder.applicationContext, "mine_invite")
                mAppViewModel.openDailySignInPage(requireActivity(), true)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot false; the returned root is what the fragment attaches.
        this.binding = ProfileBinding.inflate(layoutInflater, container, false)
        AppConstants.observeAutoRefresh(this, autoRefresh)
        // Both status bar placeholders take the system status bar height
        this.binding!!.statusBar.apply {
            layoutParams = this.layoutParams.apply {
                height = context.resources.run {
                    getDimensionPixelSize(getIdentifier("status_bar_height", "dimen", "android"))
                }
            }
        }
        this.binding!!.smallStatusBar.apply {
            layoutParams = this.layoutParams.apply {
                height = context.resources.run {
                    getDimensionPixelSize(getIdentifier("status_bar_height", "dimen", "android"))
                }
            }
        }
        // Example: if dpToPx(24) returns 72 and the status bar is 72 px, the collapsed toolbar
        // never shrinks below 144 px.
        this.binding!!.toolbarLayout.minimumHeight = ViewScreenUtils.dpToPx(24) + statusBarHeight
        return this.binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy while the fragment instance may live on, for example on the
        // back stack. Observers bound to viewLifecycleOwner stop together with that view.
        this.binding = null
    }

    override fun onResume() {
        super.onResume()
        AppConstants.observeAutoRefresh(this, autoRefresh)
        // Requests a new account on every resume, not only at creation, so the account observer
        // can receive current data.
        mAppViewModel.refreshAccount()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.binding!!.apply {

            smallSetting.setOnClickListener(this@MineFragment)
            setting.setOnClickListener(this@MineFragment)
            avatar.setOnClickListener(this@MineFragment)
            loveValueLayout.setOnClickListener(this@MineFragment)
            personalHome.setOnClickListener(this@MineFragment)
            mySendLayout.setOnClickListener(this@MineFragment)
            myReceiveLayout.setOnClickListener(this@MineFragment)
            myJoinLayout.setOnClickListener(this@MineFragment)
            myAddress.setOnClickListener(this@MineFragment)
            myFavorite.setOnClickListener(this@MineFragment)
            helpFeedback.setOnClickListener(this@MineFragment)
            reward.setOnClickListener(this@MineFragment)
            followCount.setOnClickListener(this@MineFragment)
            followLabel.setOnClickListener(this@MineFragment)
            fansCount.setOnClickListener(this@MineFragment)
            fansLabel.setOnClickListener(this@MineFragment)
            couponCount.setOnClickListener(this@MineFragment)
            couponLabel.setOnClickListener(this@MineFragment)
            nickname.setOnClickListener(this@MineFragment)
            // Stays hidden until an account emission reports lovingHeart.pool above 0.
            loveHint.visibility = View.GONE
            loveHint.setOnClickListener(SwitchClickListener(28, this@MineFragment))
            inviteCodeButton.setOnClickListener(this@MineFragment)
            appBar.addOnOffsetChangedListener(
                ScrollOffsetListener(this@MineFragment, 1)
            )
            fansGroup.setOnClickListener(this@MineFragment)
            followGroup.setOnClickListener(this@MineFragment)
            couponGroup.setOnClickListener(this@MineFragment)

            // The banner starts hidden with swiping off. Its lifecycle observer is tied to
            // viewLifecycleOwner, so it follows the same lifetime as the binding.
            bannerView.apply {
                visibility = View.GONE
                setUserInputEnabled(false)
                addBannerLifecycleObserver(viewLifecycleOwner)
                setAdapter(bannerAdapter)  // Set the custom adapter
                setIndicator(CircleIndicator(requireContext()))
            }

            flipperView.apply {
                setInAnimation(context, R.anim.view_translate_left_enter)
                setOutAnimation(context, R.anim.view_translate_left_exit)
                // Default interval of 3000; the loginData observer overrides it according to the
                // size of each rank list.
                setFlipInterval(3000)
            }

            // A local flag captured by the observer, so each created view gets its own copy. It
            // makes homeData observed once per view, on the first non-null account, instead of
            // adding a duplicate observer on every later emission.
            var homeDataObserved = false
            mAppViewModel.accountLiveData.observe(viewLifecycleOwner) { accountEntity ->
                if (accountEntity == null) {
                    userId = null
                    avatar.loadAvatar(null)
                    smallAvatar.loadAvatar(null)
                    nickname.text = ""
                    levelIcon.visibility = View.GONE
                    loveValue.text = "0"
                    followCount.text = "0"
                    fansCount.text = "0"
                    couponCount.text = "0"
                    loveHint.visibility = View.GONE

                    mySendHint.visibility = View.INVISIBLE
                    myJoinHint.visibility = View.INVISIBLE
                    myReceiveHint.visibility = View.INVISIBLE
                    inviteCodeButton.visibility = View.GONE
                    rankInfoLayout.visibility = View.GONE
                } else {
                    // userId lives on the fragment, so the rank strip is hidden on the first
                    // emission ever and whenever the account changes user. Only the loginData
                    // observer shows it again.
                    if (userId != accountEntity.userId) {
                        rankInfoLayout.visibility = View.GONE
                    }
                    userId = accountEntity.userId
                    // The invite button appears only when invite.userId is non-empty.
                    inviteCodeButton.visibility =
                        if (StringUtils.isNotEmpty(accountEntity.invite.userId)) View.VISIBLE else View.GONE

                    avatar.loadAvatar(ViewScreenUtils.toMediumImageUrl(accountEntity.avatar), accountEntity.avatarFrame)
                    smallAvatar.loadAvatar(ViewScreenUtils.toMediumImageUrl(accountEntity.avatar), accountEntity.avatarFrame)
                    nickname.text = accountEntity.nickname
                    // The icon is hidden first and then shown only for userType 0 or 2, which use
                    // the level-based icon, or 1, which uses the agency drawable. Any other type
                    // leaves it hidden.
                    levelIcon.visibility = View.GONE
                    levelIcon.setOnClickListener(NavClickListener(1))
                    when (accountEntity.userType) {
                        0, 2 -> {
                            levelIcon.visibility = View.VISIBLE
                            levelIcon.setImageResource(DataStoreExt.levelIcon(accountEntity.level))
                        }
                        1 -> {
                            levelIcon.visibility = View.VISIBLE
                            levelIcon.setImageResource(R.drawable.ic_agency)
                        }
                    }

                    loveValue.text = accountEntity.lovingHeart.balance.toString()
                    followCount.text = accountEntity.friends.focusNum.toString()
                    fansCount.text = accountEntity.friends.focusMeNum.toString()
                    // The coupon counter is filled from lovingHeart.triple, not from a separate
                    // coupon field.
                    couponCount.text = accountEntity.lovingHeart.triple.toString()
                    loveHint.visibility = if (accountEntity.lovingHeart.pool > 0) View.VISIBLE else View.GONE

                    sendCount = accountEntity.goods.expressNum
                    // Example: confirmNum 2 sets joinCount to 2, shows myJoinHint with the
                    // wait_sending_count text formatted with 2, and later makes a tap on
                    // myJoinLayout add default_index 1.
                    if (sendCount > 0) {
                        mySendHint.visibility = View.VISIBLE
                        mySendHint.text = getString(R.string.wait_participant_count, sendCount)
                    } else mySendHint.visibility = View.INVISIBLE

                    joinCount = accountEntity.goods.confirmNum
                    if (joinCount > 0) {
                        myJoinHint.visibility = View.VISIBLE
                        myJoinHint.text = getString(R.string.wait_sending_count, joinCount)
                    } else myJoinHint.visibility = View.INVISIBLE

                    completedCount = accountEntity.goods.completedNum
                    if (completedCount > 0) {
                        myReceiveHint.visibility = View.VISIBLE
                        myReceiveHint.text = getString(R.string.wait_receive_count, completedCount)
                    } else myReceiveHint.visibility = View.INVISIBLE

                    // homeData is subscribed only after an account exists, so the banner updates
                    // start once the user is known.
                    if (!homeDataObserved) {
                        homeDataObserved = true
                        mAppViewModel.homeData.observe(viewLifecycleOwner, HomeBannerUpdater(this@MineFragment))
                    }
                }
            }

            // Marks feedback as unread only when feedbackStatus equals "yes"; a null entity counts
            // as read. The activity receives onToggle only if it implements Listener.
            mAppViewModel.loginData.observe(viewLifecycleOwner) { entity ->
                val unread = entity?.feedbackStatus == "yes"
                helpFeedback.setUnreadStatus(unread)
                (activity as? Listener)?.onToggle(unread)
                // The strip is hidden first and shown again only for a non-empty rank list, so a
                // null entity, a null rankInfo or an empty list all leave it hidden.
                rankInfoLayout.visibility = View.GONE
                val rankInfo = entity?.rankInfo
                val list = rankInfo?.list
                if (list != null && list.isNotEmpty()) {
                    rankInfoLayout.visibility = View.VISIBLE
                    // A one-entry list gets flip interval 1, and longer lists get 3000, the same
                    // value set during setup.
                    if (list.size == 1) {
                        flipperView.setFlipInterval(1)
                    } else {
                        flipperView.setFlipInterval(3000)
                    }
                    flipperView.bind(list, TextSetter)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
