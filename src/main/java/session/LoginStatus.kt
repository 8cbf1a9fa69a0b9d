package session

/** Whether an account is signed in on this device (set as the stored account comes and goes). */
object LoginStatus {
    @Volatile
    @JvmStatic
    var loggedIn: Boolean = false
}
