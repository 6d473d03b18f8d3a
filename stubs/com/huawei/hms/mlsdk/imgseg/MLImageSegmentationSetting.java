// Stand-in for Huawei HMS ML Kit image segmentation settings, which no public registry serves.
package com.huawei.hms.mlsdk.imgseg;

public class MLImageSegmentationSetting {
    /** Person against background: mask 1 for the person, 0 elsewhere. */
    public static final int BODY_SEG = 0;
    /** Several classes: mask values are the labels of MLImageSegmentation (HUMAN, SKY ...). */
    public static final int IMAGE_SEG = 1;

    /** Results returned: everything, the masks only, the foreground only. */
    public static final int ALL = 0;
    public static final int MASK_ONLY = 1;
    public static final int FOREGROUND_ONLY = 2;

    private final int analyzerType;
    private final int scene;
    private final boolean exact;

    MLImageSegmentationSetting(int analyzerType, int scene, boolean exact) {
        this.analyzerType = analyzerType;
        this.scene = scene;
        this.exact = exact;
    }

    public int getAnalyzerType() {
        return analyzerType;
    }

    public int getScene() {
        return scene;
    }


    public static class Factory {
        private int analyzerType = BODY_SEG;
        private int scene = ALL;
        private boolean exact = true;

        public Factory setAnalyzerType(int analyzerType) {
            this.analyzerType = analyzerType;
            return this;
        }

        public Factory setScene(int scene) {
            this.scene = scene;
            return this;
        }

        public Factory setExact(boolean exact) {
            this.exact = exact;
            return this;
        }

        public MLImageSegmentationSetting create() {
            return new MLImageSegmentationSetting(analyzerType, scene, exact);
        }
    }
}
