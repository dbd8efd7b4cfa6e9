/*
 * Home screen state with tooltip and loading flags, a nullable portraitSummary and allowFreeUser.
 */
package app.home

import com.calvoza.telrevel.data.model.PortraitSummary

data class MainUiState(
    val showTooltip: Boolean,
    val isLoading: Boolean,
    @JvmField val portraitSummary: PortraitSummary?,
    @JvmField val allowFreeUser: Boolean,
)
