/*
 * Shows a user's profile page. onCreate builds a HomeHeaderBinding from the layout's views,
 * observes two view models and requests the profile for the user_id extra. The profile result
 * fills the header through showUser, which also stores relation, chooses between the edit-profile
 * and follow buttons, and builds the three tabs the first time only. A follow result from
 * FriendViewModel replaces relation and redraws the button. The tab counts and titleAdapter are
 * shared with the post list through PostCountHost.
 */
package com.norritix.zp.ui.personal

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.community.ui.FragmentResultDispatcher
import app.datastore.DataStoreExt
import app.dialog.MenuDialog
import app.ext.showToast
import app.ui.adapter.MultiClickListener
import app.ui.personal.HiltPersonalBaseActivity
import app.ui.personal.PersonalGoodsFragment
import app.ui.personal.PersonalHomeClickListener
import app.ui.personal.PersonalTabSelectListener
import app.ui.personal.PersonalUserClickListener
import app.ui.personal.ToolbarOffsetListener
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.Request
import com.norritix.zp.R
import com.norritix.zp.data.model.PersonalUserData
import com.norritix.zp.ui.community.PostListFragment
import javax.inject.Inject
import mine.TextSetter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import ui.binding.HomeHeaderBinding
import zp.network.RequestUtils

/**
 * 个人主页: a user's profile (avatar, nickname, signature, follows, fans, likes), follow or
 * unfollow, and tabs of their goods being sent, posts and goods sent. One's own home offers
 * editing the profile instead of following.
 */
@Router(scheme = "norritix", host = "app", path = "/app/personal_home")
class PersonalHomeActivity : HiltPersonalBaseActivity(), PostCountHost {

    /**
     * Its cached account decides in showUser whether this is one's own page; getAccountRepository
     * also hands it out.
     */
    @Inject
    lateinit var requestUtils: RequestUtils

    /** Set in onCreate; ToolbarOffsetListener reads it as the header scrolls. */
    @JvmField
    var binding: HomeHeaderBinding? = null
    /**
     * Throws if read before onCreate assigns binding.
     */
    override val mBinding: HomeHeaderBinding get() = binding!!

    /**
     * Read once from the intent; an absent id is sent as an empty string to the profile request
     * and to the tabs.
     */
    val userId: String? by lazy { intent.getStringExtra("user_id") }

    /** The relation to this user as the server sends it: 0 and 2 not following, 1 and 3 following. */
    @JvmField
    var relation = DEFAULT_STATE

    @JvmField
    val friendViewModel = viewModels<FriendViewModel>()
    private val homeViewModel by viewModels<PersonalHomeViewModel>()

    fun getAccountRepository() = requestUtils

    /** Tab counts (ongoing, posts, done); a post list lowers postCount when a post is deleted. */
    override var ingCount = 0
    override var postCount = 0
    override var successCount = 0

    /**
     * Starts empty; setItems replaces its items as a whole.
     */
    override val titleAdapter = PostCountHost.TabTitles()

