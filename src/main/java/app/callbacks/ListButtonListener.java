package app.callbacks;

import android.view.View;

import alnovel.siragalbahthen.MainActivity;
import alnovel.siragalbahthen.R;

/**
 * Scrolls the main menu down to its list of buttons.
 */
public class ListButtonListener implements View.OnClickListener {
    private final MainActivity activity;

    public ListButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.scrollView.scrollTo(0, activity.findViewById(R.id.btn_1).getTop());
    }
}
