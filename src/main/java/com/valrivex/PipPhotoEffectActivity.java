/*
 * Final editing screen. onCreate binds the views and starts a banner load that EffectLoadChecker2
 * polls. setupImages then rebuilds the composed frame from the AppUtils statics that
 * OpenEffectClickListener filled, using the same offset math as LoadFrameTask, and initGpu creates
 * the lookup filter and GPUImage before ReloadEffectsTask runs. Taps on the effect list go to
 * EffectItemClickListener, and taps on the save text go to SaveClickListener. Other classes call
 * back in through showShareDialog and showAd.
 */
package com.valrivex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.b.EffectAdapter;
import com.app.c.AdBanner;
import com.app.c.AppConstants;
import com.app.c.AppUtils;
import com.app.pipview.HorizontalListView;
import com.app.pipview.PanZoomView;
import com.app.pipview.PanZoomViewDraw;
import com.app.pipview.Size;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.valrivex.photo.effect.R;

import java.io.File;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;

public class PipPhotoEffectActivity extends Activity
{
	/**
	 * Set by showShareDialog, so the "Home"/"Share" handler can act on the saved file.
	 */
	File photoFile;
	EffectAdapter effectAdapter;
	FrameLayout editorFrame;
	PanZoomViewDraw maskImageView;
	/**
	 * The photo drawn inside the mask, read from AppUtils.photoBitmap in setupImages.
	 */
	Bitmap photoBitmap = null;
	static String[] shareOptions =
	{ "Home", "Share" };
	private ImageView mobyImageView;
	private PanZoomView backImageView;
	private Bitmap mobyBitmap, maskBitmap;
	/**
	 * Unblurred background from AppUtils.backgroundBitmap; only a copy blurred with radius 25 is
	 * shown.
	 */
	private Bitmap blurSourceBitmap = null;
	private Size frameInfo;
	private int frameHeight, frameWidth;
	private InterstitialAd interstitialAd;
	private AdRequest adRequest;
	private TextView bothText, saveText;
	private ProgressDialog progressDialog;
	private HorizontalListView effectList;
	private ImageView backButton;

	GPUImageLookupFilter lookupFilter;
	GPUImage gpuImage;

	int counter = 0;
	AdBanner adLoader;
	LinearLayout adContainer;

	View.OnClickListener backClickListener = new EffectCloseClickListener(this);
	/**
	 * Replaced by a fresh Handler in onCreate before the first post, so loadChecker and
	 * removeCallbacks both use that instance.
	 */
	Handler handler = new Handler();
	/**
	 * One shared instance, so removeCallbacks(loadChecker) in EffectLoadChecker2 cancels exactly
	 * the posts that were made with it.
	 */
	Runnable loadChecker = new EffectLoadChecker2(this);
	AdapterView.OnItemClickListener effectItemClickListener = new EffectItemClickListener(this);
	View.OnClickListener saveClickListener = new SaveClickListener(this);
	private int adClickCounter = 0;
	/**
	 * Filled with filter_0 to filter_20 by loadFilterNames.
	 */
	ArrayList<String> filterNames = new ArrayList<String>();

	/**
	 * Keeps the file in photoFile so ExitDialogClickListener can reach it. The dialog items are
	 * shareOptions, so the chosen index is 0 for "Home" and 1 for "Share".
	 */
	void showShareDialog(File file)
	{

		photoFile = file;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Share Photo");
		builder.setItems(shareOptions, new ExitDialogClickListener(this));
		builder.create().show();
	}

