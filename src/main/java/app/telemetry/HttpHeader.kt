/*
 * Header name and value, read from and written to the Gson keys "name" and "value".
 */
package app.telemetry

import com.google.gson.annotations.SerializedName as b_2

data class HttpHeader(
    @b_2("name")
    val name: String,
    @b_2("value")
    val value: String,
)
