/*
 * Captures every argument of one of two LazyGridDslKt calls, including an OverscrollEffect, so
 * that the call can run later as a two-argument function receiving a Composer and an int. The
 * constructor used fixes the tag b. Both constructors fill the same fields, and invoke passes them
 * in one fixed order with the horizontal arrangement before the vertical one, followed by the
 * Composer and the unboxed int.
 */
package androidx.compose.foundation.lazy.grid;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import functions.AnimatedValue;
import functions.OneArgFunction;

public final class d_2 implements AnimatedValue {
    public final int b;
    public final GridCells c;
    public final Modifier d;
    public final LazyGridState e;
    public final PaddingValues f;
    public final boolean g;
    public final Arrangement.Horizontal h;
    public final Arrangement.Vertical i;
    public final FlingBehavior j;
    public final boolean k;
    /**
     * l is the OverscrollEffect and is passed between the second flag k and the callback m.
     */
    public final OverscrollEffect l;
    public final OneArgFunction m;
    /**
     * n, o and p are passed through unchanged as the three ints placed just before the Composer.
     */
    public final int n;
    public final int o;
    public final int p;

    // The order of the arrangement parameters selects which call invoke makes.
    public d_2(GridCells gridCells, Modifier modifier, LazyGridState lazyGridState, PaddingValues paddingValues, boolean bl, Arrangement.Horizontal horizontal, Arrangement.Vertical vertical, FlingBehavior flingBehavior, boolean bl2, OverscrollEffect overscrollEffect, OneArgFunction oneArgFunction, int n, int n2, int n3) {
        // Tag 1 routes invoke to LazyGridDslKt.a.
        this.b = 1;
        this.c = gridCells;
        this.d = modifier;
        this.e = lazyGridState;
        this.f = paddingValues;
        this.g = bl;
        this.h = horizontal;
        this.i = vertical;
        this.j = flingBehavior;
        this.k = bl2;
        this.l = overscrollEffect;
        this.m = oneArgFunction;
        this.n = n;
        this.o = n2;
        this.p = n3;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.b) {
            case 0: {
                Composer composer = (Composer)object;
                // The second argument is unboxed from Integer, so a null there throws
                // NullPointerException.
                int n = (Integer)object2;
                return LazyGridDslKt.c(this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, this.n, this.o, this.p, composer, n);
            }
            default: {
                Composer composer = (Composer)object;
                int n = (Integer)object2;
                return LazyGridDslKt.a(this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, this.n, this.o, this.p, composer, n);
            }
        }
    }

    public d_2(GridCells gridCells, Modifier modifier, LazyGridState lazyGridState, PaddingValues paddingValues, boolean bl, Arrangement.Vertical vertical, Arrangement.Horizontal horizontal, FlingBehavior flingBehavior, boolean bl2, OverscrollEffect overscrollEffect, OneArgFunction oneArgFunction, int n, int n2, int n3) {
        // Tag 0 routes invoke to LazyGridDslKt.c. The swapped parameter order still stores the
        // vertical arrangement in i and the horizontal one in h.
        this.b = 0;
        this.c = gridCells;
        this.d = modifier;
        this.e = lazyGridState;
        this.f = paddingValues;
        this.g = bl;
        this.i = vertical;
        this.h = horizontal;
        this.j = flingBehavior;
        this.k = bl2;
        this.l = overscrollEffect;
        this.m = oneArgFunction;
        this.n = n;
        this.o = n2;
        this.p = n3;
    }
}
