package app.network

import B9.DiLambdaDispatcher
import org.koin.dsl.module

/** OkHttp, Retrofit, the server API and the network-time clock. */
val networkModule = module { DiLambdaDispatcher(8).invoke(this) }
