/*
 * Shows the splash layout in the Arabic locale, then after 3000 ms on the main looper runs a
 * SplashDelayedStarter that is given this activity.
 */
package alnovel.siragalbahthen;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import app.callbacks.SplashDelayedStarter;

public class SplashActivity extends AnimationHelper {
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageHelper.setLanguage(this, "ar");
        setContentView(R.layout.activity_splash);
        context = this;
        new Handler(getMainLooper()).postDelayed(new SplashDelayedStarter(this),3000);
    }
}
