/*
 * Starts LessonActivity, with a fade, for a tapped grid cell. The position is read from the holder
 * at click time; the title and the context come from DataAdapter's static items and context, which
 * must be set, context being an Activity, before any click.
 */
package ui.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import alnovel.siragalbahthen.AnimationHelper;
import alnovel.siragalbahthen.DataAdapter;
import alnovel.siragalbahthen.LessonActivity;

/**
 * Opens the lesson of the holder's cell: lesson n reads assets/lessons/l<n>.pdf and a<n>.pdf.
 */
public class ItemClickListener implements View.OnClickListener {
    private final DataAdapter.ViewHolder holder;

    public ItemClickListener(DataAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        Intent intent = new Intent(DataAdapter.context, LessonActivity.class);
        intent.putExtra("name", DataAdapter.items.get(position).getName());
        // Position 16 sends "l17" and "a17", without the .pdf suffix.
        intent.putExtra("pdf1", "l" + (position + 1));
        intent.putExtra("pdf2", "a" + (position + 1));
        AnimationHelper.animateFade(intent, (Activity) DataAdapter.context);
    }
}
