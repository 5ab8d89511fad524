/*
 * Replays one of four composable calls from a single object: a HintPanel call, two IconButtonKt
 * entry points or a SliderKt entry point, chosen by kind. Each constructor stores its arguments
 * into shared Object and FunctionType fields in its own order. So a field such as shapes holds an
 * OneArgFunction, a RangeSliderState or a button shape, depending on kind. invoke casts the fields
 * back to the types its branch expects, and those casts only succeed when kind matches the
 * constructor that filled the fields.
 */
package ui.components;

import base.FunctionType;
import base.UnitResult;

import app.difficulty.HintResult;
import functions.AnimatedValue;
import functions.Callback;
import functions.Invoker3;
import functions.OneArgFunction;
import ui.theme.ThemeColors;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.IconButtonShapes;
import androidx.compose.material3.RangeSliderState;
import androidx.compose.material3.SliderKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

public final class ComposeLambda implements AnimatedValue {
    // Selects which composable call this lambda performs.
    public final int kind;
    public final FunctionType hint;
    public final boolean enabled;
    public final int changedBits;
    public final Object modifier;
    public final Object shapes;
    public final Object colors;
    public final Object border;
    public final Object interactionSource;
    public final FunctionType content;

    /**
     * Fixes kind to 0. The hint result goes into modifier, the two functions into shapes and
     * colors, and the theme colors into border. The three callbacks go into hint,
     * interactionSource and content.
     */
    public ComposeLambda(HintResult hintResult, boolean z, OneArgFunction oneArgFunction, OneArgFunction oneArgFunction2, ThemeColors themeColors, Callback callback, Callback callback2, Callback callback3, int i) {
        this.kind = 0;
        this.modifier = hintResult;
        this.enabled = z;
        this.shapes = oneArgFunction;
        this.colors = oneArgFunction2;
        this.border = themeColors;
        this.hint = callback;
        this.interactionSource = callback2;
        this.content = callback3;
        this.changedBits = i;
    }

    /**
     * Fixes kind to 3, which invoke handles in its default branch. The slider state is kept in
     * shapes and the two interaction sources in colors and border.
     */
    public ComposeLambda(Modifier modifier, RangeSliderState rangeSliderState, boolean z, MutableInteractionSource mutableInteractionSource, MutableInteractionSource mutableInteractionSource2, Invoker3 invoker3, Invoker3 invoker32, Invoker3 invoker33, int i) {
        this.kind = 3;
        this.modifier = modifier;
        this.shapes = rangeSliderState;
        this.enabled = z;
        this.colors = mutableInteractionSource;
        this.border = mutableInteractionSource2;
        this.hint = invoker3;
        this.interactionSource = invoker32;
        this.content = invoker33;
        this.changedBits = i;
    }

    /**
     * The caller's i2 becomes kind. With 1, invoke casts shapes to IconButtonShapes; with 2, it
     * casts shapes to Shape. Any value other than 0, 1 or 2 reaches the slider branch.
     */
    public ComposeLambda(Callback callback, Modifier modifier, boolean z, Object obj, IconButtonColors iconButtonColors, BorderStroke borderStroke, MutableInteractionSource mutableInteractionSource, AnimatedValue animatedValue, int i, int i2) {
        this.kind = i2;
        this.hint = callback;
        this.modifier = modifier;
        this.enabled = z;
        this.shapes = obj;
        this.colors = iconButtonColors;
        this.border = borderStroke;
        this.interactionSource = mutableInteractionSource;
        this.content = animatedValue;
        this.changedBits = i;
    }

    @Override // functions.AnimatedValue
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                // Only this branch sets the force bit and runs updateChangedFlags itself. The
                // incoming int is unboxed and then ignored.
                HintPanelKt.HintPanel((HintResult) this.modifier, this.enabled, (OneArgFunction) this.shapes, (OneArgFunction) this.colors, (ThemeColors) this.border, (Callback) this.hint, (Callback) this.interactionSource, (Callback) this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return UnitResult.INSTANCE;
            case 1:
                // Both the stored changedBits and the caller's unboxed int are forwarded, and the
                // callee's return value is returned as is.
                return IconButtonKt.t((Callback) this.hint, (Modifier) this.modifier, this.enabled, (IconButtonShapes) this.shapes, (IconButtonColors) this.colors, (BorderStroke) this.border, (MutableInteractionSource) this.interactionSource, (AnimatedValue) this.content, this.changedBits, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return IconButtonKt.B((Callback) this.hint, (Modifier) this.modifier, this.enabled, (Shape) this.shapes, (IconButtonColors) this.colors, (BorderStroke) this.border, (MutableInteractionSource) this.interactionSource, (AnimatedValue) this.content, this.changedBits, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return SliderKt.q((Modifier) this.modifier, (RangeSliderState) this.shapes, this.enabled, (MutableInteractionSource) this.colors, (MutableInteractionSource) this.border, (Invoker3) this.hint, (Invoker3) this.interactionSource, (Invoker3) this.content, this.changedBits, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
