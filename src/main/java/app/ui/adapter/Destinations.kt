package app.ui.adapter

import com.didi.drouter.router.Request
import com.norritix.zp.R

/** The rotation rules page (the "rotation agreement" a rotation row links to). */
private const val ROTATION_AGREEMENT_URL = "https://h5.sampleapp.example/#/rotation_agreement"

/**
 * Opens an in-app destination by its id. The rotation agreement is a web page. Unknown ids open
 * nothing; the flag the rows pass changes nothing here.
 */
fun navigate(destinationId: Int, @Suppress("UNUSED_PARAMETER") flag: Boolean) {
    when (destinationId) {
        R.id.rotation_agreement -> Request.build("norritix://app/app/web")
            .putExtra("url2", ROTATION_AGREEMENT_URL)
            .start()
    }
}
