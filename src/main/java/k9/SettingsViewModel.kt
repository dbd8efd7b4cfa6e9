package k9

import app.coroutines.BaseViewModel
import app.repository.AppRepository
import app.repository.OutfitRepository

/**
 * The view model the graph registers for the settings (definition 29, the fallback of
 * ModuleDefinitions); no screen asks for a member of it yet.
 */
class SettingsViewModel(userRepository: OutfitRepository, val repository: AppRepository) : BaseViewModel(userRepository)
