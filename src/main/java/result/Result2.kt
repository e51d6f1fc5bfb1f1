package result

import com.selrevik.video.bean.netapi.BaseResponse

/**
 * Outcome of a load: the response on success, the server's code and message on failure, or the
 * exception that stopped the call.
 */
sealed class Result2<out T> {
    companion object {
        /**
         * Never makes ErrorResult; that one carries an exception from a call that threw.
         */
        fun <T : BaseResponse> fromResponse(response: T): Result2<T> =
            if (response.isSucceed) Success(response) else Failure(response.code, response.msg)
    }
}

data class Success<out T>(val data: T) : Result2<T>()

data class Failure<out T>(val code: Int, val msg: String) : Result2<T>()

data class ErrorResult<out T>(val code: Int, val exception: Throwable, val msg: String) : Result2<T>()
