package V8

import app.ads.AdsManager
import app.home2.HomeViewModel
import app.media.RemoteConfigHolder
import app.remoteconfig.RemoteConfigManager
import app.repository.AppRepository
import app.repository.OutfitRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext
import app.imagepicker.ui.ImagePickerViewModel
import app.media.MediaRepository
import app.repository.FilterRepository
import app.session.SessionPreferences
import clothe.imaging.ImageSaver

/**
 * The definitions of the feature module and the sectioned home's view model (DiLambdaDispatcher
 * arities 9 and 23): [definitionId] selects the instance built; first is the resolving scope.
 * Ids 0 and 1 (a preferences and a profile view model) built classes the app has no body for;
 * 4 and 5 build MediaRepository and the picker's ImagePickerViewModel (its SavedStateHandle comes
 * from the view-model creation extras, through the parameters Koin passes as second).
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
            4 -> MediaRepository(scope.androidContext())
            5 -> ImagePickerViewModel(
                (second as ParametersHolder).get(), scope.get(MediaRepository::class), scope.get(ImageSaver::class),
                scope.get(AppRepository::class), scope.get(RemoteConfigHolder::class), scope.androidContext(),
                scope.get(SessionPreferences::class), scope.get(FilterRepository::class),
            )
            else -> throw IllegalArgumentException("No definition $definitionId")
        }
    }
}
