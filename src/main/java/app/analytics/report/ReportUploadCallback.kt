/*
 * Handles the Graph API reply to an upload of instrument reports. It calls clear() on each report
 * in validReports only when the response carries no error and its JSON has a true "success" flag.
 * With kind 0 the check runs under a CrashShieldHandler guard keyed on ANRHandler; any other kind
 * runs the same check unguarded.
 */
package app.analytics.report

import com.facebook.internal.instrument.InstrumentData as d_2
import com.facebook.internal.instrument.anrreport.ANRHandler as c_2
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as a_2
import com.facebook.GraphRequest.Callback as q_2
import com.facebook.GraphResponse as v_2
import org.json.JSONException

class ReportUploadCallback(
    val validReports: List<d_2>,
    val kind: Int,
) : q_2 {
    override fun onCompleted(response: v_2) {
        when (kind) {
            0 -> {
                val reports = validReports
                // If ANRHandler is already flagged as crashing, the reply is ignored and no report
                // is cleared.
                if (a_2.isObjectCrashing(c_2::class.java)) return
                try {
                    try {
                        if (response.error == null) {
                            val json = response.jsonObject
                            // A missing JSON object counts as failure, and a missing "success" key
                            // throws JSONException, which is swallowed below, so the reports are
                            // kept.
                            val success = json?.getBoolean("success") ?: false
                            if (!success) return
                            reports.forEach {
                                it.clear()
                            }
                        }

                    } catch (e: JSONException) {
                    }
                } catch (e: Throwable) {
                    // Any other Throwable goes to the crash shield instead of escaping
                    // onCompleted.
                    a_2.handleThrowable(e, c_2::class.java)
                }
            }
            else -> {
                val reports = validReports
                try {
                    if (response.error == null) {
                        val json = response.jsonObject
                        val success = json?.getBoolean("success") ?: false
                        if (!success) return
                        reports.forEach {
                            it.clear()
                        }
                    }

                } catch (e: JSONException) {
                }
            }
        }
    }

}
