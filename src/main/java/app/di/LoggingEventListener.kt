/*
 * Logs each OkHttp call lifecycle event through Timber, so a call's progress can be followed in
 * debug output. OkHttp invokes the overrides in call order: callStart, then proxy selection and
 * DNS, then connect with the TLS handshake nested inside it, then connection acquisition. After
 * that come request headers and body, response headers and body, and connection release, and the
 * call ends with callEnd, callFailed or canceled. The listener has no fields, so it carries
 * nothing from one event or call to the next. callStart and responseBodyStart also check the
 * request for a RequestTypeKey tag, and connectFailed logs the exception at error level instead of
 * a label.
 */
package app.di

import media.codec.RequestTypeKey
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

/**
 * Every override calls super before logging, so the base listener runs for each event. Each event
 * logs a fixed label through Timber.d.
 */
class LoggingEventListener : EventListener() {

    /**
     * satisfactionFailure fires when a call restricted to the cache cannot be served from it; the
     * rejected response is passed to super but is not logged.
     */
    override fun satisfactionFailure(call: Call, response: Response) {
        super.satisfactionFailure(call, response)
        Timber.d("Request satisfactionFailure")
    }

    /**
     * Only the label is logged; the nullable handshake is handed to super and never read here.
     */
    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)
        Timber.d("Request secureConnectEnd")
    }

    override fun secureConnectStart(call: Call) {
        super.secureConnectStart(call)
        Timber.d("Request secureConnectStart")
    }

    //region [Call] cache
    override fun cacheConditionalHit(call: Call, cachedResponse: Response) {
        // Fires when a cached response must be validated with the server before use;
        // cachedResponse reaches super but not the log.
        super.cacheConditionalHit(call, cachedResponse)
        Timber.d("Request cacheConditionalHit")
    }

    override fun cacheHit(call: Call, response: Response) {
        super.cacheHit(call, response)
        Timber.d("Request cacheHit")
    }

    override fun cacheMiss(call: Call) {
        super.cacheMiss(call)
        Timber.d("Request cacheMiss")
    }
    //endregion

    //region [Call] overall request
    override fun callEnd(call: Call) {
        super.callEnd(call)
        Timber.d("Request callEnd")
    }

    /**
     * The IOException goes to super, but only the label is logged, so the cause of a failed call
     * does not appear in this output.
     */
    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        Timber.d("Request callFailed")
    }

    override fun callStart(call: Call) {
        super.callStart(call)
        // Request.tag(Class) returns null unless the request was built with a tag of exactly that
        // type, so only requests tagged with RequestTypeKey produce the extra line.
        val request = call.request()
        // Notes when the request carries a RequestTypeKey tag.
        if (request.tag(RequestTypeKey::class.java) != null) {
            // The tag is logged before "callStart".
            Timber.d("Request tagged with RequestTypeKey")
        }
        Timber.d("Request callStart")
    }

    override fun canceled(call: Call) {
        super.canceled(call)
        Timber.d("Request canceled")
    }
    //endregion

    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        Timber.d("Request connectEnd")
    }

    override fun connectFailed(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?, ioe: IOException) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        // Unlike the other events, this one sends the exception itself to Timber.e, so its message
        // and stack trace are logged at error level; the address, proxy and protocol are not
        // logged.
        Timber.e(ioe)
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        Timber.d("Request connectStart")
    }

    /**
     * connectionAcquired and connectionReleased bracket the call's use of a connection; a pooled
     * connection can be acquired with no connectStart before it.
     */
    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)
        Timber.d("Request connectionAcquired")
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        super.connectionReleased(call, connection)
        Timber.d("Request connectionReleased")
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)
        Timber.d("Request dnsEnd")
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        Timber.d("Request dnsStart")
    }

    override fun proxySelectEnd(call: Call, url: HttpUrl, proxies: List<Proxy>) {
        super.proxySelectEnd(call, url, proxies)
        Timber.d("Request proxySelectEnd")
    }

    override fun proxySelectStart(call: Call, url: HttpUrl) {
        super.proxySelectStart(call, url)
        Timber.d("Request proxySelectStart")
    }

    /**
     * byteCount is the number of request body bytes sent; it is passed on but not logged.
     */
    override fun requestBodyEnd(call: Call, byteCount: Long) {
        super.requestBodyEnd(call, byteCount)
        Timber.d("Request requestBodyEnd")
    }

    override fun requestBodyStart(call: Call) {
        super.requestBodyStart(call)
        Timber.d("Request requestBodyStart")
    }

    override fun requestFailed(call: Call, ioe: IOException) {
        super.requestFailed(call, ioe)
        Timber.d("Request requestFailed")
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)
        Timber.d("Request requestHeadersEnd")
    }

    override fun requestHeadersStart(call: Call) {
        super.requestHeadersStart(call)
        Timber.d("Request requestHeadersStart")
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
        Timber.d("Request responseBodyEnd")
    }

    override fun responseBodyStart(call: Call) {
        super.responseBodyStart(call)
        // Same tag check as in callStart; for tagged requests it gives a second marker just before
        // the response body starts being read.
        val request = call.request()
        // Notes when the request carries a RequestTypeKey tag.
        if (request.tag(RequestTypeKey::class.java) != null) {
            // The tag is logged before "responseBodyStart".
            Timber.d("Request tagged with RequestTypeKey")
        }
        Timber.d("Request responseBodyStart")
    }

    override fun responseFailed(call: Call, ioe: IOException) {
        super.responseFailed(call, ioe)
        Timber.d("Request responseFailed")
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)
        Timber.d("Request responseHeadersEnd")
    }

    override fun responseHeadersStart(call: Call) {
        super.responseHeadersStart(call)
        Timber.d("Request responseHeadersStart")
    }
}
