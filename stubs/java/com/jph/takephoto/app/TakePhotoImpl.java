// Stand-in for the TakePhoto library's TakePhotoImpl: picks from the gallery or the camera through Android
// intents, then crops (centred, to the CropOptions size), compresses (JPEG quality loop) and writes the
// picture itself to the file the app named, and hands that file's path back.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

public class TakePhotoImpl implements TakePhoto {
    private static final int PICK = 2001, CAPTURE = 2002;
    private final Activity activity;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    // outUri: the file:// Uri the app named; captureUri: where the camera writes (null: it hands back a preview)
    private Uri outUri, captureUri;
    private int outputX, outputY;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) return;
        outUri = savedInstanceState.getParcelable("takePhotoOutUri");
        captureUri = savedInstanceState.getParcelable("takePhotoCaptureUri");
        outputX = savedInstanceState.getInt("takePhotoOutputX");
        outputY = savedInstanceState.getInt("takePhotoOutputY");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("takePhotoOutUri", outUri);
        outState.putParcelable("takePhotoCaptureUri", captureUri);
        outState.putInt("takePhotoOutputX", outputX);
        outState.putInt("takePhotoOutputY", outputY);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // showCompressDialog is ignored; when it is true, the library shows a progress dialog
        // while compressing.
        compressConfig = config;
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        prepare(outPutUri, options);
        start(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        prepare(outPutUri, options);
        // From Android 7 a file:// Uri may not leave the app: from Android 10 the camera writes into a
        // MediaStore entry (removed afterwards); on 7 to 9 that would need a storage permission, so there
        // the camera hands back only its preview picture.
        if (Build.VERSION.SDK_INT < 24) {
            captureUri = outPutUri;
        } else if (Build.VERSION.SDK_INT >= 29) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            captureUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (captureUri != null) intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        start(intent, CAPTURE);
    }

    private void prepare(Uri outPutUri, CropOptions options) {
        outUri = outPutUri;
        captureUri = null;
        outputX = options.getOutputX();
        outputY = options.getOutputY();
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            dropCapture();
            listener.takeFail(new TResult(new ArrayList<>()), "no app to pick a picture: " + e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK && requestCode != CAPTURE) return;
        if (resultCode != Activity.RESULT_OK) {
            dropCapture();
            listener.takeCancel();
            return;
        }
        String path = outUri.getPath();
        try {
            Bitmap picked;
            int degrees = 0;
            if (requestCode == PICK || captureUri != null) {
                Uri source = requestCode == PICK ? data.getData() : captureUri;
                picked = decode(source);
                degrees = rotation(source);
            } else {
                picked = (Bitmap) data.getExtras().get("data");
            }
            if (picked == null) throw new IOException("not a picture");
            write(crop(picked, degrees), path);
        } catch (Exception e) {
            listener.takeFail(new TResult(new ArrayList<>()), e.toString());
            return;
        } finally {
            dropCapture();
        }
        listener.takeSuccess(new TResult(Collections.singletonList(new TImage(path))));
    }

    // the MediaStore entry the camera wrote into is only a go-between
    private void dropCapture() {
        if (captureUri != null && ContentResolver.SCHEME_CONTENT.equals(captureUri.getScheme())) {
            activity.getContentResolver().delete(captureUri, null, null);
        }
        captureUri = null;
    }

    // decoded at the smallest power-of-two reduction that still covers the output size
    private Bitmap decode(Uri uri) throws IOException {
        ContentResolver resolver = activity.getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        while (Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= Math.max(outputX, outputY)) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        try (InputStream in = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    // how far the camera's EXIF says the picture must turn to stand upright (read from Android 7 on)
    private int rotation(Uri uri) throws IOException {
        if (Build.VERSION.SDK_INT < 24) return 0;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            switch (new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        }
    }

    // upright, then the centred part with the output's aspect ratio, scaled to outputX x outputY
    private Bitmap crop(Bitmap picture, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap b = Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), matrix, true);
        // The crop is centred without asking the user; the library shows a crop screen where the
        // user picks the area.
        int w = Math.min(b.getWidth(), b.getHeight() * outputX / outputY);
        int h = w * outputY / outputX;
        Bitmap part = Bitmap.createBitmap(b, (b.getWidth() - w) / 2, (b.getHeight() - h) / 2, w, h);
        return Bitmap.createScaledBitmap(part, outputX, outputY, true);
    }

    // JPEG, the quality lowered step by step until the file is under the compress size
    private void write(Bitmap picture, String path) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 100;
        picture.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (compressConfig != null && bytes.size() > compressConfig.getMaxSize() && quality > 10) {
            bytes.reset();
            quality -= 10;
            picture.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bytes.writeTo(out);
        }
    }
}
