/*
 * Lays out adapter rows as children placed edge to edge from displayOffset, and scrolls them by
 * moving nextScrollX and requesting a layout. A drag reaches it through the gesture detector, and
 * a fling through the Scroller. Each onLayout takes dx = currentX - nextScrollX. With it, the
 * layout recycles rows that leave the view into one reuse list per view type, adds rows at
 * whichever side opens up, shifts every child by dx, and then sets currentX to nextScrollX. The
 * observer, runnable and listeners created here are each handed this view, so they share its
 * package-level state.
 */
package com.app.pipview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EdgeEffect;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists its adapter's rows side by side, left to right, reusing the rows that scroll out of view.
 * It scrolls on a drag, flings, and reports taps, long presses and its scroll state.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    ListAdapter adapter;
    /**
     * Adapter positions of the first and last rows shown as children.
     */
    int firstAdapterIndex;
    /**
     * -1 means no row is shown yet, so the first fillList starts at position lastAdapterIndex + 1
     * = 0.
     */
    private int lastAdapterIndex = -1;
    /**
     * The scroll position that the next layout moves to, and the one that the children show now.
     */
    int nextScrollX;
    private int currentX;
    /**
     * The largest scroll position, known once the last row has been laid out.
     */
    private int maxX = Integer.MAX_VALUE;
    /**
     * Left edge of the first child.
     */
    private int displayOffset;
    /**
     * onLayout reads and clears this flag, and then rebuilds every row at the current scroll
     * position.
     */
    boolean dataChanged;
    boolean endOfDataNotified;
    /**
     * Set when a touch stops a fling, so that touch is not taken as a tap.
     */
    boolean blockClicks;
    View.OnClickListener onClickListener;
    final GestureDetector gestureDetector;

    /**
     * Holds a running fling. Each onLayout advances it and takes its position as nextScrollX.
     */
    private final Scroller scroller;
    private final EdgeEffect leftEdge;
    private final EdgeEffect rightEdge;
    /**
     * Holds one reuse list per adapter view type, indexed by getItemViewType. setAdapter rebuilds
     * it, so it always has getViewTypeCount entries for the current adapter.
     */
    private final List<List<View>> recycledViews = new ArrayList<List<View>>();
    private final DataSetObserver dataObserver = new HorizontalListViewDataObserver(this);
    private final Runnable layoutRunnable = new HorizontalListViewLayoutRunnable(this);
    /**
     * The row that handleDown marked pressed. It is unpressed on the next down, or when the
     * gesture ends in dispatchTouchEvent.
     */
    private View pressedChild;
    private ScrollState scrollState = ScrollState.SCROLL_STATE_IDLE;
    private ScrollStateListener scrollStateListener;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        leftEdge = new EdgeEffect(context);
        rightEdge = new EdgeEffect(context);
        gestureDetector = new GestureDetector(context, new HorizontalListViewGestureListener(this));
        // Every touch on the list goes to this listener, which is handed the view.
        setOnTouchListener(new HorizontalListViewTouchListener(this));
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // Without this, the old adapter's data changes would keep reaching this list.
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        // The children are removed before resetState runs, so its recycle loop finds none. This
        // keeps the old adapter's rows out of the new adapter's reuse lists.
        removeAllViewsInLayout();
        this.adapter = adapter;
        recycledViews.clear();
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
            // addRow looks up this list by the row's view type, so a type outside 0 to count - 1
            // fails with an IndexOutOfBoundsException.
            for (int i = 0; i < adapter.getViewTypeCount(); i++) {
                recycledViews.add(new ArrayList<View>());
            }
        }
        resetState();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        // The list keeps no selection: there is never a selected view, and setSelection ignores
        // its position.
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /**
     * AdapterView refuses a click listener; this list gives it the taps that no row takes.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
    }

    public void setOnScrollStateChangedListener(ScrollStateListener listener) {
        scrollStateListener = listener;
    }

    void setCurrentScrollState(ScrollState state) {
        // The listener hears only a real change of state, but the state is stored in every case.
        if (state != scrollState && scrollStateListener != null) {
            scrollStateListener.onScrollStateChanged(state);
        }
        scrollState = state;
    }

    /**
     * While the user drags the list, its parents may not take the touch away.
     */
    void setScrolling(boolean scrolling) {
        // getParent is null while the view is detached, and then there is no parent to tell.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(scrolling);
        }
    }

    /**
     * Drops every row and goes back to the start of the list.
     */
    void resetState() {
        // Child i always shows adapter position firstAdapterIndex + i, so each row goes to the
        // reuse list of its own view type.
        for (int i = 0; i < getChildCount(); i++) {
            recycle(firstAdapterIndex + i, getChildAt(i));
        }
        removeAllViewsInLayout();
        firstAdapterIndex = 0;
        lastAdapterIndex = -1;
        displayOffset = 0;
        currentX = 0;
        nextScrollX = 0;
        // The end of the list is unknown again until fillList lays out the last row.
        maxX = Integer.MAX_VALUE;
        scroller.forceFinished(true);
        setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
    }

    void clearPressedState() {
        if (pressedChild != null) {
            pressedChild.setPressed(false);
            pressedChild = null;
        }
    }

    /**
     * @return the index of the child under the point, or -1 when there is none
     */
    int getChildIndexAt(int x, int y) {
        // Hit rects are in this view's coordinates and children don't overlap, so the first match
        // is the child under the point.
        Rect hit = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).getHitRect(hit);
            if (hit.contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    boolean handleDown(MotionEvent event) {
        // A down that lands while a fling still runs stops the fling and presses no row.
        blockClicks = !scroller.isFinished();
        scroller.forceFinished(true);
        setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
        clearPressedState();
        int index = getChildIndexAt((int) event.getX(), (int) event.getY());
        if (!blockClicks && index >= 0) {
            pressedChild = getChildAt(index);
            pressedChild.setPressed(true);
        }
        return true;
    }

    boolean handleFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        // The velocity is negated because a finger moving right scrolls toward smaller x. For
        // example, velocityX = -2000 flings the scroll position upward at 2000 px/s, within 0 to
        // maxX. Until the last row is laid out, maxX is still Integer.MAX_VALUE, and onLayout
        // clamps it later.
        scroller.fling(nextScrollX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        setCurrentScrollState(ScrollState.SCROLL_STATE_FLING);
        requestLayout();
        return true;
    }

    /**
     * A drag past either end of the list pulls that end's edge glow.
     */
    void applyScrollDelta(int delta) {
        // This reads nextScrollX but never changes it, and pulls only once the position is already
        // past an end. For example, a delta of -50 on a 1000-pixel-wide list past the left end
        // pulls the left glow by 0.05.
        if (nextScrollX < 0) {
            leftEdge.onPull(-delta / (float) getWidth());
        } else if (nextScrollX > maxX) {
            rightEdge.onPull(delta / (float) getWidth());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Children and the touch listener see the event first. The end of a gesture is then
        // cleaned up here, whatever they returned.
        boolean handled = super.dispatchTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setScrolling(false);
            clearPressedState();
            leftEdge.onRelease();
            rightEdge.onRelease();
            // A fling that is still running keeps its FLING state, and onLayout sets IDLE once the
            // scroller finishes.
            if (scroller.isFinished()) {
                setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
            }
            // Redraws so the released edge glows can fade.
            invalidate();
        }
        return handled;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The edges are drawn after the children, so the glow lies on top of the rows.
        super.dispatchDraw(canvas);
        // EdgeEffect draws along the top of its canvas. Turning the canvas 270 degrees lays the
        // left glow along the left side, and turning it 90 degrees and moving it back by the width
        // lays the right glow along the right side.
        drawEdge(canvas, leftEdge, 270, -getHeight() + getPaddingBottom(), 0);
        drawEdge(canvas, rightEdge, 90, getPaddingTop(), -getWidth());
    }

    /**
     * Draws an end's edge glow, turned to stand along that end of the list.
     */
    private void drawEdge(Canvas canvas, EdgeEffect edge, float degrees, float dx, float dy) {
        if (edge.isFinished()) {
            return;
        }
        // Restoring to this count keeps the rotation and translation out of any later drawing.
        int restore = canvas.save();
        canvas.rotate(degrees);
        canvas.translate(dx, dy);
        // Width and height are swapped because the canvas is turned: the glow's length is the
        // padded height of the view.
        edge.setSize(getHeight() - getPaddingTop() - getPaddingBottom(), getWidth());
        // draw returns true while the glow is still animating, so another frame is requested.
        if (edge.draw(canvas)) {
            invalidate();
        }
        canvas.restoreToCount(restore);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        if (dataChanged) {
            // Rebuild every row from the new data, staying at the same scroll position.
            int oldX = currentX;
            resetState();
            nextScrollX = oldX;
            dataChanged = false;
        }
        // computeScrollOffset advances the fling and returns true while it runs.
        if (scroller.computeScrollOffset()) {
            nextScrollX = scroller.getCurrX();
        }
        if (nextScrollX < 0 || nextScrollX > maxX) {
            // For example, with maxX = 500, a position of 620 becomes 500 and the fling stops at
            // that end.
            nextScrollX = Math.max(0, Math.min(nextScrollX, maxX));
            scroller.forceFinished(true);
        }
        // For example, currentX = 100 and nextScrollX = 130 give dx = -30, so every child moves 30
        // pixels to the left.
        int dx = currentX - nextScrollX;
        // Hidden rows go first, so they don't count as an edge. fillList then uses dx to find the
        // gaps that open, and positionChildren moves the rows by the same dx.
        removeHiddenChildren(dx);
        fillList(dx);
        positionChildren(dx);
        // The next layout measures its shift from here.
        currentX = nextScrollX;
        if (!scroller.isFinished()) {
            // This runs again on each layout while the scroller runs. Once it ends, a fling state
            // falls back to idle.
            post(layoutRunnable);
        } else if (scrollState == ScrollState.SCROLL_STATE_FLING) {
            setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
        }
    }

    private void removeHiddenChildren(int dx) {
        View child = getChildAt(0);
        // Positions here are those from before the shift. For example, a first child spanning 0 to
        // 200 with dx = -250 ends at -50, so it is recycled, and displayOffset grows by 200 so the
        // next child keeps its place.
        while (child != null && child.getRight() + dx <= 0) {
            displayOffset += child.getMeasuredWidth();
            recycle(firstAdapterIndex, child);
            removeViewInLayout(child);
            firstAdapterIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        // A last child whose left edge lands at or past the view's width after the shift is wholly
        // out of view on the right.
        while (child != null && child.getLeft() + dx >= getWidth()) {
            recycle(lastAdapterIndex, child);
            removeViewInLayout(child);
            lastAdapterIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void fillList(int dx) {
        View last = getChildAt(getChildCount() - 1);
        int edge = last == null ? 0 : last.getRight();
        // Rows are appended while the shifted right edge is short of the width and the adapter has
        // rows left. The widths of new, still unplaced rows count toward the edge.
        while (edge + dx < getWidth() && lastAdapterIndex + 1 < adapter.getCount()) {
            lastAdapterIndex++;
            edge += addRow(lastAdapterIndex, -1);
            if (lastAdapterIndex == adapter.getCount() - 1) {
                // maxX is the scroll position at which the last row's right edge meets the view's
                // right edge. For example, currentX = 0, edge = 2400 and width = 1000 give maxX =
                // 1400. When the rows are narrower than the view, it is 0.
                maxX = Math.max(0, currentX + edge - getWidth());
            }
        }
        if (adapter.getCount() == 0) {
            // An empty adapter can't scroll, so any clamp in onLayout brings the position back to
            // 0.
            maxX = 0;
        }
        View first = getChildAt(0);
        edge = first == null ? 0 : first.getLeft();
        // Earlier rows are prepended at child index 0 while a gap shows on the left. displayOffset
        // moves back by each row's width, so positionChildren starts at the new first child.
        while (edge + dx > 0 && firstAdapterIndex > 0) {
            firstAdapterIndex--;
            int width = addRow(firstAdapterIndex, 0);
            edge -= width;
            displayOffset -= width;
        }
    }

    private void positionChildren(int dx) {
        // Children sit edge to edge from the shifted displayOffset, using their measured widths,
        // with their tops at the top padding. Left and right padding are not applied.
        displayOffset += dx;
        int left = displayOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            child.layout(left, getPaddingTop(), left + width, getPaddingTop() + child.getMeasuredHeight());
            left += width;
        }
    }

    /**
     * Adds the adapter's row for the position as the child at the index, measured.
     *
     * @return the row's width
     */
    private int addRow(int position, int index) {
        List<View> recycled = recycledViews.get(adapter.getItemViewType(position));
        // Reuses the first reuse-list view of the row's type, or passes null when that list is
        // empty.
        View child = adapter.getView(position, recycled.isEmpty() ? null : recycled.remove(0), this);
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // The last argument keeps this add from requesting another layout while one is under way.
        addViewInLayout(child, index, params, true);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // For example, with a height of 300 and top and bottom padding of 10 each, MATCH_PARENT
        // gives EXACTLY 280. A positive height is used as given. Any other value, including 0 and
        // WRAP_CONTENT, gives AT_MOST 280.
        int heightSpec = params.height > 0
                ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(height, params.height == ViewGroup.LayoutParams.MATCH_PARENT
                        ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        // A row with no positive width is measured UNSPECIFIED, so it takes its own width.
        int widthSpec = params.width > 0
                ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, heightSpec);
        return child.getMeasuredWidth();
    }

    private void recycle(int position, View child) {
        // After the data shrinks, rows for positions that no longer exist are dropped instead of
        // asking the adapter for their view type.
        if (position < adapter.getCount()) {
            recycledViews.get(adapter.getItemViewType(position)).add(child);
        }
    }
}
