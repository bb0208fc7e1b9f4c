/*
 * Reacts to a purchase outcome on the video display screen. A success for the app's single
 * product, or a failure reporting it already owned, stops the locked-video player, saves the
 * purchased flag and opens the main screen with a thank-you extra; any other result does nothing.
 */
package valleto.fishfit;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import valleto.fishfit.billing.IabResult;
import valleto.fishfit.billing.Purchase;
import valleto.fishfit.billing.PurchaseListener;

class VideoPurchaseListener implements PurchaseListener {
    final VideoDisplay activity;

    VideoPurchaseListener(VideoDisplay activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseFinished(IabResult result, Purchase info) {
        if (result.isFailure()) {
            // Response 7: the product is already owned
            if (result.getResponse() == 7) {
                SharedPreferences.Editor editor = this.activity.getSharedPreferences("valleto.fishfit", 4).edit();
                editor.putBoolean("purchasedProduct", true);
                editor.commit();
                Intent intent = new Intent(this.activity.getApplication(), Main_Screen.class);
                intent.putExtra("ThankYou", true);
                intent.addFlags(335544320);
                // LockedVideoFragment.player is a static shared player, stopped here but not
                // released, unlike the single-video path.
                LockedVideoFragment.player.stop();
                this.activity.startActivity(intent);
            }
        } else if (info.getSku().equals("me.valleto.fishfit")) {
            LockedVideoFragment.player.stop();
            Intent intent = new Intent(this.activity.getApplication(), Main_Screen.class);
            intent.addFlags(335544320);
            intent.putExtra("ThankYou", true);
            // The order differs from the failure path, but the commit still precedes
            // startActivity.
            SharedPreferences.Editor editor = this.activity.getSharedPreferences("valleto.fishfit", 4).edit();
            editor.putBoolean("purchasedProduct", true);
            editor.commit();
            this.activity.startActivity(intent);
            Log.i("Testlog", "sure");
        }
    }
}
