/*
 * Runs one of many small bodies on a single argument, picking the body by an integer tag fixed at
 * construction and casting the two captured values and the argument to the types that body
 * expects. Most tags pass straight through to a helper. A few do their own work: drawing particles
 * on a canvas, copying two float states into a graphics layer, adding a listener or registration
 * to an owner and returning a handle, and removing a pending runnable from a handler. A tag paired
 * with captures of the wrong types fails with ClassCastException only when invoke runs, not when
 * the object is built.
 */
package app.render

import app.math.ClampUtils
import app.callbacks.AnimatedValue
import app.callbacks.Callback
import app.callbacks.OneArgFunction
import app.handles.CompositionHandle
import app.holder.HandlerHolder
import app.saver.SaverScope2
import app.scope.ContentScope
import app.runtime.DeferredRunnable
import core.owner.RegistrationOwner
import core.registration.Listener
import core.registration.Registration
import core.registration.RegistrationHandle
import ui.components.ParticleShape
import ui.components.Particle

import android.content.Context
import android.os.Bundle
import android.os.Parcel

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.InfiniteTransitionKt
import androidx.compose.animation.core.SuspendAnimationKt
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TransitionKt
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.foundation.contextmenu.ContextMenuAreaKt
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SelectionContainerKt
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionManagerKt
import androidx.compose.foundation.text.selection.SelectionManager_androidKt
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.changelist.Operations
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt
import androidx.compose.runtime.snapshots.`SnapshotStateList$Companion$CREATOR$1`
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceRequestCache
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor

import io.ktor.client.plugins.websocket.BuildersKt
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HeaderValueParam
import io.ktor.http.auth.HeaderValueEncoding
import io.ktor.http.auth.HttpAuthHeader

import kotlinx.serialization.KSerializer

import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.mp.KoinPlatform

