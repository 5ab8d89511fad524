/*
 * Captures three objects for a call run later through the three-argument invoke. Kind 0 passes a
 * BoxWithConstraintsScope to homeConstraintsContent, and kind 1 passes a FlowRowScope to
 * gameButtonsItemContent. Any other kind forwards to a carousel helper that takes a Path, a Size
 * and a LayoutDirection. In each call the captured objects come first and invoke's own arguments
 * follow.
 */
package app.game.ui;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.material3.carousel.CarouselItemScopeImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import com.galvorio.tango.presentation.viewmodel.GameViewModel;

import functions.Invoker3;

import java.util.List;

import gamestate.GameUiState;

import ui.theme.ThemeColors;

public final class DelegateComposable3 implements Invoker3 {
    // Selects which captured call invoke() performs
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final Object invoke(Object firstArg, Object secondArg, Object thirdArg) {
        switch (this.kind) {
            case 0 -> {
                return HomeScreenKt.homeConstraintsContent((GameViewModel) this.first, (ThemeColors) this.second, (State) this.third, (BoxWithConstraintsScope) firstArg, (Composer) secondArg, (Integer) thirdArg);
            }
            case 1 -> {
                // Kinds 0 and 1 pass the third argument on as a boxed Integer; kind 1 reads the
                // GameUiState from third and puts it ahead of the ThemeColors held in second.
                return TangoScreenKt.gameButtonsItemContent((List) this.first, (GameUiState) this.third, (ThemeColors) this.second, (FlowRowScope) firstArg, (Composer) secondArg, (Integer) thirdArg);
            }
            default -> {
                return CarouselItemScopeImpl.a((CarouselItemScopeImpl) this.first, (Shape) this.second, (Density) this.third, (Path) firstArg, (Size) secondArg, (LayoutDirection) thirdArg);
            }
        }
    }

    public DelegateComposable3(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes kind 1 and takes its arguments in the order the game buttons call expects them.
     */
    public DelegateComposable3(List first, GameUiState third, ThemeColors second) {
        this.kind = 1;
        this.first = first;
        this.third = third;
        this.second = second;
    }
}
