package app.difficulty

import androidx.compose.ui.graphics.Color

/**
 * Fixed ordered list of five levels; order here is the order any index-based lookup sees.
 */
object DifficultyLevels {
    /**
     * Each level carries an id, a display name and eight ARGB colors packed as longs with the
     * alpha in the top byte.
     */
    val levels: List<Level> = listOf(
        Level("beginner", "Beginner", Color(4287931320L), Color(4280954944L), Color(4279309856L), Color(4279770668L), Color(4284115586L), Color(4290299094L), Color(4293455348L), Color(4292731886L)),
        Level("easy", "Easy", Color(4283096704L), Color(4279913006L), Color(4278856216L), Color(4279056930L), Color(4281170498L), Color(4286302350L), Color(4293129704L), Color(4292144603L)),
        Level("medium", "Medium", Color(4281908728L), Color(4279908944L), Color(4278720552L), Color(4279117888L), Color(4280117934L), Color(4285379560L), Color(4292931836L), Color(4291881208L)),
        Level("hard", "Hard", Color(4294688548L), Color(4283054602L), Color(4279898624L), Color(4280950272L), Color(4287261970L), Color(4292917306L), Color(4294964694L), Color(4294766016L)),
        Level("expert", "Expert", Color(4294472049L), Color(4283046426L), Color(4279896072L), Color(4280946704L), Color(4289212464L), Color(4293423216L), Color(4294830312L), Color(4294563028L)),
    )
}
