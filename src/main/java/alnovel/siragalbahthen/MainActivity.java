/*
 * Home screen whose onClick dispatches on the clicked view's id. The four book buttons fill an
 * intent for PdfViewer with a display title in name and an asset file name in link; another button
 * opens DataActivity, and the rest open rating, app list and sharing helpers or external pages.
 * The Facebook and Telegram cases first check which apps are installed so the page opens in the
 * app when possible, with a web address as the fallback. onClick relies on the context field set
 * in onCreate.
 */
package alnovel.siragalbahthen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import app.callbacks.ListButtonListener;

public class MainActivity extends Activities implements View.OnClickListener {
    public ScrollView scrollView;
    public Button listButton;

    public static String FACEBOOK_PAGE_ID = "exampleBooksPage";
    public static String FACEBOOK_URL = "https://www.facebook.com/exampleBooksPage";
    public Context context;

    /**
     * Builds the page address from installed app state. If the Facebook app is missing,
     * getPackageInfo throws and the plain web URL is returned; otherwise its version code picks
     * between the facewebmodal form wrapping the web URL and the page-id form.
     */
    public String getFacebookPageURL(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else { //older versions of fb app
                return "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_URL; //normal web url
        }
    }

    @Override
    public void onClick(View view) {
        // Created for PdfViewer up front; the btn_5 case replaces it, and cases that don't start
        // an activity with it just drop it.
        Intent intent = new Intent(context, PdfViewer.class);
        Intent webIntent;
        switch (view.getId()) {
            case R.id.btn_1:
                intent.putExtra("name", "المجلد الأول - سراج الباحثين");
                // This value must match a file name in the assets books folder, since PdfViewer
                // prepends that folder path.
                intent.putExtra("link", "1.pdf");
                AnimationHelper.animateFade(intent,
                        (Activity) context);
                break;
            case R.id.btn_2:
                intent.putExtra("name", "المجلد الثاني - سراج الباحثين");
                intent.putExtra("link", "2.pdf");
                AnimationHelper.animateFade(intent,
                        (Activity) context);
                break;
            case R.id.btn_3:
                intent.putExtra("name", "سراج السائرين - سراج الباحثين");
                intent.putExtra("link", "sirag.pdf");
                AnimationHelper.animateFade(intent,
                        (Activity) context);
                break;
            case R.id.btn_4:
                intent.putExtra("name", "\u0643\u0640\u062a\u0640\u0627\u0628 \u0627\u0644\u0623\u0633\u0640\u0626\u0644\u0640\u0629 - سراج الباحثين");
                intent.putExtra("link", "ques.pdf");
                AnimationHelper.animateFade(intent,
                        (Activity) context);
                break;
            case R.id.btn_5:
                // No extras are added for DataActivity.
                intent = new Intent(context, DataActivity.class);
                AnimationHelper.animateFade(intent,
                        (Activity) context);
                break;
            case R.id.rate:
                rate();
                break;
            case R.id.apps:
                apps();
                break;
            case R.id.share:
                shareApp();
                break;
            case R.id.face:
                webIntent = new Intent(Intent.ACTION_VIEW);
                // Passes this activity as the context; getFacebookPageURL picks the scheme.
                webIntent.setData(Uri.parse(getFacebookPageURL(this)));
                context.startActivity(webIntent);
                break;
            case R.id.btn_6:
                webIntent = telegramIntent(context, "examplegroup");
                context.startActivity(webIntent);
                break;
            case R.id.cloud:
                webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://soundcloud.com/example-publisher"));
                context.startActivity(webIntent);
                break;
            case R.id.tele:
                webIntent = telegramIntent(context, "examplepublisher");
                context.startActivity(webIntent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageHelper.setLanguage(this, "ar");

        setContentView(R.layout.activity_main);
        // onClick uses this to start activities and casts it to Activity for
        // AnimationHelper.animateFade.
        context = MainActivity.this;

        scrollView = findViewById(R.id.requestFocus);
        listButton = findViewById(R.id.to_List);
        listButton.setOnClickListener(new ListButtonListener(this));

    }

    /**
     * Returns a tg resolve intent if either of two Telegram client packages is installed, checked
     * in order. Any exception from the lookup counts as not installed, and the last fallback is a
     * web link for the same name. Both app cases build the same intent, so only whether one is
     * present matters.
     */
    public Intent telegramIntent(Context context, String telegramName) {
        Intent intent;
        try {
            context.getPackageManager().getPackageInfo("org.telegram.messenger", 0);
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=" + telegramName));
        } catch (Exception e) {
            try {
                context.getPackageManager().getPackageInfo("org.thunderdog.challegram", 0);
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=" + telegramName));
            } catch (Exception ex) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/" + telegramName));//intent telegram
            }
        }
        return intent;
    }
}
