/*
 * Progress listener that forwards each reported value, unchanged, to the sink given at
 * construction; nothing is stored between calls.
 */
package zalvinix;

import listeners.EditSink;
import widgets.ProgressListener;

public final class IndexChangeForwarder implements ProgressListener {
   public final EditSink sink;

   public IndexChangeForwarder(com.applovin.impl.privacy.a.m_2 sink) {
      this.sink = sink;
   }

   @Override
   public final void onProgress(int value) {
      int defaultValue = AdjustmentFragment.DEF_VALUE;
      this.sink.accept(value);
   }
}
