/*
 * Loads one frame's overlay and mask assets off the UI thread, then lays them out in
 * PipPhotoActivity. doInBackground reads frameN/moby.png and frameN/mask.png under
 * AppConstants.appFolder, scales both to the target size, and looks up the frame's offsets in
 * PipSizeTable. onPostExecute sets the blurred background, places the masked photo at the scaled
 * offsets and shows the overlay. A progress dialog covers the run, from onPreExecute until the
 * views are set.
 */
package com.valrivex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.FrameLayout;

import com.app.c.AppConstants;
import com.app.c.AppUtils;
import com.app.a.ImageLoaderHelper;
import com.app.pipview.PipSizeTable;

import java.io.IOException;
import java.io.InputStream;

class LoadFrameTask extends AsyncTask<Void, Void, Void> {
    final PipPhotoActivity activity;
    /**
     * Serves both as the index into PipSizeTable.sizes and as the number in the asset folder name,
     * so 2 selects frame2.
     */
    private int frameIndex = 0;

    LoadFrameTask(PipPhotoActivity activity, int frameIndex) {
        this.activity = activity;
        this.frameIndex = frameIndex;
    }

    @Override
    protected void onPreExecute() {
        activity.showProgress();
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            InputStream mobyStream = activity.getAssets().open(
                    AppConstants.appFolder + "/frame" + frameIndex + "/moby.png");
            activity.mobyBitmap = BitmapFactory.decodeStream(mobyStream);
            mobyStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The overlay is stretched to the full target frame size, unlike the mask below, which
        // keeps its proportion to the design size.
        activity.mobyBitmap = Bitmap.createScaledBitmap(activity.mobyBitmap,
                activity.targetWidth, activity.targetHeight, false);
        PipSizeTable pipTable = new PipSizeTable();
        // frameInfo's width and height are used as the mask's left and top offsets in design-size
        // pixels, not as its size.
        activity.frameInfo = pipTable.sizes.get(frameIndex);
        try {
            InputStream maskStream = activity.getAssets().open(
                    AppConstants.appFolder + "/frame" + frameIndex + "/mask.png");
            activity.maskBitmap = BitmapFactory.decodeStream(maskStream);
            maskStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The mask is scaled by the same ratios as the margins. For example, a 400 px mask with
        // targetWidth 1080 and maxWidth 1200 becomes 360 px.
        activity.maskBitmap = Bitmap.createScaledBitmap(activity.maskBitmap,
                activity.targetWidth * activity.maskBitmap.getWidth() / AppConstants.maxWidth,
                activity.targetHeight * activity.maskBitmap.getHeight() / AppConstants.maxHeight,
                false);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // set blurred image as background
        activity.backImage.setImageBitmap(AppUtils.blurBitmap(activity, activity.backgroundBitmap, 25));
        // The mask view is then sized to the scaled mask bitmap, so the photo is framed at the
        // mask's own pixel size.
        activity.maskImage.setMask(activity.maskBitmap);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                activity.maskBitmap.getWidth(), activity.maskBitmap.getHeight());
        params.leftMargin = (activity.targetWidth * activity.frameInfo.width)
                / AppConstants.maxWidth;
        // Offsets scale from design size to target size: with targetHeight 1200, frameInfo.height
        // 300 and maxHeight 1600, topMargin is 225.
        params.topMargin = (activity.targetHeight * activity.frameInfo.height)
                / AppConstants.maxHeight;
        activity.maskImage.setLayoutParams(params);
        activity.maskImage.setImageBitmap(activity.photoBitmap);
        activity.maskImage.invalidate();
        activity.mobyImage.setImageBitmap(activity.mobyBitmap);
        activity.hideProgress();
        if (ImageLoaderHelper.isNetworkAvailable(activity.getApplicationContext())) {
            activity.frameLoadCount++;
            // On every fourth loaded frame, frameLoadCount goes back to 0 and setupAds runs.
            if (activity.frameLoadCount == 4) {
                activity.frameLoadCount = 0;
                activity.showProgress();
                activity.hideProgress();
                activity.setupAds();
            }
        }
    }
}
