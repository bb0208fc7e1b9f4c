/*
 * Takes five parallel arrays from the intent, one entry per exercise, and pages through them with
 * VideoPagerAdapter, which reads them from this activity. Locked pages report unlock presses
 * through onFragmentInteraction, which starts the purchase flow on this activity's helper.
 * VideoPagerTest shows that four entries give five pages.
 */
package valleto.fishfit;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import valleto.fishfit.billing.IabHelper;

/**
 * Pages through the exercises of one category, as passed by Main_Screen.
 */
public class VideoDisplay extends FragmentActivity implements OnFragmentInteractionListener {

    /**
     * The same index across all five arrays describes one exercise, so the arrays must have equal
     * length.
     */
    String[] links;
    String[] titles;
    String[] contents;
    String[] reps;
    String[] repTypes;
    IabHelper billingHelper = new IabHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_display);
        Bundle extras = getIntent().getExtras();
        links = extras.getStringArray("Movies");
        titles = extras.getStringArray("Title");
        contents = extras.getStringArray("Content");
        reps = extras.getStringArray("Reps");
        repTypes = extras.getStringArray("RepDes");

        // Unlock sound, started by the first locked page
        LockedVideoFragment.player = MediaPlayer.create(this, R.raw.unlock);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // The adapter is built after the arrays are read, since it takes this activity and uses
        // them.
        pager.setAdapter(new VideoPagerAdapter(this, getSupportFragmentManager()));
    }

    // An unlock button of a locked page was pressed
    @Override
    public void onFragmentInteraction(View button) {
        // The pressed button is not consulted, so every unlock button starts the same purchase.
        billingHelper.launchPurchaseFlow(this, "me.valleto.fishfit", 10001, new VideoPurchaseListener(this), "mypurchasetoken");
    }
}
