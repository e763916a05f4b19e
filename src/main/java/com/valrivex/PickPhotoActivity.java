package com.valrivex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.app.c.AppUtils;
import com.app.pipview.UriUtils;
import com.valrivex.photo.effect.R;

import java.io.File;

/**
 * 
 * Activity used to pick a photo from the camera or the gallery
 */
public class PickPhotoActivity extends Activity {

	private String tag = "PickPhotoActivity";

	File capturedFile;
	private LinearLayout cameraLayout;
	private LinearLayout galleryLayout;

	View.OnClickListener cameraClickListener = new CameraCaptureClickListener(this);
	View.OnClickListener galleryClickListener = new GalleryClickListener(this);

	@SuppressLint("ShowToast")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results fall through without any message.
		if (resultCode == RESULT_OK)
		{
			Log.e("", "requestCode" + requestCode);
			if (requestCode == 102 && data != null) {
				Uri currImageURI = data.getData();
				String selectedpath=UriUtils.getPath(getApplicationContext(), currImageURI);
				File selectedFile=new File(selectedpath);
				if(selectedFile.exists())
				{					
					Intent intent=new Intent(getApplicationContext(),PipPhotoActivity.class);
					// PipPhotoActivity reads this static field in onCreate, so it must be set
					// before startActivity.
					AppUtils.pendingPath=selectedpath;
					//Send path
					startActivity(intent);
					// Finishing removes this picker from the back stack, so Back from the editor
					// does not return here.
					finish();
				}
				else
					Toast.makeText(getApplicationContext(), "Please Select Proper Image", Toast.LENGTH_SHORT).show();
			}

			// After Camera Capture
			else if(requestCode==103)
			{
				try
				{
					Log.e(tag, "Capture Ok");
					// An unset or missing capturedFile falls back to the URI in data; data is not
					// null-checked, so a null here ends in the catch below, which asks again.
					if (capturedFile == null || !capturedFile.exists()) {
						Uri currImageURI = data.getData();
						String selectedpath=UriUtils.getPath(getApplicationContext(), currImageURI);
						capturedFile=new File(selectedpath);
					}
					if (capturedFile != null && capturedFile.exists()) {
						Intent intent=new Intent(getApplicationContext(),PipPhotoActivity.class);
						AppUtils.pendingPath=capturedFile.getAbsolutePath();
						//Send path
						startActivity(intent);
						finish();
					}
				}
				catch (Exception e) {
					// The user stays on this screen and is asked for a proper image.
					Log.e(tag, "101 Error " + e.getMessage());
					Toast.makeText(getApplicationContext(), "Please Select Proper Image", Toast.LENGTH_SHORT).show();
				}
			}
			else
				Toast.makeText(getApplicationContext(), "Please Select Proper Image", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.pickphoto);
		cameraLayout = (LinearLayout) findViewById(R.id.lnrcamera);
		cameraLayout.setOnClickListener(cameraClickListener);
		galleryLayout = (LinearLayout) findViewById(R.id.lnrgallry);
		galleryLayout.setOnClickListener(galleryClickListener);
	}
}
