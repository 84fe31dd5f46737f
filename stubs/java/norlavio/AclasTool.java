/*
 * Stand-in for the Aclas terminal SDK's helpers (norlavio.AclasTool), which no registry serves. Only the
 * members the app calls.
 */
package norlavio;

import android.graphics.Bitmap;
import android.graphics.Color;

public class AclasTool {
    private static final AclasTool INSTANCE = new AclasTool();

    public static AclasTool getInstance() {
        return INSTANCE;
    }

    /** The first len bytes as a big-endian unsigned number. */
    public int bytesToInt(byte[] data, int len) {
        int value = 0;
        for (int i = 0; i < len; i++) {
            value = value << 8 | data[i] & 0xFF;
        }
        return value;
    }

    /** One bit per pixel, rows of width pixels padded to whole bytes, dark pixels set. */
    public byte[] getBitmapDotData(Bitmap bitmap, int width) {
        int bytesPerRow = (width + 7) / 8;
        int height = bitmap.getHeight();
        byte[] data = new byte[bytesPerRow * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < Math.min(width, bitmap.getWidth()); x++) {
                int p = bitmap.getPixel(x, y);
                if (Color.alpha(p) > 127 && (Color.red(p) + Color.green(p) + Color.blue(p)) / 3 < 128) {
                    data[y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return data;
    }
}
