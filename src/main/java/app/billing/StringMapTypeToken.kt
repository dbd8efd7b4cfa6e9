/*
 * Gson type token capturing HashMap<String, String> for generic deserialization.
 */
package app.billing

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<HashMap<String, String>>()
