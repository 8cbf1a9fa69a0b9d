/*
 * Shows the detail screen of one talk, identified by the "talk_id" extra, and closes at once when
 * that extra is missing. onCreate sets up the views, starts observing the view model's state, and
 * then calls loadTalk. loadTalk shows the loading layout and runs talkDetailLoader in the view
 * model's scope. Results come back as one-shot events. A success fills the header, images and
 * toolbar, adds the post list once, and enables the comment entry. An error shows a hint whose
 * action runs loadTalk again.
 */
package com.norritix.zp.ui.community

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.commit
import androidx.lifecycle.viewModelScope
import coil.load
import com.didi.drouter.annotation.Router
import com.didi.drouter.api.DRouter
import com.norritix.zp.R
import app.community.ui.HiltTalkDetailBase
import app.community.ui.TalkDetailAppBarListener
import event.Event
import kotlinx.coroutines.launch
import statusbar.StatusBarUtils
import com.norritix.zp.databinding.TalkDetailBinding

@Router(scheme = "norritix", host = "app", path = "/app/talk_detail")
class TalkDetailActivity : HiltTalkDetailBase() {

    private val viewModel by viewModels<TalkViewModel>()

    lateinit var mBinding: TalkDetailBinding

    /**
     * Read lazily from the launch intent. It is null when the extra is absent, and onCreate treats
     * that as a reason to finish.
     */
    private val talkId: String? by lazy {
        intent.getStringExtra("talk_id")
    }

    fun loadTalk() {
        mBinding.loadLayout.isVisible = true
        mBinding.progressBar.isVisible = true
        mBinding.hintView.isVisible = false
        // The visibility reset comes before the id check. When the id is null, though, onCreate
        // has already finished and never reaches loadTalk.
        val id = talkId ?: return
        val model = viewModel
        // Because it runs in viewModelScope rather than the activity's scope, the load keeps going
        // across configuration changes.
        model.viewModelScope.launch {
            app.community.ui.talkDetailLoader(model, id)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = TalkDetailBinding.inflate(layoutInflater, null, false)
        setContentView(mBinding.root)
        // The binding is inflated and set before this check, so the finishing activity still has a
        // content view.
        if (talkId == null) {
            finish()
            return
        }
        StatusBarUtils.setImmersive(this, true, true)
        // Sizes the top spacer to the system "status_bar_height" dimension, found by name. This
        // keeps the layout clear of the status bar once the screen is immersive.
        mBinding.statusBar.updateLayoutParams {
            val resources = mBinding.statusBar.context.resources
            height = resources.getDimensionPixelSize(
                resources.getIdentifier("status_bar_height", "dimen", "android")
            )
        }
        mBinding.appBar.addOnOffsetChangedListener(TalkDetailAppBarListener(this))
        mBinding.backButton.setOnClickListener { finish() }
        // Null states are ignored. Each event is used only when hasBeenHandled is false and
        // getContentIfNotHandled yields a value, so a state that is delivered again does not
        // rebuild the screen.
        viewModel.state.observe(this) {
            it ?: return@observe
            val success = it.talkDetailSuccess
            if (success != null && !success.hasBeenHandled) {
                val data = success.getContentIfNotHandled()
                if (data != null) {
                    mBinding.loadLayout.isVisible = false
                    val talk = data.talk
                    mBinding.image.load(talk.imageUrl) {
                        placeholder(R.drawable.ic_image_default)
                        error(R.drawable.ic_image_default)
                    }
                    mBinding.topBg.load(talk.imageUrl) {
                        placeholder(R.drawable.ic_image_default)
                        error(R.drawable.ic_image_default)
                    }
                    // The "#"-prefixed text is reused for the toolbar title below.
                    val text = "#${talk.text}"
                    mBinding.titleText.text = text
                    mBinding.contentText.text = talk.content
                    mBinding.nicknameText.text = getString(
                        R.string.text_talker,
                        talk.user?.nickname
                    )
                    mBinding.heatText.text = getString(
                        R.string.text_talk_heat,
                        talk.heat.heatNum
                    )
                    mBinding.toolbarTitle.text = text
                    // The lookup by tag stops a second list from being added. For example, after
                    // recreation the restored "PostListFragment" is found, so the commit is
                    // skipped.
                    findPostListFragment() ?: supportFragmentManager.commit {
                        add(
                            R.id.layout_content,
                            PostListFragment.newInstance(4, talkId = talk.talkId),
                            "PostListFragment"
                        )
                    }
                    // The listener is set again on each success and replaces the earlier one. It
                    // passes this talk's id and text on to the publish screen.
                    mBinding.commentLayout.setOnClickListener {
                        DRouter.build("norritix://app/app/publish_post")
                            .putExtra("talk_id", talk.talkId)
                            .putExtra("talk_text", talk.text)
                            .start(this)
                    }
                }
            }
            val error = it.talkDetailError
            if (error != null && !error.hasBeenHandled) {
                val message = error.getContentIfNotHandled()
                if (message != null) {
                    mBinding.progressBar.isVisible = false
                    // The retry callback resets the loading views itself and then calls loadTalk,
                    // which repeats the same resets.
                    mBinding.hintView.showHintText(message, 2131231227) {
                        mBinding.loadLayout.isVisible = true
                        mBinding.progressBar.isVisible = true
                        mBinding.hintView.isVisible = false
                        loadTalk()
                    }
                }
            }
        }
        loadTalk()
    }

    /**
     * The tag must match the one used when the fragment is added in the success branch.
     */
    fun findPostListFragment(): PostListFragment? {
        return supportFragmentManager.findFragmentByTag("PostListFragment") as? PostListFragment
    }

    companion object {

        const val REQUEST_NONE = 0
    }
}
