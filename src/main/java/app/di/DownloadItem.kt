package app.di

/** A finished update download: the path of the APK file. */
typealias DownloadItem = String
