package valleto.fishfit;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.TextView;

public class ThankYouDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().requestFeature(1);
        dialog.getWindow().setFlags(1024, 1024);
        dialog.setContentView(R.layout.thankyou_dialog);
        dialog.show();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity().getSharedPreferences("valleto.fishfit", 4).getBoolean("Gender", true)) {
            int color = getResources().getColor(R.color.orchid);
            getDialog().findViewById(R.id.upperline_thankyou).setBackgroundColor(color);
            ((TextView) getDialog().findViewById(R.id.text_thankyou)).setTextColor(color);
        }
    }
}
