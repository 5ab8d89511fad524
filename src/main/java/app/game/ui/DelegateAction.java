/*
 * Wraps one deferred no-argument call as a Callback. The kind field chooses among twenty-three
 * targets, and invoke applies the captured target and argument to the chosen one. Kind 0 hands a
 * Level to a one-argument function, and kinds 13 and 14 store the argument into a field of the
 * target; these three return the unit value. The remaining kinds forward to Koin, Compose, Ktor
 * and kotlinx.serialization helpers and return their results. Casts happen only inside invoke, so
 * a target or argument of the wrong type fails when the action runs, not when it is built.
 */
package app.game.ui;

import core.UnitResult;

import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.foundation.text.Handle;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.foundation.text.selection.SelectionManager_androidKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.NextFrameEndCallbackQueue;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.retain.RetainKt;
import androidx.compose.runtime.retain.RetainedValueHolder;
import androidx.compose.runtime.retain.RetainedValuesStore;
import androidx.compose.runtime.tooling.CompositionErrorContextImpl;

import io.ktor.http.Url;
import io.ktor.websocket.WebSocketExtensionFactory;
import io.ktor.websocket.WebSocketExtensionsConfig;

import java.util.List;

import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonNamingStrategy;
import kotlinx.serialization.json.internal.JsonNamesMapKt;

import org.koin.core.instance.ResolutionContext;
import org.koin.core.instance.ScopedInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;

import composition.CompositionHandle;

import app.difficulty.Level;

import events.Registration;
import events.Listener;

import functions.Callback;
import functions.OneArgFunction;
import functions.AnimatedValue;

import animation.ValueChannel;

import text.TextMatcher;

public final class DelegateAction implements Callback {
    // Selects which captured call invoke() performs
    public final int kind;
    /**
     * Receiver or main input of the call; for kind 16 it holds a OneArgFunction, and for the
     * default branch a TextMatcher.
     */
    public final Object target;
    /**
     * Second input; for kind 9 it is a Callback passed along with the queue, and for kind 13 the
     * Callback stored into the registration.
     */
    public final Object argument;

    /**
     * General form: any kind value is accepted, and values above 21 or below 0 reach the default
     * branch.
     */
    public DelegateAction(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Fixes kind 16 and takes argument before target, so the extension factory lands in argument.
     */
    public DelegateAction(WebSocketExtensionFactory argument, OneArgFunction target) {
        this.kind = 16;
        this.argument = argument;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0 -> {
                ((OneArgFunction) this.target).invoke((Level) this.argument);
                return UnitResult.INSTANCE;
            }
            case 1 -> {
                return ScopedInstanceFactory.a((ScopedInstanceFactory) this.target, (ResolutionContext) this.argument);
            }
            case 2 -> {
                return SingleInstanceFactory.a((SingleInstanceFactory) this.target, (ResolutionContext) this.argument);
            }
            case 3 -> {
                // The argument goes uncast, so its type is whatever the animation helper accepts.
                return AnimateAsStateKt.a((ValueChannel) this.target, this.argument);
            }
            case 4 -> {
                return LazyStaggeredGridItemProviderKt.a((State) this.target, (LazyStaggeredGridState) this.argument);
            }
            case 5 -> {
                return TextFieldSelectionState.f((TextFieldSelectionState) this.target, (Handle) this.argument);
            }
            case 6 -> {
                return SelectionManager_androidKt.f((SelectionManager) this.target, (MutableState) this.argument);
            }
            case 7 -> {
                return TextFieldSelectionManager_androidKt.k((TextFieldSelectionManager) this.target, (MutableState) this.argument);
            }
            case 8 -> {
                return ComposerImpl.f((ComposerImpl) this.target, (MovableContentStateReference) this.argument);
            }
            case 9 -> {
                return NextFrameEndCallbackQueue.a((NextFrameEndCallbackQueue) this.target, (Callback) this.argument);
            }
            case 10 -> {
                // Kind 10 casts target to CompositionHandle, not to Recomposer.
                return Recomposer.e((CompositionHandle) this.target, (ControlledComposition) this.argument);
            }
            case 11 -> {
                return RetainKt.a((RetainedValueHolder) this.target, (RetainedValuesStore) this.argument);
            }
            case 12 -> {
                return CompositionErrorContextImpl.b((CompositionErrorContextImpl) this.target, this.argument);
            }
            case 13 -> {
                ((Registration) this.target).callback = (Callback) this.argument;
                return UnitResult.INSTANCE;
            }
            case 14 -> {
                ((Listener) this.target).value = (AnimatedValue) this.argument;
                return UnitResult.INSTANCE;
            }
            case 15 -> {
                return Url.g((List) this.target, (Url) this.argument);
            }
            case 16 -> {
                return WebSocketExtensionsConfig.b((WebSocketExtensionFactory) this.argument, (OneArgFunction) this.target);
            }
            case 17 -> {
                // Kinds 17 and 19 hold the String in target and the serializer in argument, while
                // kind 18 reverses that and holds the serializer in target.
                return SealedClassSerializer.c((String) this.target, (SealedClassSerializer) this.argument);
            }
            case 18 -> {
                return EnumSerializer.a((EnumSerializer) this.target, (String) this.argument);
            }
            case 19 -> {
                return ObjectSerializer.b((String) this.target, (ObjectSerializer) this.argument);
            }
            case 20 -> {
                return JsonNamesMapKt.a((SerialDescriptor) this.target, (Json) this.argument);
            }
            case 21 -> {
                return JsonNamesMapKt.b((SerialDescriptor) this.target, (JsonNamingStrategy) this.argument);
            }
            default -> {
                // Returns whatever match gives for the argument text; a null argument is passed to
                // match unchanged.
                return ((TextMatcher) this.target).match((CharSequence) this.argument);
            }
        }
    }
}
