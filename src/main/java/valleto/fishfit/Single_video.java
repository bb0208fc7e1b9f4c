/*
 * Chooses, on each launch, between a locked screen and an exercise page, based on the
 * purchasedProduct preference and whether the intent carries an about extra. Billing setup starts
 * first in every case, so the purchase flow behind the unlock buttons has a helper ready. Those
 * buttons go through SingleVideoClickListener, and the purchase result goes to
 * PurchaseResultListener. The exercise branch feeds VideoFragment the intent's single strings
 * instead of the pager's arrays.
 */
package valleto.fishfit;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import valleto.fishfit.billing.IabHelper;
import valleto.fishfit.billing.PurchaseListener;

/**
 * Shows one video with its text, or the locked page while the app is unpaid. The About page is
 * never locked.
 */
public class Single_video extends FragmentActivity {

    // Unlock sound of the locked page
    MediaPlayer mediaPlayer;
    IabHelper billingHelper = new IabHelper();
    PurchaseListener purchaseFinishedListener = new PurchaseResultListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        billingHelper.startSetup(new BillingSetupListener(this));
        // Both branches read the extras, so this activity must be started with an intent that
        // carries them.
        Bundle extras = getIntent().getExtras();
        boolean purchased = getSharedPreferences("valleto.fishfit", Context.MODE_PRIVATE)
                .getBoolean("purchasedProduct", false);

        // Any non-null about value opens the page even when nothing is paid. The menu's About item
        // and the lock screen's about button both send it, as ScreensTest shows.
        if (!purchased && extras.getString("about") == null) {
            setContentView(R.layout.locked_video);
            SingleVideoClickListener click = new SingleVideoClickListener(this);
            findViewById(R.id.unlock_lockscreen).setOnClickListener(click);
            findViewById(R.id.bottomunlock_lockscreen).setOnClickListener(click);
            findViewById(R.id.about_lockscreen).setOnClickListener(click);
            // The player is created only in the locked branch, so mediaPlayer stays null on the
            // exercise page.
            mediaPlayer = MediaPlayer.create(this, R.raw.unlock);
            mediaPlayer.start();
        } else {
            // The exercise page is the pager's page, shown alone
            setContentView(R.layout.activity_single_video);
            // Skipped on recreation because the fragment manager restores the fragment itself;
            // adding it again would stack a second copy in the container.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.single_video,
                        VideoFragment.newInstance(1, extras.getString("Content"), extras.getString("Movie"),
                                extras.getString("Title"), extras.getString("Reps"), extras.getString("RepDes")))
                        .commit();
            }
        }
    }
}
