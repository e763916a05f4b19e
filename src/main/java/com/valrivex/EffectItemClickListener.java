/*
 * Starts a new ApplyLookupTask for each tapped row and passes the row position as the filter
 * index, so position 0 restores the original photo.
 */
package com.valrivex;

import android.view.View;
import android.widget.AdapterView;

class EffectItemClickListener implements AdapterView.OnItemClickListener
{
    final PipPhotoEffectActivity activity;

    EffectItemClickListener(PipPhotoEffectActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
    {
        new ApplyLookupTask(activity, i).execute();
    }
}
