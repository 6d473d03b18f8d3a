package androidx.appcompat.widget;

import zalvinix.BackgroundFragment;

/**
 * Runnable posted by several screens; mode picks the work and owner is the object it works on.
 */
public final class p1_2 implements Runnable {
    public final Object owner;
    public final int mode;

    public p1_2(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 11: {
                // Editor opened for the beauty tools from the home screen: their tab is shown.
                ((app.home.ImageLoadCallback) owner).activity.bottomTabBar.selectTab(0);
                return;
            }
            case 10: {
                // Home start-up done: the recent images are listed again when they may be read.
                com.alrotix.zalvinix.photoeditor.screen.HomeNewActivity activity = (com.alrotix.zalvinix.photoeditor.screen.HomeNewActivity) owner;
                if (permission.PermissionChecker.hasPermission(activity)) {
                    activity.new LoadPhotosTask().execute(false);
                }
                return;
            }
            case 9: {
                // Background ratio change: once the root view has its new shape, the stickers and
                // the background are drawn again in it.
                BackgroundFragment fragment = (BackgroundFragment) owner;
                fragment.photoBackgroundView.invalidate();
                return;
            }
        }
    }
}
