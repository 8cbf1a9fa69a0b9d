/*
 * Lets the user edit the signed-in account's avatar, nickname and sign, and save only what
 * changed. The account LiveData fills the fields. The save menu checks the nickname, compares each
 * field with the stored account, and passes the changed field names and values to the view model.
 * If nothing changed, it just closes. Tapping the avatar opens a one-image cropping picker, whose
 * result sets avatarPath. The view model's state then drives the loading indicator, toasts, the
 * result Intent built from the returned key/value map, and finishing.
 */
package com.norritix.zp.ui.settings.info

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.didi.drouter.annotation.Router
import com.norritix.zp.R
import com.norritix.zp.databinding.ActivityUserInfoBinding
import app.dialog.ChoosePhotoDialogFragment as ChoosePhotoDialog
import app.util3.ViewScreenUtils.toMediumImageUrl
import listener.ActivityResultListener
import app.ext.showToast
import app.util2.ToastUtils
import app.di.AppViewModel

@Router(scheme = "norritix", host = "app", path = "/app/userinfo")
class UserInfoActivity : Hilt_UserInfoActivity(), View.OnClickListener, ActivityResultListener {

    lateinit var mBinding: ActivityUserInfoBinding
    private val viewModel by viewModels<UserInfoViewModel>()
    lateinit var mAppViewModel: AppViewModel

    /**
     * Set only after a photo is picked; when it is non-null, "avatar" is always added to the
     * changed fields.
     */
    private var avatarPath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = ActivityUserInfoBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        setTitleText(R.string.text_account_info)
        setMenuText(R.string.text_save)
        setMenuClickListener {
            // Holds the names of changed fields; for example, editing only the sign gives
            // ["sign"], with null sent for the nickname.
            val params = mutableSetOf<String>()

            val appAccount = mAppViewModel.accountLiveData.value
            val nickname = mBinding.nickname.contentEdit
            val sign = mBinding.sign.contentEdit

            // Runs before the change test, so a blank nickname is refused even when it matches the
            // stored one.
            if (nickname.isBlank()) {
                ToastUtils.showToast(R.string.text_nickname_null)
                return@setMenuClickListener
            }
            if (nickname != appAccount?.nickname) {
                // The minimum length applies only to a changed nickname; a new one-character name
                // is rejected, while an unchanged nickname passes.
                if (mBinding.nickname.contentEditLength < 2) {
                    ToastUtils.showToast(R.string.text_nickname_short)
                    return@setMenuClickListener
                }
                params.add("nickname")
            }

            if (avatarPath != null) {
                params.add("avatar")
            }
            // With no loaded account, any sign, even an empty one, counts as changed.
            if (sign != appAccount?.sign) {
                params.add("sign")
            }

            if (params.isNotEmpty()) {
                // takeIf turns unchanged values into null, so only edited values are carried.
                viewModel.updateUserInfo(
                    params = params.toList(),
                    avatarPath = avatarPath,
                    nickname = nickname.takeIf { it != appAccount?.nickname },
                    sign = sign.takeIf { it != appAccount?.sign }
                )
            } else {
                // Nothing changed, so the screen closes without setting a result.
                finish()
            }
        }

        mBinding.nickname.setContentMaxLine(1)
        // Caps the nickname at 10 characters and the sign at 50.
        mBinding.nickname.setContentMaxLength(10)
        mBinding.sign.setContentMaxLength(50)

        mBinding.avatar.setOnClickListener(this)

        // Each non-null account emission writes its values into the fields, replacing whatever is
        // shown there.
        mAppViewModel.accountLiveData.observe(this) { account ->
            account?.let {
                mBinding.avatar.setAvatar(it.avatar.toMediumImageUrl())
                mBinding.nickname.setContentEdit(it.nickname)
                mBinding.sign.setContentEdit(it.sign)
            }
        }
        viewModel.uiState.observe(this) { uiState ->
            uiState?.run {
                // This only shows the loading indicator; it is hidden in the success or error
                // branch.
                if (showProgress) {
                    showLoading()
                }
                updateSuccess?.getContentIfNotHandled()?.let { params ->
                    hideLoading()
                    showToast("保存成功")

                    // An empty map sets no result, so the caller gets the default RESULT_CANCELED
                    // even though the save succeeded.
                    if (params.isNotEmpty()) {
                        val intent = Intent()
                        params.forEach { (key, value) ->
                            intent.putExtra(key, value)
                        }
                        setResult(RESULT_OK, intent)
                    }

                    finish()
                }
                updateError?.getContentIfNotHandled()?.let {
                    hideLoading()
                    showToast(it)
                }
            }
        }
    }

    // Request code 2 is the avatar picked in the photo dialog
    override fun onActivityResult(requestCode: Int, data: Intent) {
        if (requestCode == 2) {
            val results = data.getStringArrayExtra("image_path")
            // Only the first path is used; a null or empty array leaves avatarPath and the shown
            // avatar unchanged.
            results?.firstOrNull()?.let { path ->
                avatarPath = path
                mBinding.avatar.setAvatar(path)
            }
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.avatar) {
            // Crop is on and the count is one, which matches reading a single path in
            // onActivityResult.
            ChoosePhotoDialog.newInstance(crop = true, count = 1)
                .show(supportFragmentManager, "ChoosePhotoDialogFragment")
        }
    }

}
