/*
 * Full-screen button of the lesson screen: every click just calls toggleBars on the LessonActivity
 * it was built with.
 */
package app.callbacks;

import android.view.View;

import alnovel.siragalbahthen.LessonActivity;

public class LessonFullscreenListener implements View.OnClickListener {
    private final LessonActivity activity;

    public LessonFullscreenListener(LessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleBars();
    }
}
