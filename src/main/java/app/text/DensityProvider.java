/*
 * Declares a lookup of a float density for an Android Context.
 */
package app.text;

import android.content.Context;

public interface DensityProvider {

    float getDensity(Context context);

}
