/*
 * Defers a call on a stored ComponentCallbacks until a no-argument invoke and returns whatever the
 * chosen ComponentCallbacksExtKt target returns. Variant 0 picks the first target, and any other
 * value picks the second.
 */
package app.koinandroid;

import android.content.ComponentCallbacks;

import functions.Callback;

import org.koin.android.scope.ComponentCallbacksExtKt;

public final class ComponentCallbacksLambda implements Callback {
    // Selects which scope lookup this lambda forwards to
    public final int variant;
    public final ComponentCallbacks callbacks;

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                return ComponentCallbacksExtKt.a(this.callbacks);
            }
            default: {
                return ComponentCallbacksExtKt.b(this.callbacks);
            }
        }
    }

    public ComponentCallbacksLambda(ComponentCallbacks componentCallbacks, int i) {
        this.variant = i;
        this.callbacks = componentCallbacks;
    }
}
