/*
 * Holds a singleton and a tag equal to BoundsProvider's simple class name.
 */
package app.text;

public final class Tags {

    public static final Tags INSTANCE = new Tags();
    public static final String TAG = BoundsProvider.class.getSimpleName();

}
