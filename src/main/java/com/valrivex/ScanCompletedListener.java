/*
 * Receives the media scanner's completion callback for a saved file. It posts
 * ShowSavedToastRunnable to the activity's UI thread because the callback may arrive on a
 * background thread.
 */
package com.valrivex;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener
{
    final SaveImageTask task;

    ScanCompletedListener(SaveImageTask task)
    {
        this.task = task;
    }

    @Override
    public void onScanCompleted(String s, Uri uri)
    {
        task.activity.runOnUiThread(new ShowSavedToastRunnable(this));
    }
}
