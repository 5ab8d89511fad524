/*
 * Maps a kind to a view model call: kinds 0 and 1 both call handleAction, kind 2 navigates with
 * the post-win button name and any other kind navigates with the header arrow name. Every branch
 * returns the unit value.
 */
package app.game.ui;

import core.UnitResult;

import com.galvorio.tango.presentation.viewmodel.GameViewModel;

import functions.Callback;

public final class ViewModelAction implements Callback {
    // Selects which view model call invoke() performs
    public final int kind;
    public final GameViewModel model;

    public ViewModelAction(GameViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0 -> this.model.handleAction();
            case 1 -> this.model.handleAction();
            case 2 -> this.model.navigate("post_win_button");
            default -> this.model.navigate("header_arrow");
        }
        return UnitResult.INSTANCE;
    }
}
