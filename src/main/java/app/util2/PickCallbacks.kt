package app.util2

/** The pickers' result callbacks: the picked images' paths. */
typealias ImageResultLambda = (Array<String>) -> Unit

/** A picked video: its path and size. */
typealias ShowAction = (String?, Long?) -> Unit

/** A recorded video: its path and size. */
typealias RetryAction = (String?, Long?) -> Unit
