/*
 * Shows the stored actual age and skill index from the app's shared preferences and lets the user
 * edit them. There is no save button: AgeTextWatcher and SkillSelectedListener store each edit as
 * it happens. ScreensTest shows what is stored: an age such as 52 is saved as AgeActual 52 and
 * rounded down to Age 50, and text such as 250 or x changes nothing.
 */
package valleto.fishfit;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.Arrays;
import java.util.List;

/**
 * Changes the stored age and skill. The fields start at the stored values, set before their
 * listeners, so opening the screen changes nothing.
 */
public class Settings extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        SharedPreferences sh = getSharedPreferences("valleto.fishfit", Context.MODE_PRIVATE);

        EditText age = (EditText) findViewById(R.id.age_settings);
        // Shows 20 when no age is stored. The concatenation turns the int into text for the field.
        age.setText("" + sh.getInt("AgeActual", 20));
        age.addTextChangedListener(new AgeTextWatcher(this));

        // The same list backs the spinner and goes to the listener, so a selected position and the
        // list agree.
        List skills = Arrays.asList(getResources().getStringArray(R.array.skill_levels));
        Spinner skill = (Spinner) findViewById(R.id.skill_settings);
        skill.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_item, skills));
        // The stored skill is used as a spinner position, so it must lie between 0 and the array's
        // last index; the default of 0 selects the first level.
        skill.setSelection(sh.getInt("Skill", 0));
        skill.setOnItemSelectedListener(new SkillSelectedListener(this, skills));
    }
}
