package result

/**
 * The outcome of an API call: [Success] with the response, or [Error] with a code, a message and
 * the response when there was one. Some callers name the result ApiResult and test for its
 * [Failure] (the only Failure is Error). The message reads as errorMessage, message or errorMsg.
 */
sealed class Result<out T> {

    data class Success<out T>(val data: T) : Result<T>()

    sealed class Failure<out T> : Result<T>() {
        abstract val code: Int
        abstract val msg: String

        val errorMessage: String get() = msg

        val message: String get() = msg

        val errorMsg: String get() = msg
    }

    data class Error<out T>(
        override val code: Int,
        override val msg: String,
        val data: T?
    ) : Failure<T>() {

        /** Message only: code 0, no data; a null message becomes "". */
        constructor(msg: String?) : this(0, msg ?: "", null)
    }
}
