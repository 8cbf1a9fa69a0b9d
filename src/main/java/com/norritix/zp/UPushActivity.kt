package com.norritix.zp

import android.content.Intent
import android.os.Bundle
import com.didi.drouter.router.Request
import com.umeng.message.UmengNotifyClickActivity
import com.umeng.message.entity.UMessage
import app.util3.MainActivityChecker
import org.json.JSONObject

class UPushActivity : UmengNotifyClickActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_push)
    }

    override fun onMessage(intent: Intent?) {
        super.onMessage(intent)
        intent?.let {
            val body: String? = it.getStringExtra("body")
            // A malformed body makes JSONObject throw, which the catch turns into finish.
            try {
                val context = JSONObject(body)
                val uMessage = UMessage(context)
                val custom = uMessage.custom
                if (custom.startsWith("norritix://")) {
                    openUri(custom)
                } else {
                    val extra = uMessage.extra
                    val zpScheme = extra["url"]
                    if (zpScheme != null && zpScheme.startsWith("norritix://")) {
                        openUri(zpScheme)
                    } else {
                        finish()
                    }
                }
            } catch (e: Exception) {
                finish()
            }
        }
    }

    /**
     * If the main activity is running, the link is routed directly. Otherwise SplashActivity is
     * started with the link as the uri extra. Both branches finish this activity.
     */
    fun openUri(uri: String?) {
        if (MainActivityChecker.isMainActivityRunning(this)) {
            Request.build(uri).start(null, null)
            finish()
        } else {
            val intent = Intent(this, SplashActivity::class.java)
            intent.putExtra("uri", uri)
            startActivity(intent)
            finish()
        }
    }
}
