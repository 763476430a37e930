/*
 * Shows the day-finished layout inside the full-menu activity template, with no logic of its own.
 */
package pl.nortania.activities;

import android.os.Bundle;

import pl.nortania.activities.templates.FullMenuActivity;

public class DayFinishedActivity extends FullMenuActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	
	    setContentView(R.layout.dayfinished);
	    
	}

}
