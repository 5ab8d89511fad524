/*
 * Wraps two static calls behind one single-argument function: the tag b picks the call, and the
 * captured d and c are passed ahead of the invoke argument.
 */
package androidx.compose.foundation.lazy.grid;

import androidx.compose.foundation.lazy.layout.NestedPrefetchScope;

import functions.AnimatedValue;
import functions.OneArgFunction;

public final class a_2 implements OneArgFunction {
    public final int b;
    public final Object d;
    public final int c;

    /**
     * The third argument becomes the tag b, while the second is the int c.
     */
    public a_2(Object object, int i, int i2) {
        this.b = i2;
        this.d = object;
        this.c = i;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.b) {
            case 0:
                return LazyGridCacheWindowScope.a((AnimatedValue)this.d, this.c, (LazyGridPrefetchResultScope)object);
            default:
                return LazyGridState.b((LazyGridState)this.d, this.c, (NestedPrefetchScope)object);
        }
    }
}
