/*
 * Tests the book viewer from the main menu's four book buttons. The static pageNumber and nights
 * are reset before each test since they outlive every viewer, and several checks lean on that
 * shared page. The waitFor and middleColor helpers also serve LessonsTest.
 */
package alnovel.siragalbahthen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfViewerTest {

    /** Idles the main looper until the viewer's background work has posted back. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round advances the main looper's clock 20 ms and sleeps 10 ms of real time so
        // background rendering threads can post back; 500 rounds cap the wait near 5 s of real
        // time.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // Checked again so a timeout fails the test instead of passing silently.
        assertTrue(done.getAsBoolean());
    }

    static void waitForPage(TextView pageText, String page) throws InterruptedException {
        waitFor(() -> pageText.getText().toString().equals(page));
    }

    /** The colour at the middle of a view as it draws. */
    static int middleColor(View view) {
        // The view must already be laid out: a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // For a 1080 by 1920 view the sample is pixel (540, 960).
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    private PdfViewer openBook(int button) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(button).performClick();
        return Robolectric.buildActivity(PdfViewer.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Before
    public void reset() {
        PdfViewer.pageNumber = 0;
        PdfViewer.nights = false;
    }

    @Test
    public void eachBookOpensFromItsButton() throws Exception {
        int[] buttons = {R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4};
        String[] links = {"1.pdf", "2.pdf", "sirag.pdf", "ques.pdf"};
        // Page counts of the four files, shown as "1 / 5", "1 / 4" and so on.
        int[] pages = {5, 4, 3, 3};
        for (int i = 0; i < buttons.length; i++) {
            PdfViewer viewer = openBook(buttons[i]);
            assertEquals(links[i], viewer.pdfFile);
            assertTrue(viewer.headerText.getText().toString().endsWith("سراج الباحثين"));
            waitForPage(viewer.pageText, "1 / " + pages[i]);
            assertEquals(pages[i], viewer.pdfView.getPageCount());
        }
    }

    @Test
    public void pageIsRememberedAndNightModeReloadsAtIt() throws Exception {
        PdfViewer viewer = openBook(R.id.btn_1);
        waitForPage(viewer.pageText, "1 / 5");
        assertEquals(Color.WHITE, middleColor(viewer.pdfView));
        // Index 2 is the third page, shown as "3 / 5".
        viewer.pdfView.jumpTo(2);
        waitForPage(viewer.pageText, "3 / 5");

        viewer.nightButton.performClick();
        assertTrue(PdfViewer.nights);
        waitFor(() -> viewer.pdfView.getPageCount() == 5);
        // The night reload reopens at index 2, the page kept in pageNumber.
        assertEquals(2, viewer.pdfView.getCurrentPage());
        assertEquals(Color.BLACK, middleColor(viewer.pdfView));

        PdfViewer next = openBook(R.id.btn_2);
        // pageNumber is one static value for every book, so the next book opens at index 2 too,
        // shown as "3 / 4".
        waitForPage(next.pageText, "3 / 4");
    }

    @Test
    public void fullScreenHidesBarsUntilBackAndBackLeaves() throws Exception {
        PdfViewer viewer = openBook(R.id.btn_3);
        viewer.fullscreenButton.performClick();
        assertEquals(View.GONE, viewer.topBar.getVisibility());
        assertEquals(View.GONE, viewer.pageText.getVisibility());
        viewer.onBackPressed();
        assertFalse(viewer.isFinishing());
        assertEquals(View.VISIBLE, viewer.topBar.getVisibility());
        assertEquals(View.VISIBLE, viewer.pageText.getVisibility());

        viewer.backButton.performClick();
        assertTrue(viewer.isFinishing());
        // Finishing adds no exit animation, id 0.
        assertEquals(0, shadowOf(viewer).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void missingBookLoadsNothing() throws Exception {
        // Built by hand around a file, none.pdf, that the viewer cannot load; it must then show no
        // pages and an empty counter, and stay open.
        Intent intent = new Intent().putExtra("name", "x").putExtra("link", "none.pdf");
        PdfViewer viewer = Robolectric.buildActivity(PdfViewer.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, viewer.pdfView.getPageCount());
        assertEquals("", viewer.pageText.getText().toString());
        assertFalse(viewer.isFinishing());
    }
}
