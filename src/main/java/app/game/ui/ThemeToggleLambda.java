/*
 * Captures a click callback, theme colors, a boolean and an integer so that either the theme
 * toggle or the new-puzzle button can be drawn later with a supplied Composer. Both branches
 * return the unit result.
 */
package app.game.ui;

import common.UnitResult;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.AnimatedValue;
import functions.Callback;

import ui.theme.ThemeColors;

public final class ThemeToggleLambda implements AnimatedValue {
    public final Callback onClick;
    public final ThemeColors colors;
    // Selects which button this lambda renders
    public final int variant;
    public final int changed;
    public final boolean enabled;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (this.variant) {
            case 0: {
                ThemeColors themeColors = this.colors;
                Callback callback = this.onClick;
                boolean z = this.enabled;
                // Variant 0 derives its flags by passing changed | 1 through updateChangedFlags,
                // so a changed of 0 enters as 1. The default branch passes changed unchanged.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The unboxed value is discarded, so this call only fails when the argument is
                // null.
                num.intValue();
                HomeScreenKt.ThemeToggle(z, themeColors, callback, composer, updateChangedFlags);
                break;
            }
            default: {
                num.getClass();
                HomeScreenKt.newPuzzleButton(this.enabled, this.colors, this.onClick, composer, this.changed);
                break;
            }
        }
        return UnitResult.INSTANCE;
    }

    /**
     * The first int is changed and the second is the variant, the reverse of their field order.
     */
    public ThemeToggleLambda(int i, int i2, ThemeColors themeColors, Callback callback, boolean z) {
        this.variant = i2;
        this.enabled = z;
        this.colors = themeColors;
        this.onClick = callback;
        this.changed = i;
    }
}
