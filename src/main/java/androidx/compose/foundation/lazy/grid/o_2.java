/*
 * Holds one captured object c and turns a single argument into one of four calls chosen by the tag
 * b. Depending on the tag, the argument is cast to Integer, Float or List.
 */
package androidx.compose.foundation.lazy.grid;

import androidx.compose.foundation.lazy.layout.LazyLayoutCacheWindow;

import functions.OneArgFunction;

import java.util.List;

public final class o_2 implements OneArgFunction {
    public final int b;
    public final Object c;

    public o_2(Object object, int n) {
        this.b = n;
        this.c = object;
    }

    @Override
    public final Object invoke(Object object) {
        // Tags 0 and 1 cast c to the span layout provider or the grid state. Tag 2 pairs c with
        // the list as a cache window, and every other tag falls through to the last branch as a
        // prefetch strategy.
        switch (this.b) {
            case 0: {
                int n = (Integer)object;
                return LazyGridKt$rememberLazyGridMeasurePolicy$1$1.c((LazyGridSpanLayoutProvider)this.c, n);
            }
            case 1: {
                float f = ((Float)object).floatValue();
                return LazyGridState.c((LazyGridState)this.c, f);
            }
            case 2: {
                List list = (List)object;
                LazyGridState.Companion companion = null;
                return companion.d((LazyLayoutCacheWindow)this.c, list);
            }
        }
        List list = (List)object;
        LazyGridState.Companion companion = null;
        return companion.c((LazyGridPrefetchStrategy)this.c, list);
    }
}
