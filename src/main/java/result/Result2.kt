/*
 * Wraps a call outcome as Success holding non-null data or Error holding a code, message and
 * optional data; callers branch on the sealed subtype.
 */
package result

import com.norritix.zp.data.model.ZpResponse

/**
 * 创建一个通用的响应内容类
 */
sealed class Result2<out T> {

    /**
     * 请求成功时的响应类，data 是包含的具体内容
     */
    data class Success<out T : Any>(val data: T) : Result2<T>()

    /**
     * 请求错误时的响应类
     *
     * @param errorMessage 错误类型数据
     * @param code 具体错误码
     */
    data class Error<out T>(
        val code: Int,
        val errorMessage: String,
        val data: T?
    ) : Result2<T>() {
        /**
         * Message-only errors get code 0 and null data.
         */
        constructor(s: String) : this(0, s, null)

        override fun hashCode(): Int {
            // Folds message, code and data into the hash, with null data counting as 0.
            return (errorMessage.hashCode() * 31 + code) * 31 + (data?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "Error(errorMessage=$errorMessage, code=$code, data=$data)"
        }
    }

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error<*> -> "Error[exception=$errorMessage]"
        }
    }
}
