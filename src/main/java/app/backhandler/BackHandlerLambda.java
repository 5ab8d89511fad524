/*
 * Packs the arguments of a back-handler composable call into an object that can be invoked later
 * with a Composer and an Integer. The variant set at construction picks one of three targets. All
 * three targets receive the same enabled flag, onBack callback and defaults value.
 */
package app.backhandler;

import common.UnitResult;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.backhandler.BackHandler_androidKt;

import predictiveback.BackHandlerCompat;

import functions.AnimatedValue;

public final class BackHandlerLambda implements AnimatedValue {
    // Selects which back handler this lambda forwards to
    public final int variant;
    public final boolean enabled;
    public final AnimatedValue onBack;
    public final int changed;
    public final int defaults;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.variant) {
            case 0: {
                // Variants 0 and 1 unbox the second argument and pass it on as the last parameter,
                // passing changed unchanged and returning whatever the target returns.
                int intValue = ((Integer) obj2).intValue();
                return BackHandler_androidKt.a(this.enabled, this.onBack, this.changed, this.defaults, composer, intValue);
            }
            case 1: {
                int intValue = ((Integer) obj2).intValue();
                return androidx.compose.material3.internal.BackHandler_androidKt.a(this.enabled, this.onBack, this.changed, this.defaults, composer, intValue);
            }
            default: {
                // Only this branch derives its own flags: it ORs 1 into changed and runs the
                // result through updateChangedFlags. The second invoke argument is only
                // null-checked with getClass, not forwarded.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((Integer) obj2).getClass();
                BackHandlerCompat.PredictiveBackHandler(this.enabled, this.onBack, composer, updateChangedFlags, this.defaults);
                return UnitResult.INSTANCE;
            }
        }
    }

    public BackHandlerLambda(boolean enabled, AnimatedValue onBack, int changed, int defaults, int variant) {
        this.variant = variant;
        this.enabled = enabled;
        this.onBack = onBack;
        this.changed = changed;
        this.defaults = defaults;
    }
}
