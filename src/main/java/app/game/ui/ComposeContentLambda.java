/*
 * Captures up to three objects and an integer so that a composable call can be replayed later by a
 * caller that passes a Composer and an Integer. Cases 0 and 1 call this app's home-screen
 * functions with changed as their only integer and return the unit result. Every other case
 * forwards both changed and the caller's integer and returns the target's own result. The three
 * constructors fill the same fields in different orders, so which slot holds which object depends
 * on the constructor used.
 */
package app.game.ui;

import common.FunctionType;
import common.UnitResult;

import android.view.View;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.material3.ExposedDropdownMenu_androidKt;
import androidx.compose.material3.SegmentedButtonKt;
import androidx.compose.material3.TimePickerDialogDefaults;
import androidx.compose.material3.TimePickerDialogKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.retain.RetainedValuesStoreRegistry;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Density;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;

import functions.AnimatedValue;
import functions.Callback;
import functions.Invoker3;
import functions.MenuProviderFunction;
import functions.OneArgFunction;

import ui.theme.ThemeColors;

public final class ComposeContentLambda implements AnimatedValue {
    /**
     * Captured integer passed to every target; in cases 0 and 1 it is the only integer argument.
     */
    public final int changed;
    public final Object second;
    public final Object first;
    public final Object third;
    // Selects which composable this lambda forwards to
    public final int variant;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second argument is unboxed for every variant, even though cases 0 and 1 never use
        // it, so a null or non-Integer argument fails before any branch runs.
        int intValue = ((Integer) obj2).intValue();
        switch (this.variant) {
            case 0: {
                app.game.ui.HomeScreenKt.debugUrlField((String) this.first, (ThemeColors) this.second, (OneArgFunction) this.third, composer, this.changed);
                return UnitResult.INSTANCE;
            }
            case 1: {
                // Case 1 passes second before first, the reverse of case 0, so second must hold
                // the colors and first the string.
                app.game.ui.HomeScreenKt.errorCard((ThemeColors) this.second, (String) this.first, (Callback) this.third, composer, this.changed);
                return UnitResult.INSTANCE;
            }
            case 2: {
                Modifier modifier = (Modifier) this.second;
                return CanvasKt.a(modifier, (String) this.first, (OneArgFunction) this.third, this.changed, composer, intValue);
            }
            case 3: {
                return DefaultTextContextMenuDropdownProvider_androidKt.d((TextContextMenuSession) this.first, (TextContextMenuDataProvider) this.second, (Callback) this.third, this.changed, composer, intValue);
            }
            case 4: {
                return BasicTextContextMenuProviderKt.f((ProvidableCompositionLocal) this.first, (MenuProviderFunction) this.second, (AnimatedValue) this.third, this.changed, composer, intValue);
            }
            case 5: {
                return AndroidSelectionHandles_androidKt.c((OffsetProvider) this.first, (Alignment) this.second, (AnimatedValue) this.third, this.changed, composer, intValue);
            }
            case 6: {
                return ExposedDropdownMenu_androidKt.c((View) this.first, (Density) this.second, (Callback) this.third, this.changed, composer, intValue);
            }
            case 7: {
                return SegmentedButtonKt.d((AnimatedValue) this.first, (AnimatedValue) this.second, (PaddingValues) this.third, this.changed, composer, intValue);
            }
            case 8: {
                // Case 8 passes the string after changed rather than first; the four-argument
                // constructor always builds this case.
                return TimePickerDialogDefaults.d((Callback) this.second, (Modifier) this.third, this.changed, (String) this.first, composer, intValue);
            }
            case 9: {
                return TimePickerDialogKt.g((AnimatedValue) this.first, (AnimatedValue) this.second, (Invoker3) this.third, this.changed, composer, intValue);
            }
            case 10: {
                // Cases 10 and 11 pass second without a cast, so any object type is accepted in
                // that slot.
                return ComposableLambdaImpl.l((ComposableLambdaImpl) this.first, this.second, this.third, this.changed, composer, intValue);
            }
            case 11: {
                return RetainedValuesStoreRegistry.b((RetainedValuesStoreRegistry) this.first, this.second, (AnimatedValue) this.third, this.changed, composer, intValue);
            }
            case 12: {
                return LifecycleEffectKt.m((LifecycleOwner) this.first, (LifecycleStartStopEffectScope) this.second, (OneArgFunction) this.third, this.changed, composer, intValue);
            }
            default: {
                return LifecycleEffectKt.f((LifecycleOwner) this.first, (LifecycleResumePauseEffectScope) this.second, (OneArgFunction) this.third, this.changed, composer, intValue);
            }
        }
    }

    /**
     * Stores the callback in second, the modifier in third and the string in first, matching the
     * casts of case 8.
     */
    public ComposeContentLambda(Callback callback, Modifier modifier, int changed, String text) {
        this.variant = 8;
        this.second = callback;
        this.third = modifier;
        this.changed = changed;
        this.first = text;
    }

    /**
     * General constructor: the objects go to first, second and third in argument order, i becomes
     * changed and i2 becomes the variant.
     */
    public ComposeContentLambda(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.variant = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.changed = i;
    }

    /**
     * Stores target in second and the string in first, matching cases 0 and 1, where the colors
     * object sits in second and the string in first. With any other variant, the casts in invoke
     * decide whether these types fit.
     */
    public ComposeContentLambda(Object target, String str, FunctionType function, int i, int i2) {
        this.variant = i2;
        this.second = target;
        this.first = str;
        this.third = function;
        this.changed = i;
    }
}
