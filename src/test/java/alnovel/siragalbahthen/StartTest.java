/*
 * Starts the app from its launcher intent and times the splash: resolveActivity finds the launcher
 * activity declared for the package, and asSubclass fails the test at once if that is not a
 * SplashActivity.
 */
package alnovel.siragalbahthen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsSplashThenMainMenuInArabic() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launch, 0).activityInfo.name;
        SplashActivity splash = Robolectric.buildActivity(Class.forName(name).asSubclass(SplashActivity.class), launch)
                .setup().get();
        ShadowActivity shadow = shadowOf(splash);

        // idleFor adds up on the looper's clock: at 2900 ms nothing has started, and 100 ms more,
        // 3000 in all, must start MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(null, shadow.getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(R.anim.fade_enter, shadow.getPendingTransitionEnterAnimationResourceId());
        // By now the default language is "ar" and the splash window lays out right to left.
        assertEquals("ar", Locale.getDefault().getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_RTL, splash.getWindow().getDecorView().getLayoutDirection());
    }
}
