/*
 * Renders text as a square QR bitmap. zxing builds a module matrix already scaled to the requested
 * side, and each cell becomes either the given colour or white in an ARGB_8888 bitmap.
 * AppUtils.overlayBitmap then adds the logo before the bitmap is returned. The three other public
 * methods pass straight through to encode, so they all share its hints and its null result when
 * encoding fails.
 */
package qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.nordetor.app.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A square QR code of the text (zxing), drawn in the given colour on white, with the logo in the
 * middle if one is given. Null if the text cannot be encoded.
 */
public class QrCodeWriter {

    public static Bitmap encode(String content, int size, int color, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Level H is the highest level zxing offers, so the code keeps the most redundancy for any
        // modules a logo covers in the middle.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A one-module quiet zone, instead of the standard four, leaves more of the requested side
        // for the code itself.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        // Pixels are stored row by row, so pixel (x, y) sits at y * size + x; a side of 300 gives
        // 90,000 entries, and row 2 starts at index 600.
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? color : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        return AppUtils.overlayBitmap(bitmap, logo, 0.2f);
    }

    public static Bitmap createQrBitmap(String content, int size, int color, Bitmap logo) {
        return encode(content, size, color, logo);
    }

    public static Bitmap createQrCode(String content, int size, int color, Bitmap logo) {
        return encode(content, size, color, logo);
    }

    public static Bitmap encodeBitmap(String content, int size, int color, Bitmap logo) {
        return encode(content, size, color, logo);
    }
}
