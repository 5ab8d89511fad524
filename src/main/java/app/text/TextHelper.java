/*
 * Static helpers that call the constructors of Android's PrecomputedText and TextClassification
 * builders and the Params build step.
 */
package app.text;

import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.textclassifier.TextClassification;

public abstract class TextHelper {

    public static void prepare() {
        // Intentionally does nothing.
    }

    public static PrecomputedText.Params.Builder newParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        // The built Params object is discarded; only the build call itself runs.
        builder.build();
    }

    public static TextClassification.Request.Builder newRequestBuilder(CharSequence text, int start, int end) {
        return new TextClassification.Request.Builder(text, start, end);
    }

}
