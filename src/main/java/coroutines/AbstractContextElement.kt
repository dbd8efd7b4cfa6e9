/*
 * Base for a context element that also acts as a one-element context; fold passes only this
 * element to the operation, and plus keeps the interface's default merge.
 */
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element as CoroutineContextElement
import kotlin.coroutines.CoroutineContext.Key as CoroutineContextKey
import kotlin.coroutines.getPolymorphicElement
import kotlin.coroutines.minusPolymorphicKey

@OptIn(ExperimentalStdlibApi::class)
@PublishedApi
internal abstract class AbstractContextElement(final override val key: CoroutineContextKey<*>) :
    CoroutineContextElement {
    final override fun <R> fold(initial: R, operation: Function2<R, CoroutineContextElement, R>): R =
        operation(initial, this)

    final override fun plus(context: CoroutineContext): CoroutineContext =
        super.plus(context)

    /**
     * Through getPolymorphicElement, a lookup by a base key that this element's key belongs to can
     * match, not only a lookup by its exact key.
     */
    override fun <E : CoroutineContextElement> get(key: CoroutineContextKey<E>): E? =
        getPolymorphicElement(
            key = key
        )

    override fun minusKey(key: CoroutineContextKey<*>): CoroutineContext = minusPolymorphicKey(
        key = key
    )

}
