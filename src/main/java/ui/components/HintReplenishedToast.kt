/*
 * Shows a small tappable toast announcing that a hint was added, with a "+1" badge, a label and
 * the current count out of three. The caller owns the `visible` flag. The toast reports through
 * `onDismiss`, either when it is tapped or four seconds after it appears, and it only hides once
 * the caller sets `visible` to false. Entry and exit are animated by `AnimatedVisibility`, and
 * each colour is chosen from a light or dark palette.
 */
package ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import ui.theme.ThemeColors

@Composable
fun HintReplenishedToast(
    visible: Boolean,
    newCount: Int,
    colors: ThemeColors,
    onDismiss: () -> Unit
) {
    // Only the Light theme gets the light palette; every other ThemeColors value falls through to
    // the dark colours below.
    val isLight = colors == ThemeColors.Light

    // These six colours are recomputed on every recomposition. In the dark branch, the badge
    // background and the label both take `ThemeColors.Accent`.
    val iconBg = if (isLight) Color(0xFF1A683C) else ThemeColors.Accent
    val iconTextColor = if (isLight) Color(0xFFFFFFFF) else Color(0xFF052E16)
    val bgColor = if (isLight) Color(0xFFEAF5EE) else Color(0xFF0A1A12)
    val borderColor = if (isLight) Color(0xFF7EC4A4) else Color(0xFF16A34A)
    val labelColor = if (isLight) Color(0xFF1A683C) else ThemeColors.Accent
    val countColor = if (isLight) Color(0xFF0F4C2A) else Color(0xFF3A6A50)

    // Auto dismiss after a delay while visible
    LaunchedEffect(visible) {
        // The effect is keyed only on `visible`, so a change to `newCount` does not restart the
        // timer. If `visible` turns false before four seconds pass, the coroutine is cancelled and
        // this timer never calls `onDismiss`. Setting it true again starts a fresh four-second
        // wait.
        if (visible) {
            delay(4000)
            onDismiss()
        }
    }

    // The offsets are fractions of the toast's own height. A 40 px toast starts 10 px above its
    // place (-40/4) and leaves toward 8 px above it (-40/5), while fading in over 300 ms and out
    // over 200 ms.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(animationSpec = tween(300), initialAlpha = 0f) + slideInVertically(
            animationSpec = tween(300),
            initialOffsetY = { -it / 4 }
        ),
        exit = fadeOut(animationSpec = tween(200), targetAlpha = 0f) + slideOutVertically(
            animationSpec = tween(200),
            targetOffsetY = { -it / 5 }
        )
    ) {
        Row(
            modifier = Modifier
                .background(bgColor, RoundedCornerShape(8.dp))
                .border(1.dp, borderColor, RoundedCornerShape(8.dp))
                .clickable(onClick = { onDismiss() })
                .padding(horizontal = 14.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // +1 badge
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .background(iconBg, RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.Center
            ) {
                // The badge always reads "+1", whatever `newCount` is.
                Text(
                    text = "+1",
                    color = iconTextColor,
                    fontFamily = FontFamily.Monospace,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            Text(
                text = "Hint added!",
                color = labelColor,
                fontFamily = FontFamily.Monospace,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 0.5.sp
            )

            // The total is the literal 3 and `newCount` is not clamped. For example, 2 renders as
            // "(2/3)" and 5 as "(5/3)".
            Text(
                text = "($newCount/3)",
                color = countColor,
                fontFamily = FontFamily.Monospace,
                fontSize = 11.sp
            )
        }
    }
}
