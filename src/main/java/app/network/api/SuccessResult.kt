package app.network.api

/**
 * Both callers here build this only with a non-null body.
 */
data class SuccessResult(val data: Any?) : ApiResult() {
    override fun toString(): String = "Success(data=$data)"
}
