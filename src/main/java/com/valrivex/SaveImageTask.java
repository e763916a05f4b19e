/*
 * Captures the activity's editor frame as a bitmap, writes it as a PNG in the background, and then
 * asks the media scanner to index the file. outputFile carries the outcome from doInBackground to
 * onPostExecute. ScanCompletedListener reads it again later to offer sharing. A null file produces
 * an error toast instead.
 */
package com.valrivex;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.widget.Toast;

import com.app.c.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class SaveImageTask extends AsyncTask<Void, Void, Void>
{
    final PipPhotoEffectActivity activity;
    /**
     * Null when the file could not be made, opened or written; onPostExecute treats null as a
     * failed save.
     */
    File outputFile = null;

    SaveImageTask(PipPhotoEffectActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... voids)
    {
        Bitmap bitmap = activity.captureView(activity.editorFrame);
        FileOutputStream fos;
        try
        {
            outputFile = AppUtils.createPhotoFile();
            if (outputFile == null)
            {
                return null;
            }
            fos = new FileOutputStream(outputFile);
            // The quality value of 100 has no effect here because PNG is lossless and ignores the
            // quality setting.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (IOException e)
        {
            // Clearing the file here makes a failed or partial write show the error toast in
            // onPostExecute.
            outputFile = null;
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid)
    {
        super.onPostExecute(aVoid);
        if (outputFile != null)
        {
            MediaScannerConnection.scanFile(activity.getApplicationContext(),
                    new String[]{outputFile.toString()}, null,
                    new ScanCompletedListener(this));
        } else
        {
            Toast.makeText(activity.getApplicationContext(), "Error while saving", Toast.LENGTH_LONG).show();
        }
        // Progress hides as soon as the scan is requested. The success toast arrives later,
        // through ScanCompletedListener.
        activity.hideProgress();
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        activity.showProgress();
    }

}
