/*
 * Click handler shared by back buttons: it holds the Activity from its constructor and calls
 * finish on it at every click; the lesson and viewer back listeners subclass it unchanged.
 */
package ui.listener;

import android.app.Activity;
import android.view.View;

/**
 * Finishes the screen it is made with.
 */
public class BackButtonListener implements View.OnClickListener {
    private final Activity activity;

    public BackButtonListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
