package app.clothe

/**
 * A message the store page's injected script posts through [JsBridge] (`window.Android.postMessage`):
 * `{type: "fetch" | "xhr", data: [request arguments]}` or `{type: "tap", eventInfo: {clickedElement,
 * underElement}}`. An element's `currentSrc` is set only for images.
 */
data class BridgeMessage(val type: String?, val data: List<Any?>?, val eventInfo: TapInfo?) {
    /** The image URLs the message names: those of the tapped element and of the one under it. */
    val imageUrls: List<String>
        get() = listOfNotNull(eventInfo?.clickedElement?.currentSrc, eventInfo?.underElement?.currentSrc)
            .filter { it.isNotEmpty() }
}

/** The element the user tapped and, when it was an overlay, the element under it. */
data class TapInfo(val clickedElement: ElementInfo?, val underElement: ElementInfo?)

/** What the script reports of an element: its image source (images only) and tag name. */
data class ElementInfo(val currentSrc: String?, val tagName: String?)
