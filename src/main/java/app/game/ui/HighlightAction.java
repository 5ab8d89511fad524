/*
 * Tells the view model a highlight was requested, then reports the key and the stored bounds,
 * grown by padding, to onResult. The bounds are read from state at call time, so each invoke sees
 * the latest value.
 */
package app.game.ui;

import core.UnitResult;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.IntRect;

import com.galvorio.tango.presentation.viewmodel.GameViewModel;

import functions.Callback;
import functions.AnimatedValue;

public final class HighlightAction implements Callback {
    public final GameViewModel model;
    public final String key;
    public final AnimatedValue onResult;
    public final MutableState state;
    public final int padding;

    public HighlightAction(GameViewModel model, String key, AnimatedValue onResult, MutableState state, int padding) {
        this.model = model;
        this.key = key;
        this.onResult = onResult;
        this.state = state;
        this.padding = padding;
    }

    @Override
    public final Object invoke() {
        this.model.onHighlightRequested();
        String key = this.key;
        // With a null key, only the view model notification happens and onResult is never called.
        if (key != null) {
            AnimatedValue callback = this.onResult;
            // For example, bounds (10, 20, 110, 70) with padding 8 become (2, 12, 118, 78); when
            // state holds null, onResult gets the key and a null rect.
            IntRect value = (IntRect) this.state.getValue();
            // Grow the stored bounds by the padding on every side
            IntRect rect = value != null
                    ? new IntRect(value.getLeft() - (this.padding), value.getTop() - (this.padding), value.getRight() + (this.padding), value.getBottom() + (this.padding)) : null;
            callback.invoke(key, rect);
        }
        return UnitResult.INSTANCE;
    }
}
