/*
 * Suspend lambda, run with a ContentScope, that applies the theme state to the MainActivity
 * window. Create copies the activity and state into a fresh instance bound to the given
 * continuation. Invoke builds one and runs invokeSuspend directly. InvokeSuspend never suspends:
 * it picks an insets controller for the SDK level and passes the inverse of darkTheme to P.
 */
package app.ui;

import base.UnitResult;

import android.app.Activity;
import android.os.Build;
import android.view.Window;

import androidx.compose.runtime.State;
import androidx.core.view.D0_2;
import androidx.core.view.E0_2;
import androidx.core.view.F0_2;
import androidx.core.view.G0;

import com.galvorio.tango.MainActivity;

import functions.AnimatedValue;

import scope.ContentScope;

import continuation.Continuation;

import intrinsics.CoroutineSingletons;

import result.ResultUtils;

import lambdas.SuspendLambdaBase;

public final class EdgeToEdgeEffect extends SuspendLambdaBase implements AnimatedValue {

    public final MainActivity activity;
    public final State state;

    public EdgeToEdgeEffect(MainActivity activity, State state, Continuation completion) {
        // The 2 is the lambda's arity, matching invoke's value and continuation arguments.
        super(2, completion);
        this.activity = activity;
        this.state = state;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new EdgeToEdgeEffect(activity, state, completion);
    }

    @Override
    public Object invoke(Object value, Object completion) {
        EdgeToEdgeEffect effect =
                (EdgeToEdgeEffect) create((ContentScope) value, (Continuation) completion);
        UnitResult unit = UnitResult.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object unused) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried by the resumed value before any window work starts.
        ResultUtils.throwOnFailure(unused);
        Activity activity = this.activity;
        Window window = activity.getWindow();
        activity.getWindow().getDecorView();

        // Picks the window insets controller that matches the running SDK level.
        int sdkInt = Build.VERSION.SDK_INT;
        (sdkInt >= 35 ? new G0(window) : sdkInt >= 30 ? new F0_2(window) : sdkInt >= 26 ? new E0_2(window) : new D0_2(window))
                .P(!MainActivity.onCreate$lambda$0$0(state).darkTheme);
        // Returns Unit rather than the suspended marker, so the whole effect finishes in one step.
        return UnitResult.INSTANCE;
    }

}
