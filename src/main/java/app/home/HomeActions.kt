package app.home

/*
 * Kotlin entry points with the parameter names HomePageContent calls the Java gate actions with
 * (Kotlin cannot pass named arguments to a Java constructor).
 */

private typealias FreeUserGate = ConditionalAction
private typealias PortraitGate = PortraitCheckAction

// The Java classes implement the raw Function0, which Kotlin sees as Function0<*>.
@Suppress("UNCHECKED_CAST")
private fun Function0<*>.asAction() = this as () -> Unit

/** Kinds 0 and 1: [target] when free use is allowed or [verified], else [onFallback]. */
fun ConditionalAction(state: MainUiState, verified: Boolean, target: () -> Unit, onFallback: () -> Unit, minimumRequirement: Int) =
    FreeUserGate(state, verified, target, onFallback, minimumRequirement).asAction()

/** Kind 2: [target] invoked with null when free use is allowed or [verified], else [onFallback]. */
fun ConditionalAction(state: MainUiState, verified: Boolean, target: (String?) -> Unit, onFallback: () -> Unit) =
    FreeUserGate(state, verified, target, onFallback).asAction()

/** [logEvent] when free use is neither allowed nor forced; else the first latest portrait or [onPermissionDenied]. */
fun PortraitCheckAction(state: MainUiState, healthCheckEnabled: Boolean, logEvent: () -> Unit, onBeforeLaunch: (Any?) -> Unit, onPermissionDenied: () -> Unit) =
    PortraitGate(state, healthCheckEnabled, logEvent, onBeforeLaunch, onPermissionDenied).asAction()
