package app.di

import sync.SyncComponent


import state.SharedState

import okhttp3.OkHttpClient.Builder as HttpClientBuilder
import okhttp3.OkHttpClient as HttpClient
import okhttp3.Cache as HttpCache

import app.network.api.HostRedirectInterceptor

import auth.AuthorizationInterceptor
import auth.AuthRepository
import auth.AuthRequestHandler
import auth.AuthSessionHandler
import auth.AuthStorage
import auth.NoAuthService
import auth.TokenAuthenticator
import auth.UserAgentInterceptor

import data.AccountRepository
import data.ContentRepository
import app.repository.AppRepository

import retrofit2.Retrofit as ApiClient

import overview.OverviewViewModel

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.X_2

import org.koin.android.ext.koin.androidContext
import retrofit2.Retrofit

import dashboard.DashboardViewModel

import java.io.File
import java.util.concurrent.TimeUnit

import catalog.CatalogViewModel
import catalog.CatalogListViewModel

import item.ItemViewModel

import profile.ProfileViewModel

import settings.SettingsViewModel

import resources.ResourceProvider

import org.koin.core.scope.Scope as InjectionScope
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.StringQualifier as NamedQualifier
import org.koin.core.error.DefinitionParameterException as MissingParameterException
import org.koin.core.error.NoDefinitionFoundException as ResolutionException
import org.koin.ext.getFullName
import retrofit2.converter.gson.GsonConverterFactory as JsonConverterFactory
import com.google.gson.Gson as JsonMapper
import okhttp3.logging.HttpLoggingInterceptor as LoggingInterceptor
import timeconfig.TimeSyncConfig
import clock.ClockSource
import ntp.NtpResolver
import ntp.NtpService
import timesync.SyncedClock
import ntpcache.ResponseCache
import tracking.Tracker
import common.ErrorHandler
import updates.UpdateChecker
import prefs.PreferenceStore
import format.Formatter
import user.UserStore
import app.network.api.TelreVelApi as AuthApi
import search.SearchHistory
import onboarding.OnboardingStore
import account.AccountViewModel
import detail.DetailViewModel
import checkout.CheckoutViewModel
import entry.EntryViewModel
import intro.IntroViewModel
import welcome.WelcomeViewModel
import summary.SummaryViewModel
import org.koin.android.error.MissingAndroidContextException as ConfigurationException
import kotlin.jvm.functions.Function2 as TwoArgFunction

/**
 * Dependency definitions; [definitionId] selects which instance is created.
 */
class ModuleDefinitions(@JvmField val definitionId: Int) : TwoArgFunction<Any?, Any?, Any> {

