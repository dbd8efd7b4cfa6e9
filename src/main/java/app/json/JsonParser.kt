package app.json

import com.google.gson.Gson

/**
 * The app's JSON helper over Gson, type first: parse(Type::class.java, json). Empty input gives
 * null; malformed input throws Gson's JsonSyntaxException.
 */
class JsonParser(private val gson: Gson = Gson()) {

    fun <T> parse(type: Class<T>, json: String?): T = gson.fromJson(json, type)

    fun <T> fromJson(type: Class<T>, json: String?): T = gson.fromJson(json, type)
}
