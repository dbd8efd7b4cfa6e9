/*
 * Serialized form of a combined context; readResolve rebuilds it by adding the elements one by one
 * to the empty context.
 */
package coroutines

import kotlin.coroutines.CoroutineContext

import java.io.Serializable

internal class SerializedContext(val elements: Array<CoroutineContext>) : Serializable {
    private fun readResolve(): Any {
        return elements.fold(EmptyCoroutineContext as CoroutineContext) { acc, element -> acc + element }
    }
}