    fun getHomeUserId() = userId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_personal_home)
        // The views are looked up in activity_personal_home in the order that HomeHeaderBinding's
        // constructor takes them.
        binding = HomeHeaderBinding(
            findViewById(R.id.rootView), findViewById(R.id.appBar), findViewById(R.id.avatarView),
            findViewById(R.id.nameView), findViewById(R.id.subtitleView), findViewById(R.id.iconImage),
            findViewById(R.id.captionView), findViewById(R.id.layerOne), findViewById(R.id.titleView),
            findViewById(R.id.layerTwo), findViewById(R.id.textView), findViewById(R.id.imageOne),
            findViewById(R.id.imageTwo), findViewById(R.id.indicatorView), findViewById(R.id.groupView),
            findViewById(R.id.badgeImage), findViewById(R.id.labelView), findViewById(R.id.contentLayout),
            findViewById(R.id.footerLayout), findViewById(R.id.flipperView), findViewById(R.id.dividerView),
            findViewById(R.id.bottomLayout), findViewById(R.id.avatarTwoView), findViewById(R.id.thumbImage),
            findViewById(R.id.containerLayout), findViewById(R.id.pagerView)
        )
        mBinding.thumbImage.setOnClickListener(PersonalHomeClickListener(this, 0))
        mBinding.appBar.addOnOffsetChangedListener(ToolbarOffsetListener(this))
        mBinding.badgeImage.setOnClickListener {
            // The item chosen in the dialog comes back as the click_menu_item fragment result
            // registered below.
            MenuDialog.newInstance(showReport = true).show(supportFragmentManager, "MenuDialog")
        }
        // Registered with this activity as the lifecycle owner, so results arrive only while it is
        // at least started, and the listener is removed on destroy.
        supportFragmentManager.setFragmentResultListener("click_menu_item", this, FragmentResultDispatcher(3, this))

        // showProgress only shows the loading dialog; each success or error event is consumed once
        // and hides it.
        homeViewModel.uiState.observe(this) { state ->
            if (state.showProgress) showLoading()
            state.getPersonalHomeSuccess?.getContentIfNotHandled()?.let {
                dismissLoading()
                showUser(it)
            }
            state.getPersonalHomeError?.getContentIfNotHandled()?.let {
                dismissLoading()
                showToast(this, it)
            }
        }
        friendViewModel.value.uiState.observe(this) { state ->
            if (state.showProgress) showLoading()
            state.doFocusSuccess?.getContentIfNotHandled()?.let {
                dismissLoading()
                // The follow result is a pair whose second element carries the new relation, read
                // the same way as in updateRelationButton.
                relation = it.second.relation
                updateRelationButton()
            }
            state.doFocusError?.getContentIfNotHandled()?.let {
                dismissLoading()
                showToast(this, it)
            }
        }
        // An absent user_id requests the profile with an empty string.
        homeViewModel.getPersonalHome(userId ?: "")
    }

    private fun showUser(data: PersonalUserData) {
        val user = data.user
        // Stored before the button is drawn below, so updateRelationButton reads the server's
        // value.
        relation = data.relation
        mBinding.avatarView.loadAvatar(user.avatar, borderUrl = user.avatarFrame)
        mBinding.avatarTwoView.loadAvatar(user.avatar, borderUrl = user.avatarFrame)
        mBinding.avatarView.setOnClickListener(PersonalUserClickListener(user, this, 0))
        mBinding.nameView.text = user.nickname
        // A blank signature, spaces included, falls back to the default title.
        if (user.sign.isBlank()) mBinding.titleView.setText(R.string.personal_home_title) else mBinding.titleView.text = user.sign
        mBinding.iconImage.setImageResource(DataStoreExt.levelIcon(user.level))
        mBinding.subtitleView.text = getString(R.string.personal_home_follows, user.friends.focusNum)
        mBinding.captionView.text = getString(R.string.personal_home_fans, user.friends.focusMeNum)
        mBinding.textView.text = getString(R.string.personal_home_likes, user.community.likeNum)
        mBinding.layerOne.setOnClickListener(PersonalUserClickListener(user, this, 1))
        mBinding.layerTwo.setOnClickListener(MultiClickListener(user, 1, this))
        // A missing rankInfo or list becomes an empty list, which hides the rank group; the
        // flipper gets the empty list too.
        val ranks = data.rankInfo?.list.orEmpty()
        mBinding.groupView.visibility = if (ranks.isEmpty()) View.GONE else View.VISIBLE
        mBinding.flipperView.bind(ranks, TextSetter)
        // This is one's own page when the id equals the cached account's. With no user_id and no
        // cached account, both are null and still compare equal.
        if (userId == requestUtils.cachedAccount?.userId) {
            // One's own home: edit the profile; the result updates the header in place.
            mBinding.labelView.setText(R.string.personal_home_edit)
            mBinding.labelView.setOnClickListener {
                Request.build("norritix://app/app/userinfo").start(this, ProfileEditResultHandler(this, user))
            }
        } else {
            // Another user's page: the button shows follow or unfollow according to relation, and
            // its click goes to PersonalHomeClickListener.
            updateRelationButton()
            mBinding.labelView.setOnClickListener(PersonalHomeClickListener(this, 1))
        }
        // The tabs are built on the first profile only; a later showUser keeps the pages and the
        // counts that were passed to them then.
        if (mBinding.pagerView.adapter == null) setUpTabs(data)
    }

    private fun updateRelationButton() {
        // For example, relation 3 gives the unfollow text on the followed background, while 0 or 2
        // gives the follow text on the unfollowed one.
        val following = relation == 1 || relation == 3
        mBinding.labelView.setText(if (following) R.string.unfollow else R.string.follow)
        mBinding.labelView.setBackgroundResource(if (following) R.drawable.shape_button_followed else R.drawable.shape_button_unfollowed)
    }

    /** The goods being sent (type 40), the posts (type 5) and the goods sent (type 50). */
    private fun setUpTabs(data: PersonalUserData) {
        val id = userId ?: ""
        val goods = data.user.goods
        val community = data.user.community
        val titles = listOf(R.string.personal_home_tab_sending, R.string.personal_home_tab_posts, R.string.personal_home_tab_sent)
        // Factories, so each fragment is built only when the pager asks for its page.
        val pages = listOf<() -> Fragment>(
            { PersonalGoodsFragment.newInstance(40, goods.nonAnonymousIng, id, goods.anonymousIng) },
            { PostListFragment.newInstance(5, userId = id, publicTotal = community.nonAnonymousPostNum, anonymousTotal = community.anonymousPostNum) },
            { PersonalGoodsFragment.newInstance(50, goods.nonAnonymousSuccess, id, goods.anonymousSuccess) }
        )
        // Only the shown fragment reaches RESUMED; the state adapter destroys pages outside its
        // range and restores their saved state when they are rebuilt.
        mBinding.pagerView.adapter = object : FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = pages.size
            // Calls the factory anew each time the adapter asks for a page it no longer holds.
            override fun getItem(position: Int) = pages[position]()
        }
        val onTab = PersonalTabSelectListener(this)
        mBinding.indicatorView.navigator = CommonNavigator(this).apply {
            // The titles share the strip's width equally.
            isAdjustMode = true
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount() = titles.size
                override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                    SimplePagerTitleView(context).apply {
                        setText(titles[index])
                        // A tap on a title goes to PersonalTabSelectListener with the tab index.
                        setOnClickListener { onTab(index) }
                    }
                // No indicator is drawn under the titles.
                override fun getIndicator(context: Context): IPagerIndicator? = null
            }
        }
        // Forwards the pager's scrolling and selection to the title strip, so its highlight
        // follows swipes.
        mBinding.pagerView.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
                mBinding.indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels)
            override fun onPageSelected(position: Int) = mBinding.indicatorView.onPageSelected(position)
            override fun onPageScrollStateChanged(state: Int) = mBinding.indicatorView.onPageScrollStateChanged(state)
        })
    }

    companion object {
        /**
         * The relation before the profile loads, which reads as not following.
         */
        const val DEFAULT_STATE = 0
    }
}
