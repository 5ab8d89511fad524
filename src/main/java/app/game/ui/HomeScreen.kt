/*
 * Renders the puzzle game's home screen from the GameViewModel's UI state. It collects that state,
 * picks a light or dark palette, and lays out a logo, a grid-size picker, a difficulty picker, a
 * start button, an optional error card and a backend-URL text field. No control here keeps its own
 * selection or text: each one shows values read from the state and reports taps or edits through
 * view-model method references. A highlight or typed character therefore only appears once the
 * view model emits a new state. The root picks a portrait column or a side-by-side landscape row
 * by comparing width with height, and overlays the theme toggle in the top-right corner of either
 * layout.
 */
package app.game.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.difficulty.DifficultyLevels
import app.difficulty.Level
import com.galvorio.tango.presentation.viewmodel.GameViewModel
import ui.theme.ThemeColors

// ── Root composable for the Home screen ──────────────────────────────────────
@Composable
fun HomeScreen(viewModel: GameViewModel) {
    // collectAsState subscribes to the view model's state flow, and each new emission recomposes
    // the screen with the updated snapshot.
    val uiState by viewModel.uiState.collectAsState()
    // The chosen palette is passed down to every child. LevelPicker compares it against
    // ThemeColors.Light, so the palette must be one of these two instances.
    val colors  = if (uiState.isDark) ThemeColors.Dark else ThemeColors.Light

    BoxWithConstraints(
        Modifier.fillMaxSize().background(colors.background).statusBarsPadding().navigationBarsPadding()
    ) {
        // Landscape is used only when strictly wider than tall, so a square area falls to
        // portrait. For example, 800×400 dp gives landscape and 400×800 dp gives portrait.
        if (maxWidth > maxHeight) HomeLandscape(viewModel, colors, uiState)
        else HomePortrait(viewModel, colors, uiState)

        // Theme toggle — top-right corner
        Box(Modifier.align(Alignment.TopEnd).padding(top = 20.dp, end = 20.dp)) {
            // Declared after the layout inside the same box, so the toggle is drawn on top of it.
            // Alignment.TopEnd pins it to the corner, whichever layout is shown.
            ThemeToggle(uiState.isDark, colors, viewModel::onToggleTheme)
        }

    }
}

@Composable
private fun HomePortrait(
    viewModel: GameViewModel,
    colors: ThemeColors,
    uiState: gamestate.GameUiState
) {
    // The whole portrait column scrolls, so a short screen can still reach the debug field at the
    // bottom. Horizontal padding keeps the full-width error card off the screen edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 48 dp spacers at the top and bottom leave room so the first and last items are not
        // flush with the edges when scrolled.
        Spacer(Modifier.height(48.dp))
        AppLogo(colors = colors, isDark = uiState.isDark)
        Spacer(Modifier.height(40.dp))
        SizePicker(
            size = uiState.selectedSize,
            colors = colors,
            onSizeSelected = viewModel::onSizeSelected
        )
        Spacer(Modifier.height(28.dp))
        // The picker is keyed by the selected level's key, not the Level object, and also needs
        // the size because the list it offers depends on it.
        LevelPicker(
            selectedKey = uiState.selectedLevel.key,
            size = uiState.selectedSize,
            colors = colors,
            onLevelSelected = viewModel::onLevelSelected
        )
        Spacer(Modifier.height(32.dp))
        NewPuzzleButton(
            loading = uiState.homeLoading,
            colors = colors,
            onNewPuzzle = viewModel::onNewPuzzle
        )
        // The error card appears only while homeError is non-null. Its retry button calls the same
        // onNewPuzzle handler as Start.
        uiState.homeError?.let {
            Spacer(Modifier.height(16.dp))
            ErrorCard(colors = colors, message = it, onRetry = viewModel::onNewPuzzle)
        }
        Spacer(Modifier.height(24.dp))
        // The URL field is rendered in both layouts; every edit goes straight to
        // onDebugBaseUrlChanged, and the field shows whatever debugBaseUrl the state then holds.
        DebugUrlField(uiState.debugBaseUrl, colors, viewModel::onDebugBaseUrlChanged)
        Spacer(Modifier.height(48.dp))
    }
}

