/*
 * Captures every argument of one of two LazyGridDslKt calls so that the call can run later as a
 * two-argument function receiving a Composer and an int. The constructor used fixes the tag b.
 * Both constructors fill the same fields, so invoke passes them in one fixed order (cells,
 * modifier, state, padding, flag, horizontal, vertical, fling, flag, callback, two ints) whichever
 * way they arrived.
 */
package androidx.compose.foundation.lazy.grid;

import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import functions.AnimatedValue;
import functions.OneArgFunction;

public final class c_2 implements AnimatedValue {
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
    public final OneArgFunction l;
    /**
     * m and n are passed through unchanged as the two ints placed just before the Composer.
     */
    public final int m;
    public final int n;

    // The order of the arrangement parameters selects which call invoke makes.
    public c_2(GridCells gridCells, Modifier modifier, LazyGridState lazyGridState, PaddingValues paddingValues, boolean bl, Arrangement.Horizontal horizontal, Arrangement.Vertical vertical, FlingBehavior flingBehavior, boolean bl2, OneArgFunction oneArgFunction, int n, int n2) {
        // Tag 1 routes invoke to LazyGridDslKt.d.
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
        this.l = oneArgFunction;
        this.m = n;
        this.n = n2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.b) {
            case 0: {
                Composer composer = (Composer)object;
                // The second argument is unboxed from Integer, so a null there throws
                // NullPointerException.
                int n = (Integer)object2;
                return LazyGridDslKt.b(this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, this.n, composer, n);
            }
            default: {
                Composer composer = (Composer)object;
                int n = (Integer)object2;
                return LazyGridDslKt.d(this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, this.n, composer, n);
            }
        }
    }

    public c_2(GridCells gridCells, Modifier modifier, LazyGridState lazyGridState, PaddingValues paddingValues, boolean bl, Arrangement.Vertical vertical, Arrangement.Horizontal horizontal, FlingBehavior flingBehavior, boolean bl2, OneArgFunction oneArgFunction, int n, int n2) {
        // Tag 0 routes invoke to LazyGridDslKt.b. The vertical and horizontal arrangements still
        // land in i and h, so both calls see the same field layout.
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
        this.l = oneArgFunction;
        this.m = n;
        this.n = n2;
    }
}
