/*
 * Dispatches a deferred call by an integer code: the invoker holds a target and a kind, and
 * invoke() casts the target to the type that kind expects, passes it to the matching static helper
 * and returns that helper's result. Both values are fixed at construction, so the caller must pair
 * each kind with a target of the right type.
 */
package app.actions

import app.game.ui.ButtonSpec

import app.core.ChannelSource

import android.app.Service

import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode
import androidx.compose.material.ripple.AndroidRippleIndicationInstance
import androidx.compose.material.ripple.AndroidRippleNode
import androidx.compose.material3.internal.FloatProducer
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshKt
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.text.platform.style.ShaderBrushSpan

import app.functions.Callback
import app.functions.OneArgFunction

import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.http.Url
import io.ktor.http.parsing.ParserDslKt
import io.ktor.util.cio.FileChannelsKt

import java.io.File

import kotlin.jvm.internal.t

import kotlinx.serialization.descriptors.SerialDescriptorImpl

import org.koin.android.scope.ServiceExtKt
import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt
import org.koin.core.scope.Scope

import app.lifecycle.ComponentHost
import app.lifecycle.ComponentObserver

/** Runs one of several deferred calls on [target], chosen by [kind]. */
class SwitchInvoker(val target: Any, val kind: Int) : Callback {

    /**
     * The opt-in covers the SerialDescriptorImpl call under kind 17, and the suppression covers
     * generic casts such as Array<Any?> and List<*>.
     */
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> ShaderBrushSpan.a(target as ShaderBrushSpan)
        1 -> ServiceExtKt.a(target as Service)
        2 -> {
            (target as ButtonSpec).action.invoke()
            // Kind 2 discards whatever the button's action returns and always yields Unit.
            Unit
        }
        3 -> ParserDslKt.a(target as OneArgFunction)
        4 -> t.i(target as Array<Any?>)
        5 -> BasicTextContextMenuProviderKt.d(target as MutableState<*>)
        6 -> TextAnnotatedStringNode.c(target as TextAnnotatedStringNode)
        7 -> TextStringSimpleNode.b(target as TextStringSimpleNode)
        8 -> AndroidRippleIndicationInstance.b(target as AndroidRippleIndicationInstance)
        9 -> AndroidRippleNode.a(target as AndroidRippleNode)
        10 -> PullToRefreshDefaults.m(target as PullToRefreshState)
        11 -> PullToRefreshKt.a(target as FloatProducer)
        12 -> SnapshotStateObserver.a(target as SnapshotStateObserver)
        13 -> MultiPartFormDataContent.a(target as ByteArray)
        14 -> Url.f(target as List<*>)
        15 -> FileChannelsKt.a(target as File)
        16 -> FileChannelsKt.b(target as ChannelSource)
        17 -> SerialDescriptorImpl.a(target as SerialDescriptorImpl)
        18 -> ViewModelLazyKt.b(target as androidx.fragment.app.G_2)
        19 -> Scope.a(target as Scope)
        else -> {
            // Any kind outside 0 to 19, such as 20 or -1, lands here and registers a new
            // ComponentObserver, built from this same host, on the host's lifecycle.
            val host = target as ComponentHost
            host.lifecycle.addObserver(ComponentObserver(host))
        }
    }
}
