package imagepicker

import androidx.compose.runtime.staticCompositionLocalOf

/** The host activity's PermissionRequester, provided to the picker's (and home's) composables. */
val LocalPickerTabState = staticCompositionLocalOf<PermissionRequester> { error("No PermissionRequester provided") }