/** Single-argument function that runs one of several captured bodies, chosen by [kind]. */
class MultiLambda(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : OneArgFunction {
    /**
     * Each branch yields a value, and branches that only have side effects end in Unit so every
     * path still fits the Any? return type. Any tag not matched below, including negatives and
     * values above 25, falls into the else branch.
     */
    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> SerializableSaverKt.a(first as KSerializer<Any>, second as SaverScope2, p0 as Bundle)
        1 -> {
            // Particles are drawn in list order, so a later particle paints over an earlier one
            // where they overlap.
            val particles = first as List<Particle>
            val frameTime = second as MutableLongState
            val scope = p0 as DrawScope
            // Reading the state makes the canvas redraw on every tick.
            frameTime.longValue
            for (particle in particles) {
                val size = particle.size
                // Alpha is clamped into 0..1 before the color is copied, so a fade that overshoots
                // to -0.2 or 1.3 draws as fully clear or fully opaque instead of giving copy an
                // out-of-range alpha.
                val color = particle.color.copy(alpha = ClampUtils.clamp(particle.alpha, 0f, 1f))
                val x = particle.x
                val y = particle.y
                when (particle.shape) {
                    // The rectangle is centred on (x, y) and turned about that centre by rotation
                    // degrees; for size 10 it is 3.6 wide and 11 tall, with its top-left at (x -
                    // 1.8, y - 5.5).
                    ParticleShape.RECTANGLE -> scope.rotate(particle.rotation, Offset(x, y)) {
                        drawRect(
                            color,
                            topLeft = Offset(x - 0.18f * size, y - size * 0.55f),
                            size = Size(size * 0.36f, 1.1f * size)
                        )
                    }
                    ParticleShape.STAR -> {
                        // The star is a thick plus sign spanning the full size, overlaid with a
                        // thinner X whose arms reach 0.6 of the half-size. For size 10 the plus
                        // arms run 5 each way at width 2.2, and the X arms run 3 along each axis
                        // at width 1.2.
                        val half = size * 0.5f
                        scope.rotate(particle.rotation, Offset(x, y)) {
                            val thick = 0.22f * size
                            drawLine(color, Offset(x, y - half), Offset(x, y + half), strokeWidth = thick)
                            drawLine(color, Offset(x - half, y), Offset(x + half, y), strokeWidth = thick)
                            val diagonal = half * 0.6f
                            val left = x - diagonal
                            val top = y - diagonal
                            val right = x + diagonal
                            val bottom = y + diagonal
                            val thin = 0.12f * size
                            drawLine(color, Offset(left, top), Offset(right, bottom), strokeWidth = thin)
                            drawLine(color, Offset(right, top), Offset(left, bottom), strokeWidth = thin)
                        }
                    }
                    // Circles are drawn without the rotate wrapper because turning a circle about
                    // its own centre would not change it; the radius is 0.4 of size, so the
                    // diameter is 0.8 of size.
                    ParticleShape.CIRCLE -> scope.drawCircle(color, radius = size * 0.4f, center = Offset(x, y))
                }
            }
            Unit
        }
        2 -> {
            val scale = first as State<Float>
            val alpha = second as State<Float>
            val layer = p0 as GraphicsLayerScope
            // The same scale goes to both axes, so the layer grows or shrinks without distortion.
            layer.scaleX = scale.value
            layer.scaleY = scale.value
            layer.alpha = alpha.value
            Unit
        }
        // Tags 3 through 22 only cast first, second and p0 and pass them positionally to a helper,
        // returning whatever it returns unchanged.
        3 -> KoinPlatform.a(first as Level, second as List<*>, p0 as KoinApplication)
        4 -> HttpAuthHeader.Parameterized.a(first as HttpAuthHeader.Parameterized, second as HeaderValueEncoding, p0 as HeaderValueParam)
        5 -> InfiniteTransitionKt.b(first as InfiniteTransition, second as InfiniteTransition.TransitionAnimationState<Any, AnimationVector>, p0 as DisposableEffectScope)
        6 -> SuspendAnimationKt.c(first as AnimatedValue, second as TwoWayConverter<Any, AnimationVector>, p0 as AnimationScope<Any, AnimationVector>)
        7 -> Transition.b(first as ContentScope, second as Transition<Any>, p0 as DisposableEffectScope)
        8 -> TransitionKt.e(first as Transition<Any>, second as Transition<Any>, p0 as DisposableEffectScope)
        9 -> TransitionKt.h(first as Transition<Any>, second as Transition<Any>.DeferredAnimation<Any, AnimationVector>, p0 as DisposableEffectScope)
        10 -> TransitionKt.g(first as Transition<Any>, second as Transition<Any>.TransitionAnimationState<Any, AnimationVector>, p0 as DisposableEffectScope)
        11 -> ContextMenuAreaKt.c(first as Callback, second as ContextMenuState, p0 as Offset)
        12 -> SelectionContainerKt.l(first as ContentScope, second as Clipboard, p0 as AnnotatedString)
        13 -> SelectionManager.b(first as SelectionManager, second as OneArgFunction, p0 as Selection)
        14 -> SelectionManagerKt.b(first as SelectionManager, second as ContextMenuState, p0 as ContextMenuScope)
        15 -> SelectionManager_androidKt.h(first as SelectionManager, second as Context, p0 as TextContextMenuBuilderScope)
        16 -> Recomposer.g(first as Recomposer, second as Throwable, p0 as Throwable)
        // Here p0 is passed without a cast, so a value of any type reaches the helper.
        17 -> Recomposer.b(first as ControlledComposition, second as CompositionHandle, p0)
        18 -> Operations.a(first as Operations, second as String, p0)
        19 -> `SnapshotStateList$Companion$CREATOR$1`.a(first as Parcel, second as ClassLoader?, p0 as Int)
        20 -> FontFamilyResolverImpl.c(first as FontFamilyResolverImpl, second as TypefaceRequest, p0 as OneArgFunction)
        21 -> TypefaceRequestCache.a(first as TypefaceRequestCache, second as TypefaceRequest, p0 as TypefaceResult)
        22 -> EditProcessor.a(first as EditCommand, second as EditProcessor, p0 as EditCommand)
        23 -> {
            val owner = first as RegistrationOwner
            val listener = second as Listener
            // The listener is added before the handle is built, so the returned handle always
            // refers to a listener the owner already holds.
            owner.addListener(listener)
            RegistrationHandle(owner, listener, 0)
        }
        24 -> {
            val owner = first as RegistrationOwner
            val registration = second as Registration
            // This mirrors tag 23 for a registration; the trailing 1 here versus 0 there is the
            // only difference in how the handle is built.
            owner.addRegistration(registration)
            RegistrationHandle(owner, registration, 1)
        }
        // Tag 25 also only casts and passes its values through to a helper.
        25 -> BuildersKt.m(first as Int, second as OneArgFunction, p0 as HttpRequestBuilder)
        else -> {
            val holder = first as HandlerHolder
            val runnable = second as DeferredRunnable
            // removeCallbacks drops every pending post of this exact runnable instance from the
            // handler's queue; if none is pending, the call does nothing.
            holder.handler.removeCallbacks(runnable)
            Unit
        }
    }
}
