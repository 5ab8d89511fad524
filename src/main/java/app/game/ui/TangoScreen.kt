/*
 * Renders the whole Tango puzzle screen from one GameUiState collected from GameViewModel, and
 * sends each user action back as a call on that view model. TangoScreen measures the space left
 * inside the system bars and works out the grid size and the cell, gap and line sizes. It passes
 * them, with the state, to a portrait or a landscape layout, and both layouts reuse the same
 * private pieces for header, difficulty row, board, banner, buttons, hint area, how-to panel and
 * share row. Which pieces appear is decided by state flags such as won, showSolution,
 * showCelebration, hint, hintNone, showHowTo and homeLoading. The only local state is the
 * celebration card's window bounds: the overlay's layout callback writes them and its share action
 * reads them to crop the screenshot.
 */
package app.game.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.IosShare
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.roundToIntRect
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import app.difficulty.DifficultyResult
import app.ui.AppBackHandler
import app.ui.rememberShareLauncher
import app.ui.rememberShareWithScreenshotLauncher
import com.galvorio.tango.presentation.viewmodel.GameViewModel
import gamestate.GameUiState
import ui.components.DifficultyPanel
import ui.components.GameBoard
import ui.components.GeneratingPlaceholder
import ui.components.HintPanel
import ui.components.HintReplenishedToast
import ui.components.ThinDivider
import ui.components.WinCelebration
import ui.theme.ThemeColors

/**
 * Root Composable for the Tango game. Picks the portrait or landscape layout and
 * shows the hint-replenished toast and the win celebration overlay on top.
 */
