/*
 * About screen whose buttons are wired from the layout: they open the introduction, wipe all
 * stored training data and preferences, or start an email chooser. Each exit except the email
 * chooser finishes this activity. Back navigation always lands on the training plan list rather
 * than the previous screen.
 */
package pl.nortania.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import pl.nortania.activities.helpers.IntroductionActivity;
import pl.nortania.activities.templates.BasicActivity;
import pl.nortania.logic.ContextHolder;
import pl.nortania.logic.UserPreferences;
import pl.nortania.logic.trainingclasses.ExerciseGroupLevel;
import pl.nortania.logic.trainingclasses.Series;
import pl.nortania.logic.trainingclasses.TrainingDates;

public class AboutActivity extends BasicActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	
	    setContentView(R.layout.about);
	    
	    setInfoText(R.string.helpAbout);
	}
	
	/**
	 * Finishing right after starting the introduction keeps this screen off the back stack.
	 */
	public void openIntro(View view){
	    Intent intro = new Intent(this, IntroductionActivity.class);
	    startActivity(intro);
	    finish();
	}

	/**
	 * Goes through onBackPressed so the button and the hardware back key both open the training
	 * plan list.
	 */
	public void back(View view){
		onBackPressed();
	}
	
	/**
	 * Removes every stored series, group level and training date row, then empties the preferences
	 * file named by UserPreferences.prefName; commit writes synchronously, so the preferences are
	 * cleared before the activity finishes.
	 */
	public void clearAllAppData(View view){
		Series.deleteAll(Series.class);
		ExerciseGroupLevel.deleteAll(ExerciseGroupLevel.class);
		TrainingDates.deleteAll(TrainingDates.class);
		SharedPreferences settings = ContextHolder.getContext()
		                                          .getSharedPreferences(UserPreferences.prefName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.clear();
		editor.commit();
		
		finish();
	}

	public void mailMe(View view){
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setData(Uri.parse("mailto:"));
		String[] to = { "contact@mail.example" };
		intent.putExtra(Intent.EXTRA_EMAIL, to);
		intent.setType("message/rfc822");
		startActivity(Intent.createChooser(intent, "Email"));
	}
	
	@Override
	public void onBackPressed(){
		Intent go = new Intent(this, TrainingPlanListActivity.class);
		startActivity(go);
		finish();
	}

}
