/*
 * Collects many single-argument functions from grid, staggered grid, selection, carousel, material
 * internals, pull-to-refresh, snapshot and text code into one type. Its only state is the tag b,
 * fixed at construction. invoke casts its argument to the type the chosen static method takes and
 * returns that method's result unchanged. Tags 0 through 28 each select one call, and every other
 * value, including negatives, reaches MultiParagraphKt.a.
 */
package androidx.compose.foundation.lazy.grid;

import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.foundation.selection.SelectableGroupKt;
import androidx.compose.foundation.text.selection.SelectionMagnifierKt;
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.material3.carousel.CarouselKt;
import androidx.compose.material3.carousel.CarouselPagerState;
import androidx.compose.material3.carousel.CarouselState;
import androidx.compose.material3.internal.AccessibilityServiceStateProvider_androidKt;
import androidx.compose.material3.internal.AccessibilityUtilKt;
import androidx.compose.material3.internal.AnchoredDraggableState;
import androidx.compose.material3.internal.BasicEdgeToEdgeDialog_androidKt;
import androidx.compose.material3.internal.ChildParentSemanticsKt;
import androidx.compose.material3.internal.ChildSemanticsNode;
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults;
import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl;
import androidx.compose.runtime.retain.RetainedValuesStoreRegistry;
import androidx.compose.runtime.snapshots.GlobalSnapshot;
import androidx.compose.runtime.snapshots.SnapshotIdSet;
import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.node.TraversableNode;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.AnnotatedStringKt;
import androidx.compose.ui.text.MultiParagraphKt;
import androidx.compose.ui.text.ParagraphInfo;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.lifecycle.Lifecycle;

import functions.OneArgFunction;

import java.util.List;

public final class q_2
implements OneArgFunction {
    public final int b;

    /**
     * b is the only field and is final, so an instance always makes the same call.
     */
    public q_2(int n) {
        this.b = n;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.b) {
            // Tags 0 to 2 serve lazy grid state: tag 0 takes a List, and tags 1 and 2 take an
            // Integer.
            case 0:
                return LazyGridState.d((List)object);
            case 1:
                return LazyGridStateKt.d((Integer)object);
            case 2:
                return LazyGridStateKt.b((Integer)object);
            // Tags 3 and 4 go to the staggered grid, taking a placement scope and a List.
            case 3:
                return LazyStaggeredGridMeasureKt.b((Placeable.PlacementScope)object);
            case 4:
                return LazyStaggeredGridState.b((List)object);
            // Tags 5 to 9 cover selectable groups and text selection; tag 8 casts to Long, so an
            // Integer argument there throws ClassCastException.
            case 5:
                return SelectableGroupKt.a((SemanticsPropertyReceiver)object);
            case 6:
                return SelectionMagnifierKt.b((Offset)object);
            case 7:
                return SelectionMagnifierKt.d((AnimationVector2D)object);
            case 8:
                return SelectionRegistrarImpl.c((Long)object);
            case 9:
                return TextFieldSelectionManager.a((TextFieldValue)object);
            // Tags 10 to 14 belong to the carousel: tags 10 and 11 receive a semantics receiver,
            // tag 12 a placement scope, and tags 13 and 14 a List.
            case 10:
                return CarouselKt.e((SemanticsPropertyReceiver)object);
            case 11:
                return CarouselKt.f((SemanticsPropertyReceiver)object);
            case 12:
                return CarouselKt.b((Placeable.PlacementScope)object);
            case 13:
                return CarouselPagerState.g((List)object);
            case 14:
                return CarouselState.a((List)object);
            // Tags 15 to 22 reach material internals; tags 18 and 19 pass the argument uncast, so
            // an argument of any type reaches AnchoredDraggableState.
            case 15:
                return AccessibilityServiceStateProvider_androidKt.d((Lifecycle.Event)object);
            case 16:
                return AccessibilityUtilKt.e((SemanticsPropertyReceiver)object);
            case 17:
                return AccessibilityUtilKt.a((SemanticsPropertyReceiver)object);
            case 18:
                return AnchoredDraggableState.b(object);
            case 19:
                return AnchoredDraggableState.d(object);
            case 20:
                return BasicEdgeToEdgeDialog_androidKt.c((SemanticsPropertyReceiver)object);
            case 21:
                return ChildParentSemanticsKt.a((SemanticsPropertyReceiver)object);
            case 22:
                return ChildSemanticsNode.b((TraversableNode)object);
            // Tags 23 and 24 serve pull-to-refresh, taking a content draw scope and a Float
            // respectively.
            case 23:
                return PullToRefreshDefaults.n((ContentDrawScope)object);
            case 24:
                return PullToRefreshStateImpl.b((Float)object);
            // Tags 25 and 26 pass the argument uncast to the retained values registry and the
            // global snapshot, while tag 27 expects a SnapshotIdSet.
            case 25:
                return RetainedValuesStoreRegistry.a(object);
            case 26:
                return GlobalSnapshot.a(object);
            case 27:
                return SnapshotKt.a((SnapshotIdSet)object);
            // Tag 28 takes a string annotation, and the default branch casts to ParagraphInfo, so
            // an unlisted tag given another argument type throws ClassCastException.
            case 28:
                return AnnotatedStringKt.e((AnnotatedString.Annotation)object);
            default:
                return MultiParagraphKt.a((ParagraphInfo)object);
        }
    }
}
