/*
 * Exposes a user repository to the web screen through a lifecycle-scoped view model.
 */
package com.norritix.zp.ui.web

import androidx.lifecycle.ViewModel
import app.repository.UserRepository

class WebViewModel constructor(
    val userRepository: UserRepository
) : ViewModel()
