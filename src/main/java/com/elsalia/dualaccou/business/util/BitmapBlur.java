/*
 * Blurs a bitmap with a sliding weighted window run in two separable passes. The horizontal pass
 * writes per-channel values into the r, g and b arrays. The vertical pass reads those arrays and
 * writes the result back into pix, keeping each pixel's original alpha. The output is either the
 * source bitmap or a mutable copy of it.
 */
package com.elsalia.dualaccou.business.util;

import android.graphics.Bitmap;

public class BitmapBlur {

    public static Bitmap blur(Bitmap source, int radius, boolean blurInPlace) {
        // The copy, if any, is made before the radius check. A radius below 1 returns null in both
        // modes.
        Bitmap bitmap = blurInPlace ? source : source.copy(source.getConfig(), true);
        if (radius < 1) {
            return null;
        }
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pix = new int[width * height];
            bitmap.getPixels(pix, 0, width, 0, 0, width, height);
            int wm = width - 1;
            int hm = height - 1;
            int wh = width * height;
            // The window covers div = 2*radius+1 pixels. Pixel weights rise linearly to radius+1
            // at the centre, then fall again.
            int div = (radius * 2) + 1;
            int[] r = new int[wh];
            int[] g = new int[wh];
            int[] b = new int[wh];
            int[] vmin = new int[Math.max(width, height)];
            // The weights add up to divsum squared. With radius 2, the weights are 1,2,3,2,1,
            // which sum to 9, and divsum is 3. The dv table has 9*256 = 2304 entries with dv[i] =
            // i/9. The largest possible sum, 255*9 = 2295, stays inside the table.
            int divsum = (div + 1) >> 1;
            int[] dv = new int[(divsum * divsum) * 256];
            for (int i = 0; i < dv.length; i++) {
                dv[i] = i / (divsum * divsum);
            }
            // A ring buffer holding the RGB of every pixel currently in the window. stackpointer
            // marks the centre slot.
            int[][] stack = new int[div][3];
            int r1 = radius + 1;
            int yi = 0;
            int yw = 0;
            int rbs;
            int routsum;
            int goutsum;
            int boutsum;
            int rsum;
            int gsum;
            int bsum;
            int rinsum;
            int ginsum;
            int binsum;
            int p;
            int stackpointer;
            for (int y = 0; y < height; y++) {
                rsum = 0;
                gsum = 0;
                bsum = 0;
                rbs = 0;
                routsum = 0;
                goutsum = 0;
                boutsum = 0;
                rinsum = 0;
                ginsum = 0;
                binsum = 0;
                // Primes the window for the row's first pixel. Positions left of 0 repeat column
                // 0. Weights from the centre leftward go into the out sums and weights to the
                // right into the in sums.
                int i = -radius;
                while (i <= radius) {
                    p = pix[Math.min(wm, Math.max(i, 0)) + yi];
                    int[] sir = stack[i + radius];
                    sir[0] = (p & 16711680) >> 16;
                    sir[1] = (p & 65280) >> 8;
                    sir[2] = p & 255;
                    rbs = r1 - Math.abs(i);
                    rsum += sir[0] * rbs;
                    gsum += sir[1] * rbs;
                    bsum += sir[2] * rbs;
                    if (i > 0) {
                        rinsum += sir[0];
                        ginsum += sir[1];
                        binsum += sir[2];
                    } else {
                        routsum += sir[0];
                        goutsum += sir[1];
                        boutsum += sir[2];
                    }
                    i++;
                }
                stackpointer = radius;
                for (int x = 0; x < width; x++) {
                    // Writes the weighted average, then slides the window one pixel right. The
                    // whole left half loses one weight step and the oldest slot is replaced by the
                    // pixel entering on the right. The centre slot then moves from the in sums to
                    // the out sums.
                    r[yi] = dv[rsum];
                    g[yi] = dv[gsum];
                    b[yi] = dv[bsum];
                    rsum -= routsum;
                    gsum -= goutsum;
                    bsum -= boutsum;
                    int[] sir = stack[((stackpointer - radius) + div) % div];
                    routsum -= sir[0];
                    goutsum -= sir[1];
                    boutsum -= sir[2];
                    if (y == 0) {
                        // The entering column is clamped to wm at the right edge. It is computed
                        // only on the first row and reused for every later row.
                        vmin[x] = Math.min((x + radius) + 1, wm);
                    }
                    p = pix[vmin[x] + yw];
                    sir[0] = (p & 16711680) >> 16;
                    sir[1] = (p & 65280) >> 8;
                    sir[2] = p & 255;
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                    rsum += rinsum;
                    gsum += ginsum;
                    bsum += binsum;
                    stackpointer = (stackpointer + 1) % div;
                    sir = stack[stackpointer % div];
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                    rinsum -= sir[0];
                    ginsum -= sir[1];
                    binsum -= sir[2];
                    yi++;
                }
                yw += width;
            }
            for (int x = 0; x < width; x++) {
                int yi2 = -radius;
                rsum = 0;
                gsum = 0;
                bsum = 0;
                rbs = 0;
                routsum = 0;
                goutsum = 0;
                boutsum = 0;
                rinsum = 0;
                ginsum = 0;
                binsum = 0;
                // yp starts at -radius rows, and Math.max clamps it to row 0, so rows above the
                // top repeat the first row.
                int yp = yi2 * width;
                for (int i = -radius; i <= radius; i++) {
                    yi2 = Math.max(0, yp) + x;
                    int[] sir = stack[i + radius];
                    sir[0] = r[yi2];
                    sir[1] = g[yi2];
                    sir[2] = b[yi2];
                    rbs = r1 - Math.abs(i);
                    rsum += r[yi2] * rbs;
                    gsum += g[yi2] * rbs;
                    bsum += b[yi2] * rbs;
                    if (i > 0) {
                        rinsum += sir[0];
                        ginsum += sir[1];
                        binsum += sir[2];
                    } else {
                        routsum += sir[0];
                        goutsum += sir[1];
                        boutsum += sir[2];
                    }
                    // yp stops advancing once i reaches hm, so for images shorter than the radius,
                    // the rows below repeat the last row.
                    if (i < hm) {
                        yp += width;
                    }
                }
                yi2 = x;
                stackpointer = radius;
                for (int y = 0; y < height; y++) {
                    // The 0xFF000000 mask keeps the original alpha, and the blurred RGB replaces
                    // the colour bits.
                    pix[yi2] = ((dv[rsum] << 16) | (-16777216 & pix[yi2])) | (dv[gsum] << 8) | dv[bsum];
                    rsum -= routsum;
                    gsum -= goutsum;
                    bsum -= boutsum;
                    int[] sir = stack[((stackpointer - radius) + div) % div];
                    routsum -= sir[0];
                    goutsum -= sir[1];
                    boutsum -= sir[2];
                    if (x == 0) {
                        // Clamped to the last row and stored as a row offset. It is computed only
                        // for the first column.
                        vmin[y] = Math.min(y + r1, hm) * width;
                    }
                    p = x + vmin[y];
                    sir[0] = r[p];
                    sir[1] = g[p];
                    sir[2] = b[p];
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                    rsum += rinsum;
                    gsum += ginsum;
                    bsum += binsum;
                    stackpointer = (stackpointer + 1) % div;
                    sir = stack[stackpointer];
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                    rinsum -= sir[0];
                    ginsum -= sir[1];
                    binsum -= sir[2];
                    yi2 += width;
                }
            }
            // Pixels are written back only here, so an exception before this point returns the
            // bitmap without the blur.
            bitmap.setPixels(pix, 0, width, 0, 0, width, height);

            return bitmap;
        } catch (Exception e) {
            return bitmap;
        }
    }

}
