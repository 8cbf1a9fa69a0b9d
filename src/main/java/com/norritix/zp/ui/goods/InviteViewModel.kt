/*
 * Holds the invite screen's LiveData. updateUiState replaces the whole value with a new
 * InviteUiModel, so any argument left out arrives as null and the activity's observer skips that
 * part.
 */
package com.norritix.zp.ui.goods

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norritix.zp.data.bean.ChooseBean
import com.norritix.zp.data.model.CheckRefreshInviteData
import event.Event
import app.goods.ui.InviteUiModel
import javax.inject.Inject
import app.repository.UserRepository

class InviteViewModel @Inject constructor(val userRepository: UserRepository) : ViewModel() {
    val inviteState = MutableLiveData<InviteUiModel>()

    fun updateUiState(
        refreshInvite: Event<ChooseBean<CheckRefreshInviteData>>? = null,
        refreshInviteError: Event<ChooseBean<String>>? = null
    ) {
        inviteState.value = InviteUiModel(refreshInvite, refreshInviteError)
    }
}
