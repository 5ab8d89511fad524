package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.PixelCopy;

import androidx.compose.ui.unit.IntRect;

public final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {

    public final Bitmap bitmap;
    public final IntRect rect;
    public final Context context;
    public final String text;

    public PixelCopyCallback(Bitmap bitmap, IntRect rect, Context context, String text) {
        this.bitmap = bitmap;
        this.rect = rect;
        this.context = context;
        this.text = text;
    }

    @Override
    public void onPixelCopyFinished(int code) {
        if (code == PixelCopy.SUCCESS) {
            // Only a successful copy is cropped to rect and shared as an image.
            Bitmap cropped = ShareHelperKt.cropBitmap(bitmap, rect);
            ShareHelperKt.shareBitmap(context, cropped, text);
        } else {
            // On failure the bitmap is freed and only the text is shared, so the bitmap must not
            // be used afterwards.
            bitmap.recycle();
            ShareHelperKt.shareText(context, text);
        }
    }

}
