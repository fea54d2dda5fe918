/*
 * Rounds the corners of a Glide image with a radius that is converted from dp to pixels once, at
 * construction. equals, hashCode and updateDiskCacheKey all depend on that pixel radius. Glide's
 * memory and disk caches therefore treat two transforms with equal radius as the same.
 */
package tai.mengzhu.circle.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the image's corners by a radius given in dp.
 */
public class CornerTransform extends BitmapTransformation {
    private static final String ID = "tai.mengzhu.circle.util.CornerTransform";
    private final int radius;

    public CornerTransform(Context context, int radiusDp) {
        // Converts dp to pixels with the screen density: 8 dp at density 2.75 gives round(22.0),
        // that is 22 px.
        radius = Math.round(radiusDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CornerTransform && ((CornerTransform) other).radius == radius;
    }

    @Override
    public int hashCode() {
        // Must agree with equals, so it depends only on the class ID and the radius.
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Key bytes are the class ID, then the radius as four big-endian bytes, so a changed
        // radius changes the disk cache key.
        messageDigest.update(ID.getBytes(CHARSET));
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
