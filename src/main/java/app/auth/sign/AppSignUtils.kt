package app.auth.sign

import android.content.Context
import android.content.pm.PackageManager
import java.security.MessageDigest

/** The app's identity as the operator-login SDK reports it: package name and signature MD5. */
object AppSignUtils {
    @JvmStatic
    fun packageName(context: Context): String = context.packageName

    /** Lower-case hex MD5 of the first signing certificate; "" when it cannot be read. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun packageSign(context: Context): String = try {
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        val signature = info.signatures?.firstOrNull()
        if (signature == null) "" else MessageDigest.getInstance("MD5").digest(signature.toByteArray())
            .joinToString("") { String.format("%02x", it) }
    } catch (e: Exception) {
        ""
    }
}
