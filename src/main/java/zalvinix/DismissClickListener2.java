/*
 * Dialog button handler that only dismisses the dialog it belongs to; the index of the clicked
 * button is ignored.
 */
package zalvinix;

import android.content.DialogInterface;

public final class DismissClickListener2 implements DialogInterface.OnClickListener {
   @Override
   public final void onClick(DialogInterface dialogInterface, int i) {
      int defaultValue = AdjustmentFragment.DEF_VALUE;
      dialogInterface.dismiss();
   }
}