@Composable
fun TangoScreen(model: GameViewModel) {
    // Collected as Compose state, so each new GameUiState from the view model recomposes the
    // screen, and every helper below reads the same snapshot.
    val uiState by model.uiState.collectAsState()
    // The theme follows the state's isDark flag, which the header's toggle changes through
    // onToggleTheme, so every colour passed down from here switches with it.
    val colors = if (uiState.isDark) ThemeColors.Dark else ThemeColors.Light
    // Maps a rule key to a pair of display label and short description; the helpers below fall
    // back to the raw key, or to an empty description, when a key has no entry.
    val difficultyLabels = model.labelCatalog.labels

    // Registered with a constant true and the view model's go-home action, the same action that
    // the header's Home button calls.
    AppBackHandler(true, model::onGoHome)

    // Both launchers are remembered so recomposition keeps the same instances; the plain one takes
    // only the link, the screenshot one also takes an optional pixel rectangle.
    val shareLauncher = rememberShareLauncher()
    val shareWithScreenshotLauncher = rememberShareWithScreenshotLauncher()

    // Sharing needs a puzzle link and no puzzle currently loading.
    val currentPuzzle = uiState.puzzle
    // A link is built only from a loaded puzzle whose id is not empty; with no puzzle or an empty
    // id it stays null, and every share control below is then disabled.
    val puzzleUrl = currentPuzzle?.id?.takeIf { it.isNotEmpty() }?.let { "https://puzzles.example/play?id=$it" }
    // Both conditions must hold: a loaded puzzle with an id still gives false while homeLoading is
    // true, so sharing is blocked while the next puzzle loads.
    val isShareReady = puzzleUrl != null && !uiState.homeLoading
    // Bounds of the celebration card, reported by the overlay and used for the shared screenshot.
    val shareCardBounds = remember { mutableStateOf<Rect?>(null) }
    // Extra space kept around the card when the screenshot is cropped, converted once from dp to
    // whole pixels for the current density; at density 2.0 it is 32 px.
    val shareMarginPx = with(LocalDensity.current) {
        16.dp.roundToPx()
    }

    // The background paints under the system bars; the content is padded clear of them.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
            .statusBarsPadding()
            .navigationBarsPadding(),
    ) {
        // Orientation is judged from the space left after the system-bar padding, not from the
        // device setting; a square area counts as portrait.
        val isLandscape = maxWidth > maxHeight
        // Card width is half the available width in landscape (two-column).
        val cardWidth = if (isLandscape) maxWidth / 2 else maxWidth
        // While a puzzle is loaded its board size takes priority, so the sizes below keep matching
        // the board on screen even after another size is selected; selectedSize is used only when
        // no puzzle is loaded.
        val gridSize = uiState.puzzle?.board?.size ?: uiState.selectedSize
        // Larger grids get tighter gaps and thinner lines.
        val cellGap = when {
            // Only exactly 6 gets 12dp, so grids of 7 or of 5 and below fall to the else branch
            // and get the widest gap.
            gridSize >= 8 -> 8.dp
            gridSize == 6 -> 12.dp
            else          -> 14.dp
        }
        // Grids of 8 and larger get hairline inner lines; every smaller size uses 2dp.
        val thinLine = when {
            gridSize >= 8 -> 0.75.dp
            else          -> 2.dp
        }
        // The thick line is the outer frame, counted twice per axis in the cell-size sum below.
        val thickLine = when {
            gridSize >= 8 -> 8.dp
            gridSize == 6 -> 10.dp
            else          -> 12.dp
        }
        // Horizontal space kept outside the board; the same value is subtracted from the
        // placeholder width, so the placeholder and the board take up the same width.
        val boardOuterHorizontal = 25.dp
        // Cell size: the card width minus margins, outer lines and all inner gaps,
        // split over the grid and clamped to a usable range.
        val totalGapPerAxis = (gridSize - 1) * (thinLine * 2 + cellGap)
        // For a 360dp portrait area and a 6×6 grid: seams 5 × (2×2 + 12) = 80dp, so (360 − 25 −
        // 2×10 − 80) / 6 ≈ 39.2dp. In an 800dp landscape area with 8×8 the card is 400dp, seams 7
        // × (1.5 + 8) = 66.5dp, and (400 − 25 − 16 − 66.5) / 8 ≈ 36.6dp. Once the 14dp floor
        // applies, the board comes out wider than the card.
        val cellSizeAvailable = (((cardWidth - boardOuterHorizontal) - 2 * thickLine - totalGapPerAxis) / gridSize)
            .coerceIn(14.dp, 72.dp)

        // The layout box is declared first, so the toast and the celebration overlay declared
        // after it inside BoxWithConstraints are drawn above it.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            if (isLandscape) {
                // landscape side-by-side layout.
                GameLandscape(
                    uiState      = uiState,
                    difficultyLabels = difficultyLabels,
                    gridSize     = gridSize,
                    cellSize     = cellSizeAvailable,
                    cellGap      = cellGap,
                    thinLine     = thinLine,
                    thickLine    = thickLine,
                    cardWidth    = cardWidth,
                    paddingH     = boardOuterHorizontal,
                    colors       = colors,
                    model        = model,
                    shareLauncher = shareLauncher,
                    shareUrl     = puzzleUrl,
                    shareEnabled = isShareReady,
                )
            } else {
                // Portrait passes the full width, which equals cardWidth here, because cardWidth
                // is halved only in landscape.
                GamePortrait(
                    uiState      = uiState,
                    difficultyLabels = difficultyLabels,
                    gridSize     = gridSize,
                    cellSize     = cellSizeAvailable,
                    cellGap      = cellGap,
                    thinLine     = thinLine,
                    thickLine    = thickLine,
                    cardWidth    = this@BoxWithConstraints.maxWidth,
                    paddingH     = boardOuterHorizontal,
                    colors       = colors,
                    model        = model,
                    shareLauncher = shareLauncher,
                    shareUrl     = puzzleUrl,
                    shareEnabled = isShareReady,
                )
            }
        }

        // Hint-replenished toast floats at top-center of the whole screen.
        // Suppressed when the puzzle has been solved or its solution revealed.
        if (!uiState.won && !uiState.showSolution) {
            // Spans the full width and centres the toast horizontally, 60dp below the top of the
            // padded area.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 60.dp),
                contentAlignment = Alignment.TopCenter,
            ) {
                // The count shown is the current hintsRemaining from the state; hiding the toast
                // again is done by onDismissHintReplenished on the view model.
                HintReplenishedToast(
                    visible = uiState.showHintReplenished,
                    newCount = uiState.hintsRemaining,
                    colors  = colors,
                    onDismiss = model::onDismissHintReplenished,
                )
            }
        }

        // Celebration overlay.
        if (uiState.showCelebration) {
            // A missing puzzle is shown as number 0; the overlay is still drawn.
            val puzzleNumber = uiState.puzzle?.puzzleNumber ?: 0
            // Grid size and level come from the selected values rather than from the puzzle; hints
            // used and solve time come straight from the state.
            WinCelebration(
                theme = colors,
                puzzleNumber = puzzleNumber,
                gridSize = uiState.selectedSize,
                levelLabel = uiState.selectedLevel.label,
                hints = uiState.hintsUsed,
                elapsedSeconds = uiState.solveTimeSeconds,
                onDismiss = model::onDismissCelebration,
                onShare = {
                    model.onShareClicked()
                    if (puzzleUrl != null) {
                        // onShareClicked has already run above, even when there is no link. The
                        // bounds are null until the overlay reports a layout, and then no crop
                        // rectangle is passed. Otherwise the card rectangle grows by the margin on
                        // all four sides and is rounded to whole pixels: at density 1.0 a 300×400
                        // px card at (50, 100) becomes 332×432 px at (34, 84).
                        shareWithScreenshotLauncher(
                            puzzleUrl,
                            shareCardBounds.value?.inflate(shareMarginPx.toFloat())?.roundToIntRect(),
                        )
                    }
                },
                shareEnabled = isShareReady,
                onLayout = { coordinates -> shareCardBounds.value = coordinates.boundsInWindow() },
            )
        }
    }
}

