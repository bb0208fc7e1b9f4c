/*
 * Handles the outcome of the purchase flow launched from the single-video screen. A successful
 * purchase of the one known product, or a failure reporting it already owned, marks it purchased
 * in shared preferences, releases the screen's media player and opens the main screen with a
 * thank-you extra. Any other outcome is only logged.
 */
package valleto.fishfit;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import valleto.fishfit.billing.IabResult;
import valleto.fishfit.billing.Purchase;
import valleto.fishfit.billing.PurchaseListener;

class PurchaseResultListener implements PurchaseListener {
    final Single_video activity;

    PurchaseResultListener(Single_video activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseFinished(IabResult result, Purchase info) {
        Log.i("Testlog", "RESULT" + result.getMessage());
        Log.i("Testlog", "RESULT Response" + result.getResponse());
        Log.i("Testlog", "RESULT Response" + info.getSku());
        if (result.isFailure()) {
            Log.i("Testlog", " Fail result log " + result.getMessage());
            // Response 7: the product is already owned
            if (result.getResponse() == 7) {
                // Committed synchronously before the activity switch, so the purchased flag is
                // already stored when the main screen is launched.
                SharedPreferences.Editor editor = this.activity.getSharedPreferences("valleto.fishfit", 4).edit();
                editor.putBoolean("purchasedProduct", true);
                editor.commit();
                Intent intent = new Intent(this.activity.getApplication(), Main_Screen.class);
                intent.putExtra("ThankYou", true);
                intent.addFlags(335544320);
                // The player is freed before leaving this screen; the null check skips this when
                // the screen holds no player.
                if (this.activity.mediaPlayer != null) {
                    this.activity.mediaPlayer.release();
                }
                this.activity.startActivity(intent);
            }
            Log.i("Testlog", result.getMessage());
            return;
        }
        String name = info.getSku();
        // A successful result for any other product identifier is ignored without logging.
        if (name.equals("me.valleto.fishfit")) {
            SharedPreferences.Editor editor = this.activity.getSharedPreferences("valleto.fishfit", 4).edit();
            editor.putBoolean("purchasedProduct", true);
            editor.commit();
            Intent intent = new Intent(this.activity.getApplication(), Main_Screen.class);
            intent.putExtra("ThankYou", true);
            intent.addFlags(335544320);
            if (this.activity.mediaPlayer != null) {
                this.activity.mediaPlayer.release();
            }
            this.activity.startActivity(intent);
        }
    }
}
