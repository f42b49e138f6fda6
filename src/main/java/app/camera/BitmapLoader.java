/*
 * Decodes an image behind a content Uri into an upright Bitmap whose sides stay within
 * AppConfig.maxBitmapSize. decodeBitmap first fills the shared matrix and rotation from the
 * MediaStore orientation column, and falls back to EXIF tags. It then measures the image with a
 * bounds-only decode and derives a power-of-two sample size from the oriented size. Finally it
 * decodes with retries on OutOfMemoryError, trims both sides to multiples of 4 and applies matrix.
 * The orientation step must come first because the size check maps the bounds through matrix.
 */
package app.camera;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import c.c.a.a_2;
import c.d.b.b.h.a.ej;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidObjectException;

public class BitmapLoader {

    public Uri uri;
    public String filePath;
    public int rotation;
    /**
     * Starts as identity; the orientation readers write it, and decodeBitmap uses it twice: to
     * size-check the oriented bounds and to transform the decoded pixels.
     */
    public Matrix matrix = new Matrix();
    public int width;
    public int height;
    public ContentResolver resolver;


    public BitmapLoader(Uri uri, ContentResolver resolver) {
        this.uri = uri;
        this.resolver = resolver;
    }

    public Bitmap decodeBitmap() throws IOException {

        // Read the orientation from the media store first, then from the EXIF data
        boolean found = false;
        // MediaStore wins when it succeeds; EXIF is read only when MediaStore returns false or
        // throws, and if both fail the decode ends with FileNotFoundException.
        try {
            found = readMediaStoreOrientation();
        } catch (Exception e) {
            ej.b(e);
        }
        if (!found) {
            try {
                found = readExifOrientation();
            } catch (Exception e) {
                ej.b(e);
            }
        }
        if (!found) {
            throw new FileNotFoundException();
        }

        InputStream fileStream = resolver.openInputStream(uri);
        boolean validSize;
        BitmapFactory.Options optionsDecode;

        optionsDecode = new BitmapFactory.Options();
        optionsDecode.inJustDecodeBounds = true; // obtain the size of the image, without loading it in memory
        BitmapFactory.decodeStream(fileStream, null, optionsDecode);

        fileStream.close();


        // BitmapFactory reports -1 for both sides when the stream cannot be decoded, which lands
        // here and ends with InvalidObjectException.
        if (optionsDecode.outHeight <= 0 ||
                optionsDecode.outWidth <= 0)
        {
            a_2.a("SD_Width", optionsDecode.outWidth);
            a_2.a("SD_Height", optionsDecode.outHeight);
            validSize = false;
        }
        else {
            height = optionsDecode.outHeight;
            width = optionsDecode.outWidth;
            validSize = true;
        }

        if (!validSize) {
            throw new InvalidObjectException(null);
        }

        // Mapping the bounds through matrix gives the size as it will appear: a 4000x3000 image
        // with a 90 degree rotation yields 3000x4000, while mirrors keep the size.
        RectF rect = new RectF(0, 0, width, height);
        matrix.mapRect(rect);
        int width = (int)rect.width();
        int height = (int)rect.height();

        final int REQUIRED_SIZE = AppConfig.maxBitmapSize;

        // Halves both sides until neither exceeds the limit; with a limit of 2048, 4000x3000
        // halves once to 2000x1500 and scale becomes 2.
        int scale = 1;
        while (width > REQUIRED_SIZE
                || height > REQUIRED_SIZE) {
            width /= 2;
            height /= 2;
            scale *= 2;
        }

        // Very thin images can halve to zero: with a 2048 limit, 1x5000 becomes 0x1250 after two
        // steps.
        if (width == 0 || height == 0) {
            a_2.a("width zero", width);
            a_2.a("height zero", height);

            throw new InvalidObjectException(null);
        }

        // decode with inSampleSize
        optionsDecode = new BitmapFactory.Options();
        optionsDecode.inSampleSize = scale;
        optionsDecode.inJustDecodeBounds = false;
        Bitmap bitmap = null;
        boolean imageLoaded = false;

        // Each OutOfMemoryError doubles inSampleSize and retries with a new stream, so 2 becomes 4
        // and then 8, until a decode fits.
        while (!imageLoaded) {
            try {
                try (InputStream stream = resolver.openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(stream, null, optionsDecode);
                }
                // Rounds each side down to a multiple of 4, so 1001x751 is rescaled without
                // filtering to 1000x748; sizes that are already aligned skip the copy.
                int trimmedHeight = (bitmap.getHeight() / 4) * 4;
                int trimmedWidth = (bitmap.getWidth() / 4) * 4;
                if (bitmap.getWidth() != trimmedWidth || bitmap.getHeight() != trimmedHeight)
                    bitmap = Bitmap.createScaledBitmap(bitmap, trimmedWidth, trimmedHeight, false);
                imageLoaded = true;
            } catch (OutOfMemoryError e) {
                optionsDecode.inSampleSize *= 2;
                ej.b(new Exception("My OutOfMemoryError " + optionsDecode.inSampleSize));
            }
        }

        // After the decode, outWidth and outHeight hold the sampled size; trimming them the same
        // way makes them match the trimmed bitmap before matrix rotates or mirrors it.
        if (!matrix.isIdentity()) {
            optionsDecode.outWidth = ((optionsDecode.outWidth / 4) * 4);
            optionsDecode.outHeight = ((optionsDecode.outHeight / 4) * 4);

            bitmap = Bitmap.createBitmap(bitmap, 0, 0, optionsDecode.outWidth, optionsDecode.outHeight, matrix, false);
        }


        return bitmap;
    }

