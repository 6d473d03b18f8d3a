package androidx.appcompat.widget;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

import editor.TouchPoint;

/**
 * The face regions that the makeup and eye tools read, from one face's 68 landmarks in dlib's
 * order (jaw 0-16, brows 17-26, nose 27-35, eyes 36-47, outer lip 48-59, inner lip 60-67) and its
 * box {left, top, right, bottom}.
 * <p>
 * a is the box. b holds landmarks 25 to 67, so b's index i is landmark i + 25: the eyes are 11-16
 * and 17-22, the outer lip 23-34 and the inner lip 35-42. b() and c() are the left and the right
 * cheek as seen in the picture, seven points each, from the face side under the eye round the
 * cheek; their first and last point sit on the jaw.
 */
public final class k_2 {
    public final Rect a;
    public final List<TouchPoint> b;
    private final List<TouchPoint> face;

    /**
     * When the list holds several faces (68 points each), the face whose landmarks lie most
     * inside the box is used.
     */
    public k_2(List<TouchPoint> points, int[] box) {
        this.a = new Rect(box[0], box[1], box[2], box[3]);
        int best = 0;
        int bestInside = -1;
        for (int start = 0; start + 68 <= points.size(); start += 68) {
            int inside = 0;
            for (int i = start; i < start + 68; i++) {
                if (a.contains((int) points.get(i).point.x, (int) points.get(i).point.y)) {
                    inside++;
                }
            }
            if (inside > bestInside) {
                bestInside = inside;
                best = start;
            }
        }
        this.face = new ArrayList<>(points.subList(best, best + 68));
        this.b = new ArrayList<>(face.subList(25, 68));
    }

    /** The left cheek: jaw 0, jaw 1, under-eye 41, nose side 31, mouth corner 48, jaw 4, jaw 3. */
    public final List<TouchPoint> b() {
        return pick(0, 1, 41, 31, 48, 4, 3);
    }

    /** The right cheek: jaw 16, jaw 15, under-eye 46, nose side 35, mouth corner 54, jaw 12, jaw 13. */
    public final List<TouchPoint> c() {
        return pick(16, 15, 46, 35, 54, 12, 13);
    }

    private List<TouchPoint> pick(int... indexes) {
        List<TouchPoint> list = new ArrayList<>();
        for (int index : indexes) {
            list.add(face.get(index));
        }
        return list;
    }
}
