/*
 * Replays one of four composable calls: DifficultyPanel for kind 0, and for kinds 1 to 3 a
 * BasicTooltipKt, FloatingActionButtonMenuKt or TimePickerKt entry point. Each constructor fixes
 * kind and spreads its arguments over the untyped target, secondary and tertiary slots and the
 * callback field. invoke casts them back according to kind. Only the DifficultyPanel branch sets
 * the force bit and updates its flags; the other branches hand changedBits and the caller's int to
 * the callee and return what it returns.
 */
package ui.components;

import base.FunctionType;
import base.UnitResult;

import app.difficulty.DifficultyResult;
import ui.theme.ThemeColors;
import functions.OneArgFunction;
import functions.Callback;
import functions.AnimatedValue;
import functions.Invoker3;
import scopes.ContentScope;

import androidx.compose.foundation.BasicTooltipKt;
import androidx.compose.foundation.BasicTooltipState;
import androidx.compose.material3.FloatingActionButtonMenuKt;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.PopupPositionProvider;

public final class PanelLambda implements AnimatedValue {
    // Selects which composable call this lambda performs.
    public final int kind;
    public final int changedBits;
    public final FunctionType callback;
    public final boolean enabled;
    public final Object target;
    public final Object secondary;
    public final Object tertiary;

    /**
     * Kind 0: the difficulty result goes into target, the function into secondary and the theme
     * colors into tertiary.
     */
    public PanelLambda(DifficultyResult difficultyResult, boolean z, OneArgFunction oneArgFunction, ThemeColors themeColors, Callback callback, int i) {
        this.kind = 0;
        this.target = difficultyResult;
        this.enabled = z;
        this.secondary = oneArgFunction;
        this.tertiary = themeColors;
        this.callback = callback;
        this.changedBits = i;
    }

    /**
     * Kind 1: the position provider goes into target, the tooltip state into secondary, the scope
     * into tertiary and the content lambda into callback.
     */
    public PanelLambda(PopupPositionProvider popupPositionProvider, BasicTooltipState basicTooltipState, ContentScope contentScope, boolean z, AnimatedValue animatedValue, int i) {
        this.kind = 1;
        this.target = popupPositionProvider;
        this.secondary = basicTooltipState;
        this.tertiary = contentScope;
        this.enabled = z;
        this.callback = animatedValue;
        this.changedBits = i;
    }

    /**
     * Kind 2: the alignment goes into secondary, the Invoker3 into tertiary and the Callback into
     * callback.
     */
    public PanelLambda(Modifier modifier, boolean z, Alignment.Horizontal horizontal, Callback callback, Invoker3 invoker3, int i) {
        this.kind = 2;
        this.target = modifier;
        this.enabled = z;
        this.secondary = horizontal;
        this.callback = callback;
        this.tertiary = invoker3;
        this.changedBits = i;
    }

    /**
     * Kind 3, which the default branch handles: the shape sits in target and the colors in
     * secondary.
     */
    public PanelLambda(boolean z, Shape shape, Callback callback, TimePickerColors timePickerColors, Invoker3 invoker3, int i) {
        this.kind = 3;
        this.enabled = z;
        this.target = shape;
        this.callback = callback;
        this.secondary = timePickerColors;
        this.tertiary = invoker3;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                // The unboxed second argument is ignored here. A changedBits of 2, for example,
                // becomes 3 before updateChangedFlags.
                DifficultyPanelKt.DifficultyPanel((DifficultyResult) this.target, this.enabled, (OneArgFunction) this.secondary, (ThemeColors) this.tertiary, (Callback) this.callback, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return UnitResult.INSTANCE;
            case 1:
                // The casts follow the slot order of the kind 1 constructor. The caller's int is
                // unboxed and forwarded together with changedBits.
                return BasicTooltipKt.f((PopupPositionProvider) this.target, (BasicTooltipState) this.secondary, (ContentScope) this.tertiary, this.enabled, (AnimatedValue) this.callback, this.changedBits, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return FloatingActionButtonMenuKt.r((Modifier) this.target, this.enabled, (Alignment.Horizontal) this.secondary, (Callback) this.callback, (Invoker3) this.tertiary, this.changedBits, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return TimePickerKt.T(this.enabled, (Shape) this.target, (Callback) this.callback, (TimePickerColors) this.secondary, (Invoker3) this.tertiary, this.changedBits, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
