package permission

import com.norritix.zp.ui.base.BaseActivity

/**
 * Asks for the given permissions and reports to [resultCallback] through the activity's launcher;
 * with nothing to ask for it reports at once that the request was not refused.
 */
class PermissionGateAction(
    private val activity: BaseActivity,
    val resultCallback: ((Boolean) -> Unit)?
) : (Array<String>) -> Unit {
    override fun invoke(permissions: Array<String>) {
        activity.resultCallback = resultCallback
        if (permissions.isEmpty()) {
            resultCallback?.invoke(false)
        } else {
            activity.permissionLauncher.launch(permissions)
        }
    }
}
