/*
 * Starts the camera app to take a full-size photo. A new file from AppUtils.createPipFile is
 * stored in PickPhotoActivity.capturedFile and passed as the output URI, so the picture is written
 * to the file the activity holds. The result comes back to the activity under request code 103.
 */
package com.valrivex;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.app.c.AppUtils;

class CameraCaptureClickListener implements View.OnClickListener {

    final PickPhotoActivity activity;

    CameraCaptureClickListener(PickPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent takePictureIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        // Excluding the camera from recents and finishing it on completion keep the camera screen
        // from lingering after the shot.
        takePictureIntent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        takePictureIntent.putExtra(
                MediaStore.EXTRA_FINISH_ON_COMPLETION, true);
        // Create the File where the photo should go
        activity.capturedFile = AppUtils.createPipFile();
        // Continue only if the File was successfully created
        if (activity.capturedFile != null) {
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(activity.capturedFile));
            activity.startActivityForResult(takePictureIntent, 103);
        }
    }
}
