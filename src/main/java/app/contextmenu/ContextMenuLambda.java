/*
 * Binds two captured values to one of four three-argument call targets, so the pair can be stored
 * now and completed later by a caller that supplies the remaining three arguments. The variant
 * picks the target and also fixes how first and second are cast. The caller must pair each variant
 * with matching captured types, because a mismatch only shows up as a ClassCastException when
 * invoke runs.
 */
package app.contextmenu;

import android.text.Spannable;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.text.selection.SelectionMagnifierKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.platform.extensions.SpannableExtensions_androidKt;

import app.game.ui.HomeScreenKt;

import functions.AnimatedValue;
import functions.Callback;
import functions.Invoker3;
import functions.OneArgFunction;
import functions.SpanHandler;

import ui.theme.ThemeColors;

public final class ContextMenuLambda implements Invoker3 {
    // Selects which composable this lambda forwards to
    public final int variant;
    public final Object first;
    public final Object second;

    @Override
    public final Object invoke(Object obj, Object obj1, Object obj2) {
        switch (this.variant) {
            case 0:
            {
                // Variant 0 is the only case with no Composer among its arguments: the three
                // invoke arguments are cast to a SpanStyle and two boxed Integers and passed on as
                // they are.
                return SpannableExtensions_androidKt.a((Spannable) this.first, (SpanHandler) this.second, (SpanStyle) obj, (Integer) obj1, (Integer) obj2);
            }
            case 1:
            {
                return HomeScreenKt.debugUrlFieldContent((ThemeColors) this.first, (String) this.second, (AnimatedValue) obj, (Composer) obj1, (Integer) obj2);
            }
            case 2:
            {
                return ContextMenuUiKt.e((OneArgFunction) this.first, (ContextMenuColors) this.second, (ColumnScope) obj, (Composer) obj1, (Integer) obj2);
            }
            default:
            {
                return SelectionMagnifierKt.a((Callback) this.first, (OneArgFunction) this.second, (Modifier) obj, (Composer) obj1, (Integer) obj2);
            }
        }
    }

    public ContextMenuLambda(int i, Object obj, Object obj2) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
    }
}
