/*
 * Reads the bundled asset clothes_multi_picker.json fully as text, logs the raw JSON, and parses
 * it into a FilterResponse through JsonParser.
 */
package app.repository

import app.json.JsonParser
import app.util.Logger2
import com.calvoza.telrevel.data.remote.network.response.FilterResponse
import java.io.BufferedReader
import java.io.InputStreamReader

suspend fun FilterRepository.loadClothesMultiPickerJson(): FilterResponse {
    val inputStream = context.assets.open("clothes_multi_picker.json")
    val bufferedReader = BufferedReader(InputStreamReader(inputStream))
    // use closes the reader, and with it the asset stream, even if readText throws.
    val jsonString = bufferedReader.use { it.readText() }
    Logger2.d(jsonString)
    return JsonParser().parse(FilterResponse::class.java, jsonString)
}