// ── Portrait ──────────────────────────────────────────────────────────────────

@Composable
private fun GamePortrait(
    uiState: GameUiState,
    difficultyLabels: Map<String, Pair<String, String>>,
    gridSize: Int,
    cellSize: Dp,
    cellGap: Dp,
    thinLine: Dp,
    thickLine: Dp,
    cardWidth: Dp,
    paddingH: Dp,
    colors: ThemeColors,
    model: GameViewModel,
    shareLauncher: (String) -> Unit,
    shareUrl: String?,
    shareEnabled: Boolean,
) {
    // The only child is weighted, so the scrollable panel takes all the height the column has.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Scrollable panel area
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(8.dp))

            // The header is the first item of the scrolling column, so in portrait it scrolls away
            // with the rest of the content.
            GameHeader(uiState, colors, model, shareLauncher, shareUrl, shareEnabled)

            // Difficulty row
            val diffVal = uiState.difficulty
            // The difficulty row and its 10dp gap appear only once a difficulty result exists;
            // until then the board comes straight after the header.
            if (diffVal != null) {
                DifficultyRow(uiState, diffVal, difficultyLabels, colors, model)
                Spacer(Modifier.height(10.dp))
            }

            // The placeholder width is the full width minus the 25dp margin.
            BoardOrPlaceholder(
                uiState      = uiState,
                gridSize     = gridSize,
                cellSize     = cellSize,
                cellGap      = cellGap,
                thinLine     = thinLine,
                thickLine    = thickLine,
                placeholderWidth = cardWidth - paddingH,
                colors       = colors,
                model        = model,
            )

            // In portrait the banner goes below the board, with 14dp gaps separating it from the
            // board and from the buttons.
            Spacer(Modifier.height(14.dp))

            // Win / solution banner
            WinOrSolveBanner(uiState, colors)

            Spacer(Modifier.height(14.dp))

            // Action buttons
            GameButtons(uiState, colors, model)

            Spacer(Modifier.height(14.dp))

            // A hint card counts as shown for either a hint or the no-move message, the same two
            // cases that HintSection renders.
            val hasHintCard = uiState.hint != null || uiState.hintNone
            val showHowToCard = uiState.showHowTo

            // The share row replaces the hint and how-to cards and is left out while either is
            // open; here it gets another 14dp on top of the spacer above.
            if (!hasHintCard && !showHowToCard) {
                Spacer(Modifier.height(14.dp))
                ShareButtonRow(uiState, colors, shareLauncher, shareUrl, shareEnabled, model::onShareClicked)
            }

            // Called in every case, because HintSection itself decides whether anything is drawn.
            HintSection(uiState, difficultyLabels, colors, model)

            // The how-to panel comes after the hint area, so both can be stacked at once.
            if (showHowToCard) HowToSection(colors, model::onToggleHowTo)

            Spacer(Modifier.height(12.dp))
        } // end scrollable panel
    }
}

// ── Landscape ───────────────────────────────────────────────────────────────────

@Composable
private fun GameLandscape(
    uiState: GameUiState,
    difficultyLabels: Map<String, Pair<String, String>>,
    gridSize: Int,
    cellSize: Dp,
    cellGap: Dp,
    thinLine: Dp,
    thickLine: Dp,
    cardWidth: Dp,
    paddingH: Dp,
    colors: ThemeColors,
    model: GameViewModel,
    shareLauncher: (String) -> Unit,
    shareUrl: String?,
    shareEnabled: Boolean,
) {
    // Left column: win/solve banner + board
    // Right column: header + difficulty + buttons (scrollable)
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Board column
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // In landscape the banner sits above the board, whereas portrait puts it below the
            // board.
            WinOrSolveBanner(uiState, colors)
            // cardWidth here is already half the width, so the placeholder gets half the width
            // minus 25dp.
            BoardOrPlaceholder(
                uiState      = uiState,
                gridSize     = gridSize,
                cellSize     = cellSize,
                cellGap      = cellGap,
                thinLine     = thinLine,
                thickLine    = thickLine,
                placeholderWidth = cardWidth - paddingH,
                colors       = colors,
                model        = model,
            )
        }

        // Controls column
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The header scrolls with the controls column, and the board column scrolls on its
            // own; each column has its own scroll state.
            GameHeader(uiState, colors, model, shareLauncher, shareUrl, shareEnabled)

            val diffVal = uiState.difficulty
            // No spacer follows the row here, because the column's spacedBy(10.dp) already
            // separates its items.
            if (diffVal != null) {
                DifficultyRow(uiState, diffVal, difficultyLabels, colors, model)
            }

            GameButtons(uiState, colors, model)

            // Share row only while no hint card and no How To panel is shown.
            if (uiState.hint == null && !uiState.hintNone && !uiState.showHowTo) {
                // Same rule as in portrait, written inline: no hint, no no-move message and no
                // how-to panel.
                Spacer(Modifier.height(14.dp))
                ShareButtonRow(uiState, colors, shareLauncher, shareUrl, shareEnabled, model::onShareClicked)
            }

            // The hint card and the how-to panel are placed after the buttons, so opening either
            // one hides the share row above.
            HintSection(uiState, difficultyLabels, colors, model)
            if (uiState.showHowTo) HowToSection(colors, model::onToggleHowTo)
        }
    }
}

