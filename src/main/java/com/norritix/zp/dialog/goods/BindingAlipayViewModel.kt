package com.norritix.zp.dialog.goods

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.UserRepository

/**
 * Exposes bindingAlipayResult for the dialog to observe, typed as Any.
 */
class BindingAlipayViewModel(
    private val userRepository: UserRepository
) : ViewModel() {

    val bindingAlipayResult = MutableLiveData<Any>()

}
