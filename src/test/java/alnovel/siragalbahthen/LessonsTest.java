/*
 * Robolectric tests of the lesson grid and the lesson screen, driven through real clicks: each
 * test reaches the grid from the main menu, and openLesson goes on from a grid cell by building
 * the lesson from the intent that the click recorded. Pages load off the main thread, so checks
 * wait through the waitFor helpers of PdfViewerTest instead of reading state at once.
 */
package alnovel.siragalbahthen;

import static alnovel.siragalbahthen.PdfViewerTest.middleColor;
import static alnovel.siragalbahthen.PdfViewerTest.waitFor;
import static alnovel.siragalbahthen.PdfViewerTest.waitForPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LessonsTest {

    private DataActivity grid;

    @Before
    public void openGrid() {
        // These fields are static and outlive each activity, so a page or night mode left by an
        // earlier test would change what the next one sees.
        LessonActivity.pageNumber = 0;
        LessonActivity.pageNumber2 = 0;
        LessonActivity.nights = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // btn_5 opens the grid; Robolectric only records the started intent, so the grid is built
        // from it by hand.
        main.findViewById(R.id.btn_5).performClick();
        grid = Robolectric.buildActivity(DataActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private LessonActivity openLesson(int position) throws Exception {
        // Only laid-out cells have a view holder, so the grid is scrolled and the looper idled
        // first; otherwise position 32 would give null.
        grid.recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        grid.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = shadowOf(grid).getNextStartedActivity();
        LessonActivity lesson = Robolectric.buildActivity(LessonActivity.class, intent).setup().get();
        // A fresh lesson opens on page 1 of its two-page lesson file.
        waitForPage(lesson.pageText, "1 / 2");
        return lesson;
    }

    @Test
    public void gridShowsLessonsInTwoColumnsAndBackLeaves() {
        // 33 lessons; the last, at position 32, reads l33.pdf and a33.pdf, as cellOpensItsLesson
        // checks.
        assertEquals(33, grid.recyclerView.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.recyclerView.getLayoutManager()).getSpanCount());
        View first = grid.recyclerView.getChildAt(0), second = grid.recyclerView.getChildAt(1);
        assertEquals(grid.lessons.get(0).getName(), ((TextView) first.findViewById(R.id.name_)).getText().toString());
        assertEquals(grid.lessons.get(1).getName(), ((TextView) second.findViewById(R.id.name_)).getText().toString());
        // Equal tops put cells 0 and 1 side by side in one row.
        assertEquals(first.getTop(), second.getTop());
        assertTrue(grid.lessons.get(0).getName().startsWith("الدرس الأول"));
        assertTrue(grid.lessons.get(32).getName().startsWith("الدرس 33"));

        grid.backButton.performClick();
        assertTrue(grid.isFinishing());
    }

    @Test
    public void cellOpensItsLesson() throws Exception {
        for (int position : new int[]{0, 16, 32}) {
            LessonActivity lesson = openLesson(position);
            assertEquals(grid.lessons.get(position).getName(), lesson.headerText.getText().toString());
            assertEquals("l" + (position + 1) + ".pdf", lesson.pdfFile1);
            assertEquals("a" + (position + 1) + ".pdf", lesson.pdfFile2);
        }
    }

    @Test
    public void answersAndLessonsKeepTheirOwnPage() throws Exception {
        LessonActivity lesson = openLesson(0);
        // jumpTo takes a 0-based index, so index 1 shows as "2 / 2".
        lesson.pdfView.jumpTo(1);
        waitForPage(lesson.pageText, "2 / 2");

        lesson.showAnswersButton.performClick();
        // The answers file of lesson 1 has one page; switching back must then restore page 2, kept
        // apart from the answers' page.
        waitForPage(lesson.pageText, "1 / 1");
        assertEquals(lesson.getColor(R.color.white), lesson.showAnswersButton.getCurrentTextColor());
        lesson.showLessonsButton.performClick();
        waitForPage(lesson.pageText, "2 / 2");
        assertEquals(lesson.getColor(R.color.green), lesson.showAnswersButton.getCurrentTextColor());
    }

    @Test
    public void nightReloadsTheShownFileAndFullScreenAndBackWork() throws Exception {
        LessonActivity lesson = openLesson(32);
        lesson.showAnswersButton.performClick();
        waitForPage(lesson.pageText, "1 / 1");
        lesson.nightButton.performClick();
        assertTrue(LessonActivity.nights);
        // A page count of 1 rather than 2 shows that the reload used the answers file, the one on
        // screen.
        waitFor(() -> lesson.pdfView.getPageCount() == 1);
        assertEquals(Color.BLACK, middleColor(lesson.pdfView));

        lesson.fullscreenButton.performClick();
        assertEquals(View.GONE, lesson.topBar.getVisibility());
        assertEquals(View.GONE, lesson.pageText.getVisibility());
        // With the bars hidden, back restores them instead of leaving the screen.
        lesson.onBackPressed();
        assertFalse(lesson.isFinishing());
        assertEquals(View.VISIBLE, lesson.topBar.getVisibility());
        lesson.backButton.performClick();
        assertTrue(lesson.isFinishing());
    }
}
