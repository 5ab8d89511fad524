/*
 * Captures the arguments of a GameBoard_QHUhjlg call and re-issues that call with the supplied
 * Composer each time invoke runs. The arguments are the board cells, three sets, sizes, offsets
 * and two lambdas named header and footer. The cell array and the sets are held by reference, so
 * the same objects are forwarded on every replay.
 */
package ui.components;

import base.UnitResult;

import app.difficulty.HintResult;
import app.difficulty.Puzzle;
import functions.AnimatedValue;
import ui.theme.ThemeColors;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.Set;

public final class GameBoardLambda implements AnimatedValue {
    /**
     * Despite its name, this value is forwarded as the first ordinary argument of
     * GameBoard_QHUhjlg, not as a flag word.
     */
    public final int changedBits;
    public final int changedBits2;
    public final int changedBits3;
    public final String[][] cells;
    public final Puzzle style;
    public final boolean showHints;
    public final Set highlighted;
    public final Set selected;
    public final Set marked;
    public final HintResult theme;
    public final float cellSize;
    public final float spacing;
    public final float offsetX;
    public final float offsetY;
    public final ThemeColors modifier;
    public final AnimatedValue header;
    public final AnimatedValue footer;

    public GameBoardLambda(int i, String[][] strArr, Puzzle puzzle, boolean z, Set set, Set set2, Set set3, HintResult hintResult, float f, float f2, float f3, float f4, ThemeColors themeColors, AnimatedValue animatedValue, AnimatedValue animatedValue2, int i2, int i3) {
        this.changedBits = i;
        this.cells = strArr;
        this.style = puzzle;
        this.showHints = z;
        this.highlighted = set;
        this.selected = set2;
        this.marked = set3;
        this.theme = hintResult;
        this.cellSize = f;
        this.spacing = f2;
        this.offsetX = f3;
        this.offsetY = f4;
        this.modifier = themeColors;
        this.header = animatedValue;
        this.footer = animatedValue2;
        this.changedBits2 = i2;
        this.changedBits3 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // changedBits2 gets the force bit before updateChangedFlags, so for example 8 becomes 9.
        // changedBits3 is updated without that bit, and the unboxed second argument is ignored.
        BoardComponents.GameBoard_QHUhjlg(this.changedBits, this.cells, this.style, this.showHints, this.highlighted, this.selected, this.marked, this.theme, this.cellSize, this.spacing, this.offsetX, this.offsetY, this.modifier, this.header, this.footer, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedBits2 | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedBits3));
        return UnitResult.INSTANCE;
    }
}
