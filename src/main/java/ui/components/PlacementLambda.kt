/*
 * Acts as a placement callback for a Placeable, picking one of three routines by the integer kind:
 * kind 0 places it relatively at the origin, while kinds 1 and 2 hand off to the text nodes.
 */
package ui.components

import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode
import androidx.compose.ui.layout.Placeable

internal class PlacementLambda(
    private val kind: Int,
    private val p: Placeable,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope): Unit =
        when (kind) {
            0 -> with(scope) { p.placeRelative(0, 0) }
            1 -> TextAnnotatedStringNode.b(p, scope)
            else -> TextStringSimpleNode.c(p, scope)
        }
}
