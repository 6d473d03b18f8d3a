package androidx.emoji2.text;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** Small helpers shared by the screens. */
public final class n_2 {
    private n_2() {
    }

    /** Lays the list out in one row (orientation 0, horizontal) or one column (1). */
    public static void c(int orientation, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, false));
    }

    /** Adds the four values to list, in order. */
    public static void d(List<String> list, String a, String b, String c, String d) {
        list.add(a);
        list.add(b);
        list.add(c);
        list.add(d);
    }
}
