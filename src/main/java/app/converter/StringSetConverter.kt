package app.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Room type converter for the `colors` and `seasons` columns: a set of strings is stored as a JSON
 * array, and null stays SQL NULL. The DAOs build it with the number 12.
 */
class StringSetConverter(@Suppress("unused") private val kind: Int) {
    private val gson = Gson()

    fun parse(value: String?): Set<String>? {
        if (value == null) {
            return null
        }
        return gson.fromJson<Set<String>>(value, object : TypeToken<LinkedHashSet<String>>() {}.type)
    }

    fun toSet(value: String?): Set<String>? = parse(value)

    fun serialize(value: Set<String>?): String? = if (value == null) null else gson.toJson(value)
}
