/*
 * Draws a square puzzle grid in which each cell shows a sun, a moon or nothing, with edge symbols
 * between neighbouring cells and one pulsing hint highlight behind the cells. GameBoard builds
 * rows of CellBox, each followed by a gap box for the horizontal edge. Between rows it adds rows
 * of vertical-edge boxes. Cells are matched to the conflicts, hintKeys and contextKeys sets
 * through "row,col" string keys. Taps and long presses go back to the caller as (row, col). The
 * highlight is drawn first, so it sits beneath the grid.
 */
package ui.components

import app.difficulty.HintResult
import app.difficulty.Puzzle
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.theme.ContextAccent
import ui.theme.HintAccent
import ui.theme.MoonColor
import ui.theme.SunColor
import ui.theme.ThemeColors

/**
 * Draws one cell. Its colours come from the hint, context and conflict flags, then from its value.
 * Clicks are turned off for given cells and while the board is locked.
 */
@Composable
private fun CellBox(
    cell: String,
    filled: Boolean,
    conflict: Boolean,
    hinted: Boolean,
    inContext: Boolean,
    hintAlpha: Float,
    cellSize: Dp,
    isLocked: Boolean,
    isDarkTheme: Boolean,
    theme: ThemeColors,
    onClick: () -> Unit,
    onLongClick: () -> Unit
) {
    // "0" is the sun value and "1" the moon value. Any other value except "_" still shows a moon
    // glyph below, but gets the plain theme colours.
    val isZero = cell == "0"
    val isOne = cell == "1"

    // Determine background color
    val bg = when {
        // The first matching branch wins, so the order is the priority. A cell that is both hinted
        // and in conflict shows the hint tint, not the alert tint.
        hinted -> HintAccent.copy(alpha = 0.15f)
        inContext -> ContextAccent.copy(alpha = 0.18f)
        conflict -> ThemeColors.Alert.copy(alpha = 0.16f)
        // In the dark theme the value tint is dropped and only the border shows the value. In the
        // light theme, given cells get a stronger tint (0.20) than player-placed ones (0.08).
        isZero -> if (isDarkTheme) theme.cellBg else SunColor.copy(alpha = if (filled) 0.20f else 0.08f)
        isOne -> if (isDarkTheme) theme.cellBg else MoonColor.copy(alpha = if (filled) 0.20f else 0.08f)
        else -> theme.cellBg
    }

    // Determine border color
    val border = when {
        // hintAlpha changes on every frame of the pulse animation, so only hinted cells' borders
        // pulse.
        hinted -> HintAccent.copy(alpha = hintAlpha)
        inContext -> ContextAccent.copy(alpha = 0.70f)
        conflict -> ThemeColors.Alert.copy(alpha = 0.45f)
        isZero -> SunColor.copy(alpha = if (filled) 1f else 0.50f)
        isOne -> MoonColor.copy(alpha = if (filled) 1f else 0.50f)
        else -> theme.cellBorder
    }

    // Cell box: background, border, then click handling
    val cellModifier = Modifier
        .size(cellSize)
        .background(bg, RoundedCornerShape(3.dp))
        .border(1.5.dp, border, RoundedCornerShape(3.dp))
        .combinedClickable(
            enabled = !filled && !isLocked,
            onClick = onClick,
            onLongClick = onLongClick
        )

    // The glyph is centred in a box exactly cellSize square, so the box itself adds no spacing
    // between cells.
    Box(
        modifier = cellModifier,
        contentAlignment = Alignment.Center
    ) {
        // "_" marks an empty cell. The font scales with the cell; for example, a 40dp cell gives a
        // 16.8sp glyph.
        if (cell != "_") {
            Text(
                text = if (cell == "0") "☀️" else "🌙",
                fontSize = (cellSize.value * 0.42f).sp
            )
        }
    }
}
/**
 * Lays out the whole board. The cell pitch it computes must match the real layout, so the
 * highlight lines up with the cells. board holds the current values, and puzzle holds the givens
 * and edges.
 */
