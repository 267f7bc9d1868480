/*
 * Shows a fixed catalogue of lesson titles in a two-column grid. onCreate inflates the layout,
 * looks up the list and the back button, and attaches a BackButtonListener to the button.
 * setMainList then wraps each title in a Data item and hands the list to a DataAdapter. The
 * adapter receives the same list object held in lessons, and setMainList needs recyclerView to be
 * assigned before it runs.
 */
package alnovel.siragalbahthen;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.listener.BackButtonListener;

import java.util.ArrayList;
import java.util.List;

public class DataActivity extends Activities {

    /**
     * Assigned in onCreate from R.id.data_list and null until then; setMainList reads it.
     */
    public RecyclerView recyclerView;
    public ImageView    backButton;
    /**
     * Replaced with a new list each time setMainList runs, and the adapter is given this same list
     * object.
     */
    public List<Data>   lessons;

    /**
     * Builds 33 titles in display order, so a title's index in the list is its cell index in the
     * grid; each title is a heading followed by one or two more lines split by newline characters.
     */
    private void setMainList() {
        lessons = new ArrayList<>();

        lessons.add(new Data("الدرس الأول\nجهاز النطق الإنساني"));

        lessons.add(new Data("الدرس الثاني\n(الباب الرابع – الفصل الثاني)"));
        lessons.add(new Data("الدرس الثالث\n(الباب الرابع – الفصل الثاني)"));
        lessons.add(new Data("الدرس الرابع\n(الباب الرابع – الفصل الثاني)"));
        lessons.add(new Data("الدرس الخامس\n(الباب الرابع – الفصل الثاني)"));
        lessons.add(new Data("الدرس السادس\n(الباب الرابع – الفصل الثاني)"));
        lessons.add(new Data("الدرس السابع\n(الباب الرابع – الفصل الثاني)"));
        lessons.add(new Data("الدرس الثامن\n(الباب الرابع – الفصل الثاني)"));
        lessons.add(new Data("الدرس التاسع\n(الباب الرابع – الفصل الثاني)"));
        lessons.add(new Data("الدرس العاشر\n(الباب الرابع – الفصل الثاني)"));
        lessons.add(new Data("الدرس الحادي عشر\n(الباب الرابع – الفصل الثاني)"));
        lessons.add(new Data("الدرس الثاني عشر\n(الباب الرابع – الفصل الثاني)"));
        lessons.add(new Data("الدرس الثالث عشر\n(الباب الرابع – الفصل الثاني)"));
        lessons.add(new Data("الدرس الرابع عشر\n(الباب الرابع – الفصل الثاني)"));
        lessons.add(new Data("الدرس الخامس عشر\n(الباب الرابع – الفصل الثاني)"));
        lessons.add(new Data("الدرس السادس عشر\n(الباب الرابع – الفصل الثاني)"));
        lessons.add(new Data("الدرس السابع عشر\n(الباب الرابع – الفصل الثاني)"));
        lessons.add(new Data("الدرس الثامن عشر\n(الباب الرابع – الفصل الثاني)"));
        // From here on each title has three lines instead of two.
        lessons.add(new Data("الدرس التاسع عشر\nالدرس الأول من الفصل الثالث/المخرج العام والخاص والمخرج المحقق والمخرج المقدر\n(الباب الرابع)"));
        lessons.add(new Data("الدرس العشرين\nالدرس الثانى من الفصل الثالث/المخرج العام والخاص/المخرج المحقق والمخرج المقدر\n(الباب الرابع)"));
        lessons.add(new Data("الدرس 21\nالدرس الثالث من الفصل الثالث/المخرج العام والخاص/المخرج المحقق والمخرج المقدر\n(الباب الرابع)"));
        lessons.add(new Data("الدرس 22\nالدرس الرابع من الفصل الثالث/المخرج العام والخاص/المخرج المحقق والمخرج المقدر\n(الباب الرابع)"));
        lessons.add(new Data("الدرس 23\nالدرس الخامس من الفصل الثالث/المخرج العام والخاص/المخرج المحقق والمخرج المقدر\n(الباب الرابع)"));
        lessons.add(new Data("الدرس24\nالدرس الأول من الفصل الرابع/الجوف/المخرج المحقق والمخرج المقدر\n(الباب الرابع)"));
        lessons.add(new Data("الدرس25\nالدرس الثانى من الفصل الرابع/الجوف/المخرج المحقق والمخرج المقدر\n(الباب الرابع)"));
        lessons.add(new Data("الدرس 26\nالدرس الثالث من الفصل الرابع/الجوف/المخرج المحقق والمخرج المقدر\n(الباب الرابع)"));
        lessons.add(new Data("الدرس 27\nالدرس الأول من حرف الألف/الفصل الرابع/المخرج المحقق والمخرج المقدر\n(الباب الرابع)"));
        lessons.add(new Data("الدرس 28\nالدرس الثانى من حرف الألف/الفصل الرابع/المخرج المحقق والمخرج المقدر\n(الباب الرابع)"));
        lessons.add(new Data("الدرس 29\nالدرس الثالث من حرف الألف/الفصل الرابع/المخرج المحقق والمخرج المقدر\n(الباب الرابع)"));
        lessons.add(new Data("الدرس 30\nالدرس الرابع من حرف الألف/الفصل الرابع/المخرج المحقق والمخرج المقدر\n(الباب الرابع)"));
        lessons.add(new Data("الدرس 31\nالدرس الخامس من حرف الألف/الفصل الرابع/المخرج المحقق والمخرج المقدر\n(الباب الرابع)"));
        lessons.add(new Data("الدرس 32\nالدرس الأول من حرف الواو/الفصل الرابع/المخرج المحقق والمخرج المقدر\n(الباب الرابع)"));
        lessons.add(new Data("الدرس 33\nالدرس الثاني من حرف الواو/الفصل الرابع/المخرج المحقق والمخرج المقدر\n(الباب الرابع)"));

        // With the two-column GridLayoutManager, the 33 items fill 16 full rows, and a 17th row
        // holds only the last title.
        DataAdapter adapter = new DataAdapter(this, lessons);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Tells RecyclerView that changes to the adapter's items do not change its own size, so it
        // can skip measuring itself again when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so whatever it sets on this activity is already in place
        // when the layout is inflated.
        LanguageHelper.setLanguage(this, "ar");
        setContentView(R.layout.activity_data);
        // These lookups must come after setContentView; before it, findViewById returns null.
        recyclerView = findViewById(R.id.data_list);
        backButton   = findViewById(R.id.back);
        backButton.setOnClickListener(new BackButtonListener(this));
        // Must come after the recyclerView lookup, because setMainList attaches the layout manager
        // and adapter to it.
        setMainList();
    }
}
