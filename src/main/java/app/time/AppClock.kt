package app.time

import android.content.Context
import com.lyft.kronos.AndroidClockFactory
import com.lyft.kronos.KronosClock

/**
 * The network-time clock: [timeSync] is the Kronos clock (NTP hosts, timeouts and the
 * "com.lyft.kronos.shared_preferences" cache as Kronos' defaults give them); [now] is the NTP
 * time, or null while no sync has succeeded, so callers choose their own fallback.
 */
class AppClock(val timeSync: KronosClock) {

    constructor(context: Context) : this(AndroidClockFactory.createKronosClock(context.applicationContext))

    fun now(): Long? = timeSync.getCurrentNtpTimeMs()
}
