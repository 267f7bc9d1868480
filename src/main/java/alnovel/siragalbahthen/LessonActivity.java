/*
 * Shows one of two PDF assets from the lessons folder, a lessons file and an answers file, in a
 * horizontally swiping PDFView, and two header buttons switch between them. onCreate reads the
 * title and the two base file names from the launching intent, wires the buttons and loads the
 * lessons file first. Each load goes through loadPdf, which registers this activity for page and
 * load callbacks. onPageChanged then stores the current page in one of two static indexes chosen
 * by pageL, so each file reopens where it was left.
 */
package alnovel.siragalbahthen;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.callbacks.LessonFullscreenListener;
import app.callbacks.LessonBackListener;
import app.callbacks.LessonNightListener;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.shockwave.pdfium.PdfDocument;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class LessonActivity extends Activities implements OnPageChangeListener, OnLoadCompleteListener {

    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Static, so these zero-based indexes outlive this activity instance within the process;
     * pageNumber belongs to the lessons file and pageNumber2 to the answers file, and each is the
     * start page passed to loadPdf.
     */
    public static int pageNumber = 0;
    public static int pageNumber2 = 0;
    /**
     * Read by loadPdf at every load, so a change only shows after the next loadPdf call.
     */
    public static boolean nights = false;

    public String pdfFile2, pdfFile1, bookTitle;
    public PDFView pdfView;
    public ImageView backButton, nightButton, fullscreenButton;
    public TextView headerText, pageText, showLessonsButton, showAnswersButton;
    public LinearLayout topBar;
    public boolean barsHidden;
    /**
     * Which file is showing: pageL true means lessons, pageA true means answers; onPageChanged
     * reads pageL.
     */
    public boolean pageL = true, pageA = false;
    private Context mCtx;

    /**
     * Opens lessons/ plus pdfName from the app assets and starts the view at PageNumber. If the
     * asset can't be opened, the exception is only printed and the view keeps what it showed
     * before.
     */
    public void loadPdf(String pdfName, int PageNumber) {
        InputStream inputStream = null;
        try {
            inputStream = LessonActivity.this.getAssets().open("lessons/" + pdfName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (inputStream != null) {
            pdfView.fromStream(inputStream)
                    .enableSwipe(true)
                    .swipeHorizontal(true)
                    .enableDoubletap(true)
                    .defaultPage(PageNumber)
                    .enableAnnotationRendering(true)
                    .enableAntialiasing(true)
                    .onPageChange(LessonActivity.this)
                    .onLoad(LessonActivity.this)
                    .scrollHandle(new DefaultScrollHandle(LessonActivity.this))
                    .pageSnap(true)
                    .pageFling(true)
                    .nightMode(nights)
                    .load();
        }
    }

    public void toggleBars() {
        barsHidden = !barsHidden;
        topBar.setVisibility(barsHidden ? View.GONE : View.VISIBLE);
        pageText.setVisibility(barsHidden ? View.GONE : View.VISIBLE);
    }

    @Override
    public void loadComplete(int nbPages) {
        printBookmarksTree(pdfView.getTableOfContents(), "-");
    }

    @Override
    public void onBackPressed() {
        // Back first brings hidden bars back; only with the bars visible does it leave the
        // activity.
        if (barsHidden)
            toggleBars();
        else
            super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageHelper.setLanguage(this, "ar");
        setContentView(R.layout.activity_lesson);
        mCtx = this;
        // Find Views
        pdfView = findViewById(R.id.pdfView);
        backButton = findViewById(R.id.back);
        nightButton = findViewById(R.id.night);
        fullscreenButton = findViewById(R.id.full);
        showLessonsButton = findViewById(R.id.show_l);
        showAnswersButton = findViewById(R.id.show_a);
        headerText = findViewById(R.id.tv_header);
        pageText = findViewById(R.id.tv_page);
        topBar = findViewById(R.id.topbar);
        // Get Data From Extra
        bookTitle = "" + getIntent().getStringExtra("name");
        pdfFile1 = getIntent().getStringExtra("pdf1");
        pdfFile2 = getIntent().getStringExtra("pdf2");
        // A missing extra becomes the text null followed by .pdf here, which loadPdf then can't
        // open.
        pdfFile1 += ".pdf";
        pdfFile2 += ".pdf";
        Log.d("pdf1", "" + pdfFile1);
        Log.d("pdf2", "" + pdfFile2);
        // Set Header Title
        headerText.setText(bookTitle);
        // Action
        fullscreenButton.setOnClickListener(new LessonFullscreenListener(this));
        nightButton.setOnClickListener(new LessonNightListener(this));
        // Loads the lessons file at its saved page, marks lessons as active, and swaps both
        // buttons' backgrounds and text colors so the lessons button looks selected.
        showLessonsButton.setOnClickListener(view -> {
            loadPdf(pdfFile1, pageNumber);
            showLessonsButton.setBackground(ContextCompat.getDrawable(mCtx, R.drawable.selected_item));
            pageL = true;
            pageA = false;
            showLessonsButton.setBackground(ContextCompat.getDrawable(mCtx, R.drawable.back_data2));
            showAnswersButton.setBackground(ContextCompat.getDrawable(mCtx, R.drawable.back_data));
            showLessonsButton.setTextColor(getResources().getColor(R.color.white));
            showAnswersButton.setTextColor(getResources().getColor(R.color.green));
        });
        // Mirror of the lessons handler: loads the answers file at pageNumber2 and styles the
        // answers button as selected.
        showAnswersButton.setOnClickListener(view -> {
            loadPdf(pdfFile2, pageNumber2);
            showAnswersButton.setBackground(ContextCompat.getDrawable(mCtx, R.drawable.selected_item));
            pageL = false;
            pageA = true;
            showLessonsButton.setBackground(ContextCompat.getDrawable(mCtx, R.drawable.back_data));
            showAnswersButton.setBackground(ContextCompat.getDrawable(mCtx, R.drawable.back_data2));
            showLessonsButton.setTextColor(getResources().getColor(R.color.green));
            showAnswersButton.setTextColor(getResources().getColor(R.color.white));
        });
// Show Lessons PDF
        loadPdf(pdfFile1, pageNumber);
        backButton.setOnClickListener(new LessonBackListener(this));
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // pageL routes the index to the lessons or answers field.
        if (pageL)
            pageNumber = page;
        else
            pageNumber2 = page;
        // The page is zero-based, so the label adds one: page 0 of a 20-page file shows 1 / 20.
        pageText.setText(String.format("%s / %s", page + 1, pageCount));
    }

    /**
     * Walks the bookmark tree depth-first and logs each title with its page index. Each nesting
     * level adds one dash, so top entries get - and their children get --.
     */
    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark b : tree) {

            Log.e(TAG, String.format("%s %s, p %d", sep, b.getTitle(), b.getPageIdx()));

            if (b.hasChildren()) {
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }
}
