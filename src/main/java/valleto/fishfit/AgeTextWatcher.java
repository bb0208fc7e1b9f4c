/*
 * Keeps the saved age in step with the settings age field: after every edit it parses the field,
 * and a value from 4 to 199 is saved both exactly and as a coarse bracket of 20, 30, 40 or 50.
 */
package valleto.fishfit;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

class AgeTextWatcher implements TextWatcher {
    final Settings settings;

    AgeTextWatcher(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        SharedPreferences.Editor prefEdit = this.settings.getSharedPreferences("valleto.fishfit", Context.MODE_MULTI_PROCESS).edit();
        SharedPreferences prefs = this.settings.getSharedPreferences("valleto.fishfit", Context.MODE_MULTI_PROCESS);
        // Fallback when the field does not parse is the last saved exact age, or 20 if none, so a
        // bad edit rewrites the old values instead of clearing them.
        int ageTest = prefs.getInt("AgeActual", 20);
        try {
            ageTest = Integer.parseInt(((EditText) this.settings.findViewById(R.id.age_settings)).getText().toString());
        } catch (Exception e) {
            Log.e("Testlog", "bad input");
        }
        // Both bounds are strict, so 3 and 200 are ignored. Brackets round down by decade with a
        // floor of 20: 45 stores Age 40, 17 stores 20, 73 stores 50.
        if (ageTest < 200 && ageTest > 3) {
            if (30 <= ageTest) {
                if (40 <= ageTest) {
                    if (50 <= ageTest) {
                        prefEdit.putInt("Age", 50);
                        prefEdit.commit();
                    } else {
                        prefEdit.putInt("Age", 40);
                        prefEdit.commit();
                    }
                } else {
                    prefEdit.putInt("Age", 30);
                    prefEdit.commit();
                }
            } else {
                prefEdit.putInt("Age", 20);
                prefEdit.commit();
            }
            prefEdit.putInt("AgeActual", ageTest);
            prefEdit.commit();
        }
    }
}