@Composable
private fun HomeLandscape(
    viewModel: GameViewModel,
    colors: ThemeColors,
    uiState: gamestate.GameUiState
) {
    // Landscape splits the width into two equal-weight columns, logo on the left and controls on
    // the right, with 40 dp between them.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 32.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(40.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AppLogo(colors = colors, isDark = uiState.isDark)
        }

        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SizePicker(
                size = uiState.selectedSize,
                colors = colors,
                onSizeSelected = viewModel::onSizeSelected
            )
            LevelPicker(
                selectedKey = uiState.selectedLevel.key,
                size = uiState.selectedSize,
                colors = colors,
                onLevelSelected = viewModel::onLevelSelected
            )
            NewPuzzleButton(
                loading = uiState.homeLoading,
                colors = colors,
                onNewPuzzle = viewModel::onNewPuzzle
            )
            uiState.homeError?.let {
                ErrorCard(colors = colors, message = it, onRetry = viewModel::onNewPuzzle)
            }
            DebugUrlField(uiState.debugBaseUrl, colors, viewModel::onDebugBaseUrlChanged)
        }
    }
}

@Composable
private fun AppLogo(colors: ThemeColors, isDark: Boolean) {
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        // Dividing two Dp values yields a plain Float ratio against a 320 dp reference, clamped to
        // 0.75..1.25. For example, 288 dp gives 0.9, 200 dp gives 0.625 (raised to 0.75), and 480
        // dp gives 1.5 (cut to 1.25).
        val brandScale = (maxWidth / 320.dp).coerceIn(0.75f, 1.25f)
        // Only the tagline size and its line gap follow brandScale; the title and caption keep
        // fixed sizes. At a scale of 0.9 this gives 10.8 sp text and 1.8 dp gaps.
        val taglineSize = (12f * brandScale).sp
        val taglineSpacing = (brandScale * 2f).dp
        // Each shadow has a dark-theme and a light-theme colour, and all three are rebuilt on
        // every recomposition of this box.
        val logoShadow = Shadow(
            color = if (isDark) Color(0x80000000) else Color(0x60002060),
            offset = Offset(0f, 1f),
            blurRadius = 6f
        )
        val logoTextShadow = Shadow(
            color = if (isDark) Color(0x90000000) else Color(0x70001840),
            offset = Offset(3f, 5f),
            blurRadius = 4f
        )
        val taglineShadow = Shadow(
            color = if (isDark) Color(0x70000000) else Color(0x50001840),
            offset = Offset(0f, 1f),
            blurRadius = 6f
        )

        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                "Binary Constraint Puzzle",
                color           = colors.titleColor,
                fontSize        = 10.sp,
                fontFamily      = FontFamily.Monospace,
                letterSpacing   = 5.sp,
                style           = TextStyle(shadow = logoShadow)
            )
            Spacer(Modifier.height(10.dp))
            // The brush inside TextStyle paints the palette's gradient across the glyphs instead
            // of a solid colour. The larger offset shadow below it gives the title a dropped look.
            Text(
                "TANGO",
                style = TextStyle(
                    brush       = colors.titleBrush,
                    fontSize    = 55.sp,
                    fontWeight  = FontWeight.Black,
                    fontFamily  = FontFamily.Monospace,
                    letterSpacing = 8.sp,
                    shadow      = logoTextShadow
                )
            )
            Spacer(Modifier.height(18.dp))

            // The three tagline lines share one style and fill the width with centred text, so
            // long lines wrap centred on narrow screens.
            Text(
                "Fill the grid with 🌞's and 🌙's.",
                modifier = Modifier.fillMaxWidth(),
                color       = colors.bodyColor,
                fontSize    = taglineSize,
                fontFamily  = FontFamily.Monospace,
                letterSpacing = 1.sp,
                textAlign   = TextAlign.Center,
                style       = TextStyle(shadow = taglineShadow)
            )
            Spacer(Modifier.height(taglineSpacing))
            Text(
                "Equal counts per row & column.",
                modifier = Modifier.fillMaxWidth(),
                color       = colors.bodyColor,
                fontSize    = taglineSize,
                fontFamily  = FontFamily.Monospace,
                letterSpacing = 1.sp,
                textAlign   = TextAlign.Center,
                style       = TextStyle(shadow = taglineShadow)
            )
            Spacer(Modifier.height(taglineSpacing))
            Text(
                "No three identical values in a row.",
                modifier = Modifier.fillMaxWidth(),
                color       = colors.bodyColor,
                fontSize    = taglineSize,
                fontFamily  = FontFamily.Monospace,
                letterSpacing = 1.sp,
                textAlign   = TextAlign.Center,
                style       = TextStyle(shadow = taglineShadow)
            )
        }
    }
}

