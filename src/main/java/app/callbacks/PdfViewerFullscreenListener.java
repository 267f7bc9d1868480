/*
 * Full-screen button of the book viewer: every click just calls toggleBars on the PdfViewer it was
 * built with.
 */
package app.callbacks;

import android.view.View;

import alnovel.siragalbahthen.PdfViewer;

public class PdfViewerFullscreenListener implements View.OnClickListener {
    private final PdfViewer activity;

    public PdfViewerFullscreenListener(PdfViewer activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleBars();
    }
}
