/*
 * Drives a reprint from an invoice's detail screen and checks the receipt text the print run
 * writes to a file. The test points the TVSEPAY_PRINT_LOG system property at a temp file, builds
 * the screen, clicks Print, waits until the receipt's closing line shows up in the file, then
 * checks the duplicate header, invoice number, both items, total and payment mode. Teardown clears
 * the property so later tests in the same JVM do not write into this log.
 */
package com.quaritra.tvsepay.history;

import static org.junit.Assert.assertTrue;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.TestSupport;
import com.quaritra.tvsepay.activity.historydetail.HistoryDetailScreen;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Print on an invoice's detail runs the printer probe chain; with no device answering it
 * ends at the basewin printer, whose stand-in records the duplicate receipt.
 */
@RunWith(RobolectricTestRunner.class)
public class ReprintTest {
    private StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
        System.clearProperty("TVSEPAY_PRINT_LOG");
    }

    @Test
    public void printsTheInvoicesItemsAndTotalsOnTheRecordingPrinter() throws Exception {
        server = History.loggedIn();
        File log = File.createTempFile("reprint", ".txt");
        // Set before the screen is built and Print is clicked, so the print run finds the property
        // and writes to this file.
        System.setProperty("TVSEPAY_PRINT_LOG", log.getPath());
        HistoryDetailScreen screen = Robolectric.buildActivity(HistoryDetailScreen.class,
                History.detailIntent("INV-9001")).setup().get();

        screen.findViewById(R.id.btn_print).performClick();
        // Printing finishes after the click returns, so the test polls for the last line; reading
        // the file earlier could see a partly written receipt and fail on lines still to come.
        History.waitFor(() -> TestSupport.printed(log).contains("Thank you for your business"));

        String receipt = TestSupport.printed(log);
        // The whole receipt is the assertion message, so a failure shows what was actually
        // printed.
        assertTrue(receipt, receipt.contains("Duplicate Receipt"));
        assertTrue(receipt, receipt.contains("INV-9001"));
        assertTrue(receipt, receipt.contains("Assam Tea 250g"));
        assertTrue(receipt, receipt.contains("Potato Chips 100g"));
        assertTrue(receipt, receipt.contains("333.2"));
        assertTrue(receipt, receipt.contains("CASH"));
    }
}
