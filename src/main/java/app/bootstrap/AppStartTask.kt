package app.bootstrap

import app.remoteconfig.DailyLimitManager

/**
 * The task StartObserver runs on every process start (through ErrorLoggingTask): the daily
 * free-usage limit refresh.
 */
class AppStartTask(val dailyLimitManager: DailyLimitManager) {
    suspend fun execute() {
        dailyLimitManager.refreshDailyLimit()
    }
}
