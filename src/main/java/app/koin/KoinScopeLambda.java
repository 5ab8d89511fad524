/*
 * Captures an Android context so that a Koin definition can be resolved later with the Scope and
 * ParametersHolder passed to invoke. The variant picks which of two KoinExtKt targets receives all
 * three values.
 */
package app.koin;

import android.content.Context;

import functions.AnimatedValue;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class KoinScopeLambda implements AnimatedValue {
    public final Context context;
    // Selects which Koin definition this lambda forwards to
    public final int variant;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        switch (this.variant) {
            case 0: {
                return KoinExtKt.a(this.context, scope, parametersHolder);
            }
            default: {
                // Any variant other than 0 falls through to the second target.
                return KoinExtKt.b(this.context, scope, parametersHolder);
            }
        }
    }

    public KoinScopeLambda(Context context, int i) {
        this.variant = i;
        this.context = context;
    }
}
