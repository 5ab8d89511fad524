/*
 * Wraps a one-argument function together with an integer selector that is fixed at construction,
 * so each instance always takes the same branch of `invoke`. In branch 0, the argument is read as
 * `LayoutCoordinates`, turned into a window-space `IntRect`, and passed to the wrapped function,
 * and the call returns `Unit`. Every other branch casts the argument to a specific type and hands
 * both the wrapped function and that value to a static helper, whose result becomes `invoke`'s
 * result.
 */
package ui.components

import androidx.compose.runtime.snapshots.SnapshotIdSet
import androidx.compose.runtime.snapshots.SnapshotKt
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.IntRect
import codec.CodecInput
import io.ktor.client.plugins.api.MonitoringEvent
import io.ktor.client.plugins.sse.BuildersKt
import io.ktor.client.plugins.sse.SSEConfig
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.CodecsKt

/**
 * `switchingField` picks the branch. Values 0 through 5 have their own cases, and any other value,
 * negatives included, goes to the `else` branch.
 */
final class SwitchingFunction1(
    val function: Function1<Any?, Any?>,
    val switchingField: Int
) : Function1<Any?, Any?> {

    override fun invoke(p0: Any?): Any? {
        return when (this.switchingField) {
            0 -> {
                // Each branch casts without checking, so an argument of the wrong type throws
                // `ClassCastException`.
                val layoutCoords = p0 as LayoutCoordinates
                // Edges are computed in floats and truncated after the addition. For example,
                // position (10.6, 20.2) with size 100×50 gives `IntRect(10, 20, 110, 70)`.
                val positionInWindow = layoutCoords.positionInWindow()
                val size = layoutCoords.size
                // Window bounds of the laid-out node
                val rect = IntRect(
                    positionInWindow.x.toInt(),
                    positionInWindow.y.toInt(),
                    (positionInWindow.x + size.width).toInt(),
                    (positionInWindow.y + size.height).toInt()
                )
                this.function(rect)
                // Whatever the wrapped function returns is discarded here.
                Unit
            }
            1 -> {
                val snapshotIds = p0 as SnapshotIdSet
                SnapshotKt.b(this.function, snapshotIds)
            }
            2 -> {
                return MonitoringEvent.a(
                    this.function,
                    p0
                )
            }
            3 -> {
                val log = p0 as SSEConfig
                return BuildersKt.j(
                    this.function,
                    log
                )
            }
            4 -> {
                val config = p0 as WebSockets.Config
                return io.ktor.client.plugins.websocket.BuildersKt.k(
                    this.function,
                    config
                )
            }
            5 -> {
                val requestBuilder = p0 as HttpRequestBuilder
                return io.ktor.client.plugins.websocket.BuildersKt.q(
                    this.function,
                    requestBuilder
                )
            }
            else -> {
                // Every selector value outside 0–5 ends up here.
                val compositionData = p0 as CodecInput
                CodecsKt.a(
                    this.function,
                    compositionData
                )
            }
        }
    }
}
