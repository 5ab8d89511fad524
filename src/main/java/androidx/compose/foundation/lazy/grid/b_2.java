/*
 * Wraps two LazyGridDslKt calls as a two-argument function that receives a Density and
 * Constraints. The tag b picks the call, and the captured GridCells and arrangement are passed
 * ahead of those two arguments.
 */
package androidx.compose.foundation.lazy.grid;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.Density;

import functions.AnimatedValue;

public final class b_2 implements AnimatedValue {
    public final int b;
    public final GridCells c;
    public final Object d;

    public b_2(GridCells gridCells, Object object, int i) {
        this.b = i;
        this.c = gridCells;
        this.d = object;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Tag 0 expects d to be an Arrangement.Horizontal and calls f. Any other tag expects an
        // Arrangement.Vertical and calls e, so a d of the other arrangement type throws
        // ClassCastException.
        switch (this.b) {
            case 0: {
                Arrangement.Horizontal horizontal = (Arrangement.Horizontal)this.d;
                Density density = (Density)object;
                Constraints constraints = (Constraints)object2;
                return LazyGridDslKt.f(this.c, horizontal, density, constraints);
            }
            default: {
                Arrangement.Vertical vertical = (Arrangement.Vertical)this.d;
                Density density = (Density)object;
                Constraints constraints = (Constraints)object2;
                return LazyGridDslKt.e(this.c, vertical, density, constraints);
            }
        }
    }
}
