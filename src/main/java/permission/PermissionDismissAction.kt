package permission

/** The explanation dialog closed without asking: the request counts as refused. */
class PermissionDismissAction(private val action: PermissionGateAction) : () -> Unit {
    override fun invoke() {
        action.resultCallback?.invoke(true)
    }
}
