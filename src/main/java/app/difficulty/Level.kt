/*
 * Bundles a level's key and label with two parallel colour sets, one plain and one light-prefixed.
 */
package app.difficulty

import androidx.compose.ui.graphics.Color

data class Level(
    val key: String,
    val label: String,
    val color: Color,
    val borderSel: Color,
    val bgStart: Color,
    val bgEnd: Color,
    val lightColor: Color,
    val lightBorderSel: Color,
    val lightBgStart: Color,
    val lightBgEnd: Color,
)
