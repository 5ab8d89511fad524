package app.difficulty;

import lists.ListFactory;

import androidx.compose.ui.graphics.ColorKt;

import java.util.List;

/**
 * Fixed ordered list of five levels; order here is the order any index-based lookup sees.
 */
public abstract class DifficultyLevels {
    /**
     * Each level carries an id, a display name and eight ARGB colors packed as longs with the
     * alpha in the top byte.
     */
    public static final List levels =
            ListFactory.listOf(new DifficultyLevel[]{new DifficultyLevel("beginner", "Beginner", ColorKt.Color(4287931320L), ColorKt.Color(4280954944L), ColorKt.Color(4279309856L), ColorKt.Color(4279770668L), ColorKt.Color(4284115586L), ColorKt.Color(4290299094L), ColorKt.Color(4293455348L), ColorKt.Color(4292731886L)), new DifficultyLevel("easy", "Easy", ColorKt.Color(4283096704L), ColorKt.Color(4279913006L), ColorKt.Color(4278856216L), ColorKt.Color(4279056930L), ColorKt.Color(4281170498L), ColorKt.Color(4286302350L), ColorKt.Color(4293129704L), ColorKt.Color(4292144603L)), new DifficultyLevel("medium", "Medium", ColorKt.Color(4281908728L), ColorKt.Color(4279908944L), ColorKt.Color(4278720552L), ColorKt.Color(4279117888L), ColorKt.Color(4280117934L), ColorKt.Color(4285379560L), ColorKt.Color(4292931836L), ColorKt.Color(4291881208L)), new DifficultyLevel("hard", "Hard", ColorKt.Color(4294688548L), ColorKt.Color(4283054602L), ColorKt.Color(4279898624L), ColorKt.Color(4280950272L), ColorKt.Color(4287261970L), ColorKt.Color(4292917306L), ColorKt.Color(4294964694L), ColorKt.Color(4294766016L)), new DifficultyLevel("expert", "Expert", ColorKt.Color(4294472049L), ColorKt.Color(4283046426L), ColorKt.Color(4279896072L), ColorKt.Color(4280946704L), ColorKt.Color(4289212464L), ColorKt.Color(4293423216L), ColorKt.Color(4294830312L), ColorKt.Color(4294563028L))});
}
