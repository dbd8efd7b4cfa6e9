package app.repository

import app.network.api.ApiResult
import app.network.api.safeApiCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/** Runs a server call on the IO dispatcher and wraps its response with safeApiCall. */
@Suppress("UNCHECKED_CAST")
internal suspend fun <T> runOnIOThread(block: suspend () -> Any?): ApiResult<T> =
    withContext(Dispatchers.IO) { safeApiCall { block() as Response<T> } }
