/*
 * Reloads the list of filter names off the UI thread and hands it to the effect adapter. Progress
 * shows before the load. Afterwards the adapter receives activity.filterNames, progress hides, and
 * an ad is requested when a network is available.
 */
package com.valrivex;

import android.os.AsyncTask;

import com.app.a.ImageLoaderHelper;

class ReloadEffectsTask extends AsyncTask<Void, Void, Void>
{
    final PipPhotoEffectActivity activity;

    ReloadEffectsTask(PipPhotoEffectActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... voids)
    {
        try
        {
            // A failure here is only logged, so onPostExecute still passes whatever filterNames
            // holds to the adapter.
            activity.loadFilterNames();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid)
    {
        super.onPostExecute(aVoid);
        activity.effectAdapter.setItems(activity.filterNames);
        activity.hideProgress();
        if (ImageLoaderHelper.isNetworkAvailable(activity.getApplicationContext()))
        {
            activity.showProgress();
            activity.hideProgress();
            activity.loadAd();
        }
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        activity.showProgress();
    }
}
