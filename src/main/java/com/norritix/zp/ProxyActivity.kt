/*
 * Receives deep links and shared images and forwards them as in-app routes. onCreate picks a route
 * from the intent data, and onResume handles image shares and a "url" extra; both end in openUri.
 * openUri routes directly when the main activity is already running. Otherwise it starts
 * SplashActivity with the route in its "uri" extra, and either way the proxy finishes itself.
 * onNewIntent replaces the stored intent so the following onResume reads the new one.
 */
package com.norritix.zp

import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.util3.MainActivityChecker
import com.didi.drouter.router.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class ProxyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Without data nothing is routed here, but onResume may still act on a share or a url
        // extra.
        val uri = intent.data ?: return
        val path = if (uri.host == "h5.sampleapp.example") {
            val url = uri.encodedFragment?.let { Uri.parse(it).getQueryParameter("url") }
            url.orEmpty()
        } else if (uri.scheme == "norritix") {
            // Links in the app's own scheme are routed as they are.
            uri.toString()
        } else {
            return
        }
        openUri(path)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        val intentAction = intent.action
        val intentType = intent.type
        val isShareImage = Intent.ACTION_SEND == intentAction
                && !intentType.isNullOrEmpty() && intentType.startsWith("image/")
        if (isShareImage) {
            val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
            uri?.let {
                val name = "${System.currentTimeMillis()}.jpg"
                // copies the shared image into the app's own files so it can be published
                var newPath: String? = null
                // Only content from another app's provider is copied; otherwise newPath stays null
                // and nothing is opened, though the activity still finishes.
                if (isExternalContentUri(it)) {
                    var fis: InputStream? = null
                    try {
                        fis = contentResolver.openInputStream(it)
                        val file = if (fis != null) {
                            val buffer = ByteArray(8192)
                            val target = File(getExternalFilesDir("share_image"), name)
                            val fos = FileOutputStream(target)
                            try {
                                // Copies in 8192-byte chunks until read returns -1 at end of
                                // stream.
                                while (true) {
                                    val bytes = fis.read(buffer)
                                    if (bytes == -1) {
                                        break
                                    }
                                    fos.write(buffer, 0, bytes)
                                }
                                fos.flush()
                            } finally {
                                try {
                                    fos.close()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                            }
                            target
                        } else {
                            null
                        }
                        if (file != null) {
                            newPath = file.path
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        try {
                            fis?.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // The copied file's path is passed to the publish route as a query parameter.
                if (newPath != null && File(newPath).exists()) {
                    openUri("norritix://app/app/publish_post?image_path=$newPath")
                }
            }
            finish()
        } else {
            intent.extras?.getString("url")?.let {
                // Only extras in the app's own scheme are routed.
                if (it.startsWith("norritix://")) {
                    openUri(it)
                }
            }
        }
    }

    private fun isExternalContentUri(uri: Uri): Boolean {
        if (uri.scheme != ContentResolver.SCHEME_CONTENT) return false
        val authority = uri.authority ?: return false
        val provider = packageManager.resolveContentProvider(authority, 0)
        // True when the authority resolves to no provider or to a provider in another package.
        return provider == null || provider.packageName != packageName
    }

    fun openUri(uri: String) {
        if (MainActivityChecker.isMainActivityRunning(this)) {
            Request.build(uri).start(null, null)
            finish()
        } else {
            startActivity(Intent(this, SplashActivity::class.java).apply {
                putExtra("uri", uri)
            })
            finish()
        }
    }

}
