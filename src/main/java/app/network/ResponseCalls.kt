package app.network

import com.norritix.zp.data.model.ZpResponse
import result.Result
import result.Result2
import retrofit2.Response

/** An API call as a [Result]: the same handling as zp.network.commonApiCall. */
suspend fun <T> getResponse(block: suspend () -> Response<ZpResponse<T>>): Result<ZpResponse<T>> =
    when (val result = zp.network.commonApiCall(block = block)) {
        is Result2.Success -> Result.Success(result.data)
        is Result2.Error -> Result.Error(result.code, result.errorMessage, result.data)
    }
