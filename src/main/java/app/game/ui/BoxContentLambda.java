/*
 * Holds a boolean and one object so that a box-scoped composable can be called later with the
 * scope, Composer and Integer supplied by the caller. The variant decides both the target and how
 * the stored object is cast. Depending on the variant, the field named index holds theme colors, a
 * callback or a pull-to-refresh state.
 */
package app.game.ui;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import functions.Callback;
import functions.Invoker3;

import ui.theme.ThemeColors;

public final class BoxContentLambda implements Invoker3 {
    // Selects which box content this lambda renders
    public final int variant;
    public final boolean enabled;
    public final Object index;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                return HomeScreenKt.appLogoContent(this.enabled, (ThemeColors) this.index, (BoxWithConstraintsScope) obj, (Composer) obj2, (Integer) obj3);
            case 1:
                // Variant 1 passes the stored object before the flag, the reverse of the other two
                // cases.
                return AndroidSelectionHandles_androidKt.f((Callback) this.index, this.enabled, (Modifier) obj, (Composer) obj2, (Integer) obj3);
            default:
                return PullToRefreshKt.c((PullToRefreshState) this.index, this.enabled, (BoxScope) obj, (Composer) obj2, (Integer) obj3);
        }
    }

    /**
     * This constructor always builds variant 0, the only case that casts the stored object to
     * ThemeColors.
     */
    public BoxContentLambda(boolean z, ThemeColors themeColors) {
        this.variant = 0;
        this.enabled = z;
        this.index = themeColors;
    }

    public BoxContentLambda(int i, boolean z, Object obj) {
        this.variant = i;
        this.index = obj;
        this.enabled = z;
    }
}
