/*
 * Context with no elements that acts as the identity for context operations: get finds nothing,
 * fold returns its initial value, plus returns the other context, and minusKey returns itself.
 */
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element as CoroutineContextElement
import kotlin.coroutines.CoroutineContext.Key as CoroutineContextKey

import java.io.Serializable

internal object EmptyCoroutineContext : CoroutineContext, Serializable {
    override fun <E : CoroutineContextElement> get(key: CoroutineContextKey<E>): E? =
        null

    override fun <R> fold(initial: R, operation: Function2<R, CoroutineContextElement, R>): R =
        initial

    override fun plus(context: CoroutineContext): CoroutineContext =
        context

    override fun minusKey(key: CoroutineContextKey<*>): CoroutineContext =
        this

    override fun hashCode(): Int = 0

    /**
     * Deserialization yields the same single object, so identity checks against it keep working.
     */
    private fun readResolve(): Any = EmptyCoroutineContext

    override fun toString(): String =
        "EmptyCoroutineContext"
}
