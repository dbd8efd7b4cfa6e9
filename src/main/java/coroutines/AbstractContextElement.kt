package coroutines

import app.occasion.findElement
import app.occasion.foldContext
import app.occasion.getKeyedElement

/**
 * Single-element context. Fold visits only this element, while plus, get and minusKey go to shared
 * helpers.
 */
@PublishedApi
internal abstract class AbstractContextElement(final override val key: CoroutineContextKey<*>) :
    CoroutineContextElement {
    final override fun <R> fold(initial: R, operation: Function2<R, CoroutineContextElement, R>): R =
        operation(initial, this)

    final override fun plus(context: CoroutineContext): CoroutineContext =
        foldContext(context)

    override fun <E : CoroutineContextElement> get(key: CoroutineContextKey<E>): E? =
        findElement(
            key = key
        )

    override fun minusKey(key: CoroutineContextKey<*>): CoroutineContext = getKeyedElement(
        key = key
    )

}
