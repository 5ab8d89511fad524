/*
 * Captures a measure scope, a long and two ints. It then forwards them, followed by the three
 * invoke arguments, to LazyGridKt$rememberLazyGridMeasurePolicy$1$1.b as one three-argument
 * function.
 */
package androidx.compose.foundation.lazy.grid;

import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope;

import functions.Invoker3;
import functions.OneArgFunction;

public final class p_2 implements Invoker3 {
    public final LazyLayoutMeasureScope b;
    public final long c;
    public final int d;
    public final int e;

    public p_2(LazyLayoutMeasureScope lazyLayoutMeasureScope, long l, int n, int n2) {
        this.b = lazyLayoutMeasureScope;
        this.c = l;
        this.d = n;
        this.e = n2;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        // The first two arguments are unboxed from Integer, so a null throws NullPointerException.
        // The third is cast to OneArgFunction and passed last.
        int n = (Integer)object;
        int n2 = (Integer)object2;
        OneArgFunction oneArgFunction = (OneArgFunction)object3;
        return LazyGridKt$rememberLazyGridMeasurePolicy$1$1.b(this.b, this.c, this.d, this.e, n, n2, oneArgFunction);
    }
}
