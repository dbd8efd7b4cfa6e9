/*
 * Runs app startup as an extension of StartupFlowViewModel. It starts background jobs for clothes,
 * portraits and remote config in scope without waiting on them, then waits for the sync step and
 * awaitReady, and after that starts the traditional-costume fetch. It then handles ad consent and
 * ads, and finally moves _state to Blocked or Ready based on the session flag.
 */
package app.startup.flow

import android.app.Activity
import app.repository.clothesSync
import app.repository.syncPortraits
import app.session.getDataStore2
import app.session.readSessionFlag
import app.session.sessionFlowCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun StartupFlowViewModel.appStartup(activity: Activity?){

        getDataStore2(session.appContext).sessionFlowCollector()
        scope.launch { withContext(Dispatchers.IO) { clothesSync(repository) } }
        scope.launch { remoteConfig.fetchConfig() }
        scope.launch { remoteConfig.awaitAppConfig() }
        scope.launch { withContext(Dispatchers.IO) { repository.syncPortraits() } }
        // both waits run in parallel, each limited to 10 seconds
        coroutineScope {
            val syncJob =
                async {
                    withTimeoutOrNull(10000L) { syncStep.awaitLoad() }
                }
            val adsJob =
                async {
                    withTimeoutOrNull(10000L) { awaitReady() }
                }
            // Both results are ignored, and a timeout yields null instead of throwing, so startup
            // continues whether or not either wait finished.
            syncJob.join()
            adsJob.await() }
        scope.launch { repository.fetchTraditionalCostumes() }


        // Without an activity, consent and all ad steps are skipped, but the state is still set
        // below.
        if(activity!=null){
            adsManager.requestConsentThenInit(activity)
            val config = adsManager.remoteConfig
            if(adsManager.canShowAds() && config.adsConfig.isPickImageAdsEnabled){
                val manager = adsManager.interstitialAdsManager.value
                manager.loadAd()
            }
            if(adsManager.canShowAds() && config.adsConfig.isOpenAdsEnabled){
                adsManager.openAdsManager.show()
            }
        }

        val shouldBlock = readSessionFlag(session)

        if (shouldBlock) _state.update { StartupState.Blocked }
        else _state.update { StartupState.Ready }

}
