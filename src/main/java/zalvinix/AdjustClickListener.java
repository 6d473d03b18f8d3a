package zalvinix;

import java.util.ArrayList;

import app.adjust.AdjustTouchListener;

/** Tap target of the adjust tool list: the rows (ItemData) and the tool fragment that opens panels. */
public final class AdjustClickListener implements AdjustTouchListener.TouchCallback {
    public final ArrayList items;
    public final AdjustFragment fragment;

    public AdjustClickListener(ArrayList items, AdjustFragment fragment) {
        this.items = items;
        this.fragment = fragment;
    }
}
