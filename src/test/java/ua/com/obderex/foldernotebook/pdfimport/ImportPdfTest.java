/*
 * Checks ImportPdf's text extraction. A two-page PDF is written with PdfBox-Android into the cache
 * directory, and importPdfText must return text from both pages. stripText on a plain text file
 * must return null. Each test initializes PDFBoxResourceLoader before touching PdfBox.
 */
package ua.com.obderex.foldernotebook.pdfimport;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ImportPdfTest {

    @Test
    public void everyPageComesBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // PdfBox-Android needs a context to load its bundled resources, such as the standard font
        // used below, before documents are built.
        PDFBoxResourceLoader.init(context);
        File pdf = new File(context.getCacheDir(), "two-pages.pdf");
        try (PDDocument document = new PDDocument()) {
            for (String line : new String[]{"First page text", "Second page text"}) {
                PDPage page = new PDPage();
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    content.beginText();
                    content.setFont(PDType1Font.HELVETICA, 12);
                    // Text starts 50 points from the left edge and 700 points up from the bottom
                    // of the default page.
                    content.newLineAtOffset(50, 700);
                    content.showText(line);
                    content.endText();
                }
            }
            document.save(pdf);
        }
        String text = ImportPdf.importPdfText(Uri.fromFile(pdf), context);
        // The extracted text is the failure message, so a failing run shows what came back; only
        // containment is checked because the separators between pages are not fixed.
        assertTrue(text, text.contains("First page text") && text.contains("Second page text"));
    }

    @Test
    public void fileThatIsNoPdfStripsToNull() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PDFBoxResourceLoader.init(context);
        File notPdf = new File(context.getCacheDir(), "notes.txt");
        Files.write(notPdf.toPath(), "plain text".getBytes());
        // Content PdfBox cannot parse gives null instead of an exception.
        assertNull(ImportPdf.stripText(Uri.fromFile(notPdf), context));
    }
}
