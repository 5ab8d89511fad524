package ui.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope

enum class ParticleShape { STREAK, STAR, DOT }

/** One confetti piece of WinCelebration: where it starts, how it moves and how long it lives. */
data class Particle(
    val startX: Float,
    val startY: Float,
    val vx: Float,
    val vy: Float,
    val color: Color,
    val size: Float,
    val rotation: Float,
    val rotationSpeed: Float,
    val shape: ParticleShape,
    val lifetimeS: Float,
)

/** A four-pointed star centred on (cx, cy) with points r away from the centre. */
fun DrawScope.drawStar4(cx: Float, cy: Float, r: Float, color: Color) {
    /**
     * Inner vertices sit 0.35 r out on both axes, so r = 10 puts them at (±3.5, ±3.5) from the
     * centre and the points stay slim.
     */
    val inner = r * 0.35f
    val path = Path().apply {
        // Outer and inner vertices alternate clockwise from the top point, so the outline never
        // crosses itself and fills as one star.
        moveTo(cx, cy - r)
        lineTo(cx + inner, cy - inner)
        lineTo(cx + r, cy)
        lineTo(cx + inner, cy + inner)
        lineTo(cx, cy + r)
        lineTo(cx - inner, cy + inner)
        lineTo(cx - r, cy)
        lineTo(cx - inner, cy - inner)
        close()
    }
    drawPath(path, color)
}
