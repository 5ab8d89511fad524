/*
 * Packs twenty-six one-argument function bodies into one callable, chosen by the kind number fixed
 * at construction. Each call casts the stored target and the incoming value to the types its
 * branch expects. It then either forwards both to a helper and returns that result, or builds a
 * result inline. Kind 2 takes another dispatcher as its target, so one instance can run a second
 * one before adding its own step.
 */
package app.functions

import app.di.AppModules

import androidx.compose.foundation.content.ReceiveContentNode
import androidx.compose.foundation.contextmenu.ContextMenuGesturesKt
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt
import androidx.compose.material3.internal.FloatProducer
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshKt
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.PlatformFontVariationSettings_androidKt
import androidx.compose.ui.unit.Density

import com.galvorio.tango.TangoApplication

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.HttpClientKt
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.http.CodecsKt
import io.ktor.websocket.PingPongKt

import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.TripleSerializer
import kotlinx.serialization.modules.SerializersModuleCollector

import org.koin.core.KoinApplication

import q1.h_2

import t1.g0_2

// Holds several small one-argument lambda bodies in one class; kind selects which one runs.
class LambdaDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    /**
     * Builds a kind-0 dispatcher whose target is the owner, so every call runs the release branch
     * below.
     */
    constructor(owner: CellClickLambda?, edgeSymbols: EdgeSymbols?) : this(owner, 0)

    /**
     * The kind picks the branch without checking any types, so a target or value of the wrong type
     * for that branch fails its cast with an exception.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val owner = target as CellClickLambda
            // The incoming value is ignored: release is always called with null, and the branch
            // yields Unit.
            owner.release(null)
            Unit
        }

        1 -> TangoApplication.configureKoin(target as TangoApplication, value as KoinApplication)
        2 -> {
            // The inner dispatcher runs first with the same KoinApplication, so its setup (such as
            // a kind-1 configureKoin call) is in place before AppModules.module is added; its
            // return value is discarded.
            val application = value as KoinApplication
            (target as LambdaDispatcher).invoke(application)
            application.modules(AppModules.module)
            Unit
        }

        3 -> {
            val obj = value
            val collection = target as AbstractCollection<*>
            // The self case is found by reference identity, not equality. An element that is the
            // collection itself prints as "(this Collection)" instead of recursing into the
            // collection's own toString, and a null element prints as "null".
            if (obj === collection) "(this Collection)" else "$obj"
        }

        4 -> {
            val (key, value2) = value as Map.Entry<*, *>
            val map = target as AbstractMap<*, *>
            // Builds "key=value" and puts "(this Map)" in place of either side that is the map
            // itself; for key "a" and value 1 the result is "a=1".
            StringBuilder()
                .append(if (key === map) "(this Map)" else "$key")
                .append('=')
                .append(if (value2 === map) "(this Map)" else "$value2")
                .toString()
        }

        // Kinds 5 to 23 only cast and forward: the target becomes the helper's first argument, the
        // value its second, and the helper's return value comes back unchanged.
        5 -> ContextMenuGesturesKt.a(target as ContextMenuState, value as Offset)
        6 -> LazyStaggeredGridIntervalContent.f(target as StaggeredGridItemSpan, value as Int)
        7 -> LazyStaggeredGridState.c(target as LazyStaggeredGridState, value as Float)
        8 -> BasicTextContextMenuProviderKt.c(
            target as BasicTextContextMenuProvider,
            value as DisposableEffectScope
        )

        9 -> PullToRefreshDefaults.h(target as PullToRefreshState, value as ContentDrawScope)
        10 -> PullToRefreshKt.e(target as FloatProducer, value as SemanticsPropertyReceiver)
        11 -> SnapshotStateObserver.c(target as SnapshotStateObserver, value)
        12 -> PlatformFontVariationSettings_androidKt.a(
            target as Density,
            value as FontVariation.Setting
        )

        13 -> HttpClient.a(target as HttpClient, value as Throwable)
        14 -> HttpClientConfig.b(target as HttpClientPlugin, value as HttpClient)
        15 -> HttpClientKt.a(target as HttpClientEngine, value as Throwable)
        16 -> CodecsKt.d(target as StringBuilder, value as Byte)
        17 -> PingPongKt.a(target as g0_2, value as Throwable)
        18 -> {
            val (variance, type) = value as KTypeProjection
            // A null variance marks a star projection, which prints as "*" whatever the type is.
            if (variance == null) "*" else {
                val x: String = if (type is TypeReference) type.asString(true) else "$type"
                // All three KVariance values are covered, so no else is needed; for a type printed
                // as "T", INVARIANT gives "T", IN gives "in T" and OUT gives "out T".
                when (variance) {
                    KVariance.INVARIANT -> x
                    KVariance.IN -> "in $x"
                    KVariance.OUT -> "out $x"
                }
            }
        }

        19 -> SerialDescriptorImpl.b(target as SerialDescriptorImpl, value as Int)
        20 -> ObjectSerializer.a(target as ObjectSerializer, value as ClassSerialDescriptorBuilder)
        21 -> PluginGeneratedSerialDescriptor.a(
            target as PluginGeneratedSerialDescriptor,
            value as Int
        )

        22 -> TripleSerializer.a(target as TripleSerializer, value as ClassSerialDescriptorBuilder)
        23 -> SerializersModuleCollector.DefaultImpls.a(target as KSerializer<*>, value as List<*>)
        // Kind 24 calls a directly on the target. Every kind not matched above, including
        // negatives and anything over 24, reaches the final branch with a ReceiveContentNode and a
        // DragAndDropEvent.
        24 -> (target as h_2).a(value as Int)
        else -> ReceiveContentNode.a(target as ReceiveContentNode, value as DragAndDropEvent)
    }
}