	/**
	 * Builds a new interstitial on each call. EffectAdListener shows it once loading finishes, so
	 * calling this is enough to display an ad.
	 */
	final void loadAd()
	{
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.int_ad_unit_id));

		interstitialAd.setAdListener(new EffectAdListener(this));

		adRequest = new AdRequest.Builder().addKeyword(AppConstants.folderName).build();
		interstitialAd.loadAd(adRequest);
	}

	private void setupImages()
	{
		/*
		 * [[ ================== GET DATA FROM PREVIOUS ACTIVITY ================
		 * ]]
		 */
		photoBitmap = AppUtils.photoBitmap;
		blurSourceBitmap = AppUtils.backgroundBitmap;
		maskBitmap = AppUtils.maskBitmap;
		mobyBitmap = AppUtils.mobyBitmap;
		frameInfo = AppUtils.frameInfo;
		frameHeight = AppUtils.frameHeight;
		frameWidth = AppUtils.frameWidth;
		/*
		 * [[ ================== GET DATA FROM PREVIOUS ACTIVITY ================
		 * ]]
		 */
		editorFrame = (FrameLayout) findViewById(R.id.flEditor);
		// The editor frame takes the full width and exactly the previous screen's frame height, so
		// the copied margins land inside it.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, frameHeight);
		editorFrame.setLayoutParams(layoutParams);
		// set blurred image as background
		backImageView.setImageBitmap(AppUtils.blurBitmap(PipPhotoEffectActivity.this, blurSourceBitmap, 25));

		maskImageView.setMask(maskBitmap);
		// The mask view keeps the pixel size of the mask bitmap, which LoadFrameTask has already
		// scaled.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(maskBitmap.getWidth(), maskBitmap.getHeight());
		// This is the same formula as LoadFrameTask.onPostExecute, so the overlay lands where it
		// was on the previous screen. For example, frameWidth 1080, frameInfo.width 200 and
		// maxWidth 1200 give 180 px. Integer division truncates.
		params.leftMargin = (frameWidth * frameInfo.width) / AppConstants.maxWidth;
		params.topMargin = (frameHeight * frameInfo.height) / AppConstants.maxHeight;
		maskImageView.setLayoutParams(params);
		maskImageView.setImageBitmap(photoBitmap);
		maskImageView.invalidate();
		mobyImageView.setImageBitmap(mobyBitmap);
	}

	final void loadFilterNames()
	{
		// Clearing first stops repeat calls from duplicating names, so the list always ends with
		// 21 entries.
		filterNames.clear();
		for (int i = 0; i < 21; i++)
		{
			filterNames.add("filter_" + i);
		}
	}

	private void loadEffects()
	{
		new ReloadEffectsTask(this).execute();
	}

	/**
	 * lookupFilter and gpuImage are created before ReloadEffectsTask starts.
	 */
	private void initGpu()
	{
		lookupFilter = new GPUImageLookupFilter();
		gpuImage = new GPUImage(getApplicationContext());
		loadEffects();

	}

	final void showProgress()
	{
		// Each call makes a new dialog and overwrites progressDialog, so hideProgress closes only
		// the latest one. showProgress must run before hideProgress.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Loading...");
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

	final void hideProgress()
	{
		progressDialog.dismiss();
	}

	/**
	 * Renders a view into a new ARGB_8888 bitmap of its current size. The view must already be
	 * laid out, because a zero width or height makes createBitmap throw.
	 */
	public Bitmap captureView(View v)
	{
		// Capture the layout
		Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		// Draw it to the Canvas
		Canvas c = new Canvas(bitmap);
		v.draw(c);
		return bitmap;
	}

	public void showAd()
	{
		// Guards against showing the ad before it has finished loading.
		if (interstitialAd.isLoaded())
		{
			interstitialAd.show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pipphotoeffect);

		// Get tracker.
		Tracker t = ((AnalyticsApplication) getApplication()).getTracker();
		// Set screen name.
		t.setScreenName("Pip Camera Photo Effect Activity");
		// Send a screen view.
		t.send(new HitBuilders.ScreenViewBuilder().build());
		adContainer = (LinearLayout) findViewById(R.id.lnradview);
		// Basic Ads
		adLoader = new AdBanner();
		// The banner loads asynchronously; the first loaded check runs 500 ms later and repeats
		// until the view can be attached.
		adLoader.loadAd(this);
		handler = new Handler();
		handler.postDelayed(loadChecker, 500);
		backButton = (ImageView) findViewById(R.id.imgback);
		backButton.setOnClickListener(backClickListener);
		backImageView = (PanZoomView) findViewById(R.id.ivBackImage);
		maskImageView = (PanZoomViewDraw) findViewById(R.id.ivMaskImage);
		mobyImageView = (ImageView) findViewById(R.id.iv_mobyImage);
		effectList = (HorizontalListView) findViewById(R.id.lsteffect);
		effectAdapter = new EffectAdapter(this);
		effectList.setAdapter(effectAdapter);
		effectList.setOnItemClickListener(effectItemClickListener);
		bothText = (TextView) findViewById(R.id.txtboth);
		saveText = (TextView) findViewById(R.id.txtsave);
		saveText.setOnClickListener(saveClickListener);
		// setupImages needs the image views bound above, and it runs before initGpu.
		setupImages();
		initGpu();

	}

	@Override
	public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState)
	{
		// The platform calls this overload only for activities that persist across reboots, and it
		// adds no setup of its own.
		super.onCreate(savedInstanceState, persistentState);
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
