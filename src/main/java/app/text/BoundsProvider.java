/*
 * Declares measurement of an activity's bounds, plus a shared Tags constant.
 */
package app.text;

import android.app.Activity;
import android.graphics.Rect;

public interface BoundsProvider {

    Tags holder = Tags.INSTANCE;

    Rect measureBounds(Activity activity);

}
