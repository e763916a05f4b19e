/*
 * Home screen of the app. Each button gets a listener that opens PickPhotoActivity, shares or
 * rates this app, or leads to another app, with showConfirmDialog asking first before a store page
 * opens. A banner is loaded at startup, and StartActivityLoadChecker attaches it to adContainer
 * once it is ready. Launching the activity with a "from" extra skips the menu by clicking the
 * photo-pick button.
 */
package com.valrivex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.app.c.AdBanner;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.valrivex.photo.effect.R;

public class StartActivity extends Activity
{
	private LinearLayout newAppButton, shapeButton, magazineButton, shareButton, classicButton, rateAppButton;
	AdBanner adLoader;
	LinearLayout adContainer;
	/**
	 * Overwritten with a new Handler in onCreate before loadChecker is posted, so the checker and
	 * removeCallbacks share that instance.
	 */
	Handler handler = new Handler();
	Runnable loadChecker = new StartActivityLoadChecker(this);
	View.OnClickListener newAppClickListener = new OpenInstaPicClickListener(this);
	View.OnClickListener shapeClickListener = new OpenShapeAppClickListener(this);
	View.OnClickListener magazineClickListener = new OpenMagazineAppClickListener(this);

	final void shareApp()
	{

		// Shares a plain-text store link built from getPackageName, so the link always names this
		// install's own package.
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Nice App to PhotoGraphy");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
		startActivity(Intent.createChooser(sharingIntent, "Share link!"));
	}

	View.OnClickListener shareClickListener = new ShareAppClickListener(this);


	final void showConfirmDialog(String title, String message, final boolean openShape)
	{

		// Yes goes to OpenStoreDialogListener, which uses openShape to choose the package; No only
		// dismisses the dialog through DismissDialogListener.
		new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.yes, new OpenStoreDialogListener(this, openShape)).setNegativeButton(android.R.string.no, new DismissDialogListener(this)).setIcon(R.drawable.ic_launcher).show();
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	/**
	 * Field initializers run before onCreate, so these listeners already exist when the buttons
	 * are wired below.
	 */
	View.OnClickListener classicClickListener = new PickPhotoClickListener(this);
	View.OnClickListener rateClickListener = new RateAppClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		newAppButton = (LinearLayout) findViewById(R.id.lnrnewapp);
		newAppButton.setOnClickListener(newAppClickListener);
		// Get tracker.
		Tracker t = ((AnalyticsApplication) getApplication()).getTracker();
		// Set screen name.
		t.setScreenName("Pip Camera StartActivity");
		// Send a screen view.
		t.send(new HitBuilders.ScreenViewBuilder().build());
		adContainer = (LinearLayout) findViewById(R.id.lnradview);
		// Basic Ads
		adLoader = new AdBanner();
		adLoader.loadAd(this);
		handler = new Handler();
		// Posted with no delay; StartActivityLoadChecker re-posts itself until adLoader.loaded is
		// true.
		handler.post(loadChecker);
		shapeButton = (LinearLayout) findViewById(R.id.lnrshape);
		shapeButton.setOnClickListener(shapeClickListener);
		magazineButton = (LinearLayout) findViewById(R.id.lnrmagazine);
		magazineButton.setOnClickListener(magazineClickListener);
		shareButton = (LinearLayout) findViewById(R.id.lnrshare);
		shareButton.setOnClickListener(shareClickListener);
		classicButton = (LinearLayout) findViewById(R.id.lnrclassic);
		classicButton.setOnClickListener(classicClickListener);
		rateAppButton = (LinearLayout) findViewById(R.id.lnrrateapp);
		rateAppButton.setOnClickListener(rateClickListener);
		// OpenShapeAppClickListener sends this extra when it launches a StartActivity. When the
		// extra is present, PickPhotoActivity opens at once with this screen left below it.
		if (getIntent().hasExtra("from")) {
			classicButton.performClick();
		}
	}

	@Override
	protected void onStart()
	{
		try
		{
			// Google Analytics
			GoogleAnalytics.getInstance(this).reportActivityStart(this);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		try
		{
			// Google Analytics
			GoogleAnalytics.getInstance(this).reportActivityStop(this);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		super.onStop();
	}
}
