/*
 * Displays a help text chosen by the starting intent and closes on its button.
 * BasicActivity.showInfo opens this screen and puts a string resource id under the "text" extra.
 */
package pl.nortania.activities.helpers;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import pl.nortania.activities.R;
import pl.nortania.activities.templates.BasicActivity;

/**
 * Pokazuje tekst z rodzica. Jeśli nie ustawiono tekst rodzica domyślny.
 */
public class HelpDefault extends BasicActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.introdefault);

        // The extra holds a string resource id, not the text itself; when it is missing,
        // R.string.helpDefault is shown.
        int receivedTextId = getIntent().getIntExtra("text", R.string.helpDefault);

        TextView text = (TextView) findViewById(R.id.introDefaultText);
        text.setText(getString(receivedTextId));

        Button backButton = (Button) findViewById(R.id.introDefaultClose);
        backButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Closing only finishes this activity, which returns to whichever screen opened
                // it.
                finish();
            }
        });
    }

}
