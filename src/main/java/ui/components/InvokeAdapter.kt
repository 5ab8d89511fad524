/*
 * Bundles several unrelated three-argument operations behind one function type, so one class can
 * serve wherever a (Any?, Any?, Any?) -> Any? is expected. The id fixed at construction picks the
 * branch on every call.
 */
package ui.components

import androidx.compose.foundation.contextmenu.`ComposableSingletons$ContextMenuUiKt`
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.material3.internal.AccessibilityUtilKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.changelist.Operation
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpRetryShouldRetryContext
import io.ktor.client.request.HttpRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse

// Dispatches to one of several three-argument callbacks selected by `$id`
class InvokeAdapter(@JvmField val `$id`: Int) : (Any?, Any?, Any?) -> Any? {
    /**
     * Arguments are cast to the types that the chosen branch expects. An argument of the wrong
     * type throws ClassCastException, and an id outside 0 to 6 falls to the else branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (`$id`) {
            0 -> {
                // Measures the child with default Constraints(), whose maximums are unbounded, so
                // the child takes its natural size. The layout itself reports 0×0, so the child
                // occupies no space in its parent, and placement is passed to PlacementLambda with
                // id 0 and the measured placeable.
                val placeable = (p2 as Measurable).measure(Constraints())
                (p1 as MeasureScope).layout(
                    width = 0,
                    height = 0,
                    placementBlock = PlacementLambda(0, placeable));
            }
            // The third argument is cast to a boxed Int before it is passed on.
            1 -> `ComposableSingletons$ContextMenuUiKt`.a(
                p1 as ContextMenuColors,
                p2 as Composer,
                p3 as Int
            );

            2 -> AccessibilityUtilKt.b(p1 as MeasureScope, p2 as Measurable, p3 as Constraints);
            3 -> AccessibilityUtilKt.d(p1 as MeasureScope, p2 as Measurable, p3 as Constraints);
            4 -> Operation.TestOperation.a(p1 as Applier<*>, p2 as SlotWriter, p3 as RememberManager);
            5 ->
                HttpRequestRetryConfig.f(p1 as HttpRetryShouldRetryContext, p2 as HttpRequest, p3 as HttpResponse);
            6 ->
                HttpRequestRetryConfig.h(p1 as HttpRetryShouldRetryContext, p2 as HttpRequestBuilder, p3 as Throwable);

            else -> {
                // Every id not matched above, including negative ones, reaches this branch, which
                // takes the same argument types as id 5.
                HttpRequestRetryConfig.c(p1 as HttpRetryShouldRetryContext, p2 as HttpRequest, p3 as HttpResponse);
            }
        }
    }
}
