package com.applovin.impl.a.a.b.a;

import android.view.View;

import zalvinix.BackgroundFragment;
import zalvinix.HairFragment;

/** Click handlers of several screens; mode picks the handler and the type target is cast to. */
public final class d_2 implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public d_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 2: {
                // Background save: a quick repeated tap is ignored, so only one snapshot starts.
                BackgroundFragment fragment = (BackgroundFragment) this.target;
                if (fragment.isDoubleClick()) {
                    return;
                }
                fragment.new ViewSnapshotTask().execute(null);
                return;
            }
            case 1: {
                // Background list, gallery tile: the host picks a photo from the gallery.
                app.adapters.BgChangeAdapter.BgChangeViewHolder holder = (app.adapters.BgChangeAdapter.BgChangeViewHolder) this.target;
                holder.adapter.listener.onPickPhoto();
                return;
            }
            case 4: {
                // Home exit dialog, Cancel: the dialog closes and the app stays open.
                com.alrotix.zalvinix.photoeditor.screen.HomeNewActivity activity = (com.alrotix.zalvinix.photoeditor.screen.HomeNewActivity) this.target;
                activity.exitDialog.dismiss();
                return;
            }
            case 3: {
                // Hair: snapshot the coloured photo and hand it back.
                HairFragment fragment = (HairFragment) this.target;
                if (fragment.isDoubleClick()) {
                    return;
                }
                fragment.new SnapshotTask().execute(null);
                return;
            }
            default:
                return;
        }
    }
}
