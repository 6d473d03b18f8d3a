/*
 * Routes several library callback interfaces to the one object held in target, and each method
 * casts target to the type its interface expects. The Task continuation copies a finished task's
 * result or exception into a completion source. The success continuation starts two tasks, waits
 * for both, then chains a further step. commitContent turns content committed from an input method
 * into a ClipData payload for a view. The display callback forwards the new display, and apply
 * walks a cursor row by row.
 */
package app.dispatch;

import android.content.ClipData;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import com.applovin.exoplayer2.m.m_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import o0.z;
import t8.l0_2;
import v4.n_2;

// Library code left out of the build: the other interfaces that R8 merged into DelegatingCallback
// (gms Task continuations, Firebase Remote Config, InputConnectionCompat, display listener,
// transport DAO); no app code uses them.
abstract class DelegatingCallback_library implements BaseEditFragment,
        m_2.b_2.a_2, n_2.a_2, Continuation, SuccessContinuation {
    public final Object target = null;

    @Override
    public final Object then(Task task) {
        // The source is settled with the trySet calls, which return false instead of throwing if
        // the source was already completed elsewhere.
        TaskCompletionSource completer = (TaskCompletionSource)target;
        ExecutorService executor = l0_2.a;
        if (task.isSuccessful()) {
            completer.trySetResult(task.getResult());
        } else {
            Exception error = task.getException();
            // A failed task is expected to carry an exception, so requireNonNull throws here
            // rather than passing null into trySetException.
            Objects.requireNonNull(error);
            completer.trySetException(error);
        }
        return null;
    }

    @Override
    public final Task then(Object unused) {
        t9.d_2 owner = (t9.d_2) this.target;
        Task<u9.d_2> summary = owner.c.b();
        Task<u9.d_2> predictions = owner.d.b();
        // whenAllComplete finishes once both tasks are done, whether they succeeded or failed, so
        // the next step gets both outcomes.
        Task join = Tasks.whenAllComplete(summary, predictions);
        t9.b_2 step = new t9.b_2(owner, summary, predictions);
        // The next step runs on owner.b as its executor, and the task it returns becomes this
        // continuation's result.
        return join.continueWithTask(owner.b, step);
    }

    public final boolean commitContent(CommitContentInfo payload, int flags, Bundle parameters) {
        View view = (View) target;
        // Flag bit 1 asks that the receiver be granted read access to the content. Only from API
        // 25 is that permission requested and the InputContentInfo added to the extras.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                payload.impl.requestPermission();
            } catch (Exception err) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", err);
                // If the permission request throws, the content is refused by returning false.
                return false;
            }
            InputContentInfo info = (InputContentInfo)payload.impl.getInputContentInfo();
            // The caller's bundle is copied rather than changed before the content info is put
            // into it.
            parameters = parameters == null ? new Bundle() : new Bundle(parameters);
            parameters.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        CommitContentInfo.Impl wrapper = payload.impl;
        ClipData clip = new ClipData(wrapper.getDescription(), new ClipData.Item(wrapper.getContentUri()));
        o0.c_2.b_2 builder = Build.VERSION.SDK_INT >= 31 ? new o0.c_2.a_2(clip, 2) : new o0.c_2.c_3(clip, 2);
        builder.a(wrapper.getLinkUri());
        builder.setExtras(parameters);
        return z.j(view, builder.build()) == null;
    }

    @Override
    public final void onDefaultDisplayChanged(Display display) {
        m_2.a((m_2)this.target, display);
    }

    @Override
    public final Object apply(Object object) {
        n_2 dao = (n_2) target;
        Cursor cursor = (Cursor) object;
        l4.b_2 log = n_2.f;
        // Each row passes column 0 (int) and column 1 (string) to dao.b with MAX_RETRIES_REACHED.
        // An empty cursor does nothing, and null is returned either way.
        while (cursor.moveToNext()) {
            int id = cursor.getInt(0);
            String url = cursor.getString(1);
            dao.b(id, r4.c_2.a_2.MAX_RETRIES_REACHED, url);
        }
        return null;
    }
}
