package app.network.api

import android.content.Context
import com.calvoza.telrevel.R
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the requests for the hosts that the `redirected_hosts` setting names (the absolute URLs of
 * TelreVelApi and of the remote-config defaults: ipinfo.io, transactions.example, assets.example)
 * to the scheme, host and port of the `base_url` setting, keeping path and query. An empty
 * `redirected_hosts` leaves every request as it is.
 */
class HostRedirectInterceptor(baseUrl: String, private val hosts: Set<String>) : Interceptor {
    private val base = baseUrl.toHttpUrl()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.url.host !in hosts) return chain.proceed(request)
        val url = request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }

    companion object {
        fun from(context: Context) = HostRedirectInterceptor(
            context.getString(R.string.base_url),
            context.resources.getStringArray(R.array.redirected_hosts).toSet(),
        )
    }
}
