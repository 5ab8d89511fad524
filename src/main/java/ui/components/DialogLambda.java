/*
 * Replays either a HintReplenishedToast call or one of two library entry points, chosen by kind.
 * first and second are untyped slots that invoke casts back for each branch, so kind must agree
 * with what the constructor stored. Branch 0 sets the force bit and updates its flags itself. The
 * other branches pass changedBits and the caller's int through and return the callee's result.
 */
package ui.components;

import base.UnitResult;

import ui.theme.ThemeColors;
import functions.AnimatedValue;
import functions.Callback;

import androidx.compose.material3.ExposedDropdownMenuDefaults;
import androidx.compose.material3.internal.BasicEdgeToEdgeDialogKt;
import androidx.compose.material3.internal.PredictiveBackState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class DialogLambda implements AnimatedValue {
    // Selects which composable call this lambda performs.
    public final int kind;
    public final boolean flag;
    public final int count;
    public final int changedBits;
    public final Object first;
    public final Object second;

    /**
     * kind comes from i3. With 1, the slots must hold an ExposedDropdownMenuDefaults and a
     * Modifier. Any value other than 0 or 1 expects a PredictiveBackState and a Callback.
     */
    public DialogLambda(Object obj, boolean z, Object obj2, int i, int i2, int i3) {
        this.kind = i3;
        this.first = obj;
        this.flag = z;
        this.second = obj2;
        this.count = i;
        this.changedBits = i2;
    }

    /**
     * Always builds the toast variant. i becomes count, which is passed as the toast's second
     * argument, and i2 becomes the flags.
     */
    public DialogLambda(int i, int i2, ThemeColors themeColors, Callback callback, boolean z2) {
        this.kind = 0;
        this.flag = z2;
        this.count = i;
        this.first = themeColors;
        this.second = callback;
        this.changedBits = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                HintReplenishedToastKt.HintReplenishedToast(this.flag, this.count, (ThemeColors) this.first, (Callback) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return UnitResult.INSTANCE;
            case 1:
                return ExposedDropdownMenuDefaults.b((ExposedDropdownMenuDefaults) this.first, this.flag, (Modifier) this.second, this.count, this.changedBits, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return BasicEdgeToEdgeDialogKt.a((PredictiveBackState) this.first, this.flag, (Callback) this.second, this.count, this.changedBits, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
