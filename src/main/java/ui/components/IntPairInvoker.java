/*
 * Adapts a two-argument AnimatedValue into a no-argument Callback by binding both int arguments in
 * advance. invoke boxes them, makes the call and returns unit.
 */
package ui.components;

import base.UnitResult;

import functions.AnimatedValue;
import functions.Callback;

public final class IntPairInvoker implements Callback {
    public final AnimatedValue action;
    public final int first;
    public final int second;
    public final int changedBits;

    public IntPairInvoker(AnimatedValue animatedValue, int i, int i2, int i3) {
        this.changedBits = i3;
        this.action = animatedValue;
        this.first = i;
        this.second = i2;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so changedBits does not change the outcome. For
        // example, first 2 and second 5 always produce action(2, 5).
        switch (this.changedBits) {
            case 0:
                this.action.invoke(Integer.valueOf(this.first), Integer.valueOf(this.second));
                break;
            default:
                this.action.invoke(Integer.valueOf(this.first), Integer.valueOf(this.second));
                break;
        }
        return UnitResult.INSTANCE;
    }
}
