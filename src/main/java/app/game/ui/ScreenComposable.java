/*
 * Restarts a top-level screen for a view model: kind 0 calls HomeScreen and any other kind calls
 * TangoScreen, each with the captured view model and the Composer. invoke unboxes its own Integer
 * argument only to reject null or non-Integer input.
 */
package app.game.ui;

import core.UnitResult;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.galvorio.tango.presentation.viewmodel.GameViewModel;

import functions.AnimatedValue;

public final class ScreenComposable implements AnimatedValue {
    // 0 recomposes the home screen, anything else the game screen
    public final int kind;
    public final GameViewModel model;
    public final int changedFlags;

    public ScreenComposable(GameViewModel model, int changedFlags, int kind) {
        this.kind = kind;
        this.model = model;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0 -> {
                // Sets the low bit on the captured flags and passes them through
                // updateChangedFlags, so the screen receives the adjusted word rather than the
                // captured one; the same applies to TangoScreen.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                HomeScreenKt.HomeScreen(this.model, composer, updateChangedFlags);
            }
            default -> {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TangoScreenKt.TangoScreen(this.model, composer, updateChangedFlags);
            }
        }
        return UnitResult.INSTANCE;
    }
}
