package com.mitezo.classes.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Crops a picked picture to a square avatar through the system crop screen. The crop is written
 * to a file in the app's cache, which getAfterCropImagePath names once the crop has returned.
 */
public class GetPictrueProcess {

    private static final int AVATAR_SIZE = 300;

    private final Activity activity;
    private final File cropFile;

    public GetPictrueProcess(Activity activity) {
        this.activity = activity;
        this.cropFile = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(),
                "avatar_crop.jpg");
    }

    /**
     * The intent that crops the picture at source into the crop file.
     */
    public Intent cropAvatar(Uri source) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", AVATAR_SIZE);
        intent.putExtra("outputY", AVATAR_SIZE);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        return intent;
    }

    public String getAfterCropImagePath() {
        return cropFile.getAbsolutePath();
    }
}
