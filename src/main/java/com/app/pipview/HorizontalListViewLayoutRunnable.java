package com.app.pipview;

class HorizontalListViewLayoutRunnable implements Runnable {

    final HorizontalListView listView;

    /**
     * Initialize layout runnable
     * 
     * @param listView
     *            Pointer to the list view object.
     */
    HorizontalListViewLayoutRunnable(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        // Wraps requestLayout in a Runnable so it can be scheduled instead of called directly.
        listView.requestLayout();
    }
}
