package permission

/** The explanation dialog's button: asks for the permissions it explained. */
class PermissionRequestAction(
    private val action: PermissionGateAction,
    private val permissions: Array<String>
) : () -> Unit {
    override fun invoke() {
        action.invoke(permissions)
    }
}
