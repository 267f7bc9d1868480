/*
 * Single-book reader. onCreate reads a display title from name and an asset file name from link,
 * and wires the back, fullscreen and night buttons to listener objects that are given this
 * activity. It then loads the file from the books asset folder at the saved page. onPageChanged
 * keeps the static pageNumber and the page label current. toggleBars and onBackPressed share
 * barsHidden, so back first restores hidden bars.
 */
package alnovel.siragalbahthen;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callbacks.PdfViewerBackListener;
import app.callbacks.PdfViewerFullscreenListener;
import app.callbacks.PdfViewerNightListener;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.shockwave.pdfium.PdfDocument;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class PdfViewer extends Activities implements OnPageChangeListener, OnLoadCompleteListener {

    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Static, so one zero-based page is kept for all instances in the process and used as the
     * start page at the next onCreate, whichever book is opened.
     */
    public static int pageNumber = 0;
    /**
     * Read at each load; a change shows only after loadPdf runs again.
     */
    public static boolean nights = false;

    public String pdfFile, bookName;
    public PDFView pdfView;
    public ImageView backButton, nightButton, fullscreenButton;
    public TextView headerText, pageText;
    public LinearLayout topBar;
    public boolean barsHidden;

    /**
     * Opens books/ plus pdfFile from assets and loads it starting at PageNumber; if opening fails,
     * the error is only printed and nothing is loaded.
     */
    public void loadPdf(int PageNumber) {
        InputStream inputStream = null;
        try {
            inputStream = PdfViewer.this.getAssets().open("books/" + pdfFile);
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
                    .onPageChange(PdfViewer.this)
                    .onLoad(PdfViewer.this)
                    .scrollHandle(new DefaultScrollHandle(PdfViewer.this))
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
        // Hidden bars are restored before back ever closes the activity.
        if (barsHidden)
            toggleBars();
        else
            super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageHelper.setLanguage(this, "ar");
        setContentView(R.layout.activity_pdf_viewer);
        pdfView = findViewById(R.id.pdfView);
        topBar = findViewById(R.id.topbar);
        headerText = findViewById(R.id.tv_header);
        pageText = findViewById(R.id.tv_page);
        bookName = getIntent().getStringExtra("name");
        pdfFile = getIntent().getStringExtra("link");
        headerText.setText(bookName);
        backButton = findViewById(R.id.back);
        nightButton = findViewById(R.id.night);
        fullscreenButton = findViewById(R.id.full);
        backButton.setOnClickListener(new PdfViewerBackListener(this));
        fullscreenButton.setOnClickListener(new PdfViewerFullscreenListener(this));
        nightButton.setOnClickListener(new PdfViewerNightListener(this));
        loadPdf(pageNumber);
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        pageNumber = page;
        // The page is zero-based: page 4 of 10 shows 5 / 10.
        pageText.setText(String.format("%s / %s", page + 1, pageCount));
    }

    /**
     * Logs the bookmark tree depth-first with one extra dash per level: a top entry gets - and its
     * child gets --.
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
