/*
 * Draws a one-dp horizontal rule in the given colour.
 */
package ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// ── Thin divider ─────────────────────────────────────────────────────────────

@Composable
fun ThinDivider(color: Color) {
    // The width comes entirely from the parent, and the height is fixed at 1 dp.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(color)
    )
}
