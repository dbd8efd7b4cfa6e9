/*
 * Maps the current startup state to a callback: Ready calls onReady, Blocked calls onError,
 * Loading does nothing.
 */
package app.startup.flow

import androidx.compose.runtime.MutableState as b0_2

internal fun adsStateObserver(onReady: ()-> Unit,onError:()-> Unit,adswaitState: b0_2<StartupState>){

        when(adswaitState.value){
            StartupState.Loading -> {}
            StartupState.Ready -> onReady()
            StartupState.Blocked -> onError()
        }


}
