/*
 * Holds the context for helpers that decode thumbnails, start background fetches, check a token
 * and share through QQ. Each public loader starts a new thread running a separate runnable or
 * thread class that is given this manager, and results come back through the callbacks passed in.
 * Decoding samples the image down with inSampleSize, then crops or scales it to the target box.
 */
package com.valtatix.tubar.manager.account;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.valtatix.tubar.manager.callback.FlagCallback;
import com.valtatix.tubar.manager.callback.SelectionCallback;
import com.valtatix.tubar.manager.callback.TickCallback;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.sdk.qq.QQAuthManager;
import com.valtatix.tubar.sdk.qq.QQShareClient;

import java.io.File;
import java.util.ArrayList;

public class ImageManager {

    Context context;
    public ImageManager(final Context context) {
        this.context = context;
    }


    /**
     * Starts from the shorter side, then raises the value until the sampled pixel count is at most
     * twice the target area. A 1000x800 image for 120x120 starts at round(800/120) = 7; 800000/49
     * ≈ 16327 is under 28800, so 7 is kept. Images that already fit return 1.
     */
    private static int calculateSampleSize(final BitmapFactory.Options bfo, final int width, final int height) {
        int sampleSize = 1;
        final int imageHeight = bfo.outHeight;
        final int imageWidth = bfo.outWidth;
        if (imageHeight > height || imageWidth > width) {
            if (imageWidth > imageHeight) {
                sampleSize = Math.round(imageHeight / (float) height);
            } else {
                sampleSize = Math.round(imageWidth / (float) width);
            }
            final float totalPixels = imageWidth * imageHeight;
            final float totalTarget = width * height * 2;
            while (totalPixels / (sampleSize * sampleSize) > totalTarget) {
                ++sampleSize;
            }
        }
        return sampleSize;
    }

    Bitmap decodeThumbnail(final File file) {
        return file.exists() ? decodeSampledBitmap(file.getAbsolutePath(), 120, 120) : null;
    }

    /**
     * Static and synchronized, so decodes from any thread run one at a time.
     */
    private synchronized static Bitmap decodeSampledBitmap(final String src, final int width, final int height) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src, options);
        // A file whose bounds cannot be read is deleted and null is returned; if the file does not
        // exist, decoding carries on and the second decodeFile returns null.
        if (options.outWidth < 1 || options.outHeight < 1) {
            final File file = new File(src);
            if (file.exists()) {
                file.delete();
                return null;
            }
        }
        options.inSampleSize = calculateSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        // RGB_565 uses two bytes per pixel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap decoded = BitmapFactory.decodeFile(src, options);
        if (decoded == null) {
            return null;
        }
        final int sourceWidth = decoded.getWidth();
        final int sourceHeight = decoded.getHeight();
        final float horiRatio = width / (float) sourceWidth;
        final float vertRatio = height / (float) sourceHeight;
        if (horiRatio >= 1.0f && vertRatio >= 1.0f) {
            return decoded;
        }
        try {
            // A bitmap that is only too wide is cropped to the box's aspect around its centre:
            // 200x100 for 120x120 gives cropWidth 100 starting at x 50.
            if (vertRatio >= 1.0f && horiRatio < 1.0f) {
                final int cropWidth = width * sourceHeight / height;
                decoded = Bitmap.createBitmap(decoded, sourceWidth / 2 - cropWidth / 2, 0, cropWidth, sourceHeight);
            } else if (horiRatio >= 1.0f && vertRatio < 1.0f) {
                // A bitmap that is only too tall keeps its top part: 100x200 for 120x120 gives
                // cropHeight 100 from y 0.
                final int cropHeight = height * sourceWidth / width;
                decoded = Bitmap.createBitmap(decoded, 0, 0, sourceWidth, cropHeight);
            } else {
                // When both sides overflow, scale is the larger ratio, so one side matches the box
                // and the other overflows: 240x360 scales by 0.5 to 120x180.
                float scale = horiRatio;
                if (!(vertRatio < horiRatio)) {
                    scale = vertRatio;
                }
                final Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                decoded = Bitmap.createBitmap(decoded, 0, 0, sourceWidth, sourceHeight, matrix, true);
            }
            return decoded;
        } catch (final Exception ignore) {
            // If creating the new bitmap fails, the last decoded bitmap is returned.
            return decoded;
        }
    }

    public void downloadImage(final String url) {
        new Thread(new AdImageDownloader(this, url)).start();
    }

    public void loadImage(final String weibo, final SelectionCallback handler) {
        new Thread(new WeiboInfoFetcher(this, weibo, handler)).start();
    }

    public void checkAuth(final String accessToken, final TickCallback adapter) {
        new Thread(new AuthCheckTask(this, accessToken, adapter)).start();
    }

    public void share(final String msg, final String url) {
        final QQShareClient client = new QQShareClient(context);
        try {
            // Shares with the access token held by QQAuthManager; any exception is only logged.
            client.share(QQAuthManager.getInstance(context).getAccessToken(), url, "", "", msg);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The argument order differs from loadItemAsync, which takes is_second after the post.
     */
    public void loadItems(final boolean is_second, final String keyword, final Post post, final ArrayList accounts, final FlagCallback handler) {
        final Thread thread = new ShareThread(this, post, accounts, keyword, is_second, handler);
        thread.start();
    }

    public void loadItemAsync(final String keyword, final Post post, final boolean is_second, final ArrayList accounts, final FlagCallback handler) {
        final Thread thread = new ShareUploadThread(this, post, accounts, keyword, handler, is_second);
        thread.start();
    }
}
