package app.zp.datasource

/** Refreshes the signed-in account (sent with the device extras). */
suspend fun ServiceBundle.refreshAccount() = RefreshAccountSuspend(this)
