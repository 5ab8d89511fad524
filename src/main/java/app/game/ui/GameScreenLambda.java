/*
 * Captures a game UI state, theme colors and a view model so that one of four screen sections can
 * be drawn later with a supplied Composer. Variants 0 and 1 go to the home-screen portrait and
 * landscape functions, and variants 2 and 3 go to the two game-button functions. Every branch
 * passes changed unmodified and returns the unit result.
 */
package app.game.ui;

import common.UnitResult;

import androidx.compose.runtime.Composer;

import com.galvorio.tango.presentation.viewmodel.GameViewModel;

import gamestate.GameUiState;

import ui.theme.ThemeColors;

import functions.AnimatedValue;

public final class GameScreenLambda implements AnimatedValue {
    public final GameUiState uiState;
    public final int changed;
    public final ThemeColors colors;
    // Selects which screen section this lambda renders
    public final int variant;
    public final GameViewModel viewModel;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (this.variant) {
            case 0: {
                app.game.ui.HomeScreenKt.homePortrait(this.uiState, this.colors, this.viewModel, composer, this.changed);
                break;
            }
            case 1: {
                app.game.ui.HomeScreenKt.homeLandscape(this.uiState, this.colors, this.viewModel, composer, this.changed);
                break;
            }
            case 2: {
                app.game.ui.TangoScreenKt.updateGameButtonsAlt(this.uiState, this.colors, this.viewModel, composer, this.changed);
                break;
            }
            default: {
                app.game.ui.TangoScreenKt.updateGameButtons(this.uiState, this.colors, this.viewModel, composer, this.changed);
                break;
            }
        }
        return UnitResult.INSTANCE;
    }

    public GameScreenLambda(GameUiState gameUiState, ThemeColors themeColors, GameViewModel gameViewModel, int i, int i2) {
        this.variant = i2;
        this.viewModel = gameViewModel;
        this.colors = themeColors;
        this.uiState = gameUiState;
        this.changed = i;
    }

    /**
     * Fills the same fields as the other constructor, with the view model and state swapped in the
     * parameter list. Given the same values, both constructors store identical instances.
     */
    public GameScreenLambda(GameViewModel gameViewModel, ThemeColors themeColors, GameUiState gameUiState, int i, int i2) {
        this.variant = i2;
        this.viewModel = gameViewModel;
        this.colors = themeColors;
        this.uiState = gameUiState;
        this.changed = i;
    }
}
