package result

/**
 * The outcome of an API call: [Success] with the response, or [Error] with a code, a message and
 * the response when there was one. Callers read the message as errorMessage, message or errorMsg.
 */
sealed class Result<out T> {

    data class Success<out T>(val data: T) : Result<T>()

    data class Error<out T>(
        val code: Int,
        val msg: String,
        val data: T?
    ) : Result<T>() {

        /** Message only: code 0, no data; a null message becomes "". */
        constructor(msg: String?) : this(0, msg ?: "", null)

        val errorMessage: String get() = msg

        val message: String get() = msg

        val errorMsg: String get() = msg
    }
}
