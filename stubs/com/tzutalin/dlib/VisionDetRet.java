// Stand-in for dlib-android (com.tzutalin.dlib.VisionDetRet), a native library no public registry serves:
// one detection, its box and its landmark points.
package com.tzutalin.dlib;

import android.graphics.Point;

import java.util.ArrayList;

public class VisionDetRet {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;
    private final ArrayList<Point> landmarks = new ArrayList<>();

    public VisionDetRet(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    public boolean addLandmark(int x, int y) {
        return landmarks.add(new Point(x, y));
    }

    public ArrayList<Point> getFaceLandmarks() {
        return landmarks;
    }
}
