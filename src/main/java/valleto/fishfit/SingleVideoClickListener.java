/*
 * Routes clicks on the single-video screen: the about button stops the current player and opens a
 * new single-video screen carrying a fixed description text, the bundled about video and fixed
 * titles; every other view starts the billing purchase flow for the app's one product.
 */
package valleto.fishfit;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class SingleVideoClickListener implements View.OnClickListener {
    final Single_video activity;

    SingleVideoClickListener(Single_video activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.about_lockscreen) {
            this.activity.mediaPlayer.stop();
            // The movie is passed as an android.resource URI built from this package name and the
            // raw resource id of the about video.
            Intent newVid = new Intent(this.activity.getBaseContext(), Single_video.class);
            newVid.putExtra("Content", "Daniel Hartwell is a Golf Fitness instructor on the PGA Tour, most notably for 2x Master's Champion Tom Ashby. Hart, as he is known on Tour, designs golf specific workouts for professional golfers based on their performance goals and personal needs.\nHe has worked with Ken Lowry, Mark Delaney, Paul Winslow, Greg Ellison, Tom Ashby, and many other PGA Tour pros.\nHe has helped dozens of golfers, at all different skill levels, reach their peak performance through physical conditioning and golf instruction. His philosophy of functional training combined with golf-specific motor learning drills has elevated him to the forefront of the Golf Fitness world.");
            newVid.putExtra("Movie", "android.resource://" + this.activity.getPackageName() + "/" + R.raw.about_video);
            newVid.putExtra("Reps", "ALLL DAY");
            newVid.putExtra("RepDes", "");
            newVid.putExtra("Title", "About");
            newVid.putExtra("about", "About");
            this.activity.startActivity(newVid);
            return;
        }
        Log.i("Testlog", "PURCHAS Flow Start!");
        // 10001 is the request code paired with the activity's purchaseFinishedListener, which
        // receives the purchase outcome.
        this.activity.billingHelper.launchPurchaseFlow(this.activity, "me.valleto.fishfit", 10001, this.activity.purchaseFinishedListener, "mypurchasetoken");
    }
}
