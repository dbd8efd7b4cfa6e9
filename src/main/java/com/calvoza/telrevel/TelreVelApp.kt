package com.calvoza.telrevel

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.ProcessLifecycleOwner
import app.bootstrap.AppStartTask
import app.bootstrap.IpInfoFetcher
import app.bootstrap.StartObserver
import app.config.configModule
import app.di.coreModule
import app.di.dataModule
import app.di.viewModelModule
import app.feature.featureModule
import app.network.api.TelreVelApi
import app.network.networkModule
import app.session.SessionPreferences
import app.startup.flow.StartupFlowViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/** The Application: starts Koin and holds the app-wide scope. */
class TelreVelApp : Application() {
    val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    val sessionPreferences: SessionPreferences by lazy { get() }

    /** The server API of the graph (the "auth" client of networkModule, on the base_url setting). */
    val apiService: TelreVelApi by lazy { get() }

    /** Runs on every process onStart (StartObserver kind 0): the daily-limit refresh. */
    val appStartTask: AppStartTask by lazy { AppStartTask(get()) }

    /**
     * The start sequence (sync, remote config, consent and ads, then Ready or Blocked), run over
     * the first start of the launcher activity (MainActivity, whose splash observes its state).
     */
    val startup: StartupFlowViewModel by lazy { get() }

    override fun onCreate() {
        super.onCreate()
        // What CallbackDispatcher kind 0 does.
        startKoin {
            androidContext(this@TelreVelApp)
            modules(coreModule, dataModule, viewModelModule, featureModule, networkModule, configModule)
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(StartObserver(this, 0))
        // The country of the device's IP, into the session store.
        applicationScope.launch(block = IpInfoFetcher(this))
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                val launcher = packageManager.getLaunchIntentForPackage(packageName)?.component
                if (launcher == null || activity.intent?.component != launcher) return
                unregisterActivityLifecycleCallbacks(this)
                startup.start(activity)
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
