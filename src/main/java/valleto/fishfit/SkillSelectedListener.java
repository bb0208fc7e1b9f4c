/*
 * Saves the skill chosen in the settings spinner: the selected label is mapped to a number and
 * committed to shared preferences on each selection.
 */
package valleto.fishfit;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class SkillSelectedListener implements AdapterView.OnItemSelectedListener {
    final Settings settings;
    final List skillNames;

    SkillSelectedListener(Settings settings, List list) {
        this.settings = settings;
        this.skillNames = list;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
        SharedPreferences.Editor prefEdit = this.settings.getSharedPreferences("valleto.fishfit", Context.MODE_MULTI_PROCESS).edit();
        // Beginner maps to 0, Intermediate to 1, and any other label to 2, matching the values the
        // setup wizard stores.
        prefEdit.putInt("Skill", this.skillNames.get(pos).equals("Beginner") ? 0 : this.skillNames.get(pos).equals("Intermediate") ? 1 : 2);
        prefEdit.commit();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
