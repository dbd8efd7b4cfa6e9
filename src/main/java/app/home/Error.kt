/*
 * Event carrying a picker warning state for the home screen.
 */
package app.home

import app.dialog.PickerWarningState

public data class Error(public val errorUiState: PickerWarningState) : MainEvent()
