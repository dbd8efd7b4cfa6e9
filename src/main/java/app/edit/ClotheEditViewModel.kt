package app.edit

import androidx.lifecycle.ViewModel
import app.repository.AppRepository

/** The view model of a clothe's edit sheet: ClotheSaveAction (kind 1) keeps the edited clothe through its repository. */
class ClotheEditViewModel(val repository: AppRepository) : ViewModel()
