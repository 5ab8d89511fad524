/*
 * Declares a factory that builds a Scaler from a Context and density provider.
 */
package app.text;

import android.content.Context;

import scaling.Scaler;

public interface ScalerFactory {

    Scaler create(Context context, DensityProvider provider);

}
