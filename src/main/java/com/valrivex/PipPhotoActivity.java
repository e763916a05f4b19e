/*
 * Editor screen that decodes a chosen photo to a size derived from the screen and runs
 * LoadFrameTask with the current selectedIndex. onCreate takes the path left in
 * AppUtils.pendingPath, uses that one bitmap as both photoBitmap and backgroundBitmap, and fills
 * the thumbnail strip from assets. Gallery results with request code 102 replace photoBitmap and
 * code 103 replaces backgroundBitmap, and each success reruns processImage. Click, ad and
 * load-check listeners are separate classes built with this activity. Analytics screen views, a
 * banner and an interstitial ad run alongside the editing.
 */
package com.valrivex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.b.PhotoItem;
import com.app.b.ProfilePhotoAdapter;
import com.app.c.AdBanner;
import com.app.c.AppConstants;
import com.app.c.AppUtils;
import com.app.c.BitmapDecoder;
import com.app.pipview.HorizontalListView;
import com.app.pipview.PanZoomView;
import com.app.pipview.PanZoomViewDraw;
import com.app.pipview.Size;
import com.app.pipview.UriUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.valrivex.photo.effect.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class PipPhotoActivity extends Activity {

	PanZoomView backImage;
	PanZoomViewDraw maskImage;
	ImageView mobyImage;

	Bitmap photoBitmap;
	Bitmap mobyBitmap;
	Bitmap backgroundBitmap;
	Bitmap maskBitmap;

	int screenHeight;
	int targetHeight;
	int targetWidth;
	int selectedIndex = 0;
	LinearLayout adLayout;
	/**
	 * Raw list of PhotoItem thumbnails shown by thumbAdapter; the first entry starts selected.
	 */
	ArrayList thumbItems = new ArrayList();
	int frameLoadCount = 0;
	int photoChangeCount = 0;

	private String imagePath;
	private ProgressDialog progressDialog;

	private ImageView backButton;
	private ImageView galleryButton;
	private TextView nextButton;

	View.OnClickListener backClickListener = new CloseClickListener(this);

	Handler handler = new Handler();
	Runnable loadChecker = new EffectLoadChecker(this);

	private AdRequest adRequest;
	private InterstitialAd interstitialAd;

	AdBanner adLoader;
	
	/**
	 * Creates the interstitial and starts loading it at once, with the ad unit from resources and
	 * AppConstants.folderName as keyword; showInterstitial needs this to have run, as
	 * interstitialAd is null until then.
	 */
	final void setupAds() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.int_ad_unit_id));
		interstitialAd.setAdListener(new PipPhotoAdListener(this));
		adRequest = new AdRequest.Builder().addKeyword(AppConstants.folderName).build();
		interstitialAd.loadAd(adRequest);
	}

	/**
	 * The asset folder "thumb" only supplies a count; each bitmap is opened by index as pipN.jpg
	 * under AppConstants.thumbFolder, so 3 listed files read pip0 to pip2 and a gap in the
	 * numbering throws.
	 */
	private void loadThumbs() {
		AssetManager am = getAssets();
		try {

			String[] files = am.list("thumb");
			List<String> filesList = new LinkedList<String>(Arrays.asList(files));

			thumbItems = new ArrayList();
			for (int i = 0; i < filesList.size(); i++) {
				InputStream thumbStream = getAssets().open(AppConstants.thumbFolder + "/pip" + i + ".jpg");
				Bitmap bitmap = BitmapFactory.decodeStream(thumbStream);
				thumbStream.close();

				PhotoItem item = new PhotoItem();
				item.bitmap = bitmap;

				if (i == 0)
					item.selected = true;
				else
					item.selected = false;
				thumbItems.add(item);
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		thumbList = (HorizontalListView) findViewById(R.id.lstpip);
		thumbAdapter = new ProfilePhotoAdapter(this);
		thumbList.setAdapter(thumbAdapter);
		thumbAdapter.setItems(thumbItems);
		thumbList.setOnItemClickListener(thumbClickListener);
	}

	/**
	 * The result comes back to onActivityResult under request code 102 and becomes the foreground
	 * photo.
	 */
	final void pickForegroundImage() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intent, 102);
	}

	/**
	 * Same picker, but code 103 makes the result the new background.
	 */
	final void pickBackgroundImage() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intent, 103);
	}

	private void processImage() {
		// Each call starts a new task with the index at this moment; a later change to
		// selectedIndex does not reach a task already started.
		new LoadFrameTask(this, selectedIndex).execute();
	}

	final void showProgress() {
		// Builds a new dialog per call; hideProgress dismisses only the latest one and needs
		// showProgress to have run first.
		progressDialog = new ProgressDialog(PipPhotoActivity.this);
		progressDialog.setMessage("Loading...");
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

	final void hideProgress() {
		progressDialog.dismiss();
	}

	public void showInterstitial() {
		// Does nothing while the ad has not finished loading.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	View.OnClickListener nextClickListener = new OpenEffectClickListener(this);

	View.OnClickListener galleryClickListener = new ChangePhotoClickListener(this);

	@SuppressLint("ShowToast")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			Log.e("", "requestCode" + requestCode);
			// A null decode below leaves the old photoBitmap in place and skips processing without
			// any message.
			if (requestCode == 102 && data != null) {

				Uri currImageURI = data.getData();
				String selectedpath=UriUtils.getPath(getApplicationContext(), currImageURI);
				File selectedFile=new File(selectedpath);
				if(selectedFile.exists())
				{
					imagePath=selectedpath;
					// Arguments go height first, then width.
					photoBitmap = BitmapDecoder.decodeSampledBitmap(new File(imagePath), targetHeight, targetWidth);
					if (photoBitmap != null) {
						// copy with true returns a mutable ARGB_8888 bitmap, which a Canvas can
						// draw into, unlike an immutable decoded one.
						photoBitmap = photoBitmap.copy(Bitmap.Config.ARGB_8888, true);
					//Process Image
						processImage();
					}
				}
				else
					Toast.makeText(getApplicationContext(), "Please Select Proper Image", Toast.LENGTH_SHORT).show();
			}
			else if (requestCode == 103 && data != null){
				Uri currImageURI = data.getData();
				String selectedpath=UriUtils.getPath(getApplicationContext(), currImageURI);
				File selectedFile=new File(selectedpath);
				if(selectedFile.exists())
				{
					imagePath=selectedpath;
					// Only the background bitmap is replaced; photoBitmap stays as it was for the
					// next processImage.
					backgroundBitmap = BitmapDecoder.decodeSampledBitmap(new File(imagePath), targetHeight, targetWidth);
					if (backgroundBitmap != null) {
						backgroundBitmap = backgroundBitmap.copy(Bitmap.Config.ARGB_8888, true);
					//Process Image
						processImage();
					}
				}
				else
					Toast.makeText(getApplicationContext(), "Please Select Proper Image", Toast.LENGTH_SHORT).show();
			}
			else
				Toast.makeText(getApplicationContext(), "Please Select Proper Image", Toast.LENGTH_SHORT).show();
		}
	}

	AdapterView.OnItemClickListener thumbClickListener = new FilterItemClickListener(this);

	private HorizontalListView thumbList;
	ProfilePhotoAdapter thumbAdapter;
	private FrameLayout editorLayout;

	static String[] replaceOptions = { "Replace Background Image", "Replace Foreground Image" };

	Size frameInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.pipactivity);

		// The cast requires the application class to be AnalyticsApplication, which shares one
		// tracker across screens.
		Tracker tracker = ((AnalyticsApplication) getApplication()).getTracker();
		tracker.setScreenName("Pip Camera Photo Activity");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());

		adLayout = (LinearLayout) findViewById(R.id.lnradview);
		adLoader=new AdBanner();
		adLoader.loadAd(this);
		
		handler = new Handler();
		// The replacement Handler is bound to the main thread; loadChecker runs 500 ms after
		// onCreate.
		handler.postDelayed(loadChecker, 500);

		backButton = (ImageView) findViewById(R.id.imgback);
		backButton.setOnClickListener(backClickListener);

		backImage = (PanZoomView) findViewById(R.id.ivBackImage);
		maskImage = (PanZoomViewDraw) findViewById(R.id.ivMaskImage);
		mobyImage = (ImageView) findViewById(R.id.iv_mobyImage);
		galleryButton = (ImageView) findViewById(R.id.imggallery);
		galleryButton.setOnClickListener(galleryClickListener);

		nextButton = (TextView) findViewById(R.id.btnnext);
		nextButton.setOnClickListener(nextClickListener);

		targetHeight = AppConstants.maxHeight;
		targetWidth = AppConstants.maxWidth;

		DisplayMetrics outmetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outmetrics);
		screenHeight = outmetrics.heightPixels;
		int screenWidth = outmetrics.widthPixels;

		// Scales the size constants against a 1280 by 720 reference; multiplying before dividing
		// keeps precision, e.g. a constant of 1000 on a 1920 px tall screen gives 1000 * 1920 /
		// 1280 = 1500.
		targetHeight = targetHeight * screenHeight / 1280;
		targetWidth = targetWidth * screenWidth / 720;

		editorLayout = (FrameLayout) findViewById(R.id.flEditor);
		// The editor frame spans the full width and exactly targetHeight, the same height bitmaps
		// are decoded against.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, targetHeight);
		editorLayout.setLayoutParams(params);

		loadThumbs();

		// Cleared first so a missing or undecodable pendingPath leaves no photo and starts no
		// frame task.
		photoBitmap = null;

		if (AppUtils.pendingPath != null) {
			try {
				imagePath = AppUtils.pendingPath;
				photoBitmap = BitmapDecoder.decodeSampledBitmap(new File(imagePath), targetHeight, targetWidth);
				if (photoBitmap != null) {
					photoBitmap = photoBitmap.copy(Bitmap.Config.ARGB_8888, true);
					// Both fields point to the same bitmap object until a 102 or 103 result
					// replaces one of them.
					backgroundBitmap = photoBitmap;
					processImage();
				}

			} catch (Exception e) {
				// A failure while decoding leaves the editor without a photo instead of closing
				// the screen.
				e.printStackTrace();
			}
		}
	}

	// Added For Google Analytics*-----------------
	@Override
	protected void onStart() {
		try {
			// Reports the start before super.onStart; errors are only printed, so analytics cannot
			// stop the screen from starting.
			GoogleAnalytics.getInstance(this).reportActivityStart(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onStart();
	}

	@Override
	protected void onStop() {
		try {
			// Mirrors onStart for the stop report, again only printing errors.
			GoogleAnalytics.getInstance(this).reportActivityStop(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onStop();
	}

}
