package app.di

/**
 * 空的操作
 */
val NoOpAction: () -> Unit = {}
