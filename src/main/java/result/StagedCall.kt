package result

import com.norritix.zp.data.model.ZpResponse

/**
 * A request whose outcome a view model reports in stages: onStart before it runs, then onSuccess
 * with the response's data, or onError (a success without data is an error too).
 */
class StagedCall<T>(private val call: suspend () -> Result2<ZpResponse<T>>) {

    class Failure(val code: Int, val message: String)

    suspend fun stateMap(onSuccess: (T) -> Unit, onError: (Failure) -> Unit, onStart: () -> Unit) {
        onStart()
        val result = call()
        if (result is Result2.Success) {
            val data = result.data.data
            if (data != null) onSuccess(data) else onError(Failure(0, "网络开小差了~"))
        } else if (result is Result2.Error) {
            onError(Failure(result.code, result.errorMessage))
        }
    }
}
