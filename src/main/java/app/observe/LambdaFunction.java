/*
 * Adapts a pair of one-argument functions into a single one-argument function. The constructor
 * stores both functions with a kind, and invoke forwards first, second and its argument to one of
 * eight library helpers chosen by kind, returning that helper's result.
 */
package app.observe;

import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuModifierKt;
import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.compose.runtime.snapshots.tooling.SnapshotObserverKt;
import androidx.compose.ui.node.TraversableNode;

import functions.OneArgFunction;

import io.ktor.client.HttpClientConfig;
import io.ktor.client.engine.HttpClientEngineConfig;
import io.ktor.websocket.Frame;
import io.ktor.websocket.WebSocketDeflateExtension;

import java.util.List;

public final class LambdaFunction implements OneArgFunction {

    /**
     * Kinds 0 to 6 pick specific helpers; every other value, negatives included, falls to the
     * List-based Config.d case.
     */
    public final int kind;
    public final OneArgFunction first;
    public final OneArgFunction second;

    /**
     * Parameter order is first, second, kind, which differs from the field order, so callers must
     * put kind last.
     */
    public LambdaFunction(OneArgFunction first, OneArgFunction second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object p1) {
        // Kinds 1, 5, 6 and the default cast the argument before calling, so an argument of the
        // wrong type throws ClassCastException before the helper runs.
        switch (kind) {
            case 0:
                return SnapshotObserverKt.b(first, second, p1);
            case 1:
                return TextContextMenuModifierKt.a(first, second, (TraversableNode) p1);
            case 2:
                return SnapshotKt.c(first, second, p1);
            case 3:
                return SnapshotKt.d(first, second, p1);
            case 4:
                return HttpClientConfig.c(first, second, p1);
            case 5:
                return HttpClientConfig.e(first, second, (HttpClientEngineConfig) p1);
            case 6:
                return WebSocketDeflateExtension.Config.e(first, second, (Frame) p1);
            default:
                return WebSocketDeflateExtension.Config.d(first, second, (List) p1);
        }
    }

}
