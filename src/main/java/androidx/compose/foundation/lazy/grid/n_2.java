/*
 * Wraps two static calls as a function of an Integer index, with c and d captured as the first two
 * arguments.
 */
package androidx.compose.foundation.lazy.grid;

import functions.OneArgFunction;

public final class n_2 implements OneArgFunction {
    public final int b;
    public final Object c;
    public final Object d;

    public n_2(int n, Object object, Object object2) {
        this.b = n;
        this.c = object;
        this.d = object2;
    }

    @Override
    public final Object invoke(Object object) {
        // Tag 0 casts c and d to the span layout provider and measured line provider. Any other
        // tag casts them to the measured line and item providers and calls LazyGridMeasureKt.d.
        switch (this.b) {
            case 0: {
                int n = (Integer)object;
                return LazyGridKt$rememberLazyGridMeasurePolicy$1$1.a((LazyGridSpanLayoutProvider)this.c, (LazyGridKt$rememberLazyGridMeasurePolicy$1$1$measuredLineProvider$1)this.d, n);
            }
        }
        int n = (Integer)object;
        return LazyGridMeasureKt.d((LazyGridMeasuredLineProvider)this.c, (LazyGridMeasuredItemProvider)this.d, n);
    }
}
