/*
 * Decides, each time it runs out, whether the splash screen can move to home. It reads the
 * adsLoadedFlag and adsDisabled values set by SplashSkySaver and SplashBackgroundSaver, along with
 * the activity's counter. If a set is still missing, it requests only the missing sets from
 * DataRepository and starts a fresh timer of splashDelaySeconds seconds.
 */
package app.home;

import android.os.CountDownTimer;

import com.alrotix.zalvinix.photoeditor.GlobalControlApplication;
import com.alrotix.zalvinix.photoeditor.screen.SplashScreenActivity;
import app.resource.DataRepository;

public final class SplashCountdownTimer extends CountDownTimer {
    public final SplashScreenActivity activity;

    public SplashCountdownTimer(SplashScreenActivity activity, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        SplashScreenActivity splashActivity = this.activity;
        // Retries the missing resource downloads up to two times before leaving the splash screen.
        if ((splashActivity.adsLoadedFlag && splashActivity.adsDisabled) || splashActivity.counter == 2) {
            if (!(splashActivity.getApplication() instanceof GlobalControlApplication)) {
                SplashScreenActivity.goToHome(splashActivity);
                return;
            }
            SplashScreenActivity.goToHome(splashActivity);
            return;
        }
        // If counter starts at 0, the first two incomplete finishes raise it to 1 and then 2. The
        // third finish meets counter == 2 and goes home whatever the flags say.
        splashActivity.counter++;
        if (!splashActivity.adsLoadedFlag) {
            new DataRepository().loadStyle(new SplashSkySaver(splashActivity), 5);
        }
        if (!splashActivity.adsDisabled) {
            new DataRepository().loadStyle(new SplashBackgroundSaver(splashActivity), 3);
        }
        new SplashCountdownTimer(splashActivity, splashActivity.splashDelaySeconds * 1000L).start();
    }

    /**
     * Ticks are ignored; only the end of each period matters.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }
}
