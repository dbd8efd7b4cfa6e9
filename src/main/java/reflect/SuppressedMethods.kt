/*
 * Both lookups run once, when the object initializes. A field is null if Throwable exposes no
 * matching public method, so callers must check for null before invoking it.
 */
package reflect

import java.lang.reflect.Method

// Reflective handles to Throwable's suppressed-exception methods
object SuppressedMethods {
    @JvmField
    val addSuppressed: Method? = run {
        // A match needs exactly one parameter, of type Throwable.
        Throwable::class.java.methods.firstOrNull {
            it.name == "addSuppressed"
                && (it.parameterTypes.singleOrNull() == Throwable::class.java)
        }
    }

    @JvmField
    val getSuppressed: Method? = run {
        Throwable::class.java.methods.firstOrNull { it.name == "getSuppressed" }
    }
}