@Composable
private fun SizePicker(
    size: Int,
    colors: ThemeColors,
    onSizeSelected: (Int) -> Unit
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text("Select size", color = colors.labelColor, fontSize = 10.sp, fontFamily = FontFamily.Monospace, letterSpacing = 4.sp)
        Spacer(Modifier.height(12.dp))
        Row(
            Modifier
                .background(colors.surfaceColor, RoundedCornerShape(5.dp))
                .border(1.dp, colors.borderColor, RoundedCornerShape(5.dp))
                .padding(5.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment     = Alignment.Top
        ) {
            // The sizes offered are fixed at 4, 6 and 8. If the state holds any other size, no
            // button appears active.
            listOf(4, 6, 8).forEach { s ->
                val active = size == s
                Box(
                    Modifier
                        .background(if (active) colors.selectedSizeBrush else Brush.linearGradient(listOf(Color.Transparent, Color.Transparent)),
                            RoundedCornerShape(3.dp))
                        .clickable(onClick = { onSizeSelected(s) })
                        .padding(horizontal = 22.dp, vertical = 10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        "${s}×${s}",
                        color         = if (active) colors.selectedSizeText else colors.sizeText,
                        fontSize      = 14.sp,
                        fontFamily    = FontFamily.Monospace,
                        letterSpacing = 1.sp,
                        fontWeight    = FontWeight.Bold
                    )
                }
            }
        }
    }
}

