/*
 * Tests the app's custom views. A label's typeface is checked for the app font, and
 * RecordingCanvas captures the last translate and scale that the editor's background made while
 * drawing. HorizontalListView is checked for dragging, flinging, the scroll states it reports,
 * which item a tap hits after scrolling, long press, and new data. Gestures are built from
 * AppTestSupport.touch, with the main looper's clock advanced between steps so gesture speed
 * follows the fake time.
 */
package com.valrivex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.pipview.HorizontalListView;
import com.app.pipview.ScrollState;
import com.valrivex.photo.effect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    @Test
    public void textViewsShowTheAppFont() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        TextView label = (TextView) ((ViewGroup) start.findViewById(R.id.lnrclassic)).getChildAt(0);
        // Robolectric's typeface shadow keeps the font description, so the asset's family name can
        // be compared.
        assertEquals("SF-UI-Display-Light.otf", shadowOf(label.getTypeface()).getFontDescription().getFamilyName());
    }

    /**
     * A canvas that keeps the last move and zoom that a view drew with.
     */
    private static class RecordingCanvas extends Canvas {
        /**
         * Holds the last vertical translate from the draw pass. Earlier translates in the same
         * pass are overwritten.
         */
        float dy;
        /**
         * Holds only the horizontal factor of the last scale call.
         */
        float scale;

        /**
         * The view draws at once during construction, so each new RecordingCanvas records the
         * view's current pan and zoom.
         */
        RecordingCanvas(View view) {
            super(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
            view.draw(this);
        }

        @Override
        public void translate(float dx, float dy) {
            this.dy = dy;
            super.translate(dx, dy);
        }

        @Override
        public void scale(float sx, float sy) {
            scale = sx;
            super.scale(sx, sy);
        }
    }

    @Test
    public void backgroundCoversFramePansAndZooms() throws Exception {
        // At first the background is scaled so its 96-pixel width fills the view's width, and it
        // is not shifted vertically.
        PipPhotoActivity editor = AppTestSupport.openEditor();
        RecordingCanvas before = new RecordingCanvas(editor.backImage);
        assertEquals(editor.backImage.getWidth() / 96f, before.scale, 0.01);
        assertEquals(0, before.dy, 0);

        // Drags add up. After 50 pixels upwards the shift is -50. A further 500 is clamped so the
        // scaled image's bottom meets the view's bottom: dy = height - 96 * scale. Example: a
        // 400x300 view gives scale 400 / 96 and a scaled height of 400, so dy stops at 300 - 400 =
        // -100.
        AppTestSupport.drag(editor.backImage, 100, 100, 0, -50);
        assertEquals(-50, new RecordingCanvas(editor.backImage).dy, 0.01);
        AppTestSupport.drag(editor.backImage, 100, 100, 0, -500);
        assertEquals(editor.backImage.getHeight() - 96 * before.scale, new RecordingCanvas(editor.backImage).dy, 0.01);

        // A pinch raises the scale above the scale that fills the view.
        AppTestSupport.pinch(editor.backImage, 200, 500);
        assertTrue(new RecordingCanvas(editor.backImage).scale > before.scale);
    }

    /**
     * A finger moving left by the distance in four steps of the given time, held before lifting
     * when slow.
     */
    private static void swipe(View view, float distance, long stepMillis, boolean hold) {
        // Each step moves left by a quarter of the distance after stepMillis of fake time.
        // Example: 100 pixels in 4 x 50 ms is 0.5 px/ms, while 150 pixels in 4 x 5 ms is 7.5
        // px/ms.
        float x = 250;
        AppTestSupport.touch(view, MotionEvent.ACTION_DOWN, x, 30);
        for (int i = 1; i <= 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis));
            AppTestSupport.touch(view, MotionEvent.ACTION_MOVE, x - distance * i / 4, 30);
        }
        // A 200 ms pause with a move to the same spot leaves the gesture with no recent motion
        // before the finger lifts.
        if (hold) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            AppTestSupport.touch(view, MotionEvent.ACTION_MOVE, x - distance, 30);
        }
        AppTestSupport.touch(view, MotionEvent.ACTION_UP, x - distance, 30);
        // Runs scroll or fling work that the lift posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listScrollsOnDragAndFlingAndReportsItsState() throws Exception {
        PipPhotoActivity editor = AppTestSupport.openEditor();
        HorizontalListView list = editor.findViewById(R.id.lstpip);
        int rowWidth = list.getChildAt(0).getWidth();
        // Rows are laid out edge to edge with no gap.
        assertEquals(list.getChildAt(0).getRight(), list.getChildAt(1).getLeft());
        List<ScrollState> states = new ArrayList<ScrollState>();
        list.setOnScrollStateChangedListener(states::add);

        // A held slow drag reports touch-scroll then idle, with no fling. Child 0 is expected at
        // rowWidth - 100 and a tap at x 10 is expected to select index 1, so the first row has
        // left the layout and the second now comes first.
        swipe(list, 100, 50, true);
        assertEquals(Arrays.asList(ScrollState.SCROLL_STATE_TOUCH_SCROLL, ScrollState.SCROLL_STATE_IDLE), states);
        assertEquals(rowWidth - 100, list.getChildAt(0).getLeft());
        AppTestSupport.tap(list, 10, 30);
        AppTestSupport.waitForTask();
        assertEquals(1, editor.selectedIndex);

        states.clear();
        // A fast swipe without a hold also reports a fling. The fling keeps running after the
        // lift, so the test idles until idle is reported, and a tap at the same spot then lands
        // past index 3.
        swipe(list, 150, 5, false);
        AppTestSupport.idleUntil(() -> states.contains(ScrollState.SCROLL_STATE_IDLE));
        assertEquals(Arrays.asList(ScrollState.SCROLL_STATE_TOUCH_SCROLL, ScrollState.SCROLL_STATE_FLING,
                ScrollState.SCROLL_STATE_IDLE), states);
        AppTestSupport.tap(list, 10, 30);
        AppTestSupport.waitForTask();
        assertTrue(editor.selectedIndex > 3);
    }

    @Test
    public void listReportsLongPressAndShowsChangedData() throws Exception {
        PipPhotoActivity editor = AppTestSupport.openEditor();
        HorizontalListView list = editor.findViewById(R.id.lstpip);
        List<Integer> pressed = new ArrayList<Integer>();
        list.setOnItemLongClickListener((parent, view, position, id) -> pressed.add(position));
        View second = list.getChildAt(1);
        float x = second.getLeft() + 5;
        AppTestSupport.touch(list, MotionEvent.ACTION_DOWN, x, 30);
        // Holding past the long-press timeout on the second child reports position 1, and reports
        // it once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        AppTestSupport.touch(list, MotionEvent.ACTION_UP, x, 30);
        assertEquals(Arrays.asList(1), pressed);

        // Replacing the adapter's items with the first three and letting layout run leaves exactly
        // three children, so extra rows are removed when the data changes.
        editor.thumbAdapter.setItems(new ArrayList<Object>(editor.thumbItems.subList(0, 3)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getChildCount());
    }
}
