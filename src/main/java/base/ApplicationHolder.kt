package base

import android.app.Application

/** The running Application, set by NorriTixApplication.onCreate. */
object ApplicationHolder {
    lateinit var application: Application
}
