/*
 * Exercises the sync screen opened from the drawer. The first test empties the local product,
 * category and receipt tables and resets the static completion flag. It then runs the overall sync
 * and checks that products, categories, one receipt header row and its logo image were stored, and
 * that the last-sync label lost its "--" placeholder. The second test expires the server's access
 * tokens before a receipt-only sync and expects a failure toast, with the label left at "--".
 */
package com.quaritra.tvsepay.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.activity.sync.SyncActivity;
import com.quaritra.tvsepay.database.DataBaseHandler;
import com.quaritra.tvsepay.util.PrefsManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Sync from the drawer: products, categories and the receipt layout with its logo go into
 * the local tables; SyncActivity.isSyncCompleted is set.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    private StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /**
     * Returns the row count and closes the cursor in every case, so it can be used inside a
     * polling lambda without leaking cursors.
     */
    private static int count(Cursor cursor) {
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    @Test
    public void overallSyncFillsProductsCategoriesAndReceipt() throws Exception {
        server = Main.loggedIn();
        NavigationActivity nav = Main.home();
        DataBaseHandler db = new DataBaseHandler(nav);
        db.deleteProducts();
        db.deleteCategory();
        db.deleteReceiptData();
        // The flag is static and may still be true from an earlier run, which would make the wait
        // below pass at once.
        SyncActivity.isSyncCompleted = false;

        Main.select(nav, R.id.nav_sync);
        // Selecting the drawer item only records the intent under Robolectric, so the sync
        // activity is built from that intent.
        Intent open = shadowOf(nav).getNextStartedActivity();
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, open).setup().get();
        // "--" is what the label shows before any receipt sync.
        assertTrue(Main.text(sync, R.id.lastReceiptSynced).endsWith("--"));
        sync.findViewById(R.id.tv_btn_overall_sync).performClick();
        // Polls the static flag that the sync screen sets when the overall sync finishes.
        Main.waitFor(() -> SyncActivity.isSyncCompleted);

        assertFalse(db.getSaleProductList().isEmpty());
        assertTrue(db.getSaleProductList().stream().anyMatch(p -> "Assam Tea 250g".equals(p.getProductName())));
        assertFalse(db.getCategory().isEmpty());
        assertFalse(NavigationActivity.CategoriesList.isEmpty());
        Cursor receipt = DataBaseHandler.getReceiptData(nav);
        try {
            assertEquals(1, receipt.getCount());
            // Column 0 of the single receipt row holds the store name.
            assertEquals("Kumar General Store", receipt.getString(0));
        } finally {
            receipt.close();
        }
        // The logo is stored separately and may arrive after the completion flag, so it is polled
        // for.
        Main.waitFor(() -> count(DataBaseHandler.getReceiptImageData(nav)) == 1);
        assertTrue(PrefsManager.getStringPref("last_receipt_sync_time") != null);
        assertTrue(Main.text(sync, R.id.lastReceiptSynced).startsWith("Last synced: "));
    }

    @Test
    public void receiptSyncThatFailsTellsTheOperator() throws Exception {
        server = Main.loggedIn();
        NavigationActivity nav = Main.home();
        Main.select(nav, R.id.nav_sync);
        Intent open = shadowOf(nav).getNextStartedActivity();
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, open).setup().get();

        // The session has run out by the time the operator syncs the receipt layout.
        server.store.expireAccessTokens();
        sync.findViewById(R.id.btnReceiptSync).performClick();
        Main.waitFor(() -> "Receipt sync failed".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Main.text(sync, R.id.lastReceiptSynced).endsWith("--"));
    }
}
