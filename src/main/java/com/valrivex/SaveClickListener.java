/*
 * Starts a new SaveImageTask on each click, which captures and saves the current editor frame.
 */
package com.valrivex;

import android.view.View;

class SaveClickListener implements View.OnClickListener
{
    final PipPhotoEffectActivity activity;

    SaveClickListener(PipPhotoEffectActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        new SaveImageTask(activity).execute();
    }
}
