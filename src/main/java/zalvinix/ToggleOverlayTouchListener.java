/*
 * Hold-to-compare: while pressed, the preview shows overlayBitmap, and editing is locked by
 * removing the preview's touch interface, disabling save and hiding the bottom bar. Release or
 * cancel reverses each of those steps.
 */
package zalvinix;

import android.view.MotionEvent;
import android.view.View;

public final class ToggleOverlayTouchListener implements View.OnTouchListener {
    public final PhotoCanvasFragment fragment;

    public ToggleOverlayTouchListener(
            PhotoCanvasFragment fragment
    ) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下：显示 overlayBitmap，解除触摸，禁用保存按钮，隐藏底部栏
                fragment.previewView.setImageBitmap(fragment.overlayBitmap);
                fragment.previewView.setOnTouchInterface(null);
                fragment.saveButton.setEnabled(false);
                fragment.bottomBar.setVisibility(View.INVISIBLE);
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 抬起或取消：恢复正常图，重新设置触摸，启用保存按钮，显示底部栏
                fragment.previewView.setImageBitmap(fragment.normalBitmap);
                // The fragment itself is reinstalled as the touch interface on release.
                fragment.previewView.setOnTouchInterface(fragment);
                fragment.saveButton.setEnabled(true);
                fragment.bottomBar.setVisibility(View.VISIBLE);
                return true;

            default:
                // Moves are consumed with no change, so the gesture keeps arriving here until UP
                // or CANCEL.
                return true;
        }
    }
}
