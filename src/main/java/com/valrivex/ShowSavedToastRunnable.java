/*
 * Runs on the UI thread after a scan completes. It confirms the save with a toast and opens the
 * share dialog for the file that the originating SaveImageTask wrote.
 */
package com.valrivex;

import android.widget.Toast;

class ShowSavedToastRunnable implements Runnable
{
    final ScanCompletedListener listener;

    ShowSavedToastRunnable(ScanCompletedListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        Toast.makeText(listener.task.activity.getApplicationContext(), "Saved Successfully", Toast.LENGTH_LONG).show();
        listener.task.activity.showShareDialog(listener.task.outputFile);
    }
}
