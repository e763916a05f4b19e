/*
 * Selecting a frame thumbnail marks exactly that PhotoItem as selected and clears the flag on
 * every other item. It then refreshes thumbAdapter and starts LoadFrameTask for that frame.
 */
package com.valrivex;

import android.view.View;
import android.widget.AdapterView;

import com.app.b.PhotoItem;

class FilterItemClickListener implements AdapterView.OnItemClickListener {

    final PipPhotoActivity activity;

    FilterItemClickListener(PipPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int pos,
            long id) {
        // pos is also the frame folder number that LoadFrameTask opens, so pos 3 reads frame3.
        activity.selectedIndex = pos;
        for (int i = 0; i < activity.thumbItems.size(); i++) {
            if (i == pos) {
                ((PhotoItem) activity.thumbItems.get(i)).selected = true;
            } else {
                ((PhotoItem) activity.thumbItems.get(i)).selected = false;
            }
        }
        activity.thumbAdapter.setItems(activity.thumbItems);
        new LoadFrameTask(activity, pos).execute();
    }
}
