/*
 * Captures one object, a boolean and an integer so that a composable can be called later with a
 * supplied Composer and Integer. Variant 0 draws the app logo using only changed and returns the
 * unit result. Variants 1 and 2 also forward the caller's integer and return the target's result.
 */
package app.game.ui;

import common.UnitResult;

import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.material3.ExposedDropdownMenuDefaults;
import androidx.compose.runtime.Composer;

import functions.AnimatedValue;

import ui.theme.ThemeColors;

public final class TextFieldLambda implements AnimatedValue {
    public final Object index;
    public final int changed;
    public final boolean enabled;
    // Selects which composable this lambda forwards to
    public final int variant;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.variant) {
            case 0: {
                ((Integer) obj2).getClass();
                HomeScreenKt.appLogo((ThemeColors) this.index, this.enabled, composer, this.changed);
                return UnitResult.INSTANCE;
            }
            case 1: {
                int intValue = ((Integer) obj2).intValue();
                return CoreTextFieldKt.s((TextFieldSelectionManager) this.index, this.enabled, this.changed, composer, intValue);
            }
            default: {
                int intValue = ((Integer) obj2).intValue();
                return ExposedDropdownMenuDefaults.a((ExposedDropdownMenuDefaults) this.index, this.enabled, this.changed, composer, intValue);
            }
        }
    }

    /**
     * Parameter order differs from field order: i becomes changed and i2 becomes the variant. For
     * example, new TextFieldLambda(0, true, 1, manager) builds variant 1 with changed 0.
     */
    public TextFieldLambda(int i, boolean z, int i2, Object obj) {
        this.variant = i2;
        this.index = obj;
        this.enabled = z;
        this.changed = i;
    }
}
