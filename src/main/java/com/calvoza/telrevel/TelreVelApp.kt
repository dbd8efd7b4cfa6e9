package com.calvoza.telrevel

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import app.bootstrap.AppStartTask
import app.bootstrap.StartObserver
import app.remoteconfig.DailyLimitManager
import app.remoteconfig.RemoteConfigManager
import app.session.SessionPreferences
import app.time.AppClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/** The Application: starts Koin and holds the app-wide scope. */
class TelreVelApp : Application() {
    val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    val sessionPreferences: SessionPreferences by lazy { SessionPreferences(this) }

    /** Runs on every process onStart (StartObserver kind 0): the daily-limit refresh. */
    val appStartTask: AppStartTask by lazy {
        AppStartTask(DailyLimitManager(AppClock(this), sessionPreferences, RemoteConfigManager(sessionPreferences)))
    }

    override fun onCreate() {
        super.onCreate()
        startKoin { androidContext(this@TelreVelApp) }
        ProcessLifecycleOwner.get().lifecycle.addObserver(StartObserver(this, 0))
    }
}