    /**
     * Resets rotation and returns false only when the Uri has no path; any other exception is
     * rethrown to decodeBitmap, which catches it.
     */
    private boolean readExifOrientation() throws IOException {
        try {
            rotation = 0;
            filePath = uri.getPath();

            if (filePath == null) {
                a_2.a("path = null");
                return false;
            }

            ExifInterface exif;

            // The InputStream constructor of ExifInterface needs API 24, so older releases read by
            // file path. An IOException there returns true with matrix left as identity, so the
            // image is decoded unrotated.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try (InputStream inputStream = resolver.openInputStream(uri)) {
                    exif = new ExifInterface(inputStream);
                }
            }
            else {
                try {
                    exif = new ExifInterface(filePath);
                } catch (IOException e) {
                    return true;
                }
            }

            // A missing tag reads as ORIENTATION_NORMAL; values with no case below leave rotation
            // at 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    break;
                case ExifInterface.ORIENTATION_UNDEFINED:
                    break;
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    // Left-right mirrored
                    matrix.setScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    // Up-down mirrored
                    matrix.setScale(1, -1);
                    break;
                // postScale sets the mirror, and preRotate below adds the rotation in front of it,
                // so points are rotated first and mirrored second.
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    // Rotated 90° and mirrored
                    this.rotation = 90;
                    matrix.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    // Rotated -90° and mirrored
                    this.rotation = -90;
                    matrix.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    // Rotated 90°
                    this.rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    // Rotated 180°
                    this.rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    // Rotated -90°
                    this.rotation = -90;
                    break;
            }
            matrix.preRotate(this.rotation);

            return true;
        }
        catch (Exception e) {
            throw e;
        }
    }

    /**
     * Returns false on a null cursor, a null DATA path or any exception. Returns true whenever a
     * path exists, even if the orientation column is absent, in which case matrix is left
     * untouched.
     */
    private boolean readMediaStoreOrientation() {
        String[] column = {MediaStore.Images.Media.DATA, MediaStore.Images.ImageColumns.ORIENTATION};
        Cursor cursor = resolver.query(uri, column, null, null, null);
        if (cursor == null) {
            a_2.a("cursor == null");
            return false;
        }

        boolean result = true;

        try {
            // The result of moveToFirst is not checked; on an empty cursor getString throws, and
            // the catch turns that into false.
            cursor.moveToFirst();
            filePath = cursor.getString(cursor.getColumnIndex(column[0]));
            if (filePath != null) {
                int rotationIndex = cursor.getColumnIndex(column[1]);
                if (rotationIndex != -1) {
                    rotation = cursor.getInt(rotationIndex);
                    matrix.setRotate(rotation);
                }
            }
            else {
                result = false;
            }
            cursor.close();
        }
        catch (Exception e) {
            cursor.close();
            result = false;
        }

        return result;
    }
}
