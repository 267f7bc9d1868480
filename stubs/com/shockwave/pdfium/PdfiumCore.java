/*
 * Each PdfDocument handle maps to one PDFBox PDDocument in documents, and every call looks it up
 * there, so a handle works only from newDocument until closeDocument.
 */
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for pdfium-android's PdfiumCore, whose native library is Android's and does not load
 * on the JVM that runs this app under Robolectric. It keeps the members that the PDF viewer calls
 * and hands the work to Apache PDFBox; the other pdfium-android classes are the real ones.
 */
public class PdfiumCore {

    private final int dpi;
    private final Map<PdfDocument, PDDocument> documents = new HashMap<>();

    public PdfiumCore(Context context) {
        dpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        // Reads the whole file into memory first, unlike pdfium-android, which hands the
        // descriptor to pdfium.
        PdfDocument document = newDocument(new FileInputStream(fd.getFileDescriptor()).readAllBytes(), password);
        document.parcelFileDescriptor = fd;
        return document;
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        PdfDocument document = new PdfDocument();
        documents.put(document, Loader.loadPDF(data, password));
        return document;
    }

    public int getPageCount(PdfDocument doc) {
        return documents.get(doc).getNumberOfPages();
    }

    public long openPage(PdfDocument doc, int pageIndex) {
        // Returns the page index itself, where pdfium-android returns a pointer to a native page.
        doc.mNativePagesPtr.put(pageIndex, (long) pageIndex);
        return pageIndex;
    }

    /** The page's size in pixels at the display's density. */
    public Size getPageSize(PdfDocument doc, int index) {
        PDRectangle box = box(doc, index);
        return new Size(Math.round(box.getWidth() * dpi / 72), Math.round(box.getHeight() * dpi / 72));
    }

    /**
     * Draws the page, scaled to drawSizeX by drawSizeY, at (startX, startY) of the bitmap; nothing
     * once the document is closed, as the viewer's renderer may still ask for a page then.
     */
    public synchronized void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        if (!documents.containsKey(doc))
            return;
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setBackground(Color.WHITE);
        graphics.clearRect(0, 0, width, height);
        graphics.translate(startX, startY);
        PDRectangle box = box(doc, pageIndex);
        try {
            // renderAnnot is not used, unlike pdfium-android, which passes it to pdfium's
            // renderer.
            new PDFRenderer(documents.get(doc)).renderPageToGraphics(pageIndex, graphics,
                    drawSizeX / box.getWidth(), drawSizeY / box.getHeight());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            graphics.dispose();
        }
        bitmap.setPixels(image.getRGB(0, 0, width, height, null, 0, width), 0, width, 0, 0, width, height);
    }

    public synchronized void closeDocument(PdfDocument doc) {
        try {
            documents.remove(doc).close();
            if (doc.parcelFileDescriptor != null)
                doc.parcelFileDescriptor.close();
        } catch (IOException ignored) {
        }
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        PDDocumentInformation info = documents.get(doc).getDocumentInformation();
        PdfDocument.Meta meta = new PdfDocument.Meta();
        meta.title = info.getTitle();
        meta.author = info.getAuthor();
        meta.subject = info.getSubject();
        meta.keywords = info.getKeywords();
        meta.creator = info.getCreator();
        meta.producer = info.getProducer();
        meta.creationDate = info.getCOSObject().getString("CreationDate");
        meta.modDate = info.getCOSObject().getString("ModDate");
        return meta;
    }

    /** The document's outline, as trees of bookmarks. */
    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        List<PdfDocument.Bookmark> tree = new ArrayList<>();
        addBookmarks(documents.get(doc), documents.get(doc).getDocumentCatalog().getDocumentOutline(), tree);
        return tree;
    }

    private void addBookmarks(PDDocument document, PDOutlineNode node, List<PdfDocument.Bookmark> tree) {
        if (node == null)
            return;
        for (PDOutlineItem item : node.children()) {
            PdfDocument.Bookmark bookmark = new PdfDocument.Bookmark();
            bookmark.title = item.getTitle();
            try {
                bookmark.pageIdx = document.getPages().indexOf(item.findDestinationPage(document));
            } catch (IOException e) {
                bookmark.pageIdx = -1;
            }
            addBookmarks(document, item, bookmark.getChildren());
            tree.add(bookmark);
        }
    }

    /** The page's links, with their bounds in page coordinates. */
    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        PDDocument document = documents.get(doc);
        List<PdfDocument.Link> links = new ArrayList<>();
        try {
            for (PDAnnotation annotation : document.getPage(pageIndex).getAnnotations()) {
                if (!(annotation instanceof PDAnnotationLink))
                    continue;
                PDAnnotationLink link = (PDAnnotationLink) annotation;
                PDRectangle r = link.getRectangle();
                Object destination = link.getAction() instanceof PDActionGoTo
                        ? ((PDActionGoTo) link.getAction()).getDestination() : link.getDestination();
                Integer page = destination instanceof PDPageDestination
                        ? ((PDPageDestination) destination).retrievePageNumber() : null;
                String uri = link.getAction() instanceof PDActionURI ? ((PDActionURI) link.getAction()).getURI() : null;
                links.add(new PdfDocument.Link(new RectF(r.getLowerLeftX(), r.getUpperRightY(),
                        r.getUpperRightX(), r.getLowerLeftY()), page, uri));
            }
        } catch (IOException ignored) {
        }
        return links;
    }

    /** Maps a rectangle in page coordinates to the page drawn at (startX, startY) in sizeX by sizeY. */
    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX, int sizeY,
                                 int rotate, RectF coords) {
        PDRectangle box = box(doc, pageIndex);
        float scaleX = sizeX / box.getWidth(), scaleY = sizeY / box.getHeight();
        // rotate is not used, unlike pdfium-android, which passes it to pdfium's mapping.
        float left = startX + (coords.left - box.getLowerLeftX()) * scaleX;
        float right = startX + (coords.right - box.getLowerLeftX()) * scaleX;
        float top = startY + (box.getUpperRightY() - coords.top) * scaleY;
        float bottom = startY + (box.getUpperRightY() - coords.bottom) * scaleY;
        return new RectF(Math.min(left, right), Math.min(top, bottom), Math.max(left, right), Math.max(top, bottom));
    }

    private PDRectangle box(PdfDocument doc, int pageIndex) {
        return documents.get(doc).getPage(pageIndex).getCropBox();
    }
}
