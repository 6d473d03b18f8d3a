package zalvinix;

import com.skydoves.colorpickerview.listeners.ColorListener;

import listeners.EditSink;

/**
 * Confirm button of a colour picker dialog: hands the chosen colour to the screen's sink.
 */
public final class PickedColorListener implements ColorListener {
    public final EditSink sink;

    public PickedColorListener(EditSink sink) {
        this.sink = sink;
    }

    @Override
    public void onColorSelected(int color, boolean fromUser) {
        sink.accept(color);
    }
}
