// Stand-in for dlib-android (com.tzutalin.dlib.FaceDet), a native face detector no public registry serves.
// It does not read the model file. It finds one face: a square box of half the image's shorter side over
// the image centre, with the 68 landmarks (dlib's order: jaw 0-16, brows 17-26, nose 27-35, eyes 36-47,
// outer lip 48-59, inner lip 60-67) placed by a fixed proportional template inside that box. An image whose
// box would be smaller than MIN_FACE pixels holds no face.
package com.tzutalin.dlib;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class FaceDet {
    private static final int MIN_FACE = 80;

    private final String landmarkModelPath;

    public FaceDet(String landmarkModelPath) {
        this.landmarkModelPath = landmarkModelPath;
    }

    public List<VisionDetRet> detect(Bitmap bitmap) {
        List<VisionDetRet> faces = new ArrayList<>();
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2;
        if (size < MIN_FACE) {
            return faces;
        }
        int left = (bitmap.getWidth() - size) / 2;
        int top = (bitmap.getHeight() - size) / 2;
        VisionDetRet face = new VisionDetRet(left, top, left + size, top + size);
        for (float[] p : template()) {
            face.addLandmark(left + Math.round(p[0] * size), top + Math.round(p[1] * size));
        }
        faces.add(face);
        return faces;
    }

    /** The 68 landmarks as fractions of the face box. */
    private static List<float[]> template() {
        List<float[]> points = new ArrayList<>();
        // Jaw: the lower half of an ellipse from the left temple over the chin to the right temple.
        for (int i = 0; i <= 16; i++) {
            double t = Math.PI * i / 16;
            points.add(new float[]{(float) (0.5 - 0.5 * Math.cos(t)), (float) (0.3 + 0.7 * Math.sin(t))});
        }
        // Brows: two shallow arcs.
        for (int side = 0; side < 2; side++) {
            for (int i = 0; i < 5; i++) {
                double t = Math.PI * i / 4;
                points.add(new float[]{0.12f + side * 0.46f + 0.075f * i, (float) (0.22 - 0.04 * Math.sin(t))});
            }
        }
        // Nose bridge, then the nostrils.
        for (int i = 0; i < 4; i++) {
            points.add(new float[]{0.5f, 0.35f + 0.083f * i});
        }
        for (int i = 0; i < 5; i++) {
            points.add(new float[]{0.4f + 0.05f * i, 0.66f - (i == 2 ? 0.02f : 0f)});
        }
        // Eyes: six points each, from the left corner over the upper lid to the right corner and back.
        float[] eyeX = {0.3f, 0.7f};
        for (float cx : eyeX) {
            float w = 0.09f;
            float h = 0.035f;
            float cy = 0.38f;
            points.add(new float[]{cx - w, cy});
            points.add(new float[]{cx - w / 3, cy - h});
            points.add(new float[]{cx + w / 3, cy - h});
            points.add(new float[]{cx + w, cy});
            points.add(new float[]{cx + w / 3, cy + h});
            points.add(new float[]{cx - w / 3, cy + h});
        }
        // Lips: 12 outer and 8 inner points around ellipses, from the left corner over the top.
        addRing(points, 12, 0.5f, 0.8f, 0.18f, 0.07f);
        addRing(points, 8, 0.5f, 0.8f, 0.12f, 0.03f);
        return points;
    }

    private static void addRing(List<float[]> points, int count, float cx, float cy, float a, float b) {
        for (int k = 0; k < count; k++) {
            double t = Math.PI + 2 * Math.PI * k / count;
            points.add(new float[]{(float) (cx + a * Math.cos(t)), (float) (cy + b * Math.sin(t))});
        }
    }
}
