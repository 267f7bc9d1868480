package app.callbacks;

import android.view.View;

import alnovel.siragalbahthen.PdfViewer;

/**
 * Flips night mode and reloads the book at the page shown, since nights is read only on a load.
 */
public class PdfViewerNightListener implements View.OnClickListener {
    private final PdfViewer activity;

    public PdfViewerNightListener(PdfViewer activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PdfViewer.nights = !PdfViewer.nights;
        activity.loadPdf(PdfViewer.pageNumber);
    }
}
