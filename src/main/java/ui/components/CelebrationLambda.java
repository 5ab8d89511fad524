/*
 * Holds every argument of a WinCelebration call so that call can be replayed. invoke takes a
 * Composer and a boxed int, then calls WinCelebration again with the stored fields in constructor
 * order. The first flag word goes through updateChangedFlags with its lowest bit set, and the
 * second is passed unchanged.
 */
package ui.components;

import base.UnitResult;

import ui.theme.ThemeColors;
import functions.AnimatedValue;
import functions.Callback;
import functions.OneArgFunction;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class CelebrationLambda implements AnimatedValue {
    public final ThemeColors hint;
    public final int column;
    public final int row;
    public final String text;
    public final int style;
    public final long duration;
    public final Callback onClick;
    public final Callback onDismiss;
    public final boolean visible;
    public final OneArgFunction onFinished;
    public final int changedBits;
    public final int changedBits2;

    public CelebrationLambda(ThemeColors themeColors, int i, int i2, String str, int i3, long j, Callback callback, Callback callback2, boolean z, OneArgFunction oneArgFunction, int i4, int i5) {
        this.hint = themeColors;
        this.column = i;
        this.row = i2;
        this.text = str;
        this.style = i3;
        this.duration = j;
        this.onClick = callback;
        this.onDismiss = callback2;
        this.visible = z;
        this.onFinished = oneArgFunction;
        this.changedBits = i4;
        this.changedBits2 = i5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The incoming int is only unboxed, so a non-Integer second argument throws
        // ClassCastException. The flags come from the fields instead; for example, a changedBits
        // of 4 becomes 5 before the update.
        WinCelebrationKt.WinCelebration(this.hint, this.column, this.row, this.text, this.style, this.duration, this.onClick, this.onDismiss, this.visible, this.onFinished, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.changedBits2);
        return UnitResult.INSTANCE;
    }
}
