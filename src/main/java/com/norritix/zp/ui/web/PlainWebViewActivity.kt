/*
 * Routes the norritix app plain_web path to an activity that declares no members of its own.
 */
package com.norritix.zp.ui.web

import com.didi.drouter.annotation.Router
import com.norritix.zp.ui.base.BaseActivity

@Router(scheme = "norritix", host = "app", path = "/app/plain_web")
class PlainWebViewActivity : Hilt_PlainWebViewActivity() {
}
