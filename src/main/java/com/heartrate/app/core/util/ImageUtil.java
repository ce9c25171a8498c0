package com.heartrate.app.core.util;

/**
 * Colour maths on camera preview frames.
 */
public final class ImageUtil {
    private ImageUtil() {
    }

    /**
     * Average red (0-255) of an NV21 (YUV420SP) frame: every pixel's red is computed with the
     * standard integer YUV-to-RGB formula (R = (1192 * (Y - 16) + 1634 * (V - 128)) >> 10,
     * clamped). A frame shorter than width * height * 3 / 2 bytes gives 0.
     */
    public static int getRedAverage(byte[] yuv420sp, int width, int height) {
        int frameSize = width * height;
        // Example: 176 x 144 needs 25344 Y bytes plus 12672 VU bytes, 38016 in all.
        if (yuv420sp == null || frameSize <= 0 || yuv420sp.length < frameSize * 3 / 2) {
            return 0;
        }
        long sum = 0;
        for (int j = 0, yp = 0; j < height; j++) {
            // One V/U pair (NV21 order) serves two pixels of two rows.
            int uvp = frameSize + (j >> 1) * width;
            int v = 0;
            for (int i = 0; i < width; i++, yp++) {
                // Y below 16 is clamped to the black level.
                int y = (0xff & yuv420sp[yp]) - 16;
                if (y < 0) y = 0;
                if ((i & 1) == 0) {
                    v = (0xff & yuv420sp[uvp++]) - 128;
                    uvp++; // U: red does not depend on it
                }
                int r = 1192 * y + 1634 * v;
                if (r < 0) r = 0;
                else if (r > 262143) r = 262143;
                sum += r >> 10;
            }
        }
        // Averaged over every pixel, so the result is also 0-255.
        return (int) (sum / frameSize);
    }
}
