/*
 * Keeps a list of deprecated app event names and parameter rules, built from the Facebook app
 * settings, and removes deprecated events from event batches. loadDeprecatedEvents parses the
 * restrictive data setting JSON into deprecatedEventNames and deprecatedParamRules.
 * filterDeprecatedEvents then removes events whose name is in that set, but only while enabled is
 * true; enabled is never set in this file. Both methods return at once when CrashGuard reports
 * this class as tracked, and they pass failures to CrashGuard instead of throwing.
 */
package app.events.deprecated

import app.crash.CrashGuard
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import org.json.JSONObject

object DeprecatedEventFilter {
    @JvmField
    val deprecatedParamRules: ArrayList<DeprecatedParamRule> = ArrayList()

    @JvmField
    val deprecatedEventNames: HashSet<String> = HashSet()

    @JvmField
    var enabled: Boolean = false

    @JvmStatic
    fun filterDeprecatedEvents(events: ArrayList<AppEvent>) {
        if (CrashGuard.isTracked(DeprecatedEventFilter::class.java)) {
            return
        }

        try {
            if (!enabled) {
                return
            }
            // Removing through the iterator avoids ConcurrentModificationException. Only event
            // names are checked here; deprecatedParamRules are not used.
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                val event: AppEvent = iterator.next()
                if (deprecatedEventNames.contains(event.name)) {
                    iterator.remove()
                }
            }
        } catch (e: Throwable) {
            CrashGuard.trackCrash(DeprecatedEventFilter::class.java, e)
        }
    }

    @Synchronized
    fun loadDeprecatedEvents() {
        if (CrashGuard.isTracked(this)) {
            return
        }

        try {
            val analysisUtility = FacebookSdk.getApplicationId()
            val featureSet =
                FetchedAppSettingsManager.queryAppSettings(analysisUtility, false) ?: return

            val eventDetectionString = featureSet.restrictiveDataSetting
            if (eventDetectionString != null && eventDetectionString.isNotEmpty()) {
                val jsonObject = JSONObject(eventDetectionString)
                // Only the rules are cleared before a reload. deprecatedEventNames is kept, so
                // names from earlier loads remain.
                deprecatedParamRules.clear()

                val jsonKeys = jsonObject.keys()
                while (jsonKeys.hasNext()) {
                    val jsonKey = jsonKeys.next()
                    // getJSONObject throws JSONException when a value is not an object, and that
                    // ends the whole loop through the Exception catch.
                    val jsonObjectForKey = jsonObject.getJSONObject(jsonKey)
                    if (jsonObjectForKey == null) {
                        continue
                    }

                    if (jsonObjectForKey.optBoolean("is_deprecated_event")) {
                        deprecatedEventNames.add(jsonKey)
                    } else {
                        val deprecateParams = jsonObjectForKey.optJSONArray("deprecated_param")
                        val mutableList = ArrayList<String>()
                        val rule = DeprecatedParamRule()

                        rule.eventName = jsonKey
                        rule.deprecateParams = mutableList
                        // Example: {"purchase":{"deprecated_param":["a","b"]}} becomes a rule for
                        // "purchase" with params [a, b], while {"x":{"is_deprecated_event":true}}
                        // only adds "x" to the names.
                        rule.deprecateParams =
                                if (deprecateParams != null)
                                        Utility.convertJSONArrayToList(deprecateParams)
                                else mutableList

                        deprecatedParamRules.add(rule)
                    }
                }
            }
        } catch (e: Exception) {
            // Malformed settings are ignored.
        } catch (throwable: Throwable) {
            // Only throwables that are not Exceptions, such as Errors, reach CrashGuard.
            CrashGuard.trackCrash(this, throwable)
        }
    }
}
