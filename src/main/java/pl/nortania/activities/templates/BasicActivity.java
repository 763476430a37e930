/*
 * Base activity that screens extend to get a shared options menu, a per-screen help text and a
 * validity flag. showInfo opens HelpDefault with the text set through setInfoText, and the menu's
 * info entry calls it. onCreate registers the activity with ContextHolder and marks it valid;
 * onDestroy marks it invalid, which isValid reports.
 */
package pl.nortania.activities.templates;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import pl.nortania.activities.AboutActivity;
import pl.nortania.activities.ExerciseGroupListActivity;
import pl.nortania.activities.R;
import pl.nortania.activities.UserPreferenceActivity;
import pl.nortania.activities.helpers.HelpDefault;
import pl.nortania.logic.ContextHolder;
import pl.nortania.logic.UserPreferences;

/**
 * Podstawowe Activity. Przygotowane do rozszerzania.
 */
public class BasicActivity extends Activity {

    /**
     * String resource id handed to HelpDefault. Subclasses replace it with setInfoText; otherwise
     * the default help is shown.
     */
    private int infoText = R.string.helpDefault;

    /**
     * Pokazuje HelpDefault z textem.
     */
    public void showInfo() {
        Intent intent = new Intent(this, HelpDefault.class);
        intent.putExtra("text", infoText);
        startActivity(intent);
    }

    public void setInfoText(int infoText) {
        this.infoText = infoText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        valid = true;
        // onDestroy does not take the activity out of ContextHolder and only clears valid, so code
        // holding the activity can check isValid.
        ContextHolder.addContext(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        valid = false;
    }

    /**
     * Metoda wywoływana przy tworzeniu menu - nowe opcje MUSZĄ być dopisane tutaj
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(getString(R.string.menuListBigsix)).setOnMenuItemClickListener(
                new MenuItem.OnMenuItemClickListener() {

                    public boolean onMenuItemClick(MenuItem item) {
                        startActivity(new Intent(BasicActivity.this, ExerciseGroupListActivity.class));
                        return false;
                    }
                });
        // The ShowHelp preference is read when the menu is built, so the info entry appears only
        // if the preference was true at that moment.
        if (UserPreferences.isTrue(UserPreferences.BooleanPreference.ShowHelp))
            menu.add(getString(R.string.menuListInfo)).setOnMenuItemClickListener(
                    new MenuItem.OnMenuItemClickListener() {

                        public boolean onMenuItemClick(MenuItem item) {
                            showInfo();
                            return false;
                        }
                    });
        menu.add(getString(R.string.menuListPreference)).setOnMenuItemClickListener(
                new MenuItem.OnMenuItemClickListener() {

                    public boolean onMenuItemClick(MenuItem item) {
                        startActivity(new Intent(BasicActivity.this, UserPreferenceActivity.class));
                        return false;
                    }
                });
        menu.add(getString(R.string.menuListAbout)).setOnMenuItemClickListener(
                new MenuItem.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        Intent intent = new Intent(BasicActivity.this, AboutActivity.class);
                        startActivity(intent);
                        // Unlike the other entries, About also finishes the current activity.
                        finish();
                        return false;
                    }
                });
        return super.onCreateOptionsMenu(menu);
    }

    public boolean isValid() {
        return valid;
    }

    private boolean valid = false;

}
