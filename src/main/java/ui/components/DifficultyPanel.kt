/*
 * Draws a "Difficulty" label with the total score and, below it, an optional bordered box that
 * lists each breakdown entry's label, count and score, then a divider and the total again. The
 * function keeps no state of its own. The caller owns showBreakdown and flips it in onToggle,
 * which runs when the score is tapped, so the box appears only after the caller recomposes with
 * the new flag. Rule keys become display text through the caller's ruleLabel, and every colour
 * comes from the passed colors.
 */
package ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.difficulty.DifficultyResult
import ui.theme.ThemeColors

/**
 * Each breakdown entry must expose key, count and score, and difficulty must expose total; the
 * panel reads these values and never changes them.
 */
@Composable
fun DifficultyPanel(
    difficulty: DifficultyResult,
    showBreakdown: Boolean,
    ruleLabel: (String) -> String,
    colors: ThemeColors,
    onToggle: () -> Unit
) {
    // Centres the header row over the breakdown box, so a box wider than the header stays centred
    // under it.
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The trailing space in the label separates it from the number, which is drawn in a
            // separate, smaller 11sp Text.
            Text(
                "Difficulty ",
                color = colors.labelColor,
                fontSize = 13.sp,
                fontFamily = FontFamily.Monospace,
            )
            // Tapping the score toggles the breakdown panel
            Box(
                Modifier
                    .clickable { onToggle() }
                    .padding(2.dp)
            ) {
                // Only this number sits inside the clickable Box, so tapping the "Difficulty"
                // label does not toggle the panel.
                Text(
                    "${difficulty.total}",
                    color = colors.labelColor,
                    fontSize = 11.sp,
                    fontFamily = FontFamily.Monospace,
                )
            }
        }
        // When the flag is false, nothing below the header is composed, so the panel takes no
        // vertical space.
        if (showBreakdown) {
            Spacer(Modifier.height(4.dp))
            // Background and border come before padding in the chain, so the 10dp padding falls
            // inside the border. The 200dp minimum width gives the SpaceBetween rows room to push
            // labels left and numbers right.
            Column(
                Modifier
                    .background(colors.panelBackground, RoundedCornerShape(4.dp))
                    .border(1.dp, colors.borderColor, RoundedCornerShape(4.dp))
                    .padding(10.dp)
                    .widthIn(min = 200.dp)
            ) {
                // An empty breakdown shows this hint in place of rows. The divider and the TOTAL
                // row are skipped as well, because they sit in the else branch.
                if (difficulty.breakdown.isEmpty()) {
                    Text(
                        "No hard rules needed — trivial puzzle.",
                        color = colors.hintColor,
                        fontSize = 10.sp,
                        fontFamily = FontFamily.Monospace,
                    )
                } else {
                    // Rows follow the breakdown's iteration order, and a key that repeats appears
                    // as a separate row each time.
                    for (entry in difficulty.breakdown) {
                        Row(
                            Modifier.fillMaxWidth().padding(vertical = 1.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween,
                        ) {
                            Text(
                                ruleLabel(entry.key),
                                color = colors.ruleColor,
                                fontSize = 10.sp,
                                fontFamily = FontFamily.Monospace,
                            )
                            // Count and score share one inner Row, so SpaceBetween keeps them
                            // together at the right edge. For example, count 3 and score 12 show
                            // as "3×" followed by "+12".
                            Row(verticalAlignment = Alignment.Top) {
                                Text(
                                    "${entry.count}×",
                                    color = colors.countColor,
                                    fontSize = 10.sp,
                                    fontFamily = FontFamily.Monospace,
                                )
                                Text(
                                    "+${entry.score}",
                                    color = colors.scoreColor,
                                    fontSize = 10.sp,
                                    fontFamily = FontFamily.Monospace,
                                    modifier = Modifier.padding(start = 4.dp)
                                )
                            }
                        }
                    }
                    // Adds 4dp of space above and below the divider between the entry rows and the
                    // total.
                    Spacer(Modifier.height(4.dp))
                    ThinDivider(colors.borderColor)
                    Spacer(Modifier.height(4.dp))
                    Row(
                        Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        Text(
                            "TOTAL",
                            color = colors.totalLabelColor,
                            fontSize = 10.sp,
                            fontFamily = FontFamily.Monospace,
                            fontWeight = FontWeight.Bold,
                        )
                        // Shows difficulty.total as given, not a sum of the entry scores shown
                        // above, so the two can differ if the result's values disagree.
                        Text(
                            "${difficulty.total}",
                            color = colors.totalValueColor,
                            fontSize = 10.sp,
                            fontFamily = FontFamily.Monospace,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }
        }
    }
}
