/*
 * Replays either an EdgeSymbol_ziNgDLE call or a GeneratingPlaceholder_kHDZbjc call, chosen by
 * kind. content holds a String for the first call and ThemeColors for the second. Both branches
 * ignore the unboxed int, set the force bit on the stored flags and return unit.
 */
package ui.components;

import base.UnitResult;

import ui.theme.ThemeColors;
import functions.AnimatedValue;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SymbolLambda implements AnimatedValue {
    // Selects which composable call this lambda performs.
    public final int kind;
    public final float size;
    public final Object content;
    public final int changedBits;

    /**
     * The float-first constructor picks kind 1, which invoke handles in its default branch.
     */
    public SymbolLambda(float f, ThemeColors themeColors, int i) {
        this.kind = 1;
        this.size = f;
        this.content = themeColors;
        this.changedBits = i;
    }

    /**
     * The String-first constructor picks kind 0. In both calls, size is passed as the second
     * argument.
     */
    public SymbolLambda(String str, float f, int i) {
        this.kind = 0;
        this.content = str;
        this.size = f;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                EdgeSymbolKt.EdgeSymbol_ziNgDLE((String) this.content, this.size, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                break;
            default:
                ((Integer) obj2).intValue();
                GeneratingPlaceholderKt.GeneratingPlaceholder_kHDZbjc(this.size, (ThemeColors) this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                break;
        }
        return UnitResult.INSTANCE;
    }
}
