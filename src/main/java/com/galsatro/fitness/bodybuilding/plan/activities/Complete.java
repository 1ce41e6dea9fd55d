/*
 * Shows the end-of-workout screen: onCreate plays a short pass sound and reads the finished
 * workout id from the "isComplete" extra. The done button, the toolbar home button and back all go
 * through onBackPressed. It slides the screen out and shows an interstitial ad when one was
 * created for that id.
 */
package com.galsatro.fitness.bodybuilding.plan.activities;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.galsatro.fitness.bodybuilding.plan.R;
import com.galsatro.fitness.bodybuilding.plan.activities.ads.InterstitialAdHelper;

public class Complete extends AppCompatActivity implements View.OnClickListener{
	private MediaPlayer passPlayer;
	/**
	 * Workout id sent by CommonWorkouts; it stays 0 when the extra is absent.
	 */
	private int completedId = 0;
	private InterstitialAdHelper interstitialHelper = null;
	
	/**
	 * stop pass voice
	 */
	public void stopPass() {
		try {
			if (passPlayer != null) {
			    passPlayer.stop();
			    passPlayer.release();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * play pass voice
	 */
	public void playPass() {
		try {
			
			// Any exception from creating or starting the clip is logged, and the screen carries
			// on without sound.
			passPlayer = MediaPlayer.create(Complete.this, R.raw.pass);
			passPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
		if (interstitialHelper != null) interstitialHelper.showAd();
	}
	
	@Override
	public void onClick(View v) {
		int clickId = v.getId();
        switch (clickId) {
	    case R.id.fabDone:
	    	onBackPressed();
	        break;
        }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.complete);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		FloatingActionButton doneButton = (FloatingActionButton) findViewById(R.id.fabDone);
		doneButton.setOnClickListener(this);
			
		Bundle b = getIntent().getExtras();
		if(b != null) {  
			completedId = b.getInt("isComplete",	0);
		}  
	     
		// Only ids 10 and 6 get an interstitial helper; for other ids onBackPressed shows no ad.
		if ((completedId == 10 || completedId == 6) && interstitialHelper == null) {
			interstitialHelper = new InterstitialAdHelper(this);
		}
		playPass();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops and releases the pass sound as the activity is torn down.
		stopPass();
	
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		} else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}
}
