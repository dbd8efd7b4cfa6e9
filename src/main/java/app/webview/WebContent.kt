package app.webview

/** What a WebView shows: a page by URL ([UrlContent]) or nothing to load ([EmptyContent]). */
abstract class WebContent

/** A page to load by its URL, with extra request headers. */
class UrlContent(@JvmField val url: String, @JvmField val headers: Map<String, String> = emptyMap()) : WebContent()
