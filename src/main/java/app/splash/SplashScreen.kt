package app.splash

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.session.readCountCoroutine4
import app.startup.flow.StartupState
import app.startup.flow.adsStateObserver
import com.calvoza.telrevel.R
import com.calvoza.telrevel.TelreVelApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The start destination. It waits on the app's start sequence (TelreVelApp.startup, started with
 * the launcher activity): when it is Ready, the first session (the session counter that the
 * sequence counts up) goes to onboarding and any later one home; Blocked keeps the splash with
 * its message.
 */
@Composable
fun SplashScreen(onNavigateToOnboarding: () -> Unit, onNavigateToHome: () -> Unit) {
    val app = LocalContext.current.applicationContext as TelreVelApp
    val startupState = remember { mutableStateOf(StartupState.Loading) }
    val blocked = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { app.startup.state.collect { startupState.value = it } }
    LaunchedEffect(startupState.value) {
        var ready = false
        adsStateObserver({ ready = true }, { blocked.value = true }, startupState)
        if (ready) {
            val sessions = app.sessionPreferences.readCountCoroutine4() as Long
            // The store may answer on another thread; the navigation runs on the main one.
            withContext(Dispatchers.Main) { if (sessions <= 1L) onNavigateToOnboarding() else onNavigateToHome() }
        }
    }
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        if (blocked.value) {
            Text(stringResource(R.string.splash_blocked), Modifier.padding(24.dp), textAlign = TextAlign.Center)
        } else {
            CircularProgressIndicator()
        }
    }
}
