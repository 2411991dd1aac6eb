package ua.com.obderex.foldernotebook.pdfimport;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import java.io.FileInputStream;
import java.io.IOException;

import ua.com.obderex.foldernotebook.util.Log;

public class ImportPdf {

    /**
     * Opening the descriptor can still throw IOException to the caller. Later load or extraction
     * errors are only logged, and the method then returns empty or partial text. The document and
     * the descriptor are closed on every path.
     */
    public static String importPdfText(Uri uri, Context context) throws IOException {


        PDDocument document = null;
        String text = "";
        PDFBoxResourceLoader.init(context.getApplicationContext());
        ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(uri, "r");
        FileInputStream fis = new FileInputStream(fd.getFileDescriptor());
        // loading the pdf
        try {
            document = PDDocument.load(fis);

             AccessPermission ap = document.getCurrentAccessPermission();
            // The IOException thrown here is caught below, so the caller receives an empty string
            // instead.
            if (!ap.canExtractContent())
            {
                throw new IOException("You do not have permission to extract text");
            }

            PDFTextStripper stripper = new PDFTextStripper();

            // Keep the order of the PDF content stream instead of sorting by position
            stripper.setSortByPosition(false);

            // PDFTextStripper numbers pages from 1, so the loop runs from 1 to getNumberOfPages
            // inclusive.
            for (int p = 1; p <= document.getNumberOfPages(); ++p)
            {
                // Extract one page at a time and add it to the text returned
                stripper.setStartPage(p);
                stripper.setEndPage(p);
                text += stripper.getText(document);
                // print the page text with a header
                String pageStr = String.format("page %d:", p);
                System.out.println(pageStr);
                // Underlines the header with one dash per character, for example 7 dashes for
                // "page 3:".
                for (int i = 0; i < pageStr.length(); ++i)
                {
                    System.out.print("-");
                }
                System.out.println();
                System.out.println(text.trim());
                System.out.println();
                Log.e("Foldernotes", " the pdf text is " + text.trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (document != null) {
                document.close();
            }
            fis.close();
            fd.close();
        }
        // The result is an empty string when there are zero pages or when a failure occurs before
        // the first page is read.
        return text.trim();
    }
    /**
     * Exits the process with an error status.
     */
    private static void usage()
    {
        System.exit(-1);
    }

    /**
     * Returns "Parsed text: " followed by the extracted text, or null if the file cannot be loaded
     * or extraction throws an IOException.
     */
    public static String stripText(Uri uri, Context context) {
        PDDocument document = null;
        String strippedText = null;
        ParcelFileDescriptor fd = null;

        // A file that cannot be opened or loaded is only logged, and document stays null.
        try {
            fd = context.getContentResolver().openFileDescriptor(uri, "r");
            document = PDDocument.load(new FileInputStream(fd.getFileDescriptor()));
        } catch (IOException e) {
            Log.e("PdfBox-Android-Sample", "Exception thrown while loading document to strip");
        }

        try {
            if (document == null) {
                return null;
            }
            PDFTextStripper stripper = new PDFTextStripper();

            stripper.setStartPage(0);
            stripper.setEndPage(1);
            strippedText = "Parsed text: " + stripper.getText(document);
        } catch (IOException e) {
            Log.e("PdfBox-Android-Sample", "Exception thrown while stripping text");
        } finally {
            try {
                if (document != null) {
                    document.close();
                }
                if (fd != null) {
                    fd.close();
                }
            } catch (IOException e) {
                Log.e("PdfBox-Android-Sample", "Exception thrown while closing document");
            }
        }

        return strippedText;
    }

}
