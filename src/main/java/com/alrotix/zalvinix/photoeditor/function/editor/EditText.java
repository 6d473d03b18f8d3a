/*
 * Hides the soft keyboard and closes the owning TextEditFragment when the back key arrives before
 * the input method sees it, first telling that fragment's listener, if one is set, that the text
 * was cleared.
 */
package com.alrotix.zalvinix.photoeditor.function.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import zalvinix.TextEditFragment;

public class EditText extends AppCompatEditText {

    /**
     * Must be set through setTextFragment before any back key press, because onKeyPreIme reads it
     * with no null check.
     */
    public TextEditFragment textFragment;

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back key: hide the keyboard and close the text editor
        if (keyCode == 4) {
            ((InputMethodManager) this.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(this.getWindowToken(), 0);
            TextEditFragment textEditFragment = textFragment;
            TextEditFragment.TextEditListener listener = textEditFragment.listener;
            if (listener != null) {
                listener.onTextCleared();
            }

            textEditFragment.dismiss();
        }
        // False leaves the event unconsumed, so other handlers still receive the key.
        return false;
    }

    public void setTextFragment(
            TextEditFragment textEditFragment) {
        textFragment = textEditFragment;
    }
}
