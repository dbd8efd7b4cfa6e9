package app.di

import Pa.A_2
import Pa.H_2
import Pa.I_2
import Pa.N_2
import Pa.k
import Pa.v_2
import Pa.x_2

import media.codec.RequestTypeKey

import Ta.i_2

import Xb.c_2

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy

/**
 * Every override calls super before logging, so the base listener runs for each event. Each event
 * logs a fixed label through c_2.a.b.
 */
class LoggingEventListener : v_2() {

    override fun A(call: k, response: N_2) {
        super.A(call, response)
        c_2.a.b("Request satisfactionFailure")
    }

    override fun B(call: k, handshake: x_2) {
        super.B(call, handshake)
        c_2.a.b("Request secureConnectEnd")
    }

    override fun C(call: k) {
        super.C(call)
        c_2.a.b("Request secureConnectStart")
    }

    //region [Call] cache
    override fun a(call: k, cachedResponse: N_2) {
        super.a(call, cachedResponse)
        c_2.a.b("Request cacheConditionalHit")
    }

    override fun b(call: k, response: N_2) {
        super.b(call, response)
        c_2.a.b("Request cacheHit")
    }

    override fun c(call: k) {
        super.c(call)
        c_2.a.b("Request cacheMiss")
    }
    //endregion

    //region [Call] overall request
    override fun d(call: i_2) {
        super.d(call)
        c_2.a.b("Request callEnd")
    }

    override fun e(call: i_2, ioe: IOException) {
        super.e(call, ioe)
        c_2.a.b("Request callFailed")
    }

    override fun f(call: i_2) {
        super.f(call)
        val request = call.x
        // Fails when the request carries a RequestTypeKey tag.
        if (RequestTypeKey::class.java.cast(request.e[RequestTypeKey::class.java]) != null) {
            // The exception leaves the listener before "callStart" is logged.
            throw ClassCastException()
        }
        c_2.a.b("Request callStart")
    }

    override fun g(call: i_2) {
        super.g(call)
        c_2.a.b("Request canceled")
    }
    //endregion

    override fun h(call: k, inetSocketAddress: InetSocketAddress, proxy: Proxy, handshake: H_2?) {
        super.h(call, inetSocketAddress, proxy, handshake)
        c_2.a.b("Request connectEnd")
    }

    override fun i(call: k, inetSocketAddress: InetSocketAddress, proxy: Proxy, ioe: IOException) {
        super.i(call, inetSocketAddress, proxy, ioe)
        // A connect failure logs the IOException itself, not a fixed label.
        c_2.a.a(ioe)
    }

    override fun j(call: k, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.j(call, inetSocketAddress, proxy)
        c_2.a.b("Request connectStart")
    }

    override fun k(call: k, connection: Ta.k) {
        super.k(call, connection)
        c_2.a.b("Request connectionAcquired")
    }

    override fun l(call: k, connection: Ta.k) {
        super.l(call, connection)
        c_2.a.b("Request connectionReleased")
    }

    override fun m(call: k, domainName: String, inetAddressList: List<*>) {
        super.m(call, domainName, inetAddressList)
        c_2.a.b("Request dnsEnd")
    }

    override fun n(call: k, domainName: String) {
        super.n(call, domainName)
        c_2.a.b("Request dnsStart")
    }

    override fun o(call: k, url: A_2, proxies: List<*>) {
        super.o(call, url, proxies)
        c_2.a.b("Request proxySelectEnd")
    }

    override fun p(call: k, url: A_2) {
        super.p(call, url)
        c_2.a.b("Request proxySelectStart")
    }

    override fun q(call: k, byteCount: Long) {
        super.q(call, byteCount)
        c_2.a.b("Request requestBodyEnd")
    }

    override fun r(call: k) {
        super.r(call)
        c_2.a.b("Request requestBodyStart")
    }

    override fun s(call: k, ioe: IOException) {
        super.s(call, ioe)
        c_2.a.b("Request requestFailed")
    }

    override fun t(call: k, request: I_2) {
        super.t(call, request)
        c_2.a.b("Request requestHeadersEnd")
    }

    override fun u(call: k) {
        super.u(call)
        c_2.a.b("Request requestHeadersStart")
    }

    override fun v(call: k, byteCount: Long) {
        super.v(call, byteCount)
        c_2.a.b("Request responseBodyEnd")
    }

    override fun w(call: k) {
        super.w(call)
        // The cast throws for any call that is not an i_2, before the tag is checked.
        val request = (call as i_2).x
        // Fails when the request carries a RequestTypeKey tag.
        if (RequestTypeKey::class.java.cast(request.e[RequestTypeKey::class.java]) != null) {
            // The exception leaves the listener before "responseBodyStart" is logged.
            throw ClassCastException()
        }
        c_2.a.b("Request responseBodyStart")
    }

    override fun x(call: k, ioe: IOException) {
        super.x(call, ioe)
        c_2.a.b("Request responseFailed")
    }

    override fun y(call: k, response: N_2) {
        super.y(call, response)
        c_2.a.b("Request responseHeadersEnd")
    }

    override fun z(call: k) {
        super.z(call)
        c_2.a.b("Request responseHeadersStart")
    }
}
