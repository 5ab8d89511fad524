package ui.components;

import base.UnitResult;

import functions.AnimatedValue;
import functions.Callback;
import ui.theme.ThemeColors;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Restart lambda for the cell box; the fields are passed back on every call, the two flag ints
 * updated as in the other lambdas here.
 */
public final class ControlLambda implements AnimatedValue {
    public final String label;
    public final boolean isEnabled;
    public final boolean isChecked;
    public final boolean isHovered;
    public final boolean isPressed;
    public final float minWidth;
    public final boolean isExpanded;
    public final boolean isFocused;
    public final ThemeColors colors;
    public final Callback trailingIcon;
    public final int startIndex;
    public final int defaultFlags;
    public final float minHeight;
    public final Callback leadingIcon;

    /**
     * Note the constructor takes minWidth then minHeight, which sit apart in the field list; keep
     * both orders aligned.
     */
    public ControlLambda(String str, boolean z, boolean z2, boolean z3, boolean z4, float f, float f2, boolean z5, boolean z6, ThemeColors themeColors, Callback callback, Callback callback2, int i, int i2) {
        this.label = str;
        this.isEnabled = z;
        this.isChecked = z2;
        this.isHovered = z3;
        this.isPressed = z4;
        this.minWidth = f;
        this.minHeight = f2;
        this.isExpanded = z5;
        this.isFocused = z6;
        this.colors = themeColors;
        this.leadingIcon = callback;
        this.trailingIcon = callback2;
        this.startIndex = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Bit 1 is set on the first flags before the update, which marks the call as forced.
        BoardComponents.cellBox(this.label, this.isEnabled, this.isChecked, this.isHovered, this.isPressed, this.minWidth, this.minHeight, this.isExpanded, this.isFocused, this.colors, this.leadingIcon, this.trailingIcon, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.startIndex | 1), RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags));
        return UnitResult.INSTANCE;
    }
}
