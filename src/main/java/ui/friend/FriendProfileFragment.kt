/*
 * Shows one user's profile card from its fragment arguments: avatar, nickname, auth name and a
 * follow button whose look follows the stored relation value. Button taps go to a click handler,
 * and results come back through the view model's uiState. A focus success there updates the
 * relation and redraws the button, and a focus error shows its message. The nested builder fills a
 * cancel-follow dialog whose cancel action calls doFocus.
 */
package ui.friend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.complaint.inject.GoodsUserClickListener
import app.dialog.MessageDialog
import app.express.ViewClickHandler
import app.ext.showMessage
import app.paging.BaseFragment
import com.norritix.zp.R
import com.norritix.zp.databinding.FragmentFriendProfileBinding
import com.norritix.zp.ui.personal.FriendViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import zp.network.RequestUtils

@AndroidEntryPoint
class FriendProfileFragment : Hilt_FriendProfileFragment() {
    companion object {
        private const val DEFAULT_INT = 0
    }

    @Inject
    lateinit var requestUtils: RequestUtils

    val mViewModel by viewModels<FriendViewModel>()
    /**
     * Held only while the view exists, so every !! access below assumes a call between
     * onCreateView and onDestroyView.
     */
    private var mBinding: FragmentFriendProfileBinding? = null
    private val mUserId by lazy { arguments?.getString("user_id") }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentFriendProfileBinding.inflate(inflater, container, false).also {
            mBinding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a user id nothing is bound, so the card keeps its layout defaults and no click
        // handlers or observers are set.
        if (mUserId == null) return

        // 用户
        mBinding!!.root.setOnClickListener(GoodsUserClickListener(mUserId!!, 2))

        // 头像
        mBinding!!.avatar.loadAvatar(
            arguments?.getString("avatar"),
            arguments?.getString("avatar_border")
        )

        // 昵称
        mBinding!!.nickname.text = arguments?.getString("nickname")

        // 认证
        mBinding!!.authName.text = arguments?.getString("auth_name")

        // 关注
        mRelation = arguments?.getInt("relation") ?: DEFAULT_INT
        // getInt yields 0 when the key is absent, and DEFAULT_INT applies only when there are no
        // arguments at all. The button is drawn once here, before any server result arrives.
        updateRelationButton()

        // 关注
        mBinding!!.followButton.setOnClickListener(ViewClickHandler(this, 7, mUserId!!))

        // ViewModel Observers
        mViewModel.uiState.observe(viewLifecycleOwner) {
            // Each Event is read through getContentIfNotHandled, so a state delivered again to
            // this observer does not repeat a relation update or message.
            if (it == null) return@observe

            // 网络连接层数据
            if (it.showProgress) showLoading()

            // 关注
            it.doFocusSuccess?.getContentIfNotHandled()?.let { data ->
                val userRelationsData = data.second
                dismissLoading()
                mRelation = userRelationsData.relation
                updateRelationButton()
            }

            // 错误信息
            it.doFocusError?.getContentIfNotHandled()?.let { message ->
                dismissLoading()
                showMessage(message)
            }
        }
    }

    private fun updateRelationButton() {
        // Values 0 and 2 both show the follow state. Any other value, for example 1, shows the
        // unfollow text and the followed background.
        if (mRelation == 0 || mRelation == 2) {
            // 未关注
            mBinding!!.followButton.setText(R.string.follow)
            mBinding!!.followButton.setBackgroundResource(R.drawable.shape_button_unfollowed)
        } else {
            // 已关注
            mBinding!!.followButton.setText(R.string.unfollow)
            mBinding!!.followButton.setBackgroundResource(R.drawable.shape_button_followed)
        }
    }

    @JvmField var mRelation: Int = 0

    class ConfirmDialogBuilder(
        private val fragment: FriendProfileFragment,
        private val userId: String
    ) : (MessageDialog) -> Unit {
        /**
         * Only sets up the dialog. The relation is read from the fragment when the cancel action
         * runs, not when the builder is created.
         */
        override fun invoke(dialog: MessageDialog) {
            dialog.setTitleResId(R.string.warning_cancel_follow)
            dialog.setMessageResId(R.string.warning_cancel_follow_message)

            dialog.cancelAction = {
                fragment.mViewModel.doFocus(userId, 2, relationState = fragment.mRelation)
            }
        }
    }
}
