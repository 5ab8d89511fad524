package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.PixelCopy;

import androidx.compose.ui.unit.IntRect;

public final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {

    public final Bitmap bitmap;
    public final IntRect rect;
    public final Context context;
    public final String fileName;

    public PixelCopyCallback(Bitmap bitmap, IntRect rect, Context context, String fileName) {
        this.bitmap = bitmap;
        this.rect = rect;
        this.context = context;
        this.fileName = fileName;
    }

    @Override
    public void onPixelCopyFinished(int code) {
        Bitmap captured = bitmap;
        Context ctx = context;
        String name = fileName;
        if (code == PixelCopy.SUCCESS) {
            // Only a successful copy is cropped to rect and shared as an image.
            Bitmap cropped = ShareHelperKt.cropBitmap(captured, rect);
            ShareHelperKt.shareBitmap(ctx, cropped, name);
        } else {
            // On failure the bitmap is freed and only the name is shared as text, so it must not
            // be used afterwards.
            captured.recycle();
            ShareHelperKt.shareText(ctx, name);
        }
    }

}
