/*
 * Turns gestures on the horizontal list view into list actions. Down and fling go straight to the
 * view's handlers. Scrolls update its scroll target and scroll state. Taps and long presses are
 * mapped to the touched child and reported to the registered listeners. Every handler reads and
 * writes the view's package-private fields directly, and blockClicks suppresses all click
 * callbacks.
 */
package com.app.pipview;

import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

class HorizontalListViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    final HorizontalListView listView;

    /**
     * Initialize the gesture listener.
     * 
     * @param listView
     *            Pointer to the list view.
     */
    HorizontalListViewGestureListener(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onDown(final MotionEvent event) {
        return listView.handleDown(event);
    }

    @Override
    public boolean onFling(final MotionEvent event1, final MotionEvent event2,
            final float velocityX, final float velocityY) {
        return listView.handleFling(event1, event2, velocityX, velocityY);
    }

    @Override
    public void onLongPress(final MotionEvent event) {
        listView.clearPressedState();
        int childPosition = listView.getChildIndexAt((int) event.getX(), (int) event.getY());
        // A negative index means the press hit no child, so nothing is reported.
        if (childPosition >= 0 && !listView.blockClicks) {
            View child = listView.getChildAt(childPosition);
            AdapterView.OnItemLongClickListener onItemLongClickListener = listView
                    .getOnItemLongClickListener();
            if (null != onItemLongClickListener) {
                // The adapter position is the first visible adapter index plus the child index:
                // first index 10 and child 2 give position 12.
                int id = listView.firstAdapterIndex + childPosition;
                if (onItemLongClickListener.onItemLongClick(
                        listView,
                        child,
                        id,
                        listView.adapter.getItemId(id))) {
                    // Haptic feedback fires only when the listener reports that it consumed the
                    // long press.
                    listView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                }
            }
        }
    }

    @Override
    public boolean onScroll(final MotionEvent event1, final MotionEvent event2,
            final float distanceX,
            final float distanceY) {
        listView.setScrolling(true);
        listView.setCurrentScrollState(ScrollState.SCROLL_STATE_TOUCH_SCROLL);
        listView.clearPressedState();

        // distanceX is the previous x minus the current x, so it is positive when the finger moves
        // left, which advances the scroll target.
        listView.nextScrollX += (int) distanceX;
        listView.applyScrollDelta(Math.round(distanceX));
        listView.requestLayout();

        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(final MotionEvent event) {
        listView.clearPressedState();
        AdapterView.OnItemClickListener onItemClickListener = listView.getOnItemClickListener();
        int childPosition = listView.getChildIndexAt((int) event.getX(), (int) event.getY());
        if (childPosition >= 0 && !listView.blockClicks) {
            View child = listView.getChildAt(childPosition);
            int id = listView.firstAdapterIndex + childPosition;
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(listView, child, id, listView.adapter.getItemId(id));
                return true;
            }
        }
        // Reached when no child was hit or no item listener is set. The view-level click listener
        // then gets the tap, but false is still returned.
        View.OnClickListener onClickListener = listView.onClickListener;
        if (onClickListener != null && !listView.blockClicks) {
            listView.onClickListener.onClick(listView);
        }
        return false;
    }
}
