/*
 * run passes the splash and a newly constructed MainActivity to AnimationHelper.animateSplash, so
 * the switch, its animation and its timing rest with that helper and whoever schedules this
 * Runnable.
 */
package app.callbacks;

import alnovel.siragalbahthen.AnimationHelper;
import alnovel.siragalbahthen.MainActivity;
import alnovel.siragalbahthen.SplashActivity;

/**
 * Leaves the splash for the main menu.
 */
public class SplashDelayedStarter implements Runnable {
    private final SplashActivity splash;

    public SplashDelayedStarter(SplashActivity splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        AnimationHelper.animateSplash(splash, new MainActivity());
    }
}
