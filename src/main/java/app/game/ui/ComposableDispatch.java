/*
 * Stores two objects and a changed-flags word so that one of fourteen composable calls can run
 * later through invoke(Object, Object), which receives the Composer and a boxed Integer. The kind
 * field picks the call. Kinds 0 and 1 redraw parts of the game screen through TangoScreenKt and
 * return UnitResult.INSTANCE. Kinds 2 and above forward to Compose, Koin and animation helpers and
 * return their results. Those helpers receive both the captured changedFlags and the unboxed
 * Integer, whereas kinds 0 and 1 use only the captured word. All fields are final, so the same
 * call repeats with the same captured values.
 */
package app.game.ui;

import core.UnitResult;

import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalContext;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaNImpl;
import androidx.compose.runtime.retain.LocalRetainedValuesStoreKt;
import androidx.compose.runtime.retain.RetainedValuesStore;
import androidx.compose.ui.Modifier;

import org.koin.compose.KoinApplicationKt;
import org.koin.compose.scope.KoinScopeKt;
import org.koin.core.KoinApplication;
import org.koin.core.scope.Scope;

import functions.Callback;
import functions.OneArgFunction;
import functions.AnimatedValue;

import gamestate.GameUiState;

import ui.theme.ThemeColors;

public final class ComposableDispatch implements AnimatedValue {
    // Selects which captured composable call invoke() performs
    public final int kind;
    /**
     * Main captured value, such as the GameUiState for kind 0, the Transition for kind 3 or the
     * argument array for kind 11; it is cast only inside invoke.
     */
    public final Object second;
    /**
     * For kinds 2, 7, 8, 9 and 12 and the default branch, the content AnimatedValue handed to the
     * target; elsewhere it holds colors, a draw block, a lambda or an uncast value.
     */
    public final Object first;
    public final int changedFlags;

    /**
     * Fixes kind 1, the how-to section, with the colors in first and the callback in second.
     */
    public ComposableDispatch(ThemeColors first, Callback second, int changedFlags) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    /**
     * Differs from the next constructor only in parameter order; both leave it to the caller to
     * choose a kind that matches the captured types.
     */
    public ComposableDispatch(Object second, int changedFlags, Object first, int kind) {
        this.kind = kind;
        this.second = second;
        this.changedFlags = changedFlags;
        this.first = first;
    }

    public ComposableDispatch(Object second, Object first, int changedFlags, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Kinds 13 and above, and negative values, fall to the default branch, which expects a
        // Koin Scope in second.
        switch (this.kind) {
            case 0 -> {
                GameUiState state = (GameUiState) this.second;
                ThemeColors colors = (ThemeColors) this.first;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                TangoScreenKt.updateWinOrSolveBanner(state, colors, composer, this.changedFlags);
                // The banner call's return is dropped and the unit value is returned in its place.
                return UnitResult.INSTANCE;
            }
            case 1 -> {
                ThemeColors colors = (ThemeColors) this.first;
                Callback callback = (Callback) this.second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                TangoScreenKt.updateHowToSection(colors, callback, composer, this.changedFlags);
                return UnitResult.INSTANCE;
            }
            case 2 -> {
                KoinApplication koin = (KoinApplication) this.second;
                AnimatedValue content = (AnimatedValue) this.first;
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                // From here on, the unboxed Integer follows the Composer, so a null second
                // argument throws NullPointerException while unboxing.
                return KoinApplicationKt.g(koin, content, this.changedFlags, composer, intValue);
            }
            case 3 -> {
                Transition transition = (Transition) this.second;
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                // The captured first is passed without a cast, so its type must match what the
                // transition call accepts.
                return Transition.a(transition, this.first, this.changedFlags, composer, intValue);
            }
            case 4 -> {
                Modifier modifier = (Modifier) this.second;
                OneArgFunction onDraw = (OneArgFunction) this.first;
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                // CanvasKt.c takes changedFlags first and the modifier after the draw block, the
                // reverse of the field order.
                return CanvasKt.c(this.changedFlags, onDraw, modifier, composer, intValue);
            }
            case 5 -> {
                ContextMenuScope scope = (ContextMenuScope) this.second;
                ContextMenuColors colors = (ContextMenuColors) this.first;
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                return ContextMenuScope.b(scope, colors, this.changedFlags, composer, intValue);
            }
            case 6 -> {
                LazyLayoutItemProvider provider = (LazyLayoutItemProvider) this.second;
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                return LazyLayoutItemContentFactoryKt.b(provider, this.changedFlags, this.first, composer, intValue);
            }
            case 7 -> {
                ProvidedValue value = (ProvidedValue) this.second;
                AnimatedValue content = (AnimatedValue) this.first;
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                return CompositionLocalKt.a(value, content, this.changedFlags, composer, intValue);
            }
            case 8 -> {
                // Casts to an array; if a single ProvidedValue is captured for this kind, or an
                // array for kind 7, the cast throws ClassCastException only when invoke runs.
                ProvidedValue[] values = (ProvidedValue[]) this.second;
                AnimatedValue content = (AnimatedValue) this.first;
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                return CompositionLocalKt.c(values, content, this.changedFlags, composer, intValue);
            }
            case 9 -> {
                CompositionLocalContext context = (CompositionLocalContext) this.second;
                AnimatedValue content = (AnimatedValue) this.first;
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                return CompositionLocalKt.b(context, content, this.changedFlags, composer, intValue);
            }
            case 10 -> {
                ComposableLambdaImpl lambda = (ComposableLambdaImpl) this.second;
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                // Passes first uncast, between the lambda and changedFlags.
                return ComposableLambdaImpl.o(lambda, this.first, this.changedFlags, composer, intValue);
            }
            case 11 -> {
                Object[] args = (Object[]) this.second;
                // Kind 11 reads the lambda from first and the argument array from second, the
                // opposite of kind 10, where the lambda sits in second.
                ComposableLambdaNImpl impl = (ComposableLambdaNImpl) this.first;
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                return ComposableLambdaNImpl.a(args, this.changedFlags, impl, composer, intValue);
            }
            case 12 -> {
                RetainedValuesStore store = (RetainedValuesStore) this.second;
                AnimatedValue content = (AnimatedValue) this.first;
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                return LocalRetainedValuesStoreKt.a(store, content, this.changedFlags, composer, intValue);
            }
            default -> {
                Scope scope = (Scope) this.second;
                AnimatedValue content = (AnimatedValue) this.first;
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                return KoinScopeKt.a(scope, content, this.changedFlags, composer, intValue);
            }
        }
    }
}
