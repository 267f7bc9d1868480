/*
 * Back button of the lesson screen: clicking it finishes the LessonActivity passed in, through
 * BackButtonListener.
 */
package app.callbacks;

import alnovel.siragalbahthen.LessonActivity;
import ui.listener.BackButtonListener;

public class LessonBackListener extends BackButtonListener {

    public LessonBackListener(LessonActivity activity) {
        super(activity);
    }
}
