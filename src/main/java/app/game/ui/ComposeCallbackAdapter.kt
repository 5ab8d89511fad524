/*
 * Packs three untyped values and an integer selector into one no-argument callback, so a single
 * class can serve as several different closures. Each call to invoke casts the three stored values
 * to the types that the selected branch expects. Kinds 0 and 1 handle a dialog and may forward a
 * captured message. The other kinds pass the values straight on to library helpers. If the kind
 * and the stored values don't match, the failure only appears when invoke runs, as a
 * ClassCastException.
 */
package app.game.ui

import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.runtime.Anchor
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.State
import androidx.compose.runtime.changelist.OperationErrorContext
import androidx.compose.runtime.internal.AwaiterQueue
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import h1.Callback
import kotlin.jvm.internal.I_2

class ComposeCallbackAdapter(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Callback<Any> {
    /**
     * The kind is fixed at construction, so the same branch runs on every call. Kinds 0 and 1
     * always return UnitResult, while the delegating kinds return whatever their callee returns.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val vm = first as com.galvorio.tango.presentation.viewmodel.GameViewModel
                val conflictMessage = second as String?
                val markRevealedAtRuntime = third as h1.OneArgFunction<String, S0.UnitResult>
                // dismissDialog runs first, so the message handler in the third slot is called
                // only after dismissDialog has returned.
                vm.dismissDialog()
                // A null message skips the forwarding call, leaving only the dismissal.
                if (conflictMessage != null) {
                    markRevealedAtRuntime.invoke(conflictMessage)
                }
                S0.UnitResult
            }

            1 -> {
                val onConfirm = first as h1.Callback<*>
                val conflictMessage = second as String?
                val markRevealedAtRuntime = third as h1.OneArgFunction<String, S0.UnitResult>
                // This matches kind 0, except that the first slot holds any confirm callback
                // instead of the view model, and that callback's own result is discarded.
                onConfirm.invoke()
                if (conflictMessage != null) {
                    markRevealedAtRuntime.invoke(conflictMessage)
                }
                S0.UnitResult
            }

            // Kinds 2 through 6 only cast and forward: first, second and third go to the callee in
            // that order.
            2 -> androidx.compose.foundation.lazy.b(
                first as State<Float?>,
                second as LazyListState,
                third as LazyItemScopeImpl
            )

            3 -> androidx.compose.foundation.pager.e(
                first as State<Float?>,
                second as State<Int>,
                third as Callback<Int>
            )

            4 -> BringIntoViewResponderNode.a(
                first as BringIntoViewResponderNode,
                second as LayoutCoordinates,
                third as Callback<Rect?>
            )

            5 -> androidx.compose.runtime.changelist.a(
                first as Anchor,
                second as SlotWriter,
                third as OperationErrorContext
            )

            6 -> AwaiterQueue.a(
                first as AwaiterQueue.Awaiter<Any>,
                second as AwaiterQueue<Any>,
                third as I_2<Any>
            )

            else -> {
                // Every kind other than 0 through 6, negative values included, falls through to
                // this branch.
                androidx.lifecycle.compose.a(
                    first as LifecycleOwner,
                    second as Lifecycle.State,
                    third as Callback<Any>
                )
            }
        }
    }
}
