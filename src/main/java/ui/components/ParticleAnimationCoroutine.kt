package ui.components

import app.particles.MultiFrameCallback

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.withFrameMillis

import kotlin.jvm.internal.J_2

import scopes.ContentScope

// Advances the particles once per frame until the coroutine is cancelled.
suspend fun ContentScope.ParticleAnimationCoroutine(
    particles: List<ui.components.Particle>,
    frameTimeState: MutableLongState,
) {
    // Created once outside the loop so the previous frame time carries across frames.
    val timeRef = J_2()
    while (true) {
        // Case 1 of the callback advances every particle by the time since the previous frame.
        withFrameMillis(MultiFrameCallback(timeRef, particles, frameTimeState, 1))
    }
}
