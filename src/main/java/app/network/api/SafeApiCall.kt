package app.network.api

import Ub.O_2
import Xb.c_2

suspend fun safeApiCall(
    block: suspend () -> O_2<*>
): ApiResult {
    return try {
        val apiResponse = block.invoke()
        val isSuccessful = apiResponse.a.e()
        val rawMessage = apiResponse.a.y
        val code = apiResponse.a.z
        val code1 = apiResponse.c
        val bo = apiResponse.b
        if (isSuccessful) {
            // A successful response with a null body still becomes an ErrorResult carrying the
            // HTTP code.
            if (bo != null) SuccessResult(bo) else ErrorResult(code, Exception(rawMessage), errorBody = code1?.e())
        } else {
            ErrorResult(code, Exception(rawMessage), errorBody = code1?.e())
        }
    } catch (e: Exception) {
        // The marker carries the current time in milliseconds and is passed to c_2.a.e. Every
        // exception maps to errorCode 0.
        val endCall = Throwable("end api call ${System.currentTimeMillis()}")
        c_2.a.e(endCall)
        ErrorResult(0, e)
    }
}
