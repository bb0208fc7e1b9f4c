/*
 * Drives a four-step first-run setup wizard from one click handler shared by all its buttons. Each
 * click swaps in a fresh intro audio clip, records the choice in shared preferences (gender, age
 * bracket and exact age, skill level), advances the activity's currentStep, asks it to show that
 * step, widens the next panel and posts a delayed task that scrolls the horizontal scroller to it.
 * The done button clears the first-run flag and opens the main screen; start over replays the
 * first clip and resets the activity.
 */
package valleto.fishfit;

import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

class SetUpClickListener implements View.OnClickListener {
    /**
     * Owning activity; its processingClick, currentStep, girlSelected, panelWidth and mediaPlayer
     * fields are read and written directly here.
     */
    final SetUp setUp;

    SetUpClickListener(SetUp setUp) {
        this.setUp = setUp;
    }

    @Override
    public void onClick(final View v) {
        // Set once a skill value is stored, so the following skill cases do not overwrite it
        int skillStored = 0;
        // Guard against overlapping handling: a click arriving while processingClick is set is
        // ignored, and the flag is cleared again at the end of every call.
        if (!this.setUp.processingClick) {
            this.setUp.processingClick = true;
            HorizontalScrollView scroller = (HorizontalScrollView) this.setUp.findViewById(R.id.scrollView);
            final LinearLayout genderChoice = (LinearLayout) this.setUp.findViewById(R.id.gender_choice);
            Log.i("Testlog", "pressed");
            // Handler on the calling thread's looper; each scroll is delayed 100 ms so it runs
            // after the layout pass that applies the new minimum widths.
            Handler handler = new Handler();
            SharedPreferences prefs = v.getContext().getSharedPreferences("valleto.fishfit", Context.MODE_PRIVATE);
            final SharedPreferences.Editor prefEdit = prefs.edit();
            // Every click first stops and frees the current player and loads the second intro
            // clip, so mediaPlayer is never left released even for ids with no case below.
            this.setUp.mediaPlayer.stop();
            this.setUp.mediaPlayer.release();
            this.setUp.mediaPlayer = MediaPlayer.create(this.setUp.getApplication(), R.raw.intro_2);
            switch (v.getId()) {
                case R.id.select_boy:
                    Log.i("Testlog", "pressed boy/girl");
                    // The gender is saved and the view scrolled only when showCurrentStep returns
                    // true for the new step.
                    this.setUp.currentStep = 2;
                    if (this.setUp.showCurrentStep()) {
                        this.setUp.mediaPlayer.stop();
                        if (this.setUp.mediaPlayer.isPlaying()) {
                            Log.i("Testlog", "Still playing");
                        } else {
                            Log.i("Testlog", "Should work");
                        }
                        this.setUp.mediaPlayer.release();
                        this.setUp.mediaPlayer = MediaPlayer.create(this.setUp.getApplication(), R.raw.intro_2);
                        this.setUp.mediaPlayer.start();
                        this.setUp.mediaPlayer.setLooping(false);
                        prefEdit.putBoolean("Gender", false);
                        prefEdit.commit();
                        // Both the current and the next panel get the full panel width so the
                        // scroller has room to reach the age panel.
                        genderChoice.setMinimumWidth(this.setUp.panelWidth);
                        this.setUp.findViewById(R.id.age_panel).setMinimumWidth(this.setUp.panelWidth);
                        handler.postDelayed(new BoyScrollTask(this, scroller), 100);
                        // Reads back the value just committed, so after a boy pick this is false
                        // and the default colours stay.
                        if (prefs.getBoolean("Gender", true)) {
                            Log.i("Testlog", "Female");
                            int color = this.setUp.getResources().getColor(R.color.orchid);
                            this.setUp.findViewById(R.id.upperline_age).setBackgroundColor(color);
                            ((Button) this.setUp.findViewById(R.id.submit_age)).setTextColor(color);
                            ((TextView) this.setUp.findViewById(R.id.age_text_question)).setTextColor(color);
                            break;
                        }
                    }
                    break;
                case R.id.select_girl:
                    // Unlike the boy case, the gender is queued on the editor before the step
                    // check but only committed inside it.
                    this.setUp.girlSelected = true;
                    prefEdit.putBoolean("Gender", true);
                    this.setUp.currentStep = 2;
                    if (this.setUp.showCurrentStep()) {
                        this.setUp.mediaPlayer.stop();
                        if (this.setUp.mediaPlayer.isPlaying()) {
                            Log.i("Testlog", "Still playing");
                        } else {
                            Log.i("Testlog", "Should work audio");
                        }
                        this.setUp.mediaPlayer.release();
                        this.setUp.mediaPlayer = MediaPlayer.create(this.setUp.getApplication(), R.raw.intro_2);
                        this.setUp.mediaPlayer.start();
                        this.setUp.mediaPlayer.setLooping(false);
                        prefEdit.commit();
                        genderChoice.setMinimumWidth(this.setUp.panelWidth);
                        this.setUp.findViewById(R.id.age_panel).setMinimumWidth(this.setUp.panelWidth);
                        handler.postDelayed(new GirlScrollTask(this, scroller), 100);
                        // True here after the commit above, so the age panel's line, button and
                        // question text take the orchid colour.
                        if (prefs.getBoolean("Gender", true)) {
                            Log.i("Testlog", "Female");
                            int color = this.setUp.getResources().getColor(R.color.orchid);
                            this.setUp.findViewById(R.id.upperline_age).setBackgroundColor(color);
                            ((Button) this.setUp.findViewById(R.id.submit_age)).setTextColor(color);
                            ((TextView) this.setUp.findViewById(R.id.age_text_question)).setTextColor(color);
                            break;
                        }
                    }
                    break;
                case R.id.submit_age:
                    this.setUp.hideKeyboard();
                    Log.i("Testlog", "pressed submitage");
                    // 1 is a sentinel for missing, unparseable or out-of-range input; anything
                    // outside 3 to 200 is forced back to it.
                    int actualAge = 1;
                    try {
                        actualAge = Integer.parseInt(((TextView) this.setUp.findViewById(R.id.age_input)).getText().toString());
                        if (!(actualAge <= 200 ? actualAge >= 3 : false)) {
                            actualAge = 1;
                        }
                    } catch (NullPointerException e) {
                        Log.i("Testlog", "null input");
                    } catch (NumberFormatException e) {
                        Log.i("Testlog", "fail Input");
                    }
                    Log.i("Testlog", "" + actualAge);
                    // The bracket is chosen before the validity check: 37 stores 30, 52 stores 50,
                    // and anything under 30, including the sentinel, stores 20.
                    if (30 <= actualAge) {
                        if (40 <= actualAge) {
                            if (50 <= actualAge) {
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
                    // Only a real age above the sentinel is saved exactly and moves the wizard to
                    // the skill step; otherwise the age panel stays in view.
                    if (1 < actualAge) {
                        prefEdit.putInt("AgeActual", actualAge);
                        prefEdit.commit();
                        this.setUp.currentStep = 3;
                        if (this.setUp.showCurrentStep()) {
                            this.setUp.mediaPlayer.stop();
                            if (this.setUp.mediaPlayer.isPlaying()) {
                                Log.i("Testlog", "Still playing");
                            } else {
                                Log.i("Testlog", "Should work");
                            }
                            this.setUp.mediaPlayer.release();
                            this.setUp.mediaPlayer = MediaPlayer.create(this.setUp.getApplication(), R.raw.intro_3);
                            this.setUp.mediaPlayer.start();
                            this.setUp.mediaPlayer.setLooping(false);
                            // The skill panel is widened so the scroller can reach it.
                            LinearLayout skillChoice = (LinearLayout) this.setUp.findViewById(R.id.skill_choice);
                            skillChoice.setMinimumWidth(this.setUp.panelWidth);
                            handler.postDelayed(new AgeScrollTask(this, scroller), 100);
                            // Gender was committed on the earlier step, so a girl pick recolours
                            // the skill panel's line and its three buttons.
                            if (prefs.getBoolean("Gender", true)) {
                                int color = this.setUp.getResources().getColor(R.color.orchid);
                                this.setUp.findViewById(R.id.upperline_skill).setBackgroundColor(color);
                                ((Button) this.setUp.findViewById(R.id.select_Advanced)).setTextColor(color);
                                ((Button) this.setUp.findViewById(R.id.select_beginner)).setTextColor(color);
                                ((Button) this.setUp.findViewById(R.id.select_Intermediate)).setTextColor(color);
                                break;
                            }
                        }
                    }
                    break;
                // The skill cases fall through into the shared final-panel step
                case R.id.select_beginner:
                    prefEdit.putInt("Skill", 0);
                    prefEdit.commit();
                    // Marks the skill as stored so the fall-through into the next two cases does
                    // not overwrite 0 with 1 or 2.
                    skillStored = 1;
                case R.id.select_Intermediate:
                    if (skillStored == 0) {
                        // Reached directly by the intermediate button or by fall-through from
                        // beginner, where skillStored already blocks this write.
                        prefEdit.putInt("Skill", 1);
                        prefEdit.commit();
                        skillStored = 1;
                    }
                case R.id.select_Advanced:
                    // Example: the beginner button stores 0 and sets skillStored, so both later
                    // checks skip and only the shared step-4 code below runs.
                    if (skillStored == 0) {
                        prefEdit.putInt("Skill", 2);
                        prefEdit.commit();
                    }
                    this.setUp.currentStep = 4;
                    this.setUp.mediaPlayer.stop();
                    if (this.setUp.mediaPlayer.isPlaying()) {
                        Log.i("Testlog", "Still playing");
                    } else {
                        Log.i("Testlog", "Should work");
                    }
                    // Unlike earlier steps, the final panel is set up whatever showCurrentStep
                    // returns, and no new clip is started, so the loaded clip stays stopped.
                    this.setUp.showCurrentStep();
                    LinearLayout finalChoice = (LinearLayout) this.setUp.findViewById(R.id.final_panel);
                    finalChoice.setMinimumWidth(this.setUp.panelWidth);
                    handler.postDelayed(new FinalScrollTask(this, scroller), 100);
                    if (prefs.getBoolean("Gender", true)) {
                        int color = this.setUp.getResources().getColor(R.color.orchid);
                        this.setUp.findViewById(R.id.upperline_final).setBackgroundColor(color);
                        this.setUp.findViewById(R.id.done).setBackgroundColor(color);
                        ((TextView) this.setUp.findViewById(R.id.gender_view)).setTextColor(color);
                        ((TextView) this.setUp.findViewById(R.id.skill_view)).setTextColor(color);
                        ((TextView) this.setUp.findViewById(R.id.age_view)).setTextColor(color);
                        break;
                    }
                    break;
                case R.id.done:
                    prefEdit.putBoolean("firstTimeOpening", false);
                    prefEdit.commit();
                    Intent intent = new Intent(this.setUp.getApplication(), Main_Screen.class);
                    // The new-task and clear-top flags start the main screen so that activities
                    // above an existing instance of it in the task are removed.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("FirstTime", true);
                    this.setUp.startActivity(intent);
                    break;
                case R.id.start_over:
                    // The player loaded at the top of this call is freed and the first intro clip
                    // played before startOver is called.
                    this.setUp.mediaPlayer.release();
                    this.setUp.mediaPlayer = MediaPlayer.create(this.setUp.getApplication(), R.raw.intro_1);
                    this.setUp.mediaPlayer.start();
                    this.setUp.mediaPlayer.setLooping(false);
                    this.setUp.startOver();
                    break;
            }
        }
        // Reached on every normal return, including ignored clicks, so the guard does not stay set
        // after onClick finishes.
        this.setUp.processingClick = false;
        Log.i("Testlog", "here " + this.setUp.processingClick);
    }
}
