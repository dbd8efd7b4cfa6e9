/*
 * Builds the app's Koin dependencies from one function object: ModuleDefinitions implements
 * Function2, and definitionId picks which branch runs when invoke receives a Koin Scope and, for
 * some ids, a ParametersHolder. The network branches feed each other. The cache directory goes
 * into the HttpCache, and the HttpCache and logging interceptor go into both OkHttpClient builds.
 * The "auth"-named client and the Gson converter factory go into Retrofit, which produces the
 * TelreVelApi service. The other branches resolve repositories, state, managers and a
 * CoroutineScope from the scope and pass them, in constructor order, into view models, with screen
 * values taken from the parameters.
 */
package app.di



import app.session.SessionPreferences as SharedState

import okhttp3.OkHttpClient.Builder as HttpClientBuilder
import okhttp3.OkHttpClient as HttpClient
import okhttp3.Cache as HttpCache

import app.network.api.HostRedirectInterceptor


// The definitions' own names for the app classes they build and take (by definition id and the
// DiLambdaDispatcher entry that registers it): AppRepository is the user repository
// (OutfitRepository), AccountRepository the AppRepository.
import app.repository.AppRepository as AccountRepository
import app.repository.FilterRepository as ContentRepository
import app.repository.OutfitRepository as AppRepository

import retrofit2.Retrofit as ApiClient


import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.SavedStateHandle as X_2

import org.koin.android.ext.koin.androidContext
import retrofit2.Retrofit

import app.home.HomeViewModel as DashboardViewModel

import java.io.File
import java.util.concurrent.TimeUnit

import app.telrevel.ui.WardrobeViewModel as CatalogViewModel
import app.telrevel.ui.CostumeViewModel as CatalogListViewModel

import app.clothe.ClotheViewModel as ItemViewModel

import paywall.PaywallViewModel as ProfileViewModel

import app.ui.common.UserViewModel as SettingsViewModel

import kotlinx.coroutines.CoroutineScope as ResourceProvider

import org.koin.core.scope.Scope as InjectionScope
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.StringQualifier as NamedQualifier
import org.koin.core.error.DefinitionParameterException as MissingParameterException
import org.koin.core.error.NoDefinitionFoundException as ResolutionException
import org.koin.ext.getFullName
import retrofit2.converter.gson.GsonConverterFactory as JsonConverterFactory
import com.google.gson.Gson as JsonMapper
import okhttp3.logging.HttpLoggingInterceptor as LoggingInterceptor
import app.time.AppClock
import app.ads.AdsManager as Tracker
import app.remoteconfig.RemoteConfigManager as ErrorHandler
import app.deeplink.DeepLinkManager as UpdateChecker
import clothe.imaging.ImageSaver as PreferenceStore
import app.cache.OutfitCache as Formatter
import app.billing.BillingViewModel as UserStore
import app.network.api.TelreVelApi as AuthApi
import B9.DeviceUtils as SearchHistory
import app.outfit.OutfitViewModel as AccountViewModel
import app.occasion.OccasionViewModel as DetailViewModel
import app.startup.flow.StartupFlowViewModel as CheckoutViewModel
import pelneno.PelneNoViewModel as EntryViewModel
import app.clothes.ClotheSorter as IntroViewModel
import k9.SettingsViewModel as SummaryViewModel
import org.koin.android.error.MissingAndroidContextException as ConfigurationException
import kotlin.Function2 as TwoArgFunction

/**
 * Dependency definitions; [definitionId] selects which instance is created.
 */
class ModuleDefinitions(@JvmField val definitionId: Int) : TwoArgFunction<Any?, Any?, Any> {

