/*
 * Packs three stored values and an index into one single-argument function, then on each call
 * casts the values to the types the chosen branch expects and hands them, with the argument, to a
 * target call. Most branches only forward; the index-1 branch does its own work, advancing a list
 * of particles by one frame from the frame time it receives. For that branch the caller keeps one
 * time holder across frames, so each call can measure the gap since the previous one and write it
 * back for the next.
 */
package app.particles

import ui.components.Particle
import ui.components.confettiColors

import core.UnitResult

import android.content.Context

import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureContext
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.Placeable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData

import functions.Callback
import functions.OneArgFunction

import java.util.ArrayList

import kotlin.jvm.internal.J_2
import kotlin.jvm.internal.K_2

import ranges.clampFloat
import ranges.clampLong

import scopes.ContentScope

/**
 * Holds the three values in fields dataC, dataA and dataB in that argument order; caseIndex is
 * fixed at construction and decides both which call runs and how each field is cast.
 */
class MultiFrameCallback(
    private val dataC: Any?,
    private val dataA: Any?,
    private val dataB: Any?,
    private val caseIndex: Int,
) : functions.OneArgFunction<Any?, Any?> {

    /**
     * Passes context first, state second and scope third, so they land in dataC, dataA and dataB,
     * which is the layout branch 7 casts them back from.
     */
    constructor(state: TextFieldSelectionState, scope: ContentScope, context: Context) :
        this(context, state, scope, 7)

    /**
     * Dispatches to the target function selected by [caseIndex],
     * passing the stored values together with [o].
     *
     * @param o The argument passed on to the target function
     * @return The result of the target function
     */
    override operator fun invoke(o: Any?): Any? {
        // Each branch casts every field unconditionally, so a value of the wrong type for the
        // chosen index throws at the cast rather than reaching the target.
        return when (caseIndex) {
            0 -> {
                org.koin.compose.a(
                    dataC as Context,
                    dataA as org.koin.core.logger.Level,
                    dataB as org.koin.dsl.KoinConfiguration,
                    o as org.koin.core.KoinApplication,
                )
            }

            1 -> {
                // The same timeRef must be passed on every frame; a fresh one per call would still
                // hold 0 and so always be treated as the first frame.
                val timeRef = dataC as J_2
                val particles = dataA as List<ui.components.Particle>
                val frameTimeState = dataB as MutableLongState
                val frameTimeMillis = o as Long

                val lastFrameTimeMillis = timeRef.b
                // The first frame, with the stored time still 0, assumes 16 ms; later gaps are
                // clamped to 1..50 ms, so frames at 1000 and 1016 give 16, a 200 ms stall gives 50
                // and a repeated timestamp gives 1.
                val deltaTime = if (lastFrameTimeMillis == 0L) {
                    16f
                } else {
                    clampLong(frameTimeMillis - lastFrameTimeMillis, 1L, 50L)
                        .toFloat()
                }
                // Written only after the gap is computed; writing it first would make every gap
                // zero, which the clamp turns into 1.
                timeRef.b = frameTimeMillis

                particles.forEach { particle ->
                    particle.age += deltaTime * 0.001f
                    // Position scales with the gap: a vx of 10 over a 16 ms frame moves x by 10 ×
                    // 16 × 0.048 = 7.68, while age rises by 16 × 0.001 = 0.016.
                    particle.x += particle.vx * deltaTime * 0.048f
                    particle.y += particle.vy * deltaTime * 0.048f
                    // Gravity, drag and spin change by fixed amounts per call, not scaled by
                    // deltaTime, so their rate per second follows the frame rate.
                    particle.vy += 0.28f
                    particle.vx *= 0.994f
                    particle.rotation += particle.rotationSpeed

                    // Fade in during the first 0.08 of age, hold, then fade out over the last 30% of the lifetime
                    val fadeOutStart = particle.lifetime * 0.7f
                    particle.alpha = if (particle.age < 0.08f) {
                        // An age of 0.04 gives 0.04 / 0.08 = 0.5.
                        particle.age / 0.08f
                    } else if (particle.age < fadeOutStart) {
                        1f
                    } else {
                        // With lifetime 2, fading starts at age 1.4 and runs over 0.6, so age 1.7
                        // gives 1 − 0.3 / 0.6 = 0.5; the clamp keeps alpha at 0 once age passes
                        // the lifetime.
                        1f - ((particle.age - fadeOutStart) / (particle.lifetime * 0.3f)).clampFloat(0f, 1f)
                    }
                }

                confettiColors
                // Stored after every particle has moved, so anything reading this state sees the
                // new frame time only once positions and alpha are already updated.
                frameTimeState.setLongValue(frameTimeMillis)

                // The caller shown discards this value; it only fills the function's return.
                UnitResult.INSTANCE
            }

            2 -> {
                androidx.compose.foundation.c(
                    dataC as String,
                    dataA as ContentScope,
                    dataB as androidx.compose.foundation.BasicTooltipState,
                    o as androidx.compose.ui.semantics.SemanticsPropertyReceiver,
                )
            }

            3 -> {
                androidx.compose.foundation.lazy.staggeredgrid.a(
                    dataC as List<androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureResult>,
                    dataA as LazyStaggeredGridMeasureContext,
                    dataB as LazyLayoutMeasureScope,
                    o as Placeable.PlacementScope,
                )
            }

            4 -> {
                androidx.compose.foundation.lazy.staggeredgrid.c(
                    dataC as LazyStaggeredGridMeasureContext,
                    dataA as ArrayList<androidx.compose.ui.layout.Placeable>,
                    dataB as LazyLayoutMeasureScope,
                    o as Placeable.PlacementScope,
                )
            }

            5 -> {
                TextFieldSelectionState.l(
                    dataC as J_2,
                    dataA as TextFieldSelectionState,
                    dataB as J_2,
                    o as Offset,
                )
            }

            6 -> {
                androidx.compose.foundation.text.input.internal.selection.a(
                    dataC as Callback,
                    dataA as androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState,
                    dataB as functions.Callback,
                    o as Offset,
                )
            }

            7 -> {
                androidx.compose.foundation.text.input.internal.selection.d(
                    dataA as TextFieldSelectionState,
                    dataB as ContentScope,
                    dataC as Context,
                    o as androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope,
                )
            }

            8 -> {
                androidx.lifecycle.Transformations.e(
                    dataC as OneArgFunction<Any?, Any?>,
                    dataA as K_2,
                    dataB as MediatorLiveData<Any>,
                    o,
                )
            }

            9 -> {
                androidx.lifecycle.compose.c(
                    dataC as LifecycleOwner,
                    dataA as Lifecycle.Event,
                    dataB as State<*>,
                    o as DisposableEffectScope,
                )
            }

            10 -> {
                androidx.lifecycle.compose.e(
                    dataC as LifecycleOwner,
                    dataA as androidx.lifecycle.compose.LifecycleStartStopEffectScope,
                    dataB as OneArgFunction<Any?, Any?>,
                    o as DisposableEffectScope,
                )
            }

            11 -> {
                androidx.lifecycle.compose.s(
                    dataC as androidx.lifecycle.LifecycleOwner,
                    dataA as androidx.lifecycle.compose.LifecycleResumePauseEffectScope,
                    dataB as functions.OneArgFunction<Any?, Any?>,
                    o as DisposableEffectScope,
                )
            }

            else -> {
                // Reached for any index outside 0 to 11, including negative ones.
                io.ktor.client.plugins.cache.a(
                    dataC                        as io.ktor.http.content.OutgoingContent,
                    dataA        as OneArgFunction<Any?, Unit>,
                    dataB                     as OneArgFunction<Any?, Unit>,
                    o                 as String,
                )
            }
        }
    }
}