@Composable
fun GameBoard(
    size: Int,
    board: Array<Array<String>>,
    puzzle: Puzzle,
    isLocked: Boolean,
    conflicts: Set<String>,
    hintKeys: Set<String>,
    contextKeys: Set<String>,
    hint: HintResult?,
    cellSize: Dp,
    gapSize: Dp,
    spacing: Dp,
    boardPadding: Dp,
    colors: ThemeColors,
    onCellClick: (Int, Int) -> Unit,
    onCellLongPress: (Int, Int) -> Unit
) {
    // Animate hint border alpha
    val infiniteTransition = rememberInfiniteTransition(label = "hint_pulse")
    // One transition drives every hinted cell's border. Alpha runs from 0.30 to 0.80 over 700ms,
    // then back, and repeats forever.
    val hintAlpha by infiniteTransition.animateFloat(
        initialValue = 0.30f,
        targetValue = 0.80f,
        animationSpec = infiniteRepeatable(
            animation = tween(700, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "hint_alpha"
    )

    // Calculate cell pitch and board dimensions
    val cellPitch = cellSize + gapSize + spacing * 2
    // cellPitch is the distance from one cell's start to the next: cell, spacing, gap box,
    // spacing. For example, with cell 40, gap 12 and spacing 2, the pitch is 56. A size-6 board is
    // then 56*5+40 = 320dp across.
    val boardInnerSize = cellPitch * (size - 1) + cellSize
    // This value is used as dp, both for how far the highlight extends past the cells and for the
    // corner radii.
    val pad = 6f

    // Highlight a whole row or column
    val lineRect = if (hint?.ctxDir != null) {
        // ctxIdx is read as a row index for "row" and a column index for "col". Any other ctxDir
        // gives null here, and hintRect is also null then, so no highlight is drawn.
        when (hint.ctxDir) {
            "row" -> HintRect(
                top = cellPitch * hint.ctxIdx - pad.dp,
                left = 0.dp - pad.dp,
                width = boardInnerSize + pad.dp * 2,
                height = cellSize + pad.dp * 2
            )
            "col" -> HintRect(
                top = 0.dp - pad.dp,
                left = cellPitch * hint.ctxIdx - pad.dp,
                width = cellSize + pad.dp * 2,
                height = boardInnerSize + pad.dp * 2
            )
            else -> null
        }
    } else null

    // Calculate hint highlight rectangle
    val hintRect = remember(hint, contextKeys, cellPitch, cellSize) {
        // This applies only when the hint is not tied to a whole row or column. It draws the
        // smallest rectangle that covers every hinted and context cell.
        if (hint != null && hint.ctxDir == null) {
            // Enclose the hinted cells together with the context cells
            val shownCells = hint.cells.map { "${it.row},${it.col}" }.toSet() + contextKeys
            if (shownCells.isNotEmpty()) {
                // Keys that don't split into two integers are skipped. If none is left, no
                // rectangle is drawn.
                val points = shownCells.mapNotNull { key ->
                    val parts = key.split(",")
                    if (parts.size == 2) {
                        val r = parts[0].toIntOrNull()
                        val c = parts[1].toIntOrNull()
                        if (r != null && c != null) r to c else null
                    } else null
                }
                if (points.isNotEmpty()) {
                    // Worked example with cells (1,2) and (3,4), pitch 56, cell 40 and pad 6. top
                    // = 56-6 = 50, left = 112-6 = 106, and width = height = 56*2+40+12 = 164.
                    val minRow = points.minOf { it.first }
                    val maxRow = points.maxOf { it.first }
                    val minCol = points.minOf { it.second }
                    val maxCol = points.maxOf { it.second }
                    HintRect(
                        top = cellPitch * minRow - pad.dp,
                        left = cellPitch * minCol - pad.dp,
                        width = cellPitch * (maxCol - minCol) + cellSize + pad.dp * 2,
                        height = cellPitch * (maxRow - minRow) + cellSize + pad.dp * 2
                    )
                } else null
            } else null
        } else null
    }

    // Board container
    Box(
        modifier = Modifier
            .background(colors.boardBg, RoundedCornerShape(pad.dp))
            .border(1.dp, colors.boardBorder, RoundedCornerShape(pad.dp))
            .padding(boardPadding)
    ) {
        // TopStart puts the highlight's offsets at the grid's top-left corner. The negative pad
        // offset pushes it out into boardPadding.
        Box(contentAlignment = Alignment.TopStart) {
            // Draw hint highlight rect
            (lineRect ?: hintRect)?.let { rect ->
                Box(
                    modifier = Modifier
                        .layout { measurable, _ ->
                            // Zero-sized so the highlight does not enlarge the board
                            val placeable = measurable.measure(Constraints())
                            // The highlight is measured without limits but reports a 0x0 size.
                            // Because of that, the rectangle and its negative offset never change
                            // the size or position of the grid.
                            layout(0, 0) { placeable.place(0, 0) }
                        }
                        .offset(rect.left, rect.top)
                        .width(rect.width)
                        .height(rect.height)
                        .border(1.5.dp, HintAccent.copy(alpha = 0.45f), RoundedCornerShape(pad.dp))
                        .background(HintAccent.copy(alpha = 0.04f), RoundedCornerShape(pad.dp))
                )
            }

            // Draw cells and edges
            Column(
                verticalArrangement = Arrangement.spacedBy(spacing),
                horizontalAlignment = Alignment.Start
            ) {
                // spacedBy puts spacing on both sides of each edge row. The vertical pitch is then
                // cellSize + spacing + gapSize + spacing, the same cellPitch used for the
                // highlight.
                for (row in 0 until size) {
                    // Draw row of cells and horizontal edges
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(spacing),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Each cell is followed by a gap box in the same Row, so spacedBy gives
                        // the horizontal pitch that cellPitch assumes.
                        for (col in 0 until size) {
                            val key = "$row,$col"
                            val cell = board[row][col]
                            // A cell counts as given when the original puzzle has a value there,
                            // whatever the current board holds. Given cells are drawn stronger and
                            // cannot be clicked.
                            val isGiven = puzzle.board[row][col] != "_"

                            // Draw cell
                            CellBox(
                                cell = cell,
                                filled = isGiven,
                                conflict = key in conflicts,
                                hinted = key in hintKeys,
                                inContext = key in contextKeys,
                                hintAlpha = hintAlpha,
                                cellSize = cellSize,
                                isLocked = isLocked,
                                isDarkTheme = colors == ThemeColors.Dark,
                                theme = colors,
                                onClick = remember(onCellClick, row, col) { { onCellClick(row, col) } },
                                onLongClick = remember(onCellLongPress, row, col) { { onCellLongPress(row, col) } }
                            )

                            // Draw horizontal edge (between cells)
                            if (col < size - 1) {
                                // This box is always laid out, even when there is no symbol, so
                                // the columns stay evenly spaced.
                                Box(
                                    modifier = Modifier
                                        .width(gapSize)
                                        .height(cellSize),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // hEdges[row][col] is the constraint between (row,col) and
                                    // (row,col+1). Only col values up to size-2 are read.
                                    val edge = puzzle.hEdges[row][col]
                                    if (edge != "_") {
                                        EdgeSymbol(edge, gapSize)
                                    }
                                }
                            }
                        }
                    }

                    // Draw vertical edges (between rows)
                    if (row < size - 1) {
                        // This row lines up with the cell row above it, so each vertical edge sits
                        // centred under its cell.
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(spacing),
                            verticalAlignment = Alignment.Top
                        ) {
                            for (col in 0 until size) {
                                Box(
                                    modifier = Modifier
                                        .width(cellSize)
                                        .height(gapSize),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // vEdges[row][col] is the constraint between (row,col) and
                                    // (row+1,col). Only row values up to size-2 are read.
                                    val edge = puzzle.vEdges[row][col]
                                    if (edge != "_") {
                                        EdgeSymbol(edge, gapSize)
                                    }
                                }
                                // The spacer stands in for the gap box of the cell row. With
                                // spacedBy spacing on both sides, the next edge box starts at the
                                // same x as the cell above it.
                                if (col < size - 1) {
                                    Spacer(modifier = Modifier.width(gapSize))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
