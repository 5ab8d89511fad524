package ui.components

import kotlinx.coroutines.delay

// Runs the action after a fixed pause, only when enabled.
suspend fun delayedAction(delayEnabled: Boolean, action: () -> Unit) {
    // When delay is disabled, action never runs at all rather than running at once.
    if (delayEnabled) {
        delay(2500L)
        action()
    }
}
