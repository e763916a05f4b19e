/*
 * Opens the listing for a tapped row. The row position indexes AddViewActivity.items, which
 * AddViewResponseHandler fills, and that item's path goes to AppUtils.openPlayStore.
 */
package com.valrivex;

import android.view.View;
import android.widget.AdapterView;

import com.app.c.AppUtils;
import com.app.c.PhotoInfo;

class AddViewItemClickListener implements AdapterView.OnItemClickListener {

    final AddViewActivity activity;

    AddViewItemClickListener(AddViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos,
            long id) {
        PhotoInfo item = (PhotoInfo) activity.items.get(pos);
        AppUtils.openPlayStore(activity, item.path);
    }
}
