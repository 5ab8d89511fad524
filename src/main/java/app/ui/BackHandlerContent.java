/*
 * Holds the arguments of a back-handler composable so it can be run again later. Invoke dispatches
 * on kind to one of four targets: the app's AppBackHandler, one of two library
 * BackHandler_androidKt.b helpers, or CellClickLambda.BackHandler.
 */
package app.ui;

import base.UnitResult;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.backhandler.BackHandler_androidKt;

import functions.AnimatedValue;
import functions.Callback;

public final class BackHandlerContent implements AnimatedValue {

    /**
     * Values 0 to 2 pick specific handlers; any other value uses the CellClickLambda branch.
     */
    public final int kind;
    public final boolean enabled;
    public final Callback onBack;
    public final int changedFlags;
    public final int extraFlags;

    /**
     * Kind is the last constructor parameter even though it is the first field.
     */
    public BackHandlerContent(boolean enabled, Callback onBack, int changedFlags, int extraFlags, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.onBack = onBack;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                // Kind 0 and the default branch rebuild the flags with bit 1 set and return Unit
                // themselves.
                AppBackHandlerKt.AppBackHandler(enabled, onBack, (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), extraFlags);
                return UnitResult.INSTANCE;
            case 1:
                // Kinds 1 and 2 pass the raw flags and the incoming changed value, cast to
                // Integer, and return the helper's result. A changed value that is not an Integer
                // throws ClassCastException.
                return BackHandler_androidKt.b(enabled, onBack, changedFlags, extraFlags,
                        (Composer) composer, ((Integer) changed));
            case 2:
                return androidx.compose.material3.internal.BackHandler_androidKt.b(enabled, onBack, changedFlags, extraFlags,
                        (Composer) composer, ((Integer) changed));
            default:
                common.CellClickLambda.BackHandler(enabled, onBack, (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), extraFlags);
                return UnitResult.INSTANCE;
        }
    }

}
