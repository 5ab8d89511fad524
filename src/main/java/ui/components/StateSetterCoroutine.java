/*
 * A two-parameter suspend lambda that sets the captured MutableState to true. invoke builds a
 * fresh instance through create, bound to the given Continuation, and then runs its body with the
 * unit value. The body checks that value with throwOnFailure, sets the state and finishes without
 * suspending, so each call returns unit.
 */
package ui.components;

import base.UnitResult;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import continuations.SuspendLambdaBase;
import results.ResultUtils;
import scopes.ContentScope;
import functions.AnimatedValue;

import androidx.compose.runtime.MutableState;

import java.util.List;

public final class StateSetterCoroutine extends SuspendLambdaBase implements AnimatedValue {
    public final MutableState state;

    public StateSetterCoroutine(MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.state = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the captured state carries over to the new instance; the scope argument is not
        // stored.
        return new StateSetterCoroutine(this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StateSetterCoroutine create = (StateSetterCoroutine) create((ContentScope) obj, (Continuation) obj2);
        UnitResult unitResult = UnitResult.INSTANCE;
        create.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        List list = WinCelebrationKt.confettiColors;
        this.state.setValue(Boolean.TRUE);
        return UnitResult.INSTANCE;
    }
}
