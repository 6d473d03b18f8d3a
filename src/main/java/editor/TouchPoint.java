package editor;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * One face landmark in bitmap pixels.
 */
public final class TouchPoint {
    public final PointF point;

    public TouchPoint(PointF point) {
        this.point = point;
    }

    /**
     * The points in the order of their angle around their centre, counter-clockwise on screen when
     * clockwise is false, so a path through them goes round the outline without crossing itself.
     */
    public static List<TouchPoint> orderedPoints(List<TouchPoint> points, final boolean clockwise) {
        float sumX = 0;
        float sumY = 0;
        for (TouchPoint p : points) {
            sumX += p.point.x;
            sumY += p.point.y;
        }
        final float cx = sumX / points.size();
        final float cy = sumY / points.size();
        List<TouchPoint> ordered = new ArrayList<>(points);
        Collections.sort(ordered, new Comparator<TouchPoint>() {
            @Override
            public int compare(TouchPoint a, TouchPoint b) {
                double angleA = Math.atan2(a.point.y - cy, a.point.x - cx);
                double angleB = Math.atan2(b.point.y - cy, b.point.x - cx);
                return clockwise ? Double.compare(angleA, angleB) : Double.compare(angleB, angleA);
            }
        });
        return ordered;
    }

    /**
     * The positions of the points, in the same order.
     */
    public static List<PointF> pointValues(List<TouchPoint> points) {
        List<PointF> values = new ArrayList<>();
        for (TouchPoint p : points) {
            values.add(new PointF(p.point.x, p.point.y));
        }
        return values;
    }
}