// ── Shared sub-composables ──────────────────────────────────────────────────────

@Composable
private fun GameHeader(
    uiState: GameUiState,
    colors: ThemeColors,
    model: GameViewModel,
    shareLauncher: (String) -> Unit,
    shareUrl: String?,
    shareEnabled: Boolean,
) {
    val puzzle = uiState.puzzle
    // Every card-style box in this file uses the theme card fill in dark mode and plain white in
    // light mode.
    val isDark = uiState.isDark

    // Header row with the Home button, the title and the theme toggle, then the
    // size/level subtitle with a Share action beneath it.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The two side slots share the row width equally so the title stays centred.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 5.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Home calls onGoHome, the same action that the back handler is registered with.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                Box(
                    modifier = Modifier
                        .background(if (isDark) colors.cardFill else Color.White, RoundedCornerShape(4.dp))
                        .border(1.dp, colors.cardBorder, RoundedCornerShape(4.dp))
                        .clickable { model.onGoHome() }
                        .padding(horizontal = 12.dp, vertical = 5.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(Icons.Filled.Home, "Home", modifier = Modifier.size(16.dp),
                        tint = colors.accentText)
                }
            }
            // offset draws the title 12dp lower without changing the row's measured height, so the
            // side buttons stay vertically centred on the unshifted title.
            Text(
                "TANGO",
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .offset(y = 12.dp),
                style = TextStyle(
                    brush = colors.titleBrush,
                    fontSize = 27.sp,
                    fontWeight = FontWeight.ExtraBold,
                    letterSpacing = 5.sp,
                    fontFamily = FontFamily.Monospace
                )
            )
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
                // The toggle receives the current flag and onToggleTheme; the whole screen's
                // colours follow the state change that results.
                ThemeToggle(isDark, colors, model::onToggleTheme)
            }
        }
        Spacer(Modifier.height(7.dp))
        // Remembered so the same interaction source survives recomposition; with indication =
        // null, tapping the subtitle block shows no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        // The size/level line and the Share label form one tap target. When shareEnabled is false
        // the click is off and the label and icon take the disabled colour. onShareClicked is
        // reported before the launcher, and the launcher is skipped if the link is null.
        Column(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = shareEnabled,
                    onClick = {
                        model.onShareClicked()
                        shareUrl?.let { shareLauncher(it) }
                    },
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Built from the selected size and level, e.g. a 6 gives "6×6 · " followed by the
            // level label, even while a puzzle of another size is still on the board.
            Text(
                text = "${uiState.selectedSize}×${uiState.selectedSize} · ${uiState.selectedLevel.label}",
                color = colors.subtitleText, fontSize = 14.sp, fontFamily = FontFamily.Monospace, letterSpacing = 1.sp,
            )
            Spacer(Modifier.height(4.dp))
            // "Share" label next to its icon.
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "Share",
                    color = if (shareEnabled) colors.textPrimary else colors.textDisabled,
                    fontSize = 13.sp, fontFamily = FontFamily.Monospace, letterSpacing = 1.sp,
                )
                Icon(Icons.Filled.Share, "Share", modifier = Modifier.size(16.dp),
                    tint = if (shareEnabled) colors.textPrimary else colors.textDisabled)
            }
        }
    }
}

