/*
 * Finishes PipPhotoEffectActivity from its back button; no bitmap or file is saved on this path.
 */
package com.valrivex;

import android.view.View;

class EffectCloseClickListener implements View.OnClickListener {

    final PipPhotoEffectActivity activity;

    EffectCloseClickListener(PipPhotoEffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
