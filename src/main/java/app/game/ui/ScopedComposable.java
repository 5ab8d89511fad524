/*
 * Captures two objects and two int words so that one of three composable calls runs later through
 * invoke(Object, Object), with the Composer first and a boxed Integer second. Kind 0 shows the
 * size picker and returns UnitResult.INSTANCE. Kind 1 forwards to a Koin helper, and kind 2, like
 * any other value, forwards to a pager item provider helper; both return the helper's result. Each
 * constructor fixes its own kind.
 */
package app.game.ui;

import core.UnitResult;

import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.runtime.Composer;

import org.koin.compose.KoinApplicationKt;
import org.koin.core.Koin;

import functions.OneArgFunction;
import functions.AnimatedValue;

import ui.theme.ThemeColors;

public final class ScopedComposable implements AnimatedValue {
    // Selects which captured composable call invoke() performs
    public final int kind;
    /**
     * For kind 0 this is the first argument of sizePicker; kinds 1 and 2 pass it after the Koin
     * instance or the provider.
     */
    public final int flags;
    public final Object first;
    public final Object second;
    public final int changedFlags;

    public ScopedComposable(int flags, ThemeColors first, OneArgFunction second, int changedFlags) {
        this.kind = 0;
        this.flags = flags;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        switch (this.kind) {
            case 0 -> {
                ThemeColors colors = (ThemeColors) this.first;
                OneArgFunction onSelect = (OneArgFunction) this.second;
                Composer composer = (Composer) firstArg;
                ((Integer) secondArg).getClass();
                HomeScreenKt.sizePicker(this.flags, colors, onSelect, composer, this.changedFlags);
                return UnitResult.INSTANCE;
            }
            case 1 -> {
                Koin koin = (Koin) this.first;
                AnimatedValue content = (AnimatedValue) this.second;
                Composer composer = (Composer) firstArg;
                int intValue = (Integer) secondArg;
                return KoinApplicationKt.c(koin, content, this.flags, this.changedFlags, composer, intValue);
            }
            default -> {
                PagerLazyLayoutItemProvider provider = (PagerLazyLayoutItemProvider) this.first;
                Composer composer = (Composer) firstArg;
                int intValue = (Integer) secondArg;
                // The second field goes uncast, between flags and changedFlags.
                return PagerLazyLayoutItemProvider.b(provider, this.flags, this.second, this.changedFlags, composer, intValue);
            }
        }
    }

    public ScopedComposable(PagerLazyLayoutItemProvider first, int flags, Object second, int changedFlags) {
        this.kind = 2;
        this.first = first;
        this.flags = flags;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    /**
     * Takes the content before flags, matching the order in which kind 1 passes them on.
     */
    public ScopedComposable(Koin first, AnimatedValue second, int flags, int changedFlags) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }
}
