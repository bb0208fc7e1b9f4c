/*
 * Full-screen, title-less dialog showing the thank-you layout; once started, it recolours its top
 * line and text orchid when the saved gender preference is true or absent.
 */
package valleto.fishfit;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class ThankYouDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // The window feature must be requested before setContentView, or Android throws, so this
        // order cannot change.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.thankyou_dialog);
        dialog.show();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog's views exist only after onCreateDialog has set its
        // content.
        if (getActivity().getSharedPreferences("valleto.fishfit", Context.MODE_MULTI_PROCESS).getBoolean("Gender", true)) {
            int color = getResources().getColor(R.color.orchid);
            getDialog().findViewById(R.id.upperline_thankyou).setBackgroundColor(color);
            ((TextView) getDialog().findViewById(R.id.text_thankyou)).setTextColor(color);
        }
    }
}
