/*
 * Checks CnvEffect.frameHistogram on a tiny one-byte-per-pixel frame, reading the per-tile highest
 * and lowest values it writes into high and low.
 */
package com.draralix.CameraApp;

import static org.junit.Assert.assertArrayEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The tile bounds of the native library plasma, through CnvEffect's own declarations: entry
 * x + y * cellX of cellH and cellL is tile (x, y)'s highest and lowest luminance.
 */
@RunWith(RobolectricTestRunner.class)
public class CnvEffectHistogramTest {
    int[] high = new int[64];
    int[] low = new int[64];

    @Test
    public void gradientSpreadsOverTheTilesInRowOrder() {
        // 8 x 4 frame, brightness rising downwards: 0, 60, 120, 180 row by row
        byte[] frame = new byte[8 * 4];
        for (int i = 0; i < frame.length; i++) {
            // Row r holds r * 60, so 180 is stored as the signed byte -76. The expected 180 shows
            // the bytes are read as unsigned.
            frame[i] = (byte) (i / 8 * 60);
        }
        // Grid 2 splits the 8x4 frame into 2x2 tiles of 4x2 pixels. The top tiles hold 0 and 60,
        // the bottom tiles 120 and 180.
        CnvEffect.frameHistogram(frame, 8, 4, 2, high, low);
        assertArrayEquals(new int[]{60, 60, 180, 180}, Arrays.copyOf(high, 4));
        assertArrayEquals(new int[]{0, 0, 120, 120}, Arrays.copyOf(low, 4));
    }
}
