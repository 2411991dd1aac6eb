package ua.com.obderex.foldernotebook.printing;

import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.webkit.WebView;

import java.util.Arrays;

import ua.com.obderex.foldernotebook.R;
import ua.com.obderex.foldernotebook.util.Prefs;

public class PrintTools {

    /** The media sizes of R.array.paper_size, in its order. */
    private static final PrintAttributes.MediaSize[] PAPER_SIZES = {PrintAttributes.MediaSize.ISO_A3,
            PrintAttributes.MediaSize.ISO_A4, PrintAttributes.MediaSize.ISO_A5, PrintAttributes.MediaSize.NA_LETTER,
            PrintAttributes.MediaSize.NA_LEGAL};

    /**
     * Hands the page shown in webView to the platform print manager, which offers the printers
     * and "save as PDF", on the paper size chosen in the settings (A4 if it is none of them).
     */
    public static void createWebPrintJob(WebView webView, Context context) {
        PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
        String jobName = context.getString(R.string.app_name) + " Document";
        PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter(jobName);
        int size = Arrays.asList(context.getResources().getStringArray(R.array.paper_size)).indexOf(new Prefs(context).getPdfPapersize());
        printManager.print(jobName, printAdapter, new PrintAttributes.Builder()
                .setMediaSize(size < 0 ? PrintAttributes.MediaSize.ISO_A4 : PAPER_SIZES[size]).build());
    }
}