@Composable
private fun DifficultyRow(
    uiState: GameUiState,
    diffVal: DifficultyResult,
    difficultyLabels: Map<String, Pair<String, String>>,
    colors: ThemeColors,
    model: GameViewModel,
) {
    val isDark = uiState.isDark
    // Disables the play button and swaps its glyph while the next puzzle is loading.
    val isLoading = uiState.homeLoading
    // Solve timer on the left, difficulty panel in the middle, play button on the right.
    // The two side slots are weighted equally so the panel stays centred.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weighted the same as the play slot on the right, so the difficulty panel between them
        // stays centred.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterStart,
        ) {
            Box(
                modifier = Modifier
                    .background(if (isDark) colors.cardFill else Color.White, RoundedCornerShape(4.dp))
                    .border(1.dp, colors.cardBorder, RoundedCornerShape(4.dp))
                    .padding(horizontal = 12.dp, vertical = 5.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Splits whole seconds into hours, minutes and seconds: 3725 gives h = 1, m = 125
                // / 60 = 2, s = 5, shown as 01:02:05. padStart only pads up to two digits, so 100
                // hours or more shows three hour digits.
                val elapsed = uiState.solveTimeSeconds
                val h = elapsed / 3600
                val m = (elapsed % 3600) / 60
                val s = elapsed % 60
                val durationText = "${h.toString().padStart(2, '0')}:${m.toString().padStart(2, '0')}:${s.toString().padStart(2, '0')}"
                Text(
                    durationText,
                    color = colors.textPrimary, fontSize = 13.sp, fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamily.Monospace, letterSpacing = 1.sp,
                )
            }
        }
        // The panel keeps its own width between the two weighted slots; rule keys with no
        // catalogue entry show the raw key.
        DifficultyPanel(
            difficulty    = diffVal,
            showBreakdown = uiState.showDiffBreakdown,
            ruleLabel     = { key: String -> difficultyLabels[key]?.first ?: key },
            colors        = colors,
            onToggle      = model::onToggleDiffBreakdown,
        )
        // Play button; disabled and showing "···" while a puzzle is loading.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterEnd,
        ) { Box(
            modifier = Modifier
                .background(if (isDark) colors.cardFill else Color.White, RoundedCornerShape(4.dp))
                .border(1.dp, colors.cardBorder, RoundedCornerShape(4.dp))
                .clickable(enabled = !isLoading) { model.onPlayRandom() }
                .padding(horizontal = 12.dp, vertical = 5.dp),
            contentAlignment = Alignment.Center,
        ) {
            // While loading, the box is also not clickable, so repeated taps cannot call
            // onPlayRandom until homeLoading clears.
            if (isLoading) {
                Text(
                    "···",
                    color = colors.textDisabled, fontSize = 12.sp, fontFamily = FontFamily.Monospace,
                )
            } else {
                Text(
                    "▶",
                    color = colors.actionText,
                    fontSize = 12.sp, fontFamily = FontFamily.Monospace,
                )
            }
        } }
    }
}