    /**
     * Each branch casts first to a Koin Scope and resolves what it needs with scope.get(type,
     * null), without a qualifier except the "auth" client in branch 10. Only branches 17, 23, 25
     * and 26 read second. A wrong argument type fails with ClassCastException, and an unresolved
     * dependency lets Koin's error escape invoke, except for branch 10's Application lookup.
     */
    override fun invoke(first: Any?, second: Any?): Any {
        when (definitionId) {
            4 -> {
                val scope = first as InjectionScope
                val context = scope.androidContext()
                // The folder sits inside the app's cache directory, which Android may clear when
                // storage runs low, so cached responses can vanish between runs.
                val cacheDirectory = File(context.cacheDir, "HttpCache")
                // The result of mkdir is ignored. It is false when the folder already exists, as
                // on every start after the first, and also when creation fails; either way the
                // File is returned.
                cacheDirectory.mkdir()
                return cacheDirectory
            }
            5 -> {
                val scope = first as InjectionScope
                val cachePath = scope.get(File::class, null) as File
                // OkHttp's Cache takes its maximum size in bytes: 10000000 bytes is 10 MB, about
                // 9.5 MiB, beyond which the least recently used entries are evicted.
                return HttpCache(cachePath, 10000000L)
            }
            6 -> {
                // A Gson with default settings maps field names one-to-one to JSON keys and leaves
                // out null fields when serialising.
                val mapper = JsonMapper()
                return JsonConverterFactory.create(mapper)
            }
            7 -> {
                // logging level NONE
                return LoggingInterceptor()
            }
            // No code of the app obtains an access token, and the authorization interceptor,
            // token authenticator and user-agent interceptor this client was built with have no
            // body in the app: "auth" is built like "noAuth", with the logging event listener.
            8 -> {
                val scope = first as InjectionScope
                // requires an Android context
                scope.androidContext()
                // Both client branches take the HttpCache and the logging interceptor from the
                // scope rather than building them, so whatever sharing their registrations give
                // applies to both clients.
                val cache = scope.get(HttpCache::class, null) as HttpCache
                val loggingInterceptor = scope.get(LoggingInterceptor::class, null) as LoggingInterceptor
                val builder = HttpClientBuilder()
                builder.cache(cache)
                // Logging goes straight into the interceptor list, so it sits first in the list.
                builder.interceptors().add(loggingInterceptor)
                builder.addInterceptor(HostRedirectInterceptor.from(scope.androidContext()))
                // All three timeouts share one value (60 s, the amount is not in the decompiled
                // code). Case 9 repeats these three lines and must be kept
                // in step by hand.
                val unit = TimeUnit.SECONDS
                builder.connectTimeout(60, unit)
                builder.readTimeout(60, unit)
                builder.writeTimeout(60, unit)
                // eventListener wraps this single instance in a factory that returns it for every
                // call, so one LoggingEventListener observes all calls of this client, concurrent
                // ones included.
                val eventListener = LoggingEventListener()
                builder.eventListener(eventListener)
                // Each build gets its own dispatcher and connection pool, so branches 8 and 9
                // share only what they take from the scope.
                return builder.build()
            }
            // The same client as case 8, without the event listener.
            9 -> {
                // Unlike branch 8, this branch does not call androidContext() up front. It still
                // needs a context for HostRedirectInterceptor, so it fails the same way when none
                // is set.
                val scope = first as InjectionScope
                val cache = scope.get(HttpCache::class, null) as HttpCache
                val loggingInterceptor = scope.get(LoggingInterceptor::class, null) as LoggingInterceptor
                val builder = HttpClientBuilder()
                builder.cache(cache)
                builder.interceptors().add(loggingInterceptor)
                builder.addInterceptor(HostRedirectInterceptor.from(scope.androidContext()))
                val unit = TimeUnit.SECONDS
                builder.connectTimeout(60, unit)
                builder.readTimeout(60, unit)
                builder.writeTimeout(60, unit)
                return builder.build()
            }
            10 -> {
                val scope = first as InjectionScope
                // Reads the Application as a definition rather than through androidContext(). It
                // depends on androidContext(...) in the Koin setup having registered it.
                val context: Context = try {
                    // A failed Application lookup is rethrown as ConfigurationException with setup
                    // guidance.
                    scope.get(Application::class, null) as Application
                } catch (e: ResolutionException) {
                    throw ConfigurationException(
                        "Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.",
                    )
                }
                // This is the only qualified lookup, so an unqualified OkHttpClient would not
                // satisfy it.
                val okHttpClient = scope.get(HttpClient::class, NamedQualifier("auth")) as HttpClient
                val converterFactory = scope.get(JsonConverterFactory::class, null) as JsonConverterFactory
                val builder = Retrofit.Builder()
                builder.client(okHttpClient)
                // The base URL comes from a string resource. Retrofit's baseUrl throws
                // IllegalArgumentException unless the URL's path ends in "/".
                builder.baseUrl(context.getString(2131951652))
                // Gson is the only converter, so every request and response body type in
                // TelreVelApi must be one Gson can map.
                builder.addConverterFactory(converterFactory)
                return builder.build()
            }
            11 -> {
                val scope = first as InjectionScope
                // Resolves the unqualified Retrofit, so this service sends its calls through
                // whichever client that Retrofit was built with.
                val retrofit = scope.get(ApiClient::class, null) as ApiClient
                // create returns a dynamic proxy that turns TelreVelApi's annotated methods into
                // HTTP calls. Retrofit checks each method when it is first called, not here.
                return retrofit.create(AuthApi::class.java) as AuthApi
            }
            14 -> {
                val scope = first as InjectionScope
                val context = scope.androidContext()
                // The Kronos network-time clock with Kronos' own NTP hosts, timeouts and
                // "com.lyft.kronos.shared_preferences" cache.
                return AppClock(context)
            }
            15 -> {
                val scope = first as InjectionScope
                // Lookups follow constructor order, and the seven values are passed by position. A
                // new DashboardViewModel parameter needs its lookup and argument added here at the
                // same position.
                val appRepository = scope.get(AppRepository::class, null) as AppRepository
                val accountRepository = scope.get(AccountRepository::class, null) as AccountRepository
                val state = scope.get(SharedState::class, null) as SharedState
                val tracker = scope.get(Tracker::class, null) as Tracker
                val errorHandler = scope.get(ErrorHandler::class, null) as ErrorHandler
                val updateChecker = scope.get(UpdateChecker::class, null) as UpdateChecker
                val preferenceStore = scope.get(PreferenceStore::class, null) as PreferenceStore
                return DashboardViewModel(
                    appRepository, accountRepository, state, tracker, errorHandler, updateChecker, preferenceStore
                )
            }
            16 -> {
                // Formatter takes no arguments, and each invoke returns a new instance.
                return Formatter()
            }
            // 17 builds FittingRoomViewModel, once its file builds.
            17 -> {
                val scope = first as InjectionScope
                // The SavedStateHandle (the editor's intent extras) comes with the parameters.
                val handle = (second as DefinitionParameters).getOrNull<Any>(X_2::class) as X_2
                // The handle is the third argument, and the others come from the scope in the
                // constructor's order.
                return app.editor2.FittingRoomViewModel(
                    scope.get(AppRepository::class, null) as AppRepository,
                    scope.get(AccountRepository::class, null) as AccountRepository, handle,
                    scope.get(PreferenceStore::class, null) as PreferenceStore,
                    scope.get(Formatter::class, null) as Formatter,
                    scope.get(SharedState::class, null) as SharedState,
                    scope.get(ErrorHandler::class, null) as ErrorHandler,
                    scope.get(ResourceProvider::class, null) as ResourceProvider,
                    scope.get(ContentRepository::class, null) as ContentRepository,
                )
            }
            18 -> {
                val scope = first as InjectionScope
                val appRepository = scope.get(AppRepository::class, null) as AppRepository
                val state = scope.get(SharedState::class, null) as SharedState
                return SettingsViewModel(appRepository, state)
            }
            19 -> {
                val scope = first as InjectionScope
                val context = scope.androidContext()
                val state = scope.get(SharedState::class, null) as SharedState
                val userStore = scope.get(UserStore::class, null) as UserStore
                val authApi = scope.get(AuthApi::class, null) as AuthApi
                val errorHandler = scope.get(ErrorHandler::class, null) as ErrorHandler
                // ProfileViewModel receives the Android context itself as its first argument, next
                // to the AuthApi service from the scope.
                return ProfileViewModel(context, state, userStore, authApi, errorHandler)
            }
            20 -> {
                val scope = first as InjectionScope
                val appRepository = scope.get(AppRepository::class, null) as AppRepository
                val accountRepository = scope.get(AccountRepository::class, null) as AccountRepository
                val contentRepository = scope.get(ContentRepository::class, null) as ContentRepository
                val searchHistory = scope.get(SearchHistory::class, null) as SearchHistory
                val errorHandler = scope.get(ErrorHandler::class, null) as ErrorHandler
                return CatalogViewModel(appRepository, accountRepository, contentRepository, searchHistory, errorHandler)
            }
            21 -> {
                val scope = first as InjectionScope
                val appRepository = scope.get(AppRepository::class, null) as AppRepository
                val accountRepository = scope.get(AccountRepository::class, null) as AccountRepository
                return CatalogListViewModel(appRepository, accountRepository)
            }
            22 -> {
                val scope = first as InjectionScope
                val accountRepository = scope.get(AccountRepository::class, null) as AccountRepository
                return AccountViewModel(accountRepository)
            }
            23 -> {
                val scope = first as InjectionScope
                val params = second as DefinitionParameters
                val appRepository = scope.get(AppRepository::class, null) as AppRepository
                val contentRepository = scope.get(ContentRepository::class, null) as ContentRepository
                val accountRepository = scope.get(AccountRepository::class, null) as AccountRepository
                // ContentRepository is resolved a second time with the same type and null
                // qualifier, so this lookup reaches the same definition. The two values fill the
                // second and fourth constructor slots.
                val secondContentRepository = scope.get(ContentRepository::class, null) as ContentRepository
                // The String and the Boolean are taken from the parameters by type. If either is
                // absent, a MissingParameterException naming the type is thrown. For example,
                // passing only a String fails at the Boolean lookup, after all four repositories
                // have resolved.
                val textValue = params.getOrNull<Any>(String::class)
                    ?: throw MissingParameterException(
                        "No value found for type '" + String::class.getFullName() + "'"
                    )
                val text = textValue as String
                val flagValue = params.getOrNull<Any>(Boolean::class)
                    ?: throw MissingParameterException(
                        "No value found for type '" + Boolean::class.getFullName() + "'"
                    )
                val flag = flagValue as Boolean
                return DetailViewModel(appRepository, contentRepository, accountRepository, secondContentRepository, text, flag)
            }
            24 -> {
                val scope = first as InjectionScope
                val appRepository = scope.get(AppRepository::class, null) as AppRepository
                val state = scope.get(SharedState::class, null) as SharedState
                val errorHandler = scope.get(ErrorHandler::class, null) as ErrorHandler
                val userStore = scope.get(UserStore::class, null) as UserStore
                val accountRepository = scope.get(AccountRepository::class, null) as AccountRepository
                val resourceProvider = scope.get(ResourceProvider::class, null) as ResourceProvider
                val tracker = scope.get(Tracker::class, null) as Tracker
                val contentRepository = scope.get(ContentRepository::class, null) as ContentRepository
                // All eight values come from the scope and go to the constructor in lookup order;
                // this branch ignores second.
                return CheckoutViewModel(
                    appRepository, state, errorHandler, userStore, accountRepository,
                    resourceProvider, tracker, contentRepository
                )
            }
            25 -> {
                val scope = first as InjectionScope
                val params = second as DefinitionParameters
                val appRepository = scope.get(AppRepository::class, null) as AppRepository
                val state = scope.get(SharedState::class, null) as SharedState
                val errorHandler = scope.get(ErrorHandler::class, null) as ErrorHandler
                val preferenceStore = scope.get(PreferenceStore::class, null) as PreferenceStore
                val accountRepository = scope.get(AccountRepository::class, null) as AccountRepository
                val contentRepository = scope.get(ContentRepository::class, null) as ContentRepository
                val resourceProvider = scope.get(ResourceProvider::class, null) as ResourceProvider
                // The String is read after all seven scope lookups, so a call without it fails
                // only once every dependency has resolved. It becomes the last constructor
                // argument.
                val textValue = params.getOrNull<Any>(String::class)
                    ?: throw MissingParameterException(
                        "No value found for type '" + String::class.getFullName() + "'"
                    )
                val text = textValue as String
                return ItemViewModel(
                    appRepository, state, errorHandler, preferenceStore, accountRepository,
                    contentRepository, resourceProvider, text
                )
            }
            26 -> {
                val scope = first as InjectionScope
                val params = second as DefinitionParameters
                val appRepository = scope.get(AppRepository::class, null) as AppRepository
                // Here the String is read before the other three lookups, so a call without it
                // fails after resolving only AppRepository. It becomes the second constructor
                // argument.
                val textValue = params.getOrNull<Any>(String::class)
                    ?: throw MissingParameterException(
                        "No value found for type '" + String::class.getFullName() + "'"
                    )
                val text = textValue as String
                val accountRepository = scope.get(AccountRepository::class, null) as AccountRepository
                val contentRepository = scope.get(ContentRepository::class, null) as ContentRepository
                val preferenceStore = scope.get(PreferenceStore::class, null) as PreferenceStore
                return EntryViewModel(appRepository, text, accountRepository, contentRepository, preferenceStore)
            }
            27 -> {
                val scope = first as InjectionScope
                val appRepository = scope.get(AppRepository::class, null) as AppRepository
                val contentRepository = scope.get(ContentRepository::class, null) as ContentRepository
                return IntroViewModel(appRepository, contentRepository)
            }
            else -> {
                // Every id outside 0 to 28, negative ones included, lands here and builds
                // SummaryViewModel. A new definition needs its own branch, because a fresh id
                // alone would silently yield this view model. Ids 0 to 3, 12, 13 and 28 land here
                // too: their definitions built classes that have no body in the app (the auth
                // interceptors and services, and a portrait-home view model on an onboarding store).
                val scope = first as InjectionScope
                // Only two repositories are resolved and second is ignored, so parameters passed
                // with any id that reaches this branch are dropped.
                val appRepository = scope.get(AppRepository::class, null) as AppRepository
                val accountRepository = scope.get(AccountRepository::class, null) as AccountRepository
                return SummaryViewModel(appRepository, accountRepository)
            }
        }
    }
}
