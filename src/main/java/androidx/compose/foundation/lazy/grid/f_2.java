/*
 * Turns an Integer argument into a call on LazyGridIntervalContent with the captured c: tag 0
 * calls e, and any other tag falls out of the switch and calls i.
 */
package androidx.compose.foundation.lazy.grid;

import functions.OneArgFunction;

public final class f_2 implements OneArgFunction {
    public final int b;
    public final Object c;

    public f_2(Object object, int n) {
        this.b = n;
        this.c = object;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.b) {
            case 0: {
                int n = (Integer)object;
                return LazyGridIntervalContent.e(n, this.c);
            }
        }
        int n = (Integer)object;
        return LazyGridIntervalContent.i(n, this.c);
    }
}
