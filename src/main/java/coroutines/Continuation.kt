/*
 * Callback interface that carries a context and takes a success or failure result.
 */
package coroutines

import kotlin.coroutines.CoroutineContext

public interface Continuation<in T> {

    public val context: CoroutineContext

    public fun resumeWith(result: Result<T>)
}
