/*
 * Runs AddViewActivity against a local catalog server, which each test starts and the @After
 * method stops. The first test waits for two listed rows, the second one with its icon loaded as a
 * bitmap. It then checks that row's name and that tapping it opens the app's market page. The
 * second test serves a catalog with an empty AddActivity list and expects the screen to close.
 */
package com.valrivex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.valrivex.photo.effect.R;

import catalog.CatalogServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class AddViewActivityTest {

    private HttpServer server;

    @After
    public void stopServer() {
        // Every test assigns server before the activity starts. stop(0) shuts the server down with
        // no grace period.
        server.stop(0);
    }

    @Test
    public void listsServedAppsWithIconsAndTapOpensStorePage() throws Exception {
        server = CatalogServer.start(Paths.get("stubs/catalog"));
        AddViewActivity activity = Robolectric.buildActivity(AddViewActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lstplaystorelist);
        // idleUntil gives up after its rounds without failing, so if the rows never arrive, the
        // assertions below fail instead.
        AppTestSupport.idleUntil(() -> list.getChildCount() == 2
                && ((ImageView) list.getChildAt(1).findViewById(R.id.imgimage)).getDrawable() instanceof BitmapDrawable);

        View row = list.getChildAt(1);
        assertEquals("Pip Magazine Photo", ((TextView) row.findViewById(R.id.txtname)).getText().toString());
        // The loaded icon, not the launcher icon that stands in when loading fails.
        assertEquals(-1, shadowOf(((ImageView) row.findViewById(R.id.imgimage)).getDrawable()).getCreatedFromResId());

        // Taps list position 1, with row id 1, the second row shown.
        list.performItemClick(row, 1, 1);
        assertEquals("market://details?id=com.valrivex.photo.effect.magazine",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void emptyCatalogClosesScreen() throws Exception {
        Path folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "empty").toPath();
        Files.createDirectories(folder);
        // Writes a catalog whose AddActivity array is empty into a fresh cache folder.
        Files.writeString(folder.resolve("catalog.json"), "{\"AddActivity\": []}");
        server = CatalogServer.start(folder);
        AddViewActivity activity = Robolectric.buildActivity(AddViewActivity.class).setup().get();
        // The activity finishes on its own once it has read the empty catalog.
        AppTestSupport.idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
