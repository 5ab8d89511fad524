/*
 * Holds the fixed list of difficulty levels the game offers, from beginner to expert, each with
 * its own set of colors. GameViewModel starts on the first entry and matches a fetched puzzle's
 * level against each entry's key, so both the order and the keys matter.
 */
package app.difficulty

import androidx.compose.ui.graphics.Color

/**
 * When a key matches no entry, GameViewModel.startPuzzle keeps the level that is already selected.
 */
object DifficultyLevels {
    /**
     * Each level carries an id, a display name and eight ARGB colors with the alpha in the top
     * byte.
     */
    val levels: List<Level> = listOf(
        Level("beginner", "Beginner", Color(0xFF94A3B8), Color(0xFF2A3040), Color(0xFF111620), Color(0xFF181E2C), Color(0xFF5A6A82), Color(0xFFB8C4D6), Color(0xFFE8EDF4), Color(0xFFDDE3EE)),
        Level("easy", "Easy", Color(0xFF4ADE80), Color(0xFF1A4A2E), Color(0xFF0A2A18), Color(0xFF0D3A22), Color(0xFF2D7A42), Color(0xFF7BC88E), Color(0xFFE3F5E8), Color(0xFFD4EDDB)),
        Level("medium", "Medium", Color(0xFF38BDF8), Color(0xFF1A3A50), Color(0xFF081828), Color(0xFF0E2840), Color(0xFF1D6AAE), Color(0xFF6DB3E8), Color(0xFFE0F0FC), Color(0xFFD0E8F8)),
        Level("hard", "Hard", Color(0xFFFBBF24), Color(0xFF4A3A0A), Color(0xFF1A1200), Color(0xFF2A1E00), Color(0xFF8A6D12), Color(0xFFE0B83A), Color(0xFFFFF5D6), Color(0xFFFCEDC0)),
        Level("expert", "Expert", Color(0xFFF87171), Color(0xFF4A1A1A), Color(0xFF1A0808), Color(0xFF2A1010), Color(0xFFA83030), Color(0xFFE87070), Color(0xFFFDE8E8), Color(0xFFF9D4D4)),
    )
}
