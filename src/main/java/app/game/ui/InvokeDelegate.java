/*
 * Wraps a no-argument callback so that invoking the wrapper runs it and returns the unit result.
 * The variant is stored and switched on. Each of its cases, and the default for any value outside
 * 0 to 12, calls the wrapped action exactly once.
 */
package app.game.ui;

import common.UnitResult;

import functions.Callback;

public final class InvokeDelegate implements Callback {
    public final int variant;
    public final Callback action;

    public InvokeDelegate(int i, Callback callback) {
        this.variant = i;
        this.action = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.action.invoke();
                break;
            case 1:
                this.action.invoke();
                break;
            case 2:
                this.action.invoke();
                break;
            case 3:
                this.action.invoke();
                break;
            case 4:
                this.action.invoke();
                break;
            case 5:
                this.action.invoke();
                break;
            case 6:
                this.action.invoke();
                break;
            case 7:
                this.action.invoke();
                break;
            case 8:
                this.action.invoke();
                break;
            case 9:
                this.action.invoke();
                break;
            case 10:
                this.action.invoke();
                break;
            case 11:
                this.action.invoke();
                break;
            case 12:
                this.action.invoke();
                break;
            default:
                this.action.invoke();
                break;
        }
        // The action's own return value is dropped, so callers always get the unit result. An
        // exception thrown by the action propagates out before this return is reached.
        return UnitResult.INSTANCE;
    }
}
