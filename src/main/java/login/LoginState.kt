package login

import com.norritix.zp.data.model.ZpResponse
import com.norritix.zp.utils.third.LoginType
import event.Event

/**
 * One state of the login screens (LoginViewModel.loginState): a new one per change, so the fields
 * left out are reset.
 */
data class LoginState(
    val loading: Boolean = false,
    val success: Event<Unit>? = null,
    val message: Event<String>? = null,
    val finish: Event<Unit>? = null,
    val error: Event<Pair<LoginType, ZpResponse<*>?>>? = null
)
