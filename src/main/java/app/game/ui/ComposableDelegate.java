/*
 * Captures up to three objects and two int words so that one of nine composable calls can be
 * replayed later through the two-argument invoke(Object, Object). The kind field is fixed at
 * construction and picks the target. invoke casts first, second and third to the types that target
 * needs, and treats its own first argument as the Composer and its second as a boxed Integer. Kind
 * 0 draws the level picker through HomeScreenKt and returns UnitResult.INSTANCE, while every other
 * kind returns whatever the library call it forwards to returns. All fields are final, so one
 * instance repeats the same call with the same captured values each time.
 */
package app.game.ui;

import core.UnitResult;
import core.ComposeOption;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItemKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList;
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt;
import androidx.compose.material3.internal.AccessibilityServiceStateProvider_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;

import functions.Invoker3;
import functions.Callback;
import functions.OneArgFunction;
import functions.AnimatedValue;

import org.koin.compose.KoinApplicationKt;
import org.koin.core.logger.Level;
import org.koin.dsl.KoinConfiguration;

import ui.theme.ThemeColors;

public final class ComposableDelegate implements AnimatedValue {
    // Selects which captured composable call invoke() performs
    public final int kind;
    /**
     * Holds a different type for each kind, such as the label String for kind 0, the
     * KoinConfiguration for kind 1 and the LazyLayoutItemProvider for kind 4. It is cast only
     * inside invoke, so a value of the wrong type throws ClassCastException when the call runs,
     * not when it is built.
     */
    public final Object first;
    public final Object second;
    /**
     * First int word, passed to the target unchanged; for kind 0 it is the second argument of
     * levelPicker.
     */
    public final int flags;
    public final Object third;
    /**
     * Captured changed-flags word, passed as is to every target; invoke never derives it from its
     * own Integer argument.
     */
    public final int changedFlags;

    /**
     * Always builds kind 4, with the item provider in first; second and third stay untyped and
     * reach the lazy layout call as Object.
     */
    public ComposableDelegate(LazyLayoutItemProvider first, Object second, int flags, Object third, int changedFlags) {
        this.kind = 4;
        this.first = first;
        this.second = second;
        this.flags = flags;
        this.third = third;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        // Any kind outside 0 to 7, including negative values, falls to the default branch, which
        // expects a Lifecycle.Event, a LifecycleOwner and a Callback.
        switch (this.kind) {
            case 0 -> {
                String label = (String) this.first;
                ThemeColors colors = (ThemeColors) this.second;
                OneArgFunction onSelect = (OneArgFunction) this.third;
                Composer composer = (Composer) firstArg;
                ((Integer) secondArg).getClass();
                HomeScreenKt.levelPicker(label, this.flags, colors, onSelect, composer, this.changedFlags);
                // levelPicker's result is not returned; this branch reports completion with the
                // shared unit value.
                return UnitResult.INSTANCE;
            }
            case 1 -> {
                KoinConfiguration configuration = (KoinConfiguration) this.first;
                Level level = (Level) this.second;
                AnimatedValue content = (AnimatedValue) this.third;
                Composer composer = (Composer) firstArg;
                int intValue = (Integer) secondArg;
                // Argument order differs per target: here flags and changedFlags come before the
                // Composer and the unboxed Integer, which throws NullPointerException if the
                // second argument is null.
                return KoinApplicationKt.f(configuration, level, content, this.flags, this.changedFlags, composer, intValue);
            }
            case 2 -> {
                ContextMenuColors colors = (ContextMenuColors) this.first;
                Modifier modifier = (Modifier) this.second;
                Invoker3 content = (Invoker3) this.third;
                Composer composer = (Composer) firstArg;
                int intValue = (Integer) secondArg;
                return ContextMenuUiKt.f(colors, modifier, content, this.flags, this.changedFlags, composer, intValue);
            }
            case 3 -> {
                Modifier modifier = (Modifier) this.first;
                ContextMenuColors colors = (ContextMenuColors) this.second;
                OneArgFunction block = (OneArgFunction) this.third;
                Composer composer = (Composer) firstArg;
                int intValue = (Integer) secondArg;
                return ContextMenuUiKt.c(modifier, colors, block, this.flags, this.changedFlags, composer, intValue);
            }
            case 4 -> {
                LazyLayoutItemProvider provider = (LazyLayoutItemProvider) this.first;
                Composer composer = (Composer) firstArg;
                int intValue = (Integer) secondArg;
                // Both untyped fields go through without a cast, so anything the kind-4
                // constructor captured reaches the lazy layout call as it is.
                return LazyLayoutItemContentFactoryKt.a(provider, this.second, this.flags, this.third, this.changedFlags, composer, intValue);
            }
            case 5 -> {
                // Kind 5 leaves first uncast and passes it ahead of flags, with the pinned item
                // list after flags.
                LazyLayoutPinnedItemList pinned = (LazyLayoutPinnedItemList) this.second;
                AnimatedValue content = (AnimatedValue) this.third;
                Composer composer = (Composer) firstArg;
                int intValue = (Integer) secondArg;
                return LazyLayoutPinnableItemKt.b(this.first, this.flags, pinned, content, this.changedFlags, composer, intValue);
            }
            case 6 -> {
                // Kinds 6 and 7 read third as the block and second as the content or callback, the
                // reverse of the slot order that kinds 1 to 3 use.
                Modifier modifier = (Modifier) this.first;
                OneArgFunction block = (OneArgFunction) this.third;
                AnimatedValue content = (AnimatedValue) this.second;
                Composer composer = (Composer) firstArg;
                int intValue = (Integer) secondArg;
                return AndroidTextContextMenuToolbarProvider_androidKt.b(modifier, block, content, this.flags, this.changedFlags, composer, intValue);
            }
            case 7 -> {
                LifecycleOwner owner = (LifecycleOwner) this.first;
                OneArgFunction block = (OneArgFunction) this.third;
                Callback callback = (Callback) this.second;
                Composer composer = (Composer) firstArg;
                int intValue = (Integer) secondArg;
                return AccessibilityServiceStateProvider_androidKt.a(owner, block, callback, this.flags, this.changedFlags, composer, intValue);
            }
            default -> {
                Lifecycle.Event event = (Lifecycle.Event) this.first;
                LifecycleOwner owner = (LifecycleOwner) this.second;
                Callback callback = (Callback) this.third;
                Composer composer = (Composer) firstArg;
                int intValue = (Integer) secondArg;
                return LifecycleEffectKt.i(event, owner, callback, this.flags, this.changedFlags, composer, intValue);
            }
        }
    }

    /**
     * Assigns each argument to the field of the same name, so the caller must pair its kind with
     * the layout invoke casts to; for example, kind 0 needs the String label in first and
     * ThemeColors in second.
     */
    public ComposableDelegate(Object first, int flags, Object second, ComposeOption third, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.flags = flags;
        this.second = second;
        this.third = third;
        this.changedFlags = changedFlags;
    }

    /**
     * Takes third before second in its parameter list; the field names, not the parameter
     * positions, decide where invoke looks.
     */
    public ComposableDelegate(Object first, OneArgFunction third, ComposeOption second, int flags, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    /**
     * Fills the same fields as the previous constructors, with second typed Object and the
     * arguments in the order first, second, third, flags, changedFlags.
     */
    public ComposableDelegate(Object first, Object second, ComposeOption third, int flags, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }
}
