/*
 * Back button of the book viewer: clicking it finishes the PdfViewer passed in.
 */
package app.callbacks;

import alnovel.siragalbahthen.PdfViewer;
import ui.listener.BackButtonListener;

public class PdfViewerBackListener extends BackButtonListener {

    public PdfViewerBackListener(PdfViewer activity) {
        super(activity);
    }
}
