package com.valrivex;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Helpers that stand for the host: its main looper, a user's touches and a photo on the device.
 */
final class AppTestSupport {

    private AppTestSupport() {
    }

    /**
     * Runs the main looper until the condition holds, while background tasks and servers answer.
     */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 1000 rounds with 10 ms sleeps, about ten seconds in all. It never throws
        // on timeout, and a last idle runs whatever became ready.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the screen's background task has hidden its progress dialog.
     */
    static void waitForTask() throws InterruptedException {
        // A dialog must have been shown already, or getLatestDialog returns null here.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Sends a down, two moves and an up, so detectors see the movement at its midpoint and at its
     * end.
     */
    static void drag(View view, float x, float y, float dx, float dy) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2);
        touch(view, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(view, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    /**
     * Two fingers on the view's middle row, moving apart from one span to another.
     */
    static void pinch(View view, float fromSpan, float toSpan) {
        long down = SystemClock.uptimeMillis();
        // Puts pointer index 1 into the action bits, so POINTER_DOWN and POINTER_UP name the
        // second finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        fingers(view, down, MotionEvent.ACTION_DOWN, 1, fromSpan);
        fingers(view, down, MotionEvent.ACTION_POINTER_DOWN | second, 2, fromSpan);
        // Moves the span in four equal steps. For example, from 100 to 300 the steps are 150, 200,
        // 250 and 300.
        for (int i = 1; i <= 4; i++) {
            fingers(view, down, MotionEvent.ACTION_MOVE, 2, fromSpan + (toSpan - fromSpan) * i / 4);
        }
        fingers(view, down, MotionEvent.ACTION_POINTER_UP | second, 2, toSpan);
        fingers(view, down, MotionEvent.ACTION_UP, 1, toSpan);
    }

    private static void fingers(View view, long down, int action, int count, float span) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            // The fingers sit symmetrically around the center, one span apart. For example, a span
            // of 200 on a 400-wide view puts them at x = 100 and x = 300.
            coords[i].x = view.getWidth() / 2f + (i == 0 ? -span : span) / 2;
            coords[i].y = view.getHeight() / 2f;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // Uses no meta or button state, a precision of 1, device 0, no edge flags and no flags,
        // from a touchscreen source.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, count, properties, coords,
                0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // downTime and eventTime are both now, so each event starts a fresh gesture timeline.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Taps the view at the point and waits out the double-tap timeout that confirms a tap.
     */
    static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
        // 500 ms of looper time is longer than the platform double-tap timeout, so a delayed
        // single-tap confirmation gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static void tapChild(View list, View child) {
        // getLeft and getTop are relative to the child's parent, so list must be that parent for
        // the point to land on the child.
        tap(list, child.getLeft() + child.getWidth() / 2f, child.getTop() + child.getHeight() / 2f);
    }

    /**
     * The host's media scanner, which answers each scan.
     */
    @Implements(MediaScannerConnection.class)
    public static class AnsweringMediaScanner extends ShadowMediaScannerConnection {

        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                MediaScannerConnection.OnScanCompletedListener callback) {
            // Robolectric still records the scan, then the callback hears back at once for each
            // path with a file: Uri. The callback must not be null.
            ShadowMediaScannerConnection.scanFile(context, paths, mimeTypes, callback);
            for (String path : paths) {
                callback.onScanCompleted(path, Uri.fromFile(new File(path)));
            }
        }
    }

    /**
     * The host's media store: a scanned file gets a content: Uri, whose data column is its path.
     */
    public static class MediaStoreProvider extends ContentProvider {

        /**
         * A Uri's last segment is a 1-based index into this list. For example, the first add
         * returns .../media/1, and query reads index 0.
         */
        private final List<String> paths = new ArrayList<String>();

        Uri add(String path) {
            paths.add(path);
            return Uri.parse("content://media/external/images/media/" + paths.size());
        }

        @Override
        public Bundle call(String authority, String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, add(arg));
            return out;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's columns and holds one row with the path, which fits a
            // one-column projection such as UriUtils uses. An unknown number throws
            // IndexOutOfBoundsException.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {paths.get(Integer.parseInt(uri.getLastPathSegment()) - 1)});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Opens the editor as the picker does, with a picked photo, and waits for its first frame.
     */
    static PipPhotoActivity openEditor() throws Exception {
        // PickPhotoActivity leaves the picked path in this field when it opens the editor, as its
        // test checks, so it is set before the editor starts.
        com.app.c.AppUtils.pendingPath = photo("thumb/pip3.jpg").getAbsolutePath();
        PipPhotoActivity editor = Robolectric.buildActivity(PipPhotoActivity.class).setup().get();
        waitForTask();
        return editor;
    }

    /**
     * A photo on the device: a copy of one of the app's images, thumb/pip3.jpg (96x96, a coloured
     * square in a white border) or pip/frame0/moby.png (700x700).
     */
    static File photo(String asset) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Flattens the asset path into a single file name in the cache directory. A repeat call
        // overwrites the earlier copy.
        File file = new File(context.getCacheDir(), asset.replace('/', '_'));
        try (InputStream in = context.getAssets().open(asset)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }
}
