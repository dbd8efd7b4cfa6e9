/*
 * Carries the List<ProductConfig> type so Gson can decode generic lists.
 */
package app.remoteconfig

import com.google.gson.reflect.TypeToken as JsonTypeWrapper
import com.calvoza.telrevel.iap.ProductConfig

class ProductListTypeToken : JsonTypeWrapper<List<ProductConfig>>()
