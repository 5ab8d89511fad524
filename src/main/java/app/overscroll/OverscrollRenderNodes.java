/*
 * Static helpers that create a named RenderNode and position it from the origin to the given width
 * and height.
 */
package app.overscroll;

import android.graphics.RenderNode;

public abstract class OverscrollRenderNodes {
    public static RenderNode createRenderNode() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }

    public static void setNodeSize(RenderNode node, int width, int height) {
        // The top-left corner is always fixed at 0,0, so width and height are the node's right and
        // bottom edges.
        node.setPosition(0, 0, width, height);
    }
}
