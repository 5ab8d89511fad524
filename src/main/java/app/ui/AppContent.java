/*
 * Re-runs the App composable with stored flags, ignoring the incoming changed argument, and
 * returns Unit.
 */
package app.ui;

import base.UnitResult;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.AnimatedValue;

public final class AppContent implements AnimatedValue {

    public final int changedFlags;

    public AppContent(int changedFlags) {
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // OR with 1 sets the lowest flag bit first; for example, stored flags 0 become 1.
        AppKt.App((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return UnitResult.INSTANCE;
    }

}
