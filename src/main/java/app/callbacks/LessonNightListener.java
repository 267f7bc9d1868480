package app.callbacks;

import android.view.View;

import alnovel.siragalbahthen.LessonActivity;

/**
 * Flips night mode and reloads the file shown at its own page, since nights is read only on a load.
 */
public class LessonNightListener implements View.OnClickListener {
    private final LessonActivity activity;

    public LessonNightListener(LessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LessonActivity.nights = !LessonActivity.nights;
        if (activity.pageL)
            activity.loadPdf(activity.pdfFile1, LessonActivity.pageNumber);
        else
            activity.loadPdf(activity.pdfFile2, LessonActivity.pageNumber2);
    }
}
