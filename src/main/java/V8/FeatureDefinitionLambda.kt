package V8

import app.ads.AdsManager
import app.home2.HomeViewModel
import app.media.RemoteConfigHolder
import app.remoteconfig.RemoteConfigManager
import app.repository.AppRepository
import app.repository.OutfitRepository
import org.koin.core.scope.Scope

/**
 * The definitions of the feature module and the sectioned home's view model (DiLambdaDispatcher
 * arities 9 and 23): [definitionId] selects the instance built; first is the resolving scope.
 * Ids 0 and 1 (a preferences and a profile view model) built classes the app has no body for;
 * 4 and 5 build MediaRepository and ImagePickerViewModel once their files build.
 */
class FeatureDefinitionLambda(@JvmField val definitionId: Int) : Function2<Any?, Any?, Any> {

    override fun invoke(first: Any?, second: Any?): Any {
        val scope = first as Scope
        return when (definitionId) {
            2 -> HomeViewModel(
                scope.get(OutfitRepository::class), scope.get(AppRepository::class), scope.get(AdsManager::class),
                scope.get(RemoteConfigManager::class),
            )
            3 -> RemoteConfigHolder(scope.get(RemoteConfigManager::class))
            else -> throw IllegalArgumentException("No definition $definitionId")
        }
    }
}
