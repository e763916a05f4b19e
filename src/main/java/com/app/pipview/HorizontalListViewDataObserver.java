/*
 * Relays adapter notifications to the list view. Both callbacks clear the pressed state and
 * request a redraw and layout; onChanged marks the data as changed.
 */
package com.app.pipview;

import android.database.DataSetObserver;

class HorizontalListViewDataObserver extends DataSetObserver {

    final HorizontalListView listView;

    /**
     * Initialize Data observer.
     * 
     * @param listView
     *            Pointer to the list view.
     */
    HorizontalListViewDataObserver(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        listView.dataChanged = true;
        listView.endOfDataNotified = false;
        listView.clearPressedState();
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        listView.endOfDataNotified = false;
        listView.clearPressedState();
        // Unlike onChanged, this sets no dataChanged flag and resets the view's state instead.
        listView.resetState();
        listView.invalidate();
        listView.requestLayout();
    }
}
