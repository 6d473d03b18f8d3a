package tasks;

import android.view.inputmethod.InputMethodManager;

import zalvinix.TextEditFragment;

/**
 * Runnable posted by several screens; mode picks the work and owner is the object it works on.
 */
public final class ShowKeyboardTask implements Runnable {
    public final Object owner;
    public final int mode;

    public ShowKeyboardTask(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 15: {
                // Text editor: the keyboard opens on the text field.
                TextEditFragment fragment = (TextEditFragment) owner;
                fragment.textEdit.requestFocus();
                fragment.inputMethodManager.showSoftInput(fragment.textEdit, InputMethodManager.SHOW_IMPLICIT);
                return;
            }
        }
    }
}
