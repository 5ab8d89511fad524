/*
 * Shows a full-screen win overlay made of three layers: a dark backdrop that dismisses on tap, a
 * one-time confetti burst drawn on a Canvas from the screen centre, and a centred panel. The panel
 * shows the puzzle number, grid size, level label, solve time and hint count. State-based tweens
 * fade and scale the panel in once, while an infinite transition pulses the border and sweeps a
 * shimmer across the title. The confetti list is built once per screen size, and a frame loop
 * writes the time since its first frame into nowNanos, which the Canvas reads to place and fade
 * each particle. Taps on the panel and its top-left icon call onShare only while shareEnabled is
 * true, and taps on the backdrop or the top-right cross call onDismiss.
 */
package ui.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Reply
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

import ui.theme.ThemeColors

// Festive confetti palette
private val confettiColors = listOf(
    Color(0xFFFFD700), // gold
    Color(0xFFFFF0A0), // light gold
    Color(0xFFFFE680), // pale gold
    Color(0xFFF5F5F5), // near white
    Color(0xFFE8E8E8), // light gray
    Color(0xFFFFCE63), // amber
    Color(0xFFFFA500), // orange
    Color(0xFFFFFFFF), // sparkle white
)

// ---------------------------------------------------------------------------
// Main composable
// ---------------------------------------------------------------------------