@Composable
private fun GameButtons(
    uiState: GameUiState,
    colors: ThemeColors,
    model: GameViewModel,
) {
    val isDark = uiState.isDark
    val showSolution = uiState.showSolution
    val isLoading = uiState.homeLoading
    val won = uiState.won

    // After a win (once the celebration is closed): Change Level / Next Game.
    if (won && !uiState.showCelebration) {
        // This branch returns early, so after a win only these two buttons are shown. While the
        // celebration is still open, the normal row below is drawn instead, with play actions off
        // because won is true.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Top,
        ) {
            // Equal weights give both buttons half of the row each, apart from the 12dp gap.
            Box(
                modifier = Modifier.weight(1f)
                    .background(if (isDark) colors.cardFill else Color.White, RoundedCornerShape(6.dp))
                    .border(1.dp, colors.cardBorder, RoundedCornerShape(6.dp))
                    .clickable { model.onChangeLevel() }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text("Change Level",
                    color = colors.accentText,
                    fontSize = 12.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace, letterSpacing = 1.5.sp)
            }
            // Next Game calls model.onHome and is disabled while loading, showing "···" in the
            // disabled colour; in light theme its text is white on the next-game brush.
            Box(
                modifier = Modifier.weight(1f)
                    .background(colors.nextGameBrush, RoundedCornerShape(6.dp))
                    .border(1.dp, colors.nextGameBorder, RoundedCornerShape(6.dp))
                    .clickable(enabled = !isLoading) { model.onHome() }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(if (isLoading) "···" else "Next Game",
                    color = if (isLoading) colors.textDisabled else if (isDark) colors.actionText else Color.White,
                    fontSize = 12.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace, letterSpacing = 1.5.sp)
            }
        }
        return
    }

    // Solve / Undo / Hint need a loaded puzzle that is neither solved nor revealed;
    // Reset only needs a loaded puzzle.
    val canAct = uiState.puzzle != null && !isLoading
    val canPlay = canAct && !won && !showSolution

    val canSolve = canPlay
    // Reset needs only canAct, so it stays enabled after a win or after the solution is revealed.
    val canReset = canAct
    // Undo also needs at least one history entry, and Hint at least one remaining hint; a freshly
    // loaded puzzle with empty history therefore shows Undo disabled.
    val canUndo = canPlay && uiState.history.isNotEmpty()
    val canHint = canPlay && uiState.hintsRemaining > 0
    // Solve, Undo and Hint pass a text colour and a border colour, each Color.Unspecified when
    // that button is off; Solve uses the fixed Highlight colour for both. Reset and How To take
    // the shorter argument list with no colours.
    val solveSpec = ButtonSpec("Solve", model::onSolve, !canSolve,
        if (canSolve) ThemeColors.Highlight else Color.Unspecified,
        if (canSolve) ThemeColors.Highlight else Color.Unspecified)
    val resetSpec = ButtonSpec("Reset", !canReset, model::onReset)
    val undoSpec = ButtonSpec("Undo", model::onUndo, !canUndo,
        if (canUndo) colors.undoText else Color.Unspecified,
        if (canUndo) colors.undoAccent else Color.Unspecified)
    val hintSpec = ButtonSpec("Hint", model::onHintRequest, !canHint,
        if (canHint) colors.hintText else Color.Unspecified,
        if (canHint) colors.hintAccent else Color.Unspecified)
    // How To is never disabled, so its panel can be toggled while loading and after the puzzle
    // ends.
    val howToSpec = ButtonSpec("How To", false, model::onToggleHowTo)
    // List order is the on-screen order; FlowRow wraps buttons onto further centred rows, 8dp
    // apart, when the width runs out.
    val buttons = listOf(solveSpec, resetSpec, undoSpec, hintSpec, howToSpec)
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        buttons.forEach { btn ->
            val label = btn.label
            val labelColor = btn.textColor
            val disabled = btn.disabled
            val buttonBorder = btn.borderColor
            val isHintButton = label == "Hint" // only the Hint button shows a badge
            // TopStart box sized by the button itself, so the badge can align to its top-end
            // corner and be pushed outward by an offset.
            Box(contentAlignment = Alignment.TopStart) {
                val n = uiState.hintsRemaining
                val bgColor = if (isDark) colors.cardFill else Color.White
                // Unspecified spec colours fall back to the card defaults.
                val borderColor = if (buttonBorder == Color.Unspecified) colors.cardBorder else buttonBorder
                Box(
                    modifier = Modifier
                        .background(bgColor, RoundedCornerShape(3.dp))
                        .border(1.dp, borderColor, RoundedCornerShape(3.dp))
                        .clickable(enabled = !disabled) { btn.onTap() }
                        .padding(horizontal = 13.dp, vertical = 7.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // Disabled takes priority over any colour in the spec; otherwise an
                    // unspecified colour falls back to the primary text colour.
                    val textColor = if (disabled) {
                            colors.textDisabled
                        } else if (labelColor == Color.Unspecified) {
                            colors.textPrimary
                        } else {
                            labelColor
                        }
                    Text(
                        label,
                        color = textColor,
                        fontSize = 11.sp,
                        fontFamily = FontFamily.Monospace,
                        letterSpacing = 1.5.sp,
                    )
                }
                // Remaining-hints badge at the Hint button's top-end corner, shown only mid-play.
                if (isHintButton && uiState.puzzle != null && !uiState.won && !uiState.showSolution) {
                    // Disc colour follows the remaining count: 0 is Muted, 1 the undo accent, 2 or
                    // more the hint accent.
                    val discFill = when (n) {
                        0 -> ThemeColors.Muted
                        1 -> colors.undoAccent
                        else -> colors.hintAccent
                    }
                    // offset pushes the 16dp disc half outside the button's corner without growing
                    // the box, and RoundedCornerShape(50) makes it a circle.
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .offset(x = 5.dp, y = (-5).dp)
                            .size(16.dp)
                            .background(discFill, RoundedCornerShape(50)),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The digit uses the screen background colour so it contrasts with the
                        // disc; two digits are drawn in the same 16dp disc at 8sp.
                        Text(
                            n.toString(),
                            color = colors.background,
                            fontSize = 8.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily.Monospace,
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun HintSection(
    uiState: GameUiState,
    difficultyLabels: Map<String, Pair<String, String>>,
    colors: ThemeColors,
    model: GameViewModel,
) {
    // Nothing is shown once the puzzle is won and the celebration has been closed.
    if (!uiState.won || uiState.showCelebration) {
        // The hint panel and the no-move message are checked separately, so both render if the
        // state holds a hint and hintNone at once.
        Spacer(Modifier.height(8.dp))
        val hint = uiState.hint
        if (hint != null) {
            // Labels come from each pair's first element and short descriptions from its second,
            // with the raw key or an empty string when the key is missing.
            HintPanel(
                hint              = hint,
                expanded          = uiState.showDetailedHint,
                ruleLabel         = { key: String -> difficultyLabels[key]?.first ?: key },
                ruleShortDesc     = { key: String -> difficultyLabels[key]?.second ?: "" },
                colors            = colors,
                onToggleDetail    = model::onToggleHintDetail,
                onApply           = model::onApplyHint,
                onDismiss         = model::onDismissHint,
            )
        }
        if (uiState.hintNone) {
            Text("No logical move found — the puzzle may require backtracking.",
                color = colors.hintNoneText, fontSize = 11.sp, fontFamily = FontFamily.Monospace, letterSpacing = 1.sp)
        }
    }
}


@Composable
private fun HowToSection(colors: ThemeColors, onDismiss: () -> Unit) {
    // "How To Play" panel — control mapping, rules, and the = / X legend.
    val border = colors.panelDivider
    // A single column with fixed padding; it is not scrollable itself, so it depends on the
    // scrolling column that contains it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.panelBackground, RoundedCornerShape(8.dp))
            .border(1.dp, colors.panelBorder, RoundedCornerShape(8.dp))
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("HOW TO PLAY", color = colors.panelHeading, fontSize = 11.sp,
                fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace, letterSpacing = 2.sp)
            // DISMISS calls the passed callback, which both layouts wire to onToggleHowTo, the
            // same action as the How To button.
            Box(
                modifier = Modifier
                    .background(colors.dismissBackground, RoundedCornerShape(3.dp))
                    .border(1.dp, colors.dismissBorder, RoundedCornerShape(3.dp))
                    .clickable { onDismiss() }
                    .padding(horizontal = 10.dp, vertical = 4.dp),
            ) {
                Text("DISMISS", color = colors.dismissText, fontSize = 9.sp,
                    fontFamily = FontFamily.Monospace, letterSpacing = 1.5.sp)
            }
        }
        Spacer(Modifier.height(14.dp))
        ThinDivider(border)
        Spacer(Modifier.height(14.dp))
        Text("CONTROLS", color = colors.panelHeading, fontSize = 10.sp,
            fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace, letterSpacing = 1.5.sp)
        Spacer(Modifier.height(6.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Each emoji is its own Text with no font family or colour, while the words around it
            // use the monospace family and the panel text colour.
            Text("Tap → ", color = colors.panelText, fontSize = 11.sp, fontFamily = FontFamily.Monospace)
            Text("🌞", fontSize = 11.sp)
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Double-tap / Long-press → ", color = colors.panelText, fontSize = 11.sp, fontFamily = FontFamily.Monospace)
            Text("🌙", fontSize = 11.sp)
        }
        Spacer(Modifier.height(10.dp))
        ThinDivider(border)
        Spacer(Modifier.height(10.dp))
        Text("RULES", color = colors.panelHeading, fontSize = 10.sp,
            fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace, letterSpacing = 1.5.sp)
        Spacer(Modifier.height(6.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("· Equal ", color = colors.panelText, fontSize = 11.sp, fontFamily = FontFamily.Monospace)
            Text("🌞", fontSize = 11.sp)
            Text("s and ", color = colors.panelText, fontSize = 11.sp, fontFamily = FontFamily.Monospace)
            Text("🌙", fontSize = 11.sp)
            Text("s in every row & column", color = colors.panelText, fontSize = 11.sp, fontFamily = FontFamily.Monospace)
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("· No three consecutive ", color = colors.panelText, fontSize = 11.sp, fontFamily = FontFamily.Monospace)
            Text("🌞", fontSize = 11.sp)
            Text("'s or ", color = colors.panelText, fontSize = 11.sp, fontFamily = FontFamily.Monospace)
            Text("🌙", fontSize = 11.sp)
            Text("'s", color = colors.panelText, fontSize = 11.sp, fontFamily = FontFamily.Monospace)
        }
        Text("· All rows unique  ·  All columns unique", color = colors.panelText,
            fontSize = 11.sp, fontFamily = FontFamily.Monospace)
        Spacer(Modifier.height(8.dp))
        // Legend for the marks drawn between cells.
        Row(verticalAlignment = Alignment.Top) {
            // The = and X marks use the fixed Highlight and Alert colours, which stay the same in
            // both themes.
            Text("= ", color = ThemeColors.Highlight, fontSize = 11.sp,
                fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace)
            Text("between cells: same symbol", color = colors.panelText, fontSize = 11.sp, fontFamily = FontFamily.Monospace)
        }
        Row(verticalAlignment = Alignment.Top) {
            Text("X ", color = ThemeColors.Alert, fontSize = 11.sp,
                fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace)
            Text("between cells: different symbol", color = colors.panelText, fontSize = 11.sp, fontFamily = FontFamily.Monospace)
        }
    }
}

@Composable
private fun ShareButtonRow(
    uiState: GameUiState,
    colors: ThemeColors,
    shareLauncher: (String) -> Unit,
    shareUrl: String?,
    shareEnabled: Boolean,
    onShare: () -> Unit,
) {
    // Only shareEnabled gates the tap; onShare runs before the launcher, and the launcher is
    // skipped when the link is null.
    Box(
        modifier = Modifier
            .clickable(enabled = shareEnabled) {
                onShare()
                shareUrl?.let { shareLauncher(it) }
            }
            .padding(horizontal = 23.dp, vertical = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(7.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon and the caption both switch to the disabled colour whenever sharing is off.
            Icon(Icons.Filled.IosShare, "Share", modifier = Modifier.size(40.dp),
                tint = if (shareEnabled) colors.shareIcon else colors.textDisabled)
            Text("CHALLENGE A FRIEND",
                color = if (shareEnabled) colors.textPrimary else colors.textDisabled,
                fontSize = 15.sp, fontWeight = FontWeight.Thin,
                fontFamily = FontFamily.Monospace, letterSpacing = 3.sp)
        }
    }
}

// ── Board ───────────────────────────────────────────────────────────────────────

@Composable
private fun BoardOrPlaceholder(
    uiState: GameUiState,
    gridSize: Int,
    cellSize: Dp,
    cellGap: Dp,
    thinLine: Dp,
    thickLine: Dp,
    placeholderWidth: Dp,
    colors: ThemeColors,
    model: GameViewModel,
) {
    val cells = uiState.board
    val puzzle = uiState.puzzle
    // The board is drawn only once both the cells and the puzzle match the requested size.
    if (cells != null && puzzle != null && cells.size == gridSize && puzzle.board.size == gridSize) {
        // Arguments are positional, so their order must match GameBoard's parameter list; taps go
        // to onCellClick and long presses to onCellLongPress.
        GameBoard(
            gridSize,
            cells,
            puzzle,
            uiState.won,
            uiState.conflicts,
            uiState.hintKeys,
            uiState.contextKeys,
            uiState.hint,
            cellSize,
            cellGap,
            thinLine,
            thickLine,
            colors,
            model::onCellClick,
            model::onCellLongPress,
        )
    } else {
        // Shown while no cells or no puzzle is loaded, and also while the cell grid's size differs
        // from gridSize.
        GeneratingPlaceholder(placeholderWidth, colors)
    }
}

// ── Win / Solution banner ──────────────────────────────────────────────────

@Composable
private fun WinOrSolveBanner(uiState: GameUiState, colors: ThemeColors) {
    // won is checked first, so a puzzle that is both won and revealed shows the Solved banner.
    if (uiState.won) {
        Box(
            modifier = Modifier
                .background(colors.solvedBrush, RoundedCornerShape(3.dp))
                .border(1.dp, colors.solvedBorder, RoundedCornerShape(3.dp))
                .padding(horizontal = 28.dp, vertical = 10.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Text("✓   Solved",
                color = colors.solvedText, fontSize = 13.sp,
                fontFamily = FontFamily.Monospace, letterSpacing = 5.sp)
        }
    } else if (uiState.showSolution) {
        // "SOLUTION REVEALED" banner, faded in over 450 ms.
        AnimatedVisibility(
            visible = true,
            enter = fadeIn(animationSpec = tween(450)),
        ) {
            // clip keeps the accent bar and the brush inside the card's rounded corners.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(6.dp))
                    .background(colors.solutionBrush, RoundedCornerShape(6.dp))
                    .border(1.dp, colors.solutionBorder, RoundedCornerShape(6.dp)),
                contentAlignment = Alignment.TopStart,
            ) {
                // 3dp accent bar on the leading edge, rounded to match the card's leading corners.
                Box(modifier = Modifier
                    .matchParentSize()
                    .wrapContentWidth(Alignment.Start)
                    .width(3.dp)
                    .background(colors.solutionAccent, RoundedCornerShape(topStart = 6.dp, bottomStart = 6.dp)))
                // The asymmetric padding leaves room for the 3dp accent bar on the leading side.
                Row(
                    modifier = Modifier.padding(start = 16.dp, end = 20.dp, top = 12.dp, bottom = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(0.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text("SOLUTION REVEALED",
                            color = colors.solutionText, fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily.Monospace, letterSpacing = 2.5.sp)
                    }
                }
            }
        }
    }
}
