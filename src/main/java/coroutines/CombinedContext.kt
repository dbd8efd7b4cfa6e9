/*
 * Stores a coroutine context of two or more elements as a left-leaning chain, where each node
 * holds one element and the rest of the context on its left. get walks from the newest element
 * leftward, while fold visits from the leftmost element to the newest. plus and minusKey build new
 * nodes rather than changing existing ones. size and containsAll rely on the innermost left being
 * a single element. Serialization goes through writeReplace, which flattens the elements into an
 * array held by SerializedContext.
 */
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element as CoroutineContextElement
import kotlin.coroutines.CoroutineContext.Key as CoroutineContextKey
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

import java.io.Serializable
import kotlin.jvm.internal.Ref.IntRef

@PublishedApi
internal class CombinedContext(
    private val element: CoroutineContextElement,
    private val left: CoroutineContext
) :
    CoroutineContext,
    Serializable {
    override fun <E : CoroutineContextElement> get(key: CoroutineContextKey<E>): E? {
        var cur = this
        while (true) {
            // Checks this node's own element first, and a non-null hit ends the search.
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // The last left is not a combined node, so its own get answers, and a null there
                // means the key is absent.
                return next[key]
            }
        }
    }

    override fun <R> fold(initial: R, operation: Function2<R, CoroutineContextElement, R>): R =
        operation(left.fold(initial = initial, operation = operation), element)

    override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) this else context.fold(this as CoroutineContext) { acc, element ->
            val removed = acc.minusKey(key = element.key)
            if (removed === EmptyCoroutineContext) element else { // keep the interceptor last in the context
                val interceptor = removed[ContinuationInterceptor]
                if (interceptor == null) CombinedContext(
                    left = removed,
                    element = element
                ) else {
                    val left = removed.minusKey(key = ContinuationInterceptor)
                    if (left === EmptyCoroutineContext) CombinedContext(
                        left = element,
                        element = interceptor
                    )
                    else CombinedContext(
                        left = CombinedContext(left = left, element = element),
                        element = interceptor
                    )
                }
            }
        }

    /**
     * If this node holds the key, the left side is returned unchanged; otherwise the key is
     * removed further left, and this same instance comes back when nothing was removed.
     */
    override fun minusKey(key: CoroutineContextKey<*>): CoroutineContext {
        element[key]?.let {
            return left
        }
        val newLeft = left.minusKey(key = key)
        return when {
            newLeft === left -> this
            // Removing the only other element collapses this node to its own element.
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(
                left = newLeft,
                element = element
            )
        }
    }

    /**
     * The first node counts two elements, its own and a single-element left, and each further
     * combined node adds one; for example, [A, B, C] gives 3.
     */
    private fun size(): Int {
        var cur = this
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun contains(element: CoroutineContextElement): Boolean =
        this[element.key] == element

    /**
     * Every element of context must be found here with an equal value; the last left is cast to an
     * element, which relies on the chain shape.
     */
    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(element = cur.element)) return false
            val next = cur.left
            cur = if (next is CombinedContext) next else return contains(
                element = next as CoroutineContextElement
            )
        }
    }

    /**
     * Equal when both hold the same number of elements and every element of this one is found in
     * the other, so element order does not matter.
     */
    override fun equals(other: Any?): Boolean =
        this === other || other is CombinedContext
            && other.size() == size() && other.containsAll(context = this)

    /**
     * Recursively sums the element hash codes, and the sum does not depend on order, matching
     * equals.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    /**
     * Lists elements from the leftmost to the newest, for example [A, B].
     */
    override fun toString(): String =
        "[" + fold(
            initial = "",
            operation = { acc, element -> if (acc.isEmpty()) element.toString() else "$acc, $element" }) +
            "]"

    @Suppress("UNCHECKED_CAST")
    private fun writeReplace(): Any {
        // Operation 0 of OperationAdapter stores each element at the IntRef index and then
        // advances it, leftmost first; the check confirms all n slots were filled before the array
        // is cast as non-null.
        val n = size()
        val elements = arrayOfNulls<CoroutineContext>(size = n)
        val index = IntRef()
        fold(
            initial = Unit,
            operation = OperationAdapter(
                opIndex = 0,
                first = elements,
                second = index
            )
        )
        check(value = index.element == n)
        return SerializedContext(elements = elements as Array<CoroutineContext>)
    }

}
