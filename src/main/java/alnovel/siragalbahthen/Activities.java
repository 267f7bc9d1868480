package alnovel.siragalbahthen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Base of the app's screens: links to the store, and no closing animation (AnimationHelper).
 */
public class Activities extends AnimationHelper {

    public static String PUBLISHER_NAME = "examplepublisher";
    public static String STORE_URL = "https://play.google.com/store/apps/";

    /** Opens this app's store page. */
    public void rate() {
        openStore("market://details?id=" + getPackageName(), STORE_URL + "details?id=" + getPackageName());
    }

    /** Opens the publisher's store page. */
    public void apps() {
        openStore("market://search?q=pub:" + PUBLISHER_NAME, STORE_URL + "developer?id=" + PUBLISHER_NAME);
    }

    /** Shares this app's store link as plain text, through a chooser. */
    public void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, STORE_URL + "details?id=" + getPackageName());
        startActivity(Intent.createChooser(intent, null));
    }

    /** The market: link when something handles it, else the store's web page. */
    private void openStore(String marketUrl, String webUrl) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
        }
    }
}
