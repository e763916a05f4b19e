/*
 * Applies one colour-lookup filter to the activity's photo off the UI thread and shows the result
 * in the activity's mask image view. doInBackground works on state shared with the activity:
 * photoBitmap, lookupFilter and gpuImage. onPostExecute swaps in the bitmap and advances the
 * activity's ad counter.
 */
package com.valrivex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.app.a.ImageLoaderHelper;

class ApplyLookupTask extends AsyncTask<Void, Void, Bitmap>
{
    final PipPhotoEffectActivity activity;
    /**
     * The constructor always replaces this default of 1.
     */
    int filterIndex = 1;

    public ApplyLookupTask(PipPhotoEffectActivity activity, int filterIndex)
    {
        this.activity = activity;
        this.filterIndex = filterIndex;
    }

    @Override
    protected Bitmap doInBackground(Void... voids)
    {
        try
        {
            // Index 0 shows the original image; other indices map to "lookup<n>" drawables
            if (filterIndex == 0)
            {
                return activity.photoBitmap;
            } else
            {
                // Because of the shift by one, position 3 loads the drawable named "lookup2", and
                // "lookup0" belongs to position 1.
                activity.lookupFilter.setBitmap(BitmapFactory.decodeResource(activity.getResources(), activity.getResources().getIdentifier("lookup" + (filterIndex - 1), "drawable", activity.getPackageName())));
                activity.gpuImage.setImage(activity.photoBitmap);
                activity.gpuImage.setFilter(activity.lookupFilter);
                // The shared gpuImage is given this task's image and filter just before this call,
                // so the result reflects this lookup table.
                return activity.gpuImage.getBitmapWithFilterApplied();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap)
    {
        super.onPostExecute(bitmap);
        // The view is touched only here, on the UI thread; a failed lookup leaves it as it was.
        if (bitmap != null)
        {
            activity.maskImageView.setImageBitmap(bitmap);
        }
        activity.hideProgress();
        if (ImageLoaderHelper.isNetworkAvailable(activity.getApplicationContext()))
        {
            // While a network is available, every third completed pass resets the counter to 0 and
            // requests an ad. Without a network the counter does not change.
            activity.counter++;
            if (activity.counter == 3)
            {
                activity.showProgress();
                activity.hideProgress();
                activity.counter = 0;
                activity.loadAd();
            }
        }
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        activity.showProgress();
    }
}
