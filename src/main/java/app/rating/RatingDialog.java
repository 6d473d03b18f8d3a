package app.rating;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;

import com.alrotix.zalvinix.photoeditor.R;

import dialog.CardDialog;

/**
 * Asks the user to rate the app. Rating it marks "is_rated_2" in the APP_EDITOR preferences, so
 * the dialog is not offered again, and four or five stars open the app's store page.
 */
public class RatingDialog extends CardDialog {
    public RatingDialog(Activity activity) {
        super(activity, R.layout.dialog_rate, R.id.textViewRateLater);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final RatingBar ratingBar = findViewById(R.id.ratingBarApp);
        findViewById(R.id.textViewRateNow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.getSharedPreferences("APP_EDITOR", Context.MODE_PRIVATE).edit()
                        .putBoolean("is_rated_2", true).apply();
                dismiss();
                if (ratingBar.getRating() >= 4) {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
            }
        });
    }
}