@Composable
fun WinCelebration(
    theme: ThemeColors,
    puzzleNumber: Int,
    gridSize: Int,
    levelLabel: String,
    hints: Int,
    elapsedSeconds: Long,
    onDismiss: () -> Unit,
    onShare: () -> Unit,
    shareEnabled: Boolean,
    onLayout: (LayoutCoordinates) -> Unit = {},
) {
    // isLight is true only for the exact ThemeColors.Light value; every other theme takes the dark
    // colour branch throughout the panel.
    val isLight = theme == ThemeColors.Light
    val density = LocalDensity.current

    // Entrance animation
    val visible = remember { mutableStateOf(false) }
    // visible starts false, so the first composition renders the panel at its start values.
    // Flipping it here, after that first composition, is what makes the two tweens below animate;
    // without it they would start already at their targets.
    LaunchedEffect(Unit) { visible.value = true }

    // Scales the panel from 82% to full size over 380 ms. The value is read inside the
    // graphicsLayer block further down, so each frame updates only the layer.
    val panelScale by animateFloatAsState(
        targetValue = if (visible.value) 1f else 0.82f,
        animationSpec = tween(380, easing = FastOutSlowInEasing),
    )
    // Fades the panel from transparent to opaque over 300 ms, so it is fully visible 80 ms before
    // the scale settles.
    val panelAlpha by animateFloatAsState(
        targetValue = if (visible.value) 1f else 0f,
        animationSpec = tween(300),
    )

    // Persistent infinite transitions (created once, run forever)
    val infinite = rememberInfiniteTransition()
    // Alpha of the gold middle stop of the panel border, swinging from 0.25 to 0.65 and back, 1.8
    // s each way. It is read during composition, so the panel recomposes while it runs.
    val borderPulse by infinite.animateFloat(
        initialValue = 0.25f,
        targetValue = 0.65f,
        animationSpec = infiniteRepeatable(tween(1800, easing = FastOutSlowInEasing), RepeatMode.Reverse),
    )
    // Runs from 0 to 1 every 2.4 s and then jumps back to 0, so the title shimmer always sweeps in
    // one direction.
    val titleSweep by infinite.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(2400, easing = LinearEasing), RepeatMode.Restart),
    )

    // BoxWithConstraints supplies the available size, so the burst origin and the particle list
    // follow the overlay's dimensions.
    BoxWithConstraints(Modifier.fillMaxSize()) {
        // Converts the dp constraints to pixels because Canvas coordinates are in pixels; for
        // example, 400 dp at density 2.75 gives 1100 px.
        val screenW = with(density) { maxWidth.toPx() }
        val screenH = with(density) { maxHeight.toPx() }
        // The burst centre is the middle of the overlay, for example (550, 1000) for an area of
        // 1100 by 2000 px.
        val burstX = screenW / 2f
        val burstY = screenH / 2f

        // -------------------------------------------------------------------
        // Confetti particles — generated once per screen-size
        // -------------------------------------------------------------------
        val particles = remember(screenW, screenH) {
            // Uses the unseeded default random, so each rebuilt particle list differs from the
            // previous one.
            val rng = kotlin.random.Random.Default
            buildList {
                // Main exploding burst
                repeat(80) {
                    val angle = rng.nextFloat() * 2f * PI.toFloat()
                    // Initial speed lies between 6 and 24. The x and y parts come from the random
                    // angle: speed 10 at 90° gives vx 0 and vy 10, which points straight down on
                    // screen because canvas y grows downward.
                    val speed = rng.nextFloat() * 18f + 6f
                    // Each of the three shapes has equal odds, so roughly a third of the 80 burst
                    // particles become streaks, stars and dots.
                    val shape = when (rng.nextInt(3)) {
                        0 -> ParticleShape.STREAK
                        1 -> ParticleShape.STAR
                        else -> ParticleShape.DOT
                    }
                    // Burst particles all start at the exact centre, with a size of 4 to 16 px and
                    // a lifetime of 1.0 to 2.4 units of scaled time.
                    add(
                        Particle(
                            startX = burstX,
                            startY = burstY,
                            vx = cos(angle) * speed,
                            vy = sin(angle) * speed,
                            color = confettiColors[rng.nextInt(confettiColors.size)],
                            size = rng.nextFloat() * 12f + 4f,
                            rotation = rng.nextFloat() * 360f,
                            rotationSpeed = rng.nextFloat() * 6f - 3f,
                            shape = shape,
                            lifetimeS = rng.nextFloat() * 1.4f + 1.0f,
                        )
                    )
                }
                // Small tight sparkles near the center
                repeat(20) {
                    val angle = rng.nextFloat() * 2f * PI.toFloat()
                    // The slower speed range of 2 to 8 keeps these sparkles close to the centre.
                    val speed = rng.nextFloat() * 6f + 2f
                    // These 20 particles start scattered within ±30 px of the centre. They get an
                    // extra -2 on vy, so they drift upward at first. They are always dots and live
                    // 1.5 to 3.5 units.
                    add(
                        Particle(
                            startX = burstX + (rng.nextFloat() - 0.5f) * 60f,
                            startY = burstY + (rng.nextFloat() - 0.5f) * 60f,
                            vx = cos(angle) * speed,
                            vy = sin(angle) * speed - 2f,
                            color = confettiColors[rng.nextInt(confettiColors.size)],
                            size = rng.nextFloat() * 6f + 2f,
                            rotation = rng.nextFloat() * 360f,
                            rotationSpeed = rng.nextFloat() * 3f - 1.5f,
                            shape = ParticleShape.DOT,
                            lifetimeS = rng.nextFloat() * 2.0f + 1.5f,
                        )
                    )
                }
            }
        }

        // Frame clock, measured from the first frame
        var nowNanos by remember { mutableLongStateOf(0L) }
        // Keyed on particles, so a new list after a size change restarts the clock at zero and
        // replays the burst.
        LaunchedEffect(particles) {
            // The first frame's timestamp becomes the origin, so nowNanos counts up from 0 rather
            // than from the frame clock's own base.
            val startNanos = withFrameNanos { it }
            // Loops until the effect leaves composition, updating nowNanos once per frame. The
            // Canvas reads nowNanos inside its draw block, so each update triggers a redraw rather
            // than a recomposition.
            while (true) { withFrameNanos { nowNanos = it - startNanos } }
        }

        // -------------------------------------------------------------------
        // Layers
        // -------------------------------------------------------------------

        // Opaque backdrop gradient
        Box(
            Modifier
                .fillMaxSize()
                .background(
                    Brush.radialGradient(
                        colors = listOf(
                            Color(0xFF080B12),
                            Color(0xFF080B12),
                        ),
                    )
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onDismiss,
                )
        )

        // Confetti canvas
        Canvas(Modifier.fillMaxSize()) {
            // Each particle's position comes only from its fixed launch values and the shared
            // clock, so a frame is fully determined by nowNanos.
            particles.forEach { p ->
                val t = nowNanos / 1_000_000_000.0
                // Real seconds are scaled by 0.08, so 10 s on screen gives an elapsed value of
                // 0.8. A particle with lifetimeS 1.0 therefore lasts 12.5 s, and one with 2.4
                // lasts 30 s.
                val elapsed = (t * 0.08f).coerceAtLeast(0.0)   // drives motion

                // Fade out in second half of lifetime
                val lifeFrac = elapsed.toFloat() / p.lifetimeS
                // Expired particles are skipped rather than removed, so the list never shrinks and
                // every frame checks them again.
                if (lifeFrac >= 1f) return@forEach
                // Alpha stays full until 55% of the lifetime, then drops linearly to 0 at 100%.
                // For example, lifeFrac 0.775 gives 1 - 0.225/0.45 = 0.5.
                val alpha = if (lifeFrac > 0.55f) 1f - (lifeFrac - 0.55f) / 0.45f else 1f

                val dt = elapsed.toFloat()
                val gravity = 8.5f
                // The x offset grows cubically in dt, so sideways spread speeds up over time. With
                // vx 10, dt 1 gives 10 * 1 * 1.25 = 12.5 px, and dt 2 gives 10 * 2 * 2 = 40 px.
                val px = p.startX + p.vx * dt * (1f + dt * dt * 0.25f)   // quadratic x drag
                // y adds 8.5 * dt² on top of the launch velocity, pulling every particle downward.
                // For example, vy -5 at dt 1 ends up -5 + 8.5 = 3.5 px below the start.
                val py = p.startY + p.vy * dt + gravity * dt * dt          // gravity

                // Opacity is capped at 0.95 even before the fade begins.
                val colorAlpha = alpha * 0.95f
                val c = p.color

                when (p.shape) {
                    ParticleShape.STREAK -> {
                        // A streak is a rounded bar twice as wide as it is tall, centred on (px,
                        // py). Size 10 gives a 10 by 5 px bar with 3 px corners.
                        drawRoundRect(
                            color = c.copy(alpha = colorAlpha),
                            topLeft = Offset(px - p.size / 2f, py - p.size * 0.25f),
                            size = Size(p.size, p.size * 0.5f),
                            cornerRadius = CornerRadius(p.size * 0.3f),
                        )
                    }
                    ParticleShape.DOT -> {
                        // The dot shrinks to 70% of its starting radius by the end of its life:
                        // size 10 gives a radius of 4.5 px at birth and 3.15 px at lifeFrac 1. A
                        // fixed-size white core at 40% of the dot's alpha is drawn over it.
                        drawCircle(
                            color = c.copy(alpha = colorAlpha),
                            radius = p.size * 0.45f * (1f - lifeFrac * 0.3f),
                            center = Offset(px, py),
                        )
                        // Soft glow for sparkles
                        drawCircle(
                            color = Color.White.copy(alpha = colorAlpha * 0.4f),
                            radius = p.size * 0.2f,
                            center = Offset(px, py),
                        )
                    }
                    // Stars get a radius of 55% of the particle size (5.5 px for size 10) and use
                    // the same faded colour as the other shapes.
                    ParticleShape.STAR -> {
                        // Draw a 4-pointed star
                        drawStar4(
                            cx = px, cy = py,
                            r = p.size * 0.55f,
                            color = c.copy(alpha = colorAlpha),
                        )
                    }
                }
            }
        }

        // -------------------------------------------------------------------
        // Panel — center of screen
        // -------------------------------------------------------------------
        val borderBrush = Brush.linearGradient(
            if (isLight) {
                // The light-theme border runs from a pale edge colour through the pulsing gold and
                // back to the same edge colour, so the gold sits in the middle of the default
                // top-left to bottom-right diagonal.
                listOf(Color(0xFFBBC8DC), Color(0xFFD4B94E).copy(alpha = borderPulse), Color(0xFFBBC8DC))
            } else {
                // The dark theme uses the same three-stop gradient with a darker edge colour.
                listOf(Color(0xFF1C2840), Color(0xFFD4B94E).copy(alpha = borderPulse), Color(0xFF1C2840))
            }
        )

        // Modifier order matters here. The 20 dp horizontal padding comes before background and
        // border, so it acts as an outer margin. onGloballyPositioned sits ahead of graphicsLayer,
        // so onLayout receives coordinates taken outside the scale and fade layer. The panel's
        // clickable has no ripple and is disabled while shareEnabled is false.
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .onGloballyPositioned(onLayout)
                .graphicsLayer {
                    // Both axes get the same scale about the layer's default centre origin, so the
                    // panel stays centred while it grows.
                    scaleX = panelScale
                    scaleY = panelScale
                    alpha = panelAlpha
                }
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = shareEnabled,
                    onClick = onShare,
                )
                .background(
                    if (isLight) Color(0xFFF8FAFF) else Color(0xFF0E1320),
                    RoundedCornerShape(14.dp)
                )
                .border(1.5.dp, borderBrush, RoundedCornerShape(14.dp))
                .padding(start = 28.dp, end = 28.dp, top = 8.dp, bottom = 28.dp)
        ) {
            // This top-left box shares on tap like the panel around it, and like the panel does
            // nothing while sharing is disabled; the icon's own clickable takes taps that land on it.
            Box(
                Modifier
                    .align(Alignment.TopStart)
                    .clickable(enabled = shareEnabled, onClick = onShare)
                    .padding(4.dp)
            ) {
                // The -12 dp offset pulls the icon left into the panel's 28 dp start padding,
                // bringing it closer to the corner.
                Icon(
                        imageVector = Icons.AutoMirrored.Filled.Reply,
                        contentDescription = "Share",
                        modifier = Modifier
                            .size(25.dp)
                            .offset(x = (-12).dp)
                            .clickable(
                                enabled = shareEnabled,
                                onClick = onShare,
                            )
                            // Mirror the reply arrow so it points forward
                            .graphicsLayer {
                                // A scaleX of -1 flips the icon about the layer's centre, so it
                                // mirrors in place without moving.
                                scaleX = -1f
                            },
                        tint = if (isLight) Color(0xFF9AADC6) else Color(0xFF3A4A60),
                )
            }

            // Taps in the dismiss corner call onDismiss whatever the value of shareEnabled. As the
            // inner target, this box handles them instead of the panel's share clickable.
            Box(
                Modifier
                    .align(Alignment.TopEnd)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onDismiss,
                    )
                    .padding(4.dp)
            ) {
                // The 12 dp offset pushes the cross right into the end padding, matching the share
                // icon's shift on the other side.
                Text(
                    text = "✕",
                    modifier = Modifier.offset(x = 12.dp),
                    color = if (isLight) Color(0xFF9AADC6) else Color(0xFF3A4A60),
                    fontSize = 17.sp,
                    fontFamily = FontFamily.Monospace,
                )
            }

            // Content inside panel
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Party popper emoji
                Text("🎉", fontSize = 52.sp)
                // The title below paints its text with a gradient whose 200 px band moves with
                // titleSweep: the start x goes from -200 to 600 and the end x from 0 to 800. At
                // titleSweep 0.5 the band spans 200 to 400 px, and outside it the clamped gold end
                // stops fill the text.
                Spacer(Modifier.height(10.dp))

                // Title with shimmer effect
                Text(
                    text = "Puzzle Solved!",
                    style = TextStyle(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                Color(0xFFFFD700),
                                Color(0xFFFFF8DC),
                                Color(0xFFFFD700),
                                Color(0xFFFFF0A0),
                                Color(0xFFFFD700),
                            ),
                            start = Offset(titleSweep * 800f - 200f, 0f),
                            end = Offset(titleSweep * 800f, 0f),
                        ),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.Monospace,
                        letterSpacing = 3.sp,
                    ),
                )

                Spacer(Modifier.height(12.dp))

                // The puzzle number line shows only for values above 0; zero or a negative number
                // hides it along with its 5 dp spacer.
                if (puzzleNumber > 0) {
                    Text(
                        text = "Puzzle #$puzzleNumber",
                        color = if (isLight) Color(0xFF1E3A5F) else Color(0xFFC8D4E3),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.Monospace,
                        letterSpacing = 1.sp,
                    )
                    Spacer(Modifier.height(5.dp))
                }

                // Grid label for a square grid: gridSize 6 with the label "Easy" gives "6×6 ·
                // Easy".
                Text(
                    text = "${gridSize}×${gridSize} · $levelLabel",
                    color = if (isLight) Color(0xFF617A98) else Color(0xFF6D81A5),
                    fontSize = 13.sp,
                    fontFamily = FontFamily.Monospace,
                    letterSpacing = 1.sp,
                )

                Spacer(Modifier.height(14.dp))

                // Stats row — time + hints
                val mins = elapsedSeconds / 60
                // Integer division and remainder split the time, so 125 s gives mins 2 and secs 5.
                val secs = elapsedSeconds % 60
                // Minutes appear only from 60 s upward: 125 gives "2m 5s" and 45 gives "45s".
                // Seconds are not zero-padded, so 65 gives "1m 5s".
                val timeStr = if (mins > 0) "${mins}m ${secs}s" else "${secs}s"

                // SpaceEvenly places the time column, the dot divider and the hints column with
                // equal gaps across the padded row.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .background(
                            if (isLight) Color(0xFFEEF2F8) else Color(0xFF0A0F1A),
                            RoundedCornerShape(10.dp)
                        )
                        .border(
                            1.dp,
                            if (isLight) Color(0xFFD0DAE6) else Color(0xFF1A2538),
                            RoundedCornerShape(10.dp)
                        )
                        .padding(horizontal = 20.dp, vertical = 14.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Time stat
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            "Time",
                            color = if (isLight) Color(0xFF617A98) else Color(0xFF536786),
                            fontSize = 11.sp,
                            fontFamily = FontFamily.Monospace,
                            letterSpacing = 1.sp,
                        )
                        Spacer(Modifier.height(2.dp))
                        // Shows the string built above, under the small "Time" caption.
                        Text(
                            timeStr,
                            color = if (isLight) Color(0xFF1E3A5F) else Color(0xFFC8D4E3),
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily.Monospace,
                        )
                    }

                    // Divider
                    Text("·", color = if (isLight) Color(0xFF617A98) else Color(0xFF536786), fontSize = 20.sp, fontFamily = FontFamily.Monospace)

                    // Hints stat
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            "Hints",
                            color = if (isLight) Color(0xFF617A98) else Color(0xFF536786),
                            fontSize = 11.sp,
                            fontFamily = FontFamily.Monospace,
                            letterSpacing = 1.sp,
                        )
                        Spacer(Modifier.height(2.dp))
                        // The hint count is printed as the raw number, so a no-hint solve shows
                        // "0".
                        Text(
                            "$hints",
                            color = if (isLight) Color(0xFF1E3A5F) else Color(0xFFC8D4E3),
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily.Monospace,
                        )
                    }
                }

                Spacer(Modifier.height(14.dp))

                // This closing line shows in every state, whatever shareEnabled is, and stays
                // centred below the stats row.
                Text(
                    text = "Challenge your friends!",
                    color = if (isLight) Color(0xFF506882) else Color(0xFF6D81A5),
                    fontSize = 12.sp,
                    fontFamily = FontFamily.Monospace,
                    letterSpacing = 1.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
