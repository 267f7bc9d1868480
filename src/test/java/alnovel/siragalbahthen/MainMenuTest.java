/*
 * Checks what each main-menu button starts. Robolectric records started intents instead of
 * launching them, so click pops the newest one and the tests compare its action and data; install
 * adds a package with a version code to Robolectric's package manager, so the menu's choice
 * between app links and web links can be tested both ways.
 */
package alnovel.siragalbahthen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    private MainActivity main;

    @Before
    public void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent click(int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private String clickedUrl(int id) {
        return click(id).getDataString();
    }

    private void install(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void listButtonScrollsToTheButtons() {
        int top = main.findViewById(R.id.btn_1).getTop();
        // A top above 0 makes sure the scroll really moves.
        assertTrue(top > 0);
        main.findViewById(R.id.to_List).performClick();
        assertEquals(top, main.scrollView.getScrollY());
    }

    @Test
    public void rateAppsAndShareOpenTheStore() {
        Intent rate = click(R.id.rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The app id comes from getPackageName, here alnovel.siragalbahthen.
        assertEquals("market://details?id=alnovel.siragalbahthen", rate.getDataString());
        assertEquals("market://search?q=pub:examplepublisher", clickedUrl(R.id.apps));
        Intent share = click(R.id.share);
        // share starts a chooser; the SEND intent rides inside it as EXTRA_INTENT and carries the
        // https link, not the market: one.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=alnovel.siragalbahthen",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void storeFallsBackToWebWithoutMarketApp() {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        for (String url : new String[]{"https://play.google.com/store/apps/details?id=alnovel.siragalbahthen",
                "https://play.google.com/store/apps/developer?id=examplepublisher"})
            shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
        // With this on, an intent that no activity resolves throws ActivityNotFoundException; only
        // the two https URLs resolve, to the browser entry above, so each market: attempt throws
        // and openStore falls back to the web URL.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals("https://play.google.com/store/apps/details?id=alnovel.siragalbahthen", clickedUrl(R.id.rate));
        assertEquals("https://play.google.com/store/apps/developer?id=examplepublisher", clickedUrl(R.id.apps));
    }

    @Test
    public void facebookLinkFollowsTheInstalledApp() {
        // No Facebook app installed: the plain web URL.
        assertEquals(MainActivity.FACEBOOK_URL, clickedUrl(R.id.face));
        install("com.facebook.katana", 100);
        assertEquals("fb://page/" + MainActivity.FACEBOOK_PAGE_ID, clickedUrl(R.id.face));
        install("com.facebook.katana", 3002850);
        assertEquals("fb://facewebmodal/f?href=" + MainActivity.FACEBOOK_URL, clickedUrl(R.id.face));
    }

    @Test
    public void telegramAndSoundCloudLinks() {
        assertEquals("https://t.me/examplepublisher", clickedUrl(R.id.tele));
        assertEquals("https://t.me/examplegroup", clickedUrl(R.id.btn_6));
        assertEquals("https://soundcloud.com/example-publisher", clickedUrl(R.id.cloud));
        install("org.thunderdog.challegram", 1);
        assertEquals("tg://resolve?domain=examplegroup", clickedUrl(R.id.btn_6));
        install("org.telegram.messenger", 1);
        assertEquals("tg://resolve?domain=examplepublisher", clickedUrl(R.id.tele));
    }
}
