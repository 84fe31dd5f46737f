package com.quaritra.tvsepay.history;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;

import androidx.recyclerview.widget.RecyclerView;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.fragment.ReportSaleFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * Job 6: the sale report. Its request takes the server address from the pref named by a blanked
 * literal (getStringPref("")), not from "IP", so it never reaches the server: the figures stay
 * empty and Print stays off. The stand-in's getOutletReport (ReportType Sale) is in place for when
 * that literal is known; the purchase report (PurchaseScreensTest) runs the same endpoint.
 */
@RunWith(RobolectricTestRunner.class)
public class SaleReportTest {
    private StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void saleReportStopsAtTheBlankHostKey() throws Exception {
        server = History.loggedIn();
        ReportSaleFragment fragment = new ReportSaleFragment();
        History.host(fragment);
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertNull(((RecyclerView) fragment.getView().findViewById(R.id.recycle_report_sale_list)).getAdapter());
        assertFalse(fragment.getView().findViewById(R.id.btn_print).isEnabled());
    }
}
