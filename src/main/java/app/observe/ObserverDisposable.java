/*
 * Releases one snapshot-related registration when disposed. Kind selects the target: 0 goes to
 * SnapshotObserverKt.a, 1 to the companion method a, and any other value to the companion method
 * b. Target is cast to the type each branch expects.
 */
package app.observe;

import androidx.compose.runtime.snapshots.ObserverHandle;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.tooling.SnapshotObserver;
import androidx.compose.runtime.snapshots.tooling.SnapshotObserverKt;

import functions.OneArgFunction;
import functions.AnimatedValue;

public final class ObserverDisposable implements ObserverHandle {

    public final int kind;
    /**
     * Its runtime type must match what kind expects, otherwise dispose throws ClassCastException.
     */
    public final Object target;

    public ObserverDisposable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void dispose() {
        // The Snapshot.Companion members are static and are called through a typed null.
        switch (kind) {
            case 0:
                SnapshotObserverKt.a((SnapshotObserver) target);
                break;
            case 1:
                ((Snapshot.Companion) null).a((AnimatedValue) target);
                break;
            default:
                ((Snapshot.Companion) null).b((OneArgFunction) target);
                break;
        }
    }

}
