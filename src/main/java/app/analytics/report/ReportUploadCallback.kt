package app.analytics.report

import P5.d_2
import Q5.c_2
import S5.a_2
import com.facebook.q_2
import com.facebook.v_2
import k9.l_2
import org.json.JSONException

class ReportUploadCallback(
    val validReports: List<d_2>,
    val kind: Int,
) : q_2 {
    override fun a(response: v_2) {
        when (kind) {
            0 -> {
                val reports = validReports
                // In kind 0, nothing is done when a_2.b reports true for c_2.
                if (a_2.b(c_2::class.java)) return
                try {
                    try {
                        if (response.c == null) {
                            val json = response.d
                            // A body without a "success" key throws JSONException, which is
                            // swallowed, so no report is passed on.
                            val success = json?.getBoolean("success") ?: false
                            if (!success) return
                            reports.forEach {
                                // Runs only when c is null and the body says success is true.
                                l_2.i(it.a)
                            }
                        }

                    } catch (e: JSONException) {
                    }
                } catch (e: Throwable) {
                    // Only kind 0 catches other throwables; the else branch lets them propagate.
                    a_2.a(c_2::class.java, e)
                }
            }
            else -> {
                val reports = validReports
                try {
                    if (response.c == null) {
                        val json = response.d
                        val success = json?.getBoolean("success") ?: false
                        if (!success) return
                        reports.forEach {
                            l_2.i(it.a)
                        }
                    }

                } catch (e: JSONException) {
                }
            }
        }
    }

}
