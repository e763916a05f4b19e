/*
 * Handles a choice in the dialog built from PipPhotoEffectActivity.shareOptions. The "Home" entry
 * closes the activity and requests an ad. Any other entry shares the saved photo file.
 */
package com.valrivex;

import android.content.DialogInterface;

import com.app.c.AppUtils;

class ExitDialogClickListener implements DialogInterface.OnClickListener
{
    final PipPhotoEffectActivity activity;

    ExitDialogClickListener(PipPhotoEffectActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        if (PipPhotoEffectActivity.shareOptions[i].equals("Home"))
        {
            activity.finish();
            activity.loadAd();
        } else
        {
            AppUtils.shareImage(activity, activity.photoFile);
        }
    }
}
