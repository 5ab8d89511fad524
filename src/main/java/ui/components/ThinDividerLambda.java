/*
 * Replays a ThinDivider_ek8zF_U call with the stored long size. invoke ignores the unboxed int,
 * sets the lowest flag bit and returns unit.
 */
package ui.components;

import base.UnitResult;

import functions.AnimatedValue;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ThinDividerLambda implements AnimatedValue {
    public final long size;
    public final int changedBits;

    public ThinDividerLambda(long j, int i) {
        this.size = j;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // For example, a changedBits of 0 becomes 1 before updateChangedFlags.
        ThinDividerKt.ThinDivider_ek8zF_U(this.size, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return UnitResult.INSTANCE;
    }
}
