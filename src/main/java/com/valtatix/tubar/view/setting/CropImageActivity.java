/*
 * Lets the user take a photo or pick one from the album, then crops it to the width and height the
 * caller asked for and returns the cropped file's path. Callers launch it with start; readExtras
 * fixes the output size and output file. onActivityResult chains the steps: request 1 feeds
 * imagePath to the system crop action, and request 2 sends back the output path with result code
 * 9001.
 */
package com.valtatix.tubar.view.setting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CropImageActivity extends BaseActivity {

    /**
     * Source image path for request code 1; it must be set before that result arrives, since it is
     * wrapped in a File with no null check.
     */
    String imagePath;
    File outputFile;
    int outputWidth;
    int outputHeight;

    private TextView cameraButton;
    private TextView albumButton;
    private TextView cropButton;
    private CropFileProvider storageHelper = null;

    /**
     * Width and height fall back to 200 when the caller did not pass them. The output file is
     * placed at the root of external storage.
     */
    private void readExtras() {
        Intent intent = getIntent();
        outputWidth = intent.getIntExtra("width", 200);
        outputHeight = intent.getIntExtra("height", 200);
        outputFile = new File(Environment.getExternalStorageDirectory(), "tmp_pic_"
                + SystemClock.currentThreadTimeMillis() + ".jpg");
    }

    /**
     * Starts for a result, so the caller gets the cropped path in its onActivityResult under the
     * given request code.
     */
    public static void start(Activity activity, int requestCode, int width, int height) {
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra("width", width);
        intent.putExtra("height", height);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 裁剪图片
     */
    private void cropImage(Uri mImageUri) {
        // Setting the aspect ratio and the output size to the same values makes the crop box match
        // the target size, for example 200 by 200 for a square. The result comes back under
        // request code 2.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(mImageUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputFile)); // output
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", outputWidth);
        intent.putExtra("aspectY", outputHeight);
        intent.putExtra("outputX", outputWidth);
        intent.putExtra("outputY", outputHeight);
        startActivityForResult(intent, 2);
    }

    private void bindViews() {
        cameraButton = (TextView) findViewById(R.id.camera_button);
        albumButton = (TextView) findViewById(R.id.album_button);
        cropButton = (TextView) findViewById(R.id.cropimage_button);

    }

    private void initStorage() {
        storageHelper = new CropFileProviderImpl(this);
    }

    private void bindClicks() {
        cameraButton.setOnClickListener(new CropCameraClickListener(this));
        albumButton.setOnClickListener(new CropAlbumClickListener(this));
        cropButton.setOnClickListener(new CropCancelClickListener(this));
    }

    private void setupLayout() {
    }

    /**
     * Returns null when external storage is not mounted, or when the directory can neither be
     * created nor found.
     */
    private File getAlbumDir() {
        File albumDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            albumDir = storageHelper.getAlbumStorageDir("CameraSample");

            if (albumDir != null) {
                // mkdirs returns false both on failure and when the directory already exists, so
                // the exists check tells the two apart.
                if (!albumDir.mkdirs()) {
                    if (!albumDir.exists()) {
                        return null;
                    }
                }
            }
        }

        return albumDir;
    }

    /**
     * 创建图片文件
     */
    final File createImageFile() throws IOException {
        // The name is IMG_, a yyyyMMdd_HHmmss timestamp and an underscore, with createTempFile
        // adding a unique part and the .jpg suffix.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = new StringBuilder().append("IMG_").append(timeStamp).append("_").toString();
        File albumF = getAlbumDir();
        // If getAlbumDir returned null, File.createTempFile uses the system default temporary
        // directory instead.
        File imageFile = File.createTempFile(imageFileName, ".jpg", albumF);
        return imageFile;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed steps are ignored, leaving the activity open.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            Uri uri = Uri.fromFile(new File(imagePath));
            cropImage(uri);
        } else if (requestCode == 2) {
            Intent intent = new Intent();
            intent.putExtra("path", outputFile.getAbsolutePath());
            setResult(9001, intent);
            finish();
        }
    }

    /**
     * Views must be bound and the storage helper created before bindClicks attaches listeners that
     * use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_classficition_view);

        readExtras();
        bindViews();
        initStorage();
        bindClicks();
        setupLayout();
    }
}
