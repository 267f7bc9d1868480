/*
 * Static helpers start one activity from another, either with the fade_enter/fade_exit pair after
 * finishing the caller's task affinity, or with no transition at all; finish is overridden so
 * closing this activity plays no exit animation.
 */
package alnovel.siragalbahthen;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class AnimationHelper extends AppCompatActivity {

    public static void animateSplash(Activity fromActivity, Activity toActivity) {
        fromActivity.finishAffinity();
        // Only the class of toActivity is used here; that instance itself is never started.
        Intent intent = new Intent(fromActivity, toActivity.getClass());
        fromActivity.startActivity(intent);
        fromActivity.overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit);
    }

    public static void animateFade(Intent intent, Activity activity) {
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
