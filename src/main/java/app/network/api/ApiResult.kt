package app.network.api

/**
 * The outcome of a server call: [SuccessResult] with the body, or [ErrorResult] with the code and
 * the failure (safeApiCall, retryingApiCall).
 */
sealed class ApiResult<out T>
