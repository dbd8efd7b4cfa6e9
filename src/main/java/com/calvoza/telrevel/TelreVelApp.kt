package com.calvoza.telrevel

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import app.bootstrap.AppStartTask
import app.bootstrap.IpInfoFetcher
import app.network.api.HostRedirectInterceptor
import app.network.api.TelreVelApi
import app.bootstrap.StartObserver
import app.remoteconfig.DailyLimitManager
import app.remoteconfig.RemoteConfigManager
import app.session.SessionPreferences
import app.time.AppClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/** The Application: starts Koin and holds the app-wide scope. */
class TelreVelApp : Application() {
    val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    val sessionPreferences: SessionPreferences by lazy { SessionPreferences(this) }

    /**
     * The server API: Retrofit on the base_url setting over an OkHttp client with the 10 MB cache,
     * as ServiceDefinitions' "noAuth" client and Retrofit definitions build it, plus the
     * HostRedirectInterceptor for the absolute URLs.
     */
    val apiService: TelreVelApi by lazy {
        val client = OkHttpClient.Builder()
            .cache(Cache(File(cacheDir, "HttpCache").apply { mkdir() }, 10000000L))
            .addInterceptor(HttpLoggingInterceptor())
            .addInterceptor(HostRedirectInterceptor.from(this))
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
        Retrofit.Builder()
            .client(client)
            .baseUrl(getString(R.string.base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(TelreVelApi::class.java)
    }

    /** Runs on every process onStart (StartObserver kind 0): the daily-limit refresh. */
    val appStartTask: AppStartTask by lazy {
        AppStartTask(DailyLimitManager(AppClock(this), sessionPreferences, RemoteConfigManager(sessionPreferences)))
    }

    override fun onCreate() {
        super.onCreate()
        startKoin { androidContext(this@TelreVelApp) }
        ProcessLifecycleOwner.get().lifecycle.addObserver(StartObserver(this, 0))
        // The country of the device's IP, into the session store.
        applicationScope.launch(block = IpInfoFetcher(this))
    }
}
