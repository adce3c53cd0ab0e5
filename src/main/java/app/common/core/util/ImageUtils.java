package app.common.core.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quavelio.quavelio.WrapperApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/** Bitmaps: view captures, QR codes, downloads, and saving to a file or to the gallery. */
public class ImageUtils {

    /** Draws a laid-out view into a bitmap. */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A black-on-white QR code of contents; noMargin drops the quiet zone around it. */
    public static Bitmap generateQrCode(String contents, int width, int height, boolean noMargin) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, noMargin ? 0 : 4);
            BitMatrix m = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) pixels[y * width + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    /** The text of the QR code in the picture file, null when none is found. */
    public static String decodeQrCode(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) return null;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    public static Bitmap getBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** Downloads a picture; blocks, so it runs off the main thread. Null on failure. */
    public static Bitmap loadBitmap(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** Writes the bitmap as a JPEG in the app's cache folder and returns its path, null on failure. */
    public static String saveBitmap(Bitmap bitmap) {
        return saveBitmap(bitmap, "img_" + System.currentTimeMillis());
    }

    public static String saveBitmap(Bitmap bitmap, String name) {
        if (bitmap == null) return null;
        String base = new File(String.valueOf(name)).getName();
        File file = new File(WrapperApplication.getAppContext().getCacheDir(), base.endsWith(".jpg") ? base : base + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /** Puts the bitmap in the gallery and returns the message to show. */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        return saveToGallery(bitmap) ? "已保存到相册" : "保存失败";
    }

    public static boolean saveImage(Bitmap bitmap) {
        return saveToGallery(bitmap);
    }

    /** Puts the bitmap in the device's picture gallery. */
    public static boolean saveToGallery(Bitmap bitmap) {
        if (bitmap == null) return false;
        ContentResolver cr = WrapperApplication.getAppContext().getContentResolver();
        return MediaStore.Images.Media.insertImage(cr, bitmap, "IMG_" + System.currentTimeMillis(), null) != null;
    }
}