    /**
     * For every branch except 6, 7 and 16, first must be the InjectionScope; those three ignore
     * both arguments. Only 23, 25 and 26 read second, as DefinitionParameters. A wrong argument
     * type fails with ClassCastException at the cast.
     */
    override fun invoke(first: Any?, second: Any?): Any {
        when (definitionId) {
            0 -> {
                val scope = first as InjectionScope
                val repository = scope.get(AuthRepository::class, null) as AuthRepository
                val context = scope.androidContext()
                val state = scope.get(SharedState::class, null) as SharedState
                return AuthorizationInterceptor(repository, context, state)
            }
            1 -> {
                val scope = first as InjectionScope
                return AuthSessionHandler(
                    scope.get(AuthRepository::class, null) as AuthRepository,
                    scope.get(SharedState::class, null) as SharedState
                )
            }
            2 -> {
                val scope = first as InjectionScope
                val repository = scope.get(AuthRepository::class, null) as AuthRepository
                val context = scope.androidContext()
                val state = scope.get(SharedState::class, null) as SharedState
                return AuthRequestHandler(repository, context, state)
            }
            3 -> {
                val scope = first as InjectionScope
                val context = scope.androidContext()
                return UserAgentInterceptor(context)
            }
            4 -> {
                val scope = first as InjectionScope
                val context = scope.androidContext()
                // mkdir creates only the last path segment. It returns false both when the
                // directory already exists and when creation fails. The result is ignored, so the
                // File is returned either way.
                val cacheDirectory = File(context.cacheDir, "HttpCache")
                cacheDirectory.mkdir()
                return cacheDirectory
            }
            5 -> {
                val scope = first as InjectionScope
                val cachePath = scope.get(File::class, null) as File
                // The size limit is 10,000,000, i.e. 10^7. That is about 9.5 MiB, not 10 MiB
                // (10,485,760).
                return HttpCache(cachePath, 10000000L)
            }
            6 -> {
                val mapper = JsonMapper()
                return JsonConverterFactory.create(mapper)
            }
            7 -> {
                // logging level NONE
                return LoggingInterceptor()
            }
            8 -> {
                val scope = first as InjectionScope
                // requires an Android context
                scope.androidContext()
                // Every dependency is resolved before the builder is created, so a missing binding
                // fails before any client state is set up.
                val cache = scope.get(HttpCache::class, null) as HttpCache
                val loggingInterceptor = scope.get(LoggingInterceptor::class, null) as LoggingInterceptor
                val authorizationInterceptor = scope.get(AuthorizationInterceptor::class, null) as AuthorizationInterceptor
                val authenticator = scope.get(TokenAuthenticator::class, null) as TokenAuthenticator
                val userAgentInterceptor = scope.get(UserAgentInterceptor::class, null) as UserAgentInterceptor
                val builder = HttpClientBuilder()
                builder.cache(cache)
                // Logging goes straight into the interceptor list before the user-agent and
                // authorization interceptors are added, so it sits first in the list. Moving it
                // changes its position relative to the other two.
                builder.interceptors().add(loggingInterceptor)
                builder.addInterceptor(userAgentInterceptor)
                builder.addInterceptor(authorizationInterceptor)
                builder.authenticator(authenticator)
                builder.addInterceptor(HostRedirectInterceptor.from(scope.androidContext()))
                // All three timeouts share one value (60 s, the amount is not in the decompiled
                // code). Case 9 repeats these three lines and must be kept
                // in step by hand.
                val unit = TimeUnit.SECONDS
                builder.connectTimeout(60, unit)
                builder.readTimeout(60, unit)
                builder.writeTimeout(60, unit)
                val eventListener = LoggingEventListener()
                // The listener is wrapped in a factory, so the client receives the factory rather
                // than the listener itself.
                builder.eventListener(eventListener)
                return builder.build()
            }
            // This builds the same base as case 8 without AuthorizationInterceptor,
            // TokenAuthenticator or the event listener factory. Requests through this client never
            // reach the authenticator.
            9 -> {
                val scope = first as InjectionScope
                val cache = scope.get(HttpCache::class, null) as HttpCache
                val loggingInterceptor = scope.get(LoggingInterceptor::class, null) as LoggingInterceptor
                val userAgentInterceptor = scope.get(UserAgentInterceptor::class, null) as UserAgentInterceptor
                val builder = HttpClientBuilder()
                builder.cache(cache)
                builder.interceptors().add(loggingInterceptor)
                builder.addInterceptor(userAgentInterceptor)
                builder.addInterceptor(HostRedirectInterceptor.from(scope.androidContext()))
                val unit = TimeUnit.SECONDS
                builder.connectTimeout(60, unit)
                builder.readTimeout(60, unit)
                builder.writeTimeout(60, unit)
                return builder.build()
            }
            10 -> {
                val scope = first as InjectionScope
                val context: Context = try {
                    // A failed Application lookup is rethrown as ConfigurationException with setup
                    // guidance. Case 12 resolves Context directly without this conversion, so the
                    // same setup gap surfaces there as the resolver's own error.
                    scope.get(Application::class, null) as Application
                } catch (e: ResolutionException) {
                    throw ConfigurationException(
                        "Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.",
                    )
                }
                // This definition and case 12 differ only in the client qualifier, "auth" here and
                // "noAuth" there. Both take their string from the same resource and add the same
                // JsonConverterFactory.
                val okHttpClient = scope.get(HttpClient::class, NamedQualifier("auth")) as HttpClient
                val converterFactory = scope.get(JsonConverterFactory::class, null) as JsonConverterFactory
                val builder = Retrofit.Builder()
                builder.client(okHttpClient)
                builder.baseUrl(context.getString(2131951652))
                builder.addConverterFactory(converterFactory)
                return builder.build()
            }
            11 -> {
                val scope = first as InjectionScope
                val retrofit = scope.get(ApiClient::class, null) as ApiClient
                return retrofit.create(AuthApi::class.java) as AuthApi
            }
            12 -> {
                val scope = first as InjectionScope
                val context = scope.get(Context::class, null) as Context
                val okHttpClient = scope.get(HttpClient::class, NamedQualifier("noAuth")) as HttpClient
                val converterFactory = scope.get(JsonConverterFactory::class, null) as JsonConverterFactory
                val builder = Retrofit.Builder()
                builder.client(okHttpClient)
                builder.baseUrl(context.getString(2131951652))
                builder.addConverterFactory(converterFactory)
                // The no-auth service is built here from the "noAuth" client instead of being
                // taken from ApiClient. Case 13 needs NoAuthService to build AuthRepository, case
                // 0 needs AuthRepository for AuthorizationInterceptor, and case 8 needs
                // AuthorizationInterceptor. Building this service on a client from case 8 would
                // therefore make resolution loop.
                return builder.build().create(NoAuthService::class.java) as NoAuthService
            }
            13 -> {
                val scope = first as InjectionScope
                val clock = scope.get(SyncedClock::class, null) as SyncedClock
                val context = scope.androidContext()
                val storage = scope.get(AuthStorage::class, null) as AuthStorage
                val noAuthService = scope.get(NoAuthService::class, null) as NoAuthService
                val state = scope.get(SharedState::class, null) as SharedState
                return AuthRepository(clock, context, storage, noAuthService, state)
            }
            14 -> {
                val scope = first as InjectionScope
                val context = scope.androidContext()
                // The hosts and the four timing values all come from TimeSyncConfig and are passed
                // to NtpService positionally, in this order. If the four values share a type,
                // swapping two of them would still compile.
                val ntpHosts = TimeSyncConfig.ntpHosts
                val requestTimeoutMs = TimeSyncConfig.requestTimeoutMs
                val minWaitTimeMs = TimeSyncConfig.minWaitTimeMs
                val cacheExpirationMs = TimeSyncConfig.cacheExpirationMs
                val maxResponseTimeMs = TimeSyncConfig.maxResponseTimeMs
                // This one ClockSource instance is shared by the client, the response cache,
                // NtpService and SyncedClock, so they all read the same local clock.
                val localClock = ClockSource(3)
                // The preference file name and mode 0, which keeps the file private to the app,
                // decide where syncResponseCache keeps its data. Renaming the file starts from an
                // empty store.
                val sharedPreferences: SharedPreferences =
                    context.getSharedPreferences("com.lyft.kronos.shared_preferences", 0)
                val syncResponseCache = SyncComponent(sharedPreferences)
                val sntpClient = SyncComponent(localClock, NtpResolver(), NtpResolver())
                val responseCache = ResponseCache(syncResponseCache, localClock)
                val ntpService = NtpService(
                    sntpClient, localClock, responseCache, ntpHosts,
                    requestTimeoutMs, minWaitTimeMs, cacheExpirationMs, maxResponseTimeMs
                )
                return SyncedClock(ntpService, localClock)
            }
            15 -> {
                val scope = first as InjectionScope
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
                return Formatter()
            }
            17 -> {
                val scope = first as InjectionScope
                val appRepository = scope.get(AppRepository::class, null) as AppRepository
                val accountRepository = scope.get(AccountRepository::class, null) as AccountRepository
                val savedState = scope.get(X_2::class, null) as X_2
                val preferenceStore = scope.get(PreferenceStore::class, null) as PreferenceStore
                val formatter = scope.get(Formatter::class, null) as Formatter
                val state = scope.get(SharedState::class, null) as SharedState
                val errorHandler = scope.get(ErrorHandler::class, null) as ErrorHandler
                val resourceProvider = scope.get(ResourceProvider::class, null) as ResourceProvider
                val contentRepository = scope.get(ContentRepository::class, null) as ContentRepository
                return OverviewViewModel(
                    appRepository, accountRepository, savedState, preferenceStore, formatter,
                    state, errorHandler, resourceProvider, contentRepository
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
                val secondContentRepository = scope.get(ContentRepository::class, null) as ContentRepository
                // Parameters are matched by type, not position, so this definition can take only
                // one String and one Boolean. A second value of the same type could not be told
                // apart. A missing value throws MissingParameterException naming the full type.
                val textValue = params.getOrNull(String::class)
                    ?: throw MissingParameterException(
                        "No value found for type '" + String::class.getFullName() + "'"
                    )
                val text = textValue as String
                // A false flag still counts as present; only an absent Boolean throws.
                val flagValue = params.getOrNull(Boolean::class)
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
                // This uses the same by-type lookup as case 23; here only the String is required.
                val textValue = params.getOrNull(String::class)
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
                // The String is read before the remaining lookups, so a missing parameter fails
                // before AccountRepository, ContentRepository or PreferenceStore are resolved.
                val textValue = params.getOrNull(String::class)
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
            28 -> {
                val scope = first as InjectionScope
                val appRepository = scope.get(AppRepository::class, null) as AppRepository
                val onboardingStore = scope.get(OnboardingStore::class, null) as OnboardingStore
                val state = scope.get(SharedState::class, null) as SharedState
                return WelcomeViewModel(appRepository, onboardingStore, state)
            }
            else -> {
                // Every id outside 0 to 28, negative ones included, lands here and builds
                // SummaryViewModel. A new definition needs its own branch, because a fresh id
                // alone would silently yield this view model.
                val scope = first as InjectionScope
                val appRepository = scope.get(AppRepository::class, null) as AppRepository
                val accountRepository = scope.get(AccountRepository::class, null) as AccountRepository
                return SummaryViewModel(appRepository, accountRepository)
            }
        }
    }
}
