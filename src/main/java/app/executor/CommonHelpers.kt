package app.executor

import android.content.res.Resources
import com.calvoza.telrevel.R
import org.joda.time.format.ISOPeriodFormat

/** Helpers that the paywall's plan texts use. */
object CommonHelpers {
    /**
     * An ISO-8601 billing period as words: "P1M" gives "month", "P3M" "3 months", "P1Y" "year";
     * an empty or unreadable period gives "".
     */
    @JvmStatic
    fun formatPeriod(resources: Resources, period: String): String {
        val parsed = runCatching { ISOPeriodFormat.standard().parsePeriod(period) }.getOrNull() ?: return ""
        val (count, unit) = when {
            parsed.years > 0 -> parsed.years to R.plurals.period_year
            parsed.months > 0 -> parsed.months to R.plurals.period_month
            parsed.weeks > 0 -> parsed.weeks to R.plurals.period_week
            else -> parsed.days to R.plurals.period_day
        }
        return resources.getQuantityString(unit, count, count)
    }
}
