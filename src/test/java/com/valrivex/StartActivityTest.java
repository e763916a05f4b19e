/*
 * Tests the start menu under Robolectric, building a fresh StartActivity in each check. The tests
 * cover the screen-view hit and banner insertion, and opening the photo picker from the classic
 * button or at once when the intent carries "from". They also cover the new-app button choosing a
 * market or web link, and the companion-app buttons, which ask before opening the store unless the
 * package is installed and then launch it directly. Sharing and rating check the intents these
 * actions start.
 */
package com.valrivex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.valrivex.photo.effect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * Prefix of web store links. A package id is appended.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    /**
     * Idling the main looper after setup runs callbacks that were posted during creation, such as
     * AdView.loadAd's onAdLoaded, before any assertion.
     */
    private StartActivity start(Intent intent) {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Presses a button on a fresh menu built with no intent and returns the next intent it
     * started, or null if it started none.
     */
    private Intent tap(int buttonId) {
        StartActivity activity = start(null);
        activity.findViewById(buttonId).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void menuSendsScreenViewAndShowsBannerOnceLoaded() {
        StartActivity activity = start(null);
        // The tracker logs each hit together with its screen name, so the menu must have sent a
        // screenview hit naming its screen. Once the load callback has run, adContainer holds
        // exactly one AdView.
        assertTrue(ShadowLog.getLogsForTag("AnalyticsStandIn").stream()
                .anyMatch(log -> log.msg.contains("screenview") && log.msg.contains("Pip Camera StartActivity")));
        assertEquals(1, activity.adContainer.getChildCount());
        assertTrue(activity.adContainer.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void classicOpensPickerAndLaunchWithFromOpensItAtOnce() {
        assertEquals(PickPhotoActivity.class.getName(), tap(R.id.lnrclassic).getComponent().getClassName());
        // An intent carrying the "from" extra makes the menu start the picker during setup, with
        // no tap.
        StartActivity fromOther = start(new Intent().putExtra("from", "from"));
        assertEquals(PickPhotoActivity.class.getName(),
                shadowOf(fromOther).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newAppOpensMarketLinkOrWebLinkWhenNoAppTakesIt() {
        // By default Robolectric lets any intent start, so the button's market URI is returned.
        // checkActivities(true) makes starting an unresolved intent throw. When only a browser
        // resolves the web URL, the market intent fails and the button falls back to the web link.
        assertEquals("market://details?id=rockyouphotos.photoeditorforinstapic", tap(R.id.lnrnewapp).getDataString());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Uri web = Uri.parse(STORE + "rockyouphotos.photoeditorforinstapic");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        assertEquals(web, tap(R.id.lnrnewapp).getData());
    }

    /**
     * While the package is not installed, the button shows a dialog. The negative button dismisses
     * it and starts nothing, and on a second press the positive button opens the package's market
     * page.
     */
    private void assertAsksThenOpensStore(int buttonId, String packageName) {
        StartActivity activity = start(null);
        activity.findViewById(buttonId).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(buttonId).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=" + packageName, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * Once the shadow package manager lists the package, the button starts that package's
     * com.valrivex.StartActivity with a "from" extra and finishes this menu. This matches the
     * "from" case that opens the picker at once.
     */
    private void assertStartsInstalledApp(int buttonId, String packageName) {
        PackageInfo installed = new PackageInfo();
        installed.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        StartActivity activity = start(null);
        activity.findViewById(buttonId).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(packageName, started.getComponent().getPackageName());
        assertEquals("com.valrivex.StartActivity", started.getComponent().getClassName());
        assertTrue(started.hasExtra("from"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shapeAsksBeforeStoreUnlessInstalled() {
        // Asking must be tested before installing, because the install stays in the package
        // manager for the rest of the test.
        assertAsksThenOpensStore(R.id.lnrshape, "com.valrivex.shape.photo.effect");
        assertStartsInstalledApp(R.id.lnrshape, "com.valrivex.shape.photo.effect");
    }

    @Test
    public void magazineAsksBeforeStoreUnlessInstalled() {
        assertAsksThenOpensStore(R.id.lnrmagazine, "com.valrivex.photo.effect.magazine");
        assertStartsInstalledApp(R.id.lnrmagazine, "com.valrivex.photo.effect.magazine");
    }

    @Test
    public void shareOffersStoreLinkThroughChooser() {
        // Share wraps ACTION_SEND in a chooser, with the app's own web store link as the text.
        Intent chooser = tap(R.id.lnrshare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE + "com.valrivex.photo.effect", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensOwnStorePage() {
        assertEquals("market://details?id=com.valrivex.photo.effect", tap(R.id.lnrrateapp).getDataString());
    }
}
