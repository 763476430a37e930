/*
 * A settings screen that loads its preference hierarchy from the preferencje XML resource.
 */
package pl.nortania.activities;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class UserPreferenceActivity extends PreferenceActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferencje);
    }
}
