/*
 * Shows one hint from a HintResult as a bordered panel: a header row with an expandable rule title
 * and a dismiss button, a short description, an optional long explanation, and an Apply button.
 * The rule key in the hint drives every text lookup, which means the caller's label and
 * short-description functions and the fixed explanation table below. The panel holds no state of
 * its own. Whether it is expanded and what happens on toggle, apply or dismiss all belong to the
 * caller, so clicks here only invoke the callbacks.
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.difficulty.HintResult
import ui.theme.ThemeColors

/**
 * Clicking the title only calls onToggleDetail, so the caller must flip expanded and recompose for
 * the explanation to appear or vanish.
 */
@Composable
fun HintPanel(
    hint: HintResult,
    expanded: Boolean,
    ruleLabel: (String) -> String,
    ruleShortDesc: (String) -> String,
    colors: ThemeColors,
    onToggleDetail: () -> Unit,
    onApply: () -> Unit,
    onDismiss: () -> Unit,
) {
    val ruleKey = hint.ruleKey
    // The light theme is detected by equality with ThemeColors.Light, and in that case the
    // title, Apply border and Apply text use a fixed green instead of the theme colours.
    val isLight = colors == ThemeColors.Light

    // Padding comes before widthIn, so the 360dp cap limits the content inside the 12dp padding.
    // The bordered panel can therefore reach 360 + 24 = 384dp wide, and it fills narrower space
    // through fillMaxWidth.
    Column(
        modifier = Modifier
            .background(colors.surfaceColor, RoundedCornerShape(4.dp))
            .border(1.dp, colors.outlineColor, RoundedCornerShape(4.dp))
            .padding(12.dp)
            .widthIn(max = 360.dp)
            .fillMaxWidth(),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The arrow reflects expanded: collapsed with key "balance" the title reads "▸  "
            // followed by ruleLabel("balance"), and expanded it starts with "▾" instead.
            Text(
                text = (if (expanded) "▾" else "▸") + "  " + ruleLabel(ruleKey),
                modifier = Modifier.clickable(onClick = onToggleDetail),
                color = if (isLight) Color(0xFF1A683C) else ThemeColors.Plain,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.Monospace,
            )
            // Dismiss gets no toggle of its own and the panel never hides itself, so removal
            // depends wholly on what onDismiss does in the caller.
            Box(
                modifier = Modifier
                    .background(colors.toggleBackground, RoundedCornerShape(3.dp))
                    .border(1.dp, colors.toggleBorder, RoundedCornerShape(3.dp))
                    .clickable(onClick = onDismiss)
                    .padding(horizontal = 10.dp, vertical = 4.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(text = "DISMISS", color = colors.dismissText, fontSize = 9.sp, fontFamily = FontFamily.Monospace, letterSpacing = 1.5.sp)
            }
        }

        Spacer(Modifier.height(6.dp))
        // The short description is shown whether or not the panel is expanded, while the long text
        // below only appears when expanded.
        Text(text = ruleShortDesc(ruleKey), color = colors.shortDesc, fontSize = 10.sp, fontFamily = FontFamily.Monospace, lineHeight = 15.sp)

        // For a key missing from the when below, the text is an empty string, yet the spacers and
        // divider still render, so the expanded panel shows a divider with nothing under it.
        if (expanded) {
            Spacer(Modifier.height(8.dp))
            ThinDivider(colors.divider)
            Spacer(Modifier.height(8.dp))
            // These explanations are fixed English strings keyed by exact match on ruleKey, unlike
            // the title and short description, which go through the caller's functions. A key must
            // match one of these strings character for character to get its text.
            Text(
                text = when (ruleKey) {
                    "packed_stretch" ->
                        "A 4-cell stretch with no opp(V) must hold ≥3 V's.\n" +
                                "If either end = opp(V), the remaining 3 must all be V → triple.\n" +
                                "Therefore both far ends of the stretch are forced to V."

                    "equal_pair_scarcity" ->
                        "Only ≤1 of a value is still needed in the line.\n" +
                                "A = pair can't use both slots for that value\n(it would need 2) → both must be the opposite."

                    "balance" ->
                        "Each row/column must have equal 🌞s and 🌙s.\n" +
                                "When the quota for one value is full, every\n" +
                                "remaining blank must be the other value."

                    "edges" ->
                        "= edge: if one side is known, the other matches.\n" +
                                "X edge: if one side is known, the other differs.\n" +
                                "Works in both rows and columns."

                    "no_three" ->
                        "No three consecutive identical values allowed.\n" +
                                "Two identical neighbours force the adjacent blank."

                    "equal_pair_expansion" ->
                        "When both cells of a = edge are empty,\n" +
                                "an outer neighbour can force the pair.\n" +
                                "🌞 [= pair] → pair can't be 🌞🌞 (triple) → both 🌙."

                    "possibility_elimination" ->
                        "Enumerate every valid completion of the line.\n" +
                                "If all completions agree on a cell, it is forced.\n" +
                                "Edge constraints also filter out incompatible completions."

                    "sandwich" ->
                        "Same value on both sides of a blank forces the middle.\n" +
                                "🌞 _ 🌞  →  ? = 🌙\nApplies vertically as well."

                    "near_pair_cascade" ->
                        "_ V _ _ _ V → pos 0 must be opp(V).\n" +
                                "If pos 0 = V: no-three fires (V,V pair) → pos 2 = opp(V).\n" +
                                "Balance then fills pos 3,4 = opp(V) → triple. Contradiction.\n" +
                                "Mirror: V _ _ _ V _ → pos 5 = opp(V). (6×6 only)"

                    else -> ""
                },
                color = colors.description,
                fontSize = 10.sp,
                lineHeight = 16.sp,
            )
        }

        // Apply sits last in the column and is centred through the column's horizontal alignment
        // rather than the row layout used by the header.
        Spacer(Modifier.height(10.dp))
        // The Apply button background is always Plain at 8 percent alpha, even in the light
        // theme, while only its border and text switch to green.
        Box(
            modifier = Modifier
                .background(ThemeColors.Plain.copy(alpha = 0.08f), RoundedCornerShape(3.dp))
                .border(1.dp, if (isLight) Color(0xFF1A683C) else colors.outlineColor, RoundedCornerShape(3.dp))
                .clickable(onClick = onApply)
                .padding(horizontal = 18.dp, vertical = 8.dp)
                .align(Alignment.CenterHorizontally),
            contentAlignment = Alignment.TopStart,
        ) {
            // The text colour follows the same light-theme switch as the title, so both read green
            // in the light theme and Plain otherwise.
            Text(text = "Apply", color = if (isLight) Color(0xFF1A683C) else ThemeColors.Plain, fontSize = 12.sp, fontFamily = FontFamily.Monospace, letterSpacing = 2.sp)
        }
    }
}
