/*
 * Wraps a target and an int value in a zero-argument function; kind decides whether invoke passes
 * them to one of three library helpers or calls target with value. Kind 1 returns Unit, and the
 * other kinds return the helper's result.
 */
package wrappers

import androidx.compose.foundation.text.selection.SelectableInfo
import androidx.compose.foundation.text.selection.SelectionAdjustmentKt
import androidx.compose.material3.carousel.CarouselStateKt
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import kotlin.jvm.internal.Ref

/** Zero-argument function whose body is chosen by [kind]; the two-argument constructor selects kind 3. */
class DelegatingFunction(
    val target: Any,
    val value: Int,
    val kind: Int,
) : () -> Any? {

    constructor(value: Int, target: () -> Any?) : this(target, value, 3)

    override fun invoke() = when (kind) {
        0 -> LoremIpsum.a(target as Ref.IntRef, value)
        1 -> { (target as (Int) -> Any?).invoke(value); Unit }
        2 -> SelectionAdjustmentKt.a(target as SelectableInfo, value)
        else -> CarouselStateKt.a(value, target as () -> Any?)
    }

}
