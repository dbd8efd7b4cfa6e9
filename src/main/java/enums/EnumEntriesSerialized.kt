/*
 * Serialization proxy that keeps only the enum class and, on read, passes that class's current
 * constants to k.m.
 */
package enums

import E5.k
import java.io.Serializable

/**
 * 将静态 Enum entries 恢复序列化的Object
 */
internal class EnumEntriesSerialized(entries: Array<out Enum<*>>) : Serializable {
    private val entriesClass: Class<*> = entries.javaClass.getComponentType()!!

    @Suppress("UNCHECKED_CAST")
    private fun readResolve(): Any {
        return k.m(entriesClass.getEnumConstants() as Array<Enum<*>>)
    }
}
