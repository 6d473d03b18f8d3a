package com.google.android.gms.internal.ads;

import com.alrotix.zalvinix.photoeditor.R;

import java.util.ArrayList;

import app.mirror.MirrorItem;

/**
 * Editor state shared by the glitch and mirror tools: the size of the bitmap being glitched, and
 * the list of 3D mirror styles (each an overlay drawable drawn over the mirrored photo).
 */
public final class k0_2 {
    /** Width of the bitmap the glitch tool renders. */
    public static int h;
    /** Height of the bitmap the glitch tool renders. */
    public static int i;

    private k0_2() {
    }

    /** The 3D mirror styles, in list order; MirrorFragment.applyMirror maps a position to a mode. */
    public static ArrayList f() {
        ArrayList items = new ArrayList();
        items.add(new MirrorItem(R.drawable.mirror_3d_1));
        items.add(new MirrorItem(R.drawable.mirror_3d_2));
        items.add(new MirrorItem(R.drawable.mirror_3d_3));
        items.add(new MirrorItem(R.drawable.mirror_3d_4));
        items.add(new MirrorItem(R.drawable.mirror_3d_5));
        items.add(new MirrorItem(R.drawable.mirror_3d_6));
        items.add(new MirrorItem(R.drawable.mirror_3d_7));
        items.add(new MirrorItem(R.drawable.mirror_3d_8));
        items.add(new MirrorItem(R.drawable.mirror_3d_9));
        items.add(new MirrorItem(R.drawable.mirror_3d_10));
        items.add(new MirrorItem(R.drawable.mirror_3d_11));
        items.add(new MirrorItem(R.drawable.mirror_3d_12));
        items.add(new MirrorItem(R.drawable.mirror_3d_13));
        items.add(new MirrorItem(R.drawable.mirror_3d_14));
        items.add(new MirrorItem(R.drawable.mirror_3d_15));
        items.add(new MirrorItem(R.drawable.mirror_3d_16));
        items.add(new MirrorItem(R.drawable.mirror_3d_17));
        items.add(new MirrorItem(R.drawable.mirror_3d_18));
        items.add(new MirrorItem(R.drawable.mirror_3d_19));
        items.add(new MirrorItem(R.drawable.mirror_3d_20));
        items.add(new MirrorItem(R.drawable.mirror_3d_21));
        items.add(new MirrorItem(R.drawable.mirror_3d_22));
        items.add(new MirrorItem(R.drawable.mirror_3d_23));
        items.add(new MirrorItem(R.drawable.mirror_3d_24));
        return items;
    }
}
