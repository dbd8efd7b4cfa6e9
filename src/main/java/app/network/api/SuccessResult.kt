/*
 * Success variant of ApiResult, holding the decoded response body.
 */
package app.network.api

data class SuccessResult<out T>(val data: T) : ApiResult<T>() {
    override fun toString(): String = "Success(data=$data)"
}
