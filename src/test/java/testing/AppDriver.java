package testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import app.adapters.ToolMenuAdapter;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import server.ResourceServer;

/** Drives the app as a user does: writes photos, opens the editor, taps tool rows, waits for the work. */
public final class AppDriver {
    private AppDriver() {
    }

    public static Context context() {
        return ApplicationProvider.getApplicationContext();
    }

    /** Runs what is due on the main looper and lets the clock move on by ms. */
    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Screens ignore a tap that comes within 400 ms (wall clock) of their last one: lets that time pass. */
    public static void waitOutDoubleTap() {
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idleFor(400);
    }

    /** Idles the main looper until the condition holds, while background threads work (10 s at most). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** A PNG photo of w x h pixels, every pixel of the given colour, in the app's cache folder. */
    public static File photo(String name, int w, int h, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return save(name, bitmap);
    }

    public static File save(String name, Bitmap bitmap) throws IOException {
        File file = new File(context().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The editor as the picker opens it (SELECTED_PHOTOS), once its photo is loaded. */
    public static PhotoEditorActivityNew openEditor(File photo) {
        Intent intent = new Intent(context(), PhotoEditorActivityNew.class);
        intent.putExtra("SELECTED_PHOTOS", photo.getAbsolutePath());
        PhotoEditorActivityNew editor = Robolectric.buildActivity(PhotoEditorActivityNew.class, intent).setup().get();
        waitUntil("the photo in the editor", () -> editor.photoEditorView.getCurrentBitmap() != null);
        idleFor(1500);
        return editor;
    }

    /** Taps the tool's row: its tab first, then the row in that tab's list. */
    public static void tapTool(PhotoEditorActivityNew editor, int toolId) {
        RecyclerView[] rows = {editor.beautyRecycler, editor.bodyRecycler, editor.creativeRecycler,
                editor.editRecycler, editor.addRecycler};
        for (int tab = 0; tab < rows.length; tab++) {
            ToolMenuAdapter adapter = (ToolMenuAdapter) rows[tab].getAdapter();
            for (int position = 0; position < adapter.items.size(); position++) {
                if (((ToolMenuAdapter.ToolItem) adapter.items.get(position)).toolId == toolId) {
                    ((io.ak1.BubbleTabBar) editor.findViewById(R.id.bubbleTabBar)).selectTab(tab);
                    idleFor(500);
                    RecyclerView list = rows[tab];
                    list.scrollToPosition(position);
                    idleFor(500);
                    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
                    if (holder == null) {
                        throw new AssertionError("row of tool " + toolId + " is not shown");
                    }
                    // The editor ignores a tap within 400 ms (wall clock) of its start or of its last accepted tap.
                    long early = 400 - (System.currentTimeMillis() - editor.lastClickTime);
                    if (early > 0) {
                        try {
                            Thread.sleep(early);
                        } catch (InterruptedException e) {
                            throw new AssertionError(e);
                        }
                    }
                    holder.itemView.findViewById(R.id.relative_layout_wrapper_tool).performClick();
                    idleFor(500);
                    return;
                }
            }
        }
        throw new AssertionError("no row for tool " + toolId);
    }

    /** The fragment of that type once it is shown with its view. */
    public static <T extends Fragment> T shown(PhotoEditorActivityNew editor, Class<T> type) {
        waitUntil(type.getSimpleName(), () -> find(editor, type) != null && find(editor, type).getView() != null);
        return find(editor, type);
    }

    public static <T extends Fragment> T find(PhotoEditorActivityNew editor, Class<T> type) {
        for (Fragment fragment : editor.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** The editor's bitmap once the tool's result has taken the place of before. */
    public static Bitmap result(PhotoEditorActivityNew editor, Bitmap before) {
        waitUntil("the result in the editor", () -> editor.photoEditorView.getCurrentBitmap() != before);
        return editor.photoEditorView.getCurrentBitmap();
    }

    /** Taps a tool's save button as a user does (past the double-tap window); the result that comes back. */
    public static Bitmap savedResult(PhotoEditorActivityNew editor, Bitmap before, android.view.View saveButton) {
        waitOutDoubleTap();
        saveButton.performClick();
        return result(editor, before);
    }

    /** Taps the button with that id in the tool's screen, its double-tap guard cleared. */
    public static void click(zalvinix.BaseEditorDialogFragment fragment, int id) {
        fragment.lastClickTime = 0;
        fragment.getView().findViewById(id).performClick();
        idleFor(100);
    }

    /** The colour of the bitmap's centre pixel. */
    public static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** One touch event (MotionEvent.ACTION_DOWN, _MOVE, _UP) at x, y in the view's own coordinates. */
    public static void touch(android.view.View view, int action, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Shared storage as on a device: Robolectric's public Pictures folder lies under its external storage root
     * (they are apart by default), and FileProvider reads its roots afresh for this test's folders (it keeps
     * them in a static cache that outlives the test).
     */
    public static void deviceStorage() throws ReflectiveOperationException {
        java.io.File pictures = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** A finger tap on the row at position of a list (for lists that take taps through a touch listener). */
    public static void tapRow(RecyclerView list, int position) {
        android.view.View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        touch(list, android.view.MotionEvent.ACTION_DOWN, x, y);
        touch(list, android.view.MotionEvent.ACTION_UP, x, y);
        idleFor(100);
    }

    /** Drags the slider's thumb to progress and lets go, as a finger does. */
    public static void slide(android.widget.SeekBar bar, int progress) {
        int track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float x = bar.getPaddingLeft() + track * (float) progress / bar.getMax();
        float y = bar.getHeight() / 2f;
        touch(bar, android.view.MotionEvent.ACTION_DOWN, x, y);
        touch(bar, android.view.MotionEvent.ACTION_MOVE, x, y);
        touch(bar, android.view.MotionEvent.ACTION_UP, x, y);
    }

    /** The resource server stand-in on 127.0.0.1, with the app's base-URL setting pointed at it. */
    public static ResourceServer server() throws IOException {
        return server(Paths.get("stubs", "server"));
    }

    /** The same, serving the catalogs of another folder. */
    public static ResourceServer server(java.nio.file.Path catalogs) throws IOException {
        ResourceServer server = ResourceServer.start(0, catalogs);
        System.setProperty(app.remote.ResourceService.BASE_URL_SETTING, server.baseUrl());
        return server;
    }

    /** Stops the stand-in (if one was started) and puts the app's base-URL setting back. */
    public static void stopServer(ResourceServer server) {
        if (server != null) {
            server.stop();
        }
        System.clearProperty(app.remote.ResourceService.BASE_URL_SETTING);
    }
}
