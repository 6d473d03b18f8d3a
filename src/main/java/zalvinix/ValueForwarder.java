/*
 * Adapts progress callbacks to an edit sink by passing each reported integer unchanged to
 * editSink.accept.
 */
package zalvinix;

import app.callbacks.ProgressListener;
import listeners.EditSink;

public final class ValueForwarder implements ProgressListener {

    public final EditSink editSink;

    public ValueForwarder(com.applovin.exoplayer2.a.i0_2 sink) {
        this.editSink = sink;
    }

    @Override
    public void onValue(int i) {
        editSink.accept(i);
    }
}
