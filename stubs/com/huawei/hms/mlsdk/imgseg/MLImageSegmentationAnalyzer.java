// Stand-in for Huawei HMS ML Kit image segmentation, which no public registry serves. It segments by a
// fixed plain rule instead of a model: the person is the upright ellipse over the centre of the image
// (half axes 0.3 of the width and 0.45 of the height); with IMAGE_SEG the blue pixels (blue the strongest
// channel) of the upper third outside the person are sky. The masks (labels per pixel) and the foreground
// (the person's pixels, the rest transparent) follow the same rule. The scene chooses what is returned, as in ML Kit.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.IOException;

public class MLImageSegmentationAnalyzer {
    private final MLImageSegmentationSetting setting;

    public MLImageSegmentationAnalyzer(MLImageSegmentationSetting setting) {
        this.setting = setting;
    }

    public Task<MLImageSegmentation> asyncAnalyseFrame(MLFrame frame) {
        Bitmap bitmap = frame.readBitmap();
        if (bitmap == null) {
            return new Task<>(null, new IllegalArgumentException("frame has no bitmap"));
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] masks = new byte[width * height];
        int[] person = new int[width * height];
        double cx = width / 2.0;
        double cy = height / 2.0;
        double rx = width * 0.3;
        double ry = height * 0.45;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                double dx = (x + 0.5 - cx) / rx;
                double dy = (y + 0.5 - cy) / ry;
                if (dx * dx + dy * dy <= 1.0) {
                    masks[i] = MLImageSegmentation.HUMAN;
                    person[i] = pixels[i];
                } else if (setting.getAnalyzerType() == MLImageSegmentationSetting.IMAGE_SEG && y < height / 3 && isBlue(pixels[i])) {
                    masks[i] = MLImageSegmentation.SKY;
                } else {
                    masks[i] = MLImageSegmentation.BACKGROUND;
                }
            }
        }
        Bitmap foreground = null;
        if (setting.getScene() != MLImageSegmentationSetting.MASK_ONLY) {
            foreground = Bitmap.createBitmap(person, width, height, Bitmap.Config.ARGB_8888);
        }
        if (setting.getScene() == MLImageSegmentationSetting.FOREGROUND_ONLY) {
            masks = null;
        }
        return new Task<>(new MLImageSegmentation(masks, foreground), null);
    }

    private static boolean isBlue(int color) {
        int blue = color & 0xFF;
        return blue > ((color >> 16) & 0xFF) && blue > ((color >> 8) & 0xFF);
    }

    public void stop() throws IOException {
    }
}