@Composable
private fun LevelPicker(
    selectedKey: String,
    size: Int,
    colors: ThemeColors,
    onLevelSelected: (Level) -> Unit
) {
    // Hide Easy/Hard for size 4
    val visibleLevels = if (size == 4)
        // For size 4, levels keyed "easy" or "hard" are dropped and the rest keep their order. If
        // the selected key is one of the dropped ones, no chip appears active.
        DifficultyLevels.levels.filter { it.key !in listOf("easy", "hard") }
    else
        DifficultyLevels.levels

    // This is an equality check against the light palette instance; any other palette falls
    // through to the dark colour set of each level.
    val isLight = colors == ThemeColors.Light

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text("Select level", color = colors.labelColor, fontSize = 10.sp, fontFamily = FontFamily.Monospace, letterSpacing = 4.sp)
        Spacer(Modifier.height(12.dp))
        // The rows below fill the width and centre their chips themselves, so this Alignment.Start
        // has no visible effect on chip placement.
        Column(verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.Start) {
            // Levels are laid out three per row. For example, five levels give a row of three and
            // a row of two, and the shorter row is centred by its spacedBy arrangement.
            visibleLevels.chunked(3).forEach { rowLevels ->
                Row(
                    modifier              = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(7.dp, Alignment.CenterHorizontally),
                    verticalAlignment     = Alignment.Top
                ) {
                    rowLevels.forEach { lvl ->
                        val active   = lvl.key == selectedKey
                        // Each level carries separate light and dark colours for its fill
                        // gradient, selected border and label; the theme check above chooses which
                        // set to use.
                        val bgStart  = if (isLight) lvl.lightBgStart   else lvl.bgStart
                        val bgEnd    = if (isLight) lvl.lightBgEnd     else lvl.bgEnd
                        val bdrSel   = if (isLight) lvl.lightBorderSel else lvl.borderSel
                        val textColor= if (isLight) lvl.lightColor     else lvl.color

                        Box(
                            modifier = Modifier
                                .background(
                                    if (active) Brush.linearGradient(listOf(bgStart, bgEnd))
                                    else Brush.linearGradient(listOf(Color.Transparent, Color.Transparent)),
                                    RoundedCornerShape(3.dp)
                                )
                                .border(1.dp, if (active) bdrSel else colors.cellBorder, RoundedCornerShape(3.dp))
                                .clickable(onClick = { onLevelSelected(lvl) })
                                .padding(horizontal = 20.dp, vertical = 12.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Text(
                                text          = lvl.label,
                                color         = if (active) textColor else colors.cellTextDim,
                                fontSize      = 11.sp,
                                fontWeight    = FontWeight.SemiBold,
                                fontFamily    = FontFamily.Monospace,
                                letterSpacing = 1.sp
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun NewPuzzleButton(
    loading: Boolean,
    colors: ThemeColors,
    onNewPuzzle: () -> Unit
) {
    Box(
        modifier = Modifier
            .background(colors.newPuzzleBrush, RoundedCornerShape(4.dp))
            .border(1.dp, colors.newPuzzleBorder, RoundedCornerShape(4.dp))
            .clickable(enabled = !loading, onClick = onNewPuzzle)
            .padding(horizontal = 55.dp, vertical = 13.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text          = if (loading) "···" else "Start",
            color         = colors.newPuzzleText,
            fontSize      = 18.sp,
            fontWeight    = FontWeight.Bold,
            fontFamily    = FontFamily.Monospace,
            letterSpacing = 3.sp
        )
    }
}

@Composable
private fun ErrorCard(colors: ThemeColors, message: String, onRetry: () -> Unit) {
    // The error card fills the available width, centring the message above a retry button that
    // calls the supplied onRetry handler.
    Column(
        Modifier
            .fillMaxWidth()
            .background(colors.errorBg, RoundedCornerShape(6.dp))
            .border(1.dp, colors.errorBorder, RoundedCornerShape(6.dp))
            .padding(horizontal = 20.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text        = message,
            color       = colors.errorText,
            fontSize    = 11.sp,
            fontFamily  = FontFamily.Monospace,
            letterSpacing = 1.sp,
            textAlign   = TextAlign.Center
        )
        Box(
            modifier = Modifier
                .background(colors.retryBg, RoundedCornerShape(4.dp))
                .border(1.dp, colors.outlineColor, RoundedCornerShape(4.dp))
                .clickable(onClick = onRetry)
                .padding(horizontal = 24.dp, vertical = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                "Retry",
                color         = colors.retryText,
                fontSize      = 11.sp,
                fontFamily    = FontFamily.Monospace,
                letterSpacing = 1.5.sp
            )
        }
    }
}

@Composable
fun ThemeToggle(isDark: Boolean, colors: ThemeColors, onToggle: () -> Unit) {
    Row(
        Modifier
            .background(colors.toggleBg, RoundedCornerShape(20.dp))
            .border(1.dp, colors.outlineColor, RoundedCornerShape(20.dp))
            .clickable(onClick = onToggle)
            .padding(horizontal = 10.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Track colours are fixed per theme rather than taken from the palette, so the switch
        // looks the same regardless of ThemeColors contents.
        Box(
            Modifier
                .width(28.dp)
                .height(16.dp)
                .background(if (isDark) Color(0xFF1A3A6E) else Color(0xFFF5C842), RoundedCornerShape(8.dp))
                .border(1.dp, if (isDark) Color(0xFF2A5090) else Color(0xFFD4A020), RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // The modifier order matters. size sets a 12 dp box, padding shrinks the drawn area,
            // and background then paints a circle of about 8 dp inside it. The knob sits on the
            // left in dark mode and the right in light mode.
            Box(
                Modifier
                    .size(12.dp)
                    .padding(2.dp)
                    .align(if (isDark) Alignment.CenterStart else Alignment.CenterEnd)
                    .background(if (isDark) Color(0xFF7EC8E3) else Color(0xFFFFF8E0), CircleShape)
            )
        }
        Text(
            text = if (isDark) "🌙" else "🌞",
            fontSize = 12.sp,
            fontFamily = FontFamily.Monospace
        )
    }
}

// ── Debug-only: backend URL input field ──────────────────────────────────────
@Composable
private fun DebugUrlField(value: String, colors: ThemeColors, onValueChange: (String) -> Unit) {
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Text("⚙ DEBUG: Backend URL",
            color = colors.titleColor, fontSize = 9.sp,
            fontFamily = FontFamily.Monospace, letterSpacing = 2.sp)
        Spacer(Modifier.height(6.dp))
        // The text field is controlled: it shows value and reports each keystroke through
        // onValueChange without storing the text itself. singleLine keeps input to one line.
        BasicTextField(
            value         = value,
            onValueChange = onValueChange,
            textStyle     = TextStyle(
                color         = colors.bodyColor,
                fontSize      = 12.sp,
                fontFamily    = FontFamily.Monospace,
                textAlign     = TextAlign.Center
            ),
            singleLine    = true,
            decorationBox = { inner ->
                Box(
                    Modifier
                        .fillMaxWidth(0.85f)
                        .background(colors.surfaceColor, RoundedCornerShape(4.dp))
                        .border(1.dp, colors.borderColor, RoundedCornerShape(4.dp))
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The hint is drawn only while the value is empty, and before inner(), so it
                    // sits behind where the typed text will appear.
                    if (value.isEmpty())
                        Text("http://192.168.x.x:3001",
                            color = colors.titleColor, fontSize = 12.sp,
                            fontFamily = FontFamily.Monospace, textAlign = TextAlign.Center)
                    // inner() places the actual editable text. The decoration box must call it, or
                    // the field would show no text and could not be edited.
                    inner()
                }
            }
        )
    }
}
