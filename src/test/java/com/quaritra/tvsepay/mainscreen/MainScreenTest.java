/*
 * Runs one long scenario against the stub server, with a single main screen shared by every step,
 * so each check starts from the state the step before it left. TestSupport.login returns the
 * intent that opens NavigationActivity, and Main.home opens the screen with that intent and waits
 * for its opening requests to settle. The test checks the two pager pages and the header avatar.
 * It then taps each drawer item in turn through Main.select and checks one of three things: the
 * fragment in frame_container, the activity started, or an ACTION_VIEW intent. Back twice on home
 * then brings up the exit dialog, and Yes leads to LoginActivity.
 */
package com.quaritra.tvsepay.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.TestSupport;
import com.quaritra.tvsepay.activity.login.LoginActivity;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.activity.product.AddNewProductActivity;
import com.quaritra.tvsepay.activity.settings.PrinterSettingsActivity;
import com.quaritra.tvsepay.activity.sync.SyncActivity;
import com.quaritra.tvsepay.adapter.ViewPagerAdapter;
import com.quaritra.tvsepay.fragment.AboutUsFragment;
import com.quaritra.tvsepay.fragment.ApnaPayInfo;
import com.quaritra.tvsepay.fragment.CategoryWiseReportFragment;
import com.quaritra.tvsepay.fragment.ComplaintFragment;
import com.quaritra.tvsepay.fragment.CreditReportFragment;
import com.quaritra.tvsepay.fragment.EditProfileFragment;
import com.quaritra.tvsepay.fragment.FAQFragment;
import com.quaritra.tvsepay.fragment.FeedbackFragment;
import com.quaritra.tvsepay.fragment.NotificationFragment;
import com.quaritra.tvsepay.fragment.ProductCategoryFragment;
import com.quaritra.tvsepay.fragment.ProductFragment;
import com.quaritra.tvsepay.fragment.ProfileFragment;
import com.quaritra.tvsepay.fragment.PurchaseInvoiceFragment;
import com.quaritra.tvsepay.fragment.ReportSaleFragment;
import com.quaritra.tvsepay.fragment.SaleFragment;
import com.quaritra.tvsepay.fragment.SaleHistoryFragment;
import com.quaritra.tvsepay.fragment.SettingsMenuFragment;
import com.quaritra.tvsepay.fragment.StockReportFragment;
import com.quaritra.tvsepay.fragment.SubscriptionDetailsFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * From the launcher through login into the main screen: the cart (page 0) and the catalogue
 * (page 1); every drawer item opens the screen the code names; the reports item expands its three
 * children; the header avatar opens the profile; back on home asks to exit.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Assigned inside the test so that stop can close it; it stays null if startServer throws, and
     * stop checks for that.
     */
    private StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void loginOpensCartAndCatalogue_drawerOpensEveryScreen_backAsksToExit() throws Exception {
        // A bare server, not Main.loggedIn, because the test needs the intent that
        // TestSupport.login returns.
        server = TestSupport.startServer();
        Intent next = TestSupport.login(server);
        // The intent login starts is reused just below, so the main screen opens with exactly what
        // login handed over.
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());

        NavigationActivity nav = Main.home(next);
        ViewPager pager = nav.findViewById(R.id.viewpager);
        ViewPagerAdapter pages = (ViewPagerAdapter) pager.getAdapter();
        // Two pages: index 0 is the cart and index 1 the catalogue, and the pager opens on the
        // catalogue.
        assertEquals(2, pages.getCount());
        assertTrue(pages.getItem(0) instanceof SaleFragment);
        assertTrue(pages.getItem(1) instanceof ProductFragment);
        assertEquals(1, pager.getCurrentItem());
        // Each page change is settled before the toolbar is read; page 1 is restored afterwards,
        // so later steps begin on the default page.
        pager.setCurrentItem(0);
        Main.settle();
        assertEquals(nav.getString(R.string.cart_text), nav.mToolbarTextView.getText().toString());
        pager.setCurrentItem(1);
        Main.settle();

        // The header avatar opens the profile.
        NavigationView drawer = nav.findViewById(R.id.nav_view);
        // Clicks the avatar in the first header view, the same path a user's tap takes.
        drawer.getHeaderView(0).findViewById(R.id.imageView_profilepic).performClick();
        Main.settle();
        assertTrue(Main.shown(nav) instanceof ProfileFragment);
        assertEquals(nav.getString(R.string.profile), nav.mToolbarTextView.getText().toString());

        // Every drawer item opens the screen the code names.
        Map<Integer, Class<? extends Fragment>> screens = new LinkedHashMap<>();
        // A LinkedHashMap keeps the put order, so items are tapped in this order. Two ids map to
        // SaleHistoryFragment, so the check compares classes only and cannot tell those two
        // screens apart.
        screens.put(R.id.nav_my_invoice, SaleHistoryFragment.class);
        screens.put(R.id.nav_credit, CreditReportFragment.class);
        screens.put(R.id.nav_order_invoice, SaleHistoryFragment.class);
        screens.put(R.id.EditProfle, EditProfileFragment.class);
        screens.put(R.id.nav_purchase_invoice, PurchaseInvoiceFragment.class);
        screens.put(R.id.nav_product_categories, ProductCategoryFragment.class);
        screens.put(R.id.nav_feedback, FeedbackFragment.class);
        screens.put(R.id.nav_complaint, ComplaintFragment.class);
        screens.put(R.id.nav_category_wise_reports, CategoryWiseReportFragment.class);
        screens.put(R.id.nav_stock_reports, StockReportFragment.class);
        screens.put(R.id.FAQ, FAQFragment.class);
        screens.put(R.id.nav_notify, NotificationFragment.class);
        screens.put(R.id.nav_setting, SettingsMenuFragment.class);
        screens.put(R.id.nav_about_us, AboutUsFragment.class);
        screens.put(R.id.nav_subscription, SubscriptionDetailsFragment.class);
        screens.put(R.id.nav_info_apnapay, ApnaPayInfo.class);
        // Last, and without letting the clock run on: the sale report starts a thread that makes
        // the wangpos printer, whose stand-in throws there, and the app's crash handler then ends
        // the process 4 s later.
        screens.put(R.id.nav_sale_report, ReportSaleFragment.class);
        // Each tap replaces the fragment in frame_container. The item's resource entry name is the
        // failure message, so a failing assert names the drawer item.
        for (Map.Entry<Integer, Class<? extends Fragment>> screen : screens.entrySet()) {
            Main.select(nav, screen.getKey());
            // Skipping settle for the sale report keeps the looper clock from reaching the 4 s
            // delay described above.
            if (screen.getKey() != R.id.nav_sale_report) Main.settle();
            Fragment shown = Main.shown(nav);
            assertNotNull(nav.getResources().getResourceEntryName(screen.getKey()), shown);
            assertEquals(nav.getResources().getResourceEntryName(screen.getKey()), screen.getValue(), shown.getClass());
        }
        // These items start activities instead of swapping fragments. getNextStartedActivity
        // removes the intent it returns, so each check sees only the intent from its own tap.
        Map<Integer, String> activities = new LinkedHashMap<>();
        activities.put(R.id.nav_add_Product, AddNewProductActivity.class.getName());
        activities.put(R.id.nav_sync, SyncActivity.class.getName());
        activities.put(R.id.nav_print_settings, PrinterSettingsActivity.class.getName());
        for (Map.Entry<Integer, String> screen : activities.entrySet()) {
            Main.select(nav, screen.getKey());
            assertEquals(screen.getValue(), shadowOf(nav).getNextStartedActivity().getComponent().getClassName());
        }
        // PPD hands off to an outside viewer; only the action is checked, not the data it carries.
        Main.select(nav, R.id.PPD);
        assertEquals(Intent.ACTION_VIEW, shadowOf(nav).getNextStartedActivity().getAction());

        // The reports item shows and hides its three children.
        Menu menu = drawer.getMenu();
        // The starting visibility is read rather than assumed, so the check holds whether the
        // children start shown or hidden; one tap flips all three and a second tap flips them
        // back.
        boolean before = menu.findItem(R.id.nav_sale_report).isVisible();
        Main.select(nav, R.id.nav_reports_parent);
        for (int child : new int[]{R.id.nav_sale_report, R.id.nav_category_wise_reports, R.id.nav_stock_reports}) {
            assertEquals(!before, menu.findItem(child).isVisible());
        }
        Main.select(nav, R.id.nav_reports_parent);
        assertEquals(before, menu.findItem(R.id.nav_stock_reports).isVisible());

        // Home, then back asks to exit; yes goes back to the login screen.
        Main.select(nav, R.id.nav_purchase);
        // nav_purchase returns to home, whose toolbar title is Home_text.
        assertEquals(nav.getString(R.string.Home_text), nav.mToolbarTextView.getText().toString());
        // The first back press is idled through before the second, and the exit dialog is only
        // awaited after the second.
        nav.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        nav.onBackPressed();
        Dialog exit = Main.awaitDialog(nav.getString(R.string.exit_message));
        ((AlertDialog) exit).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the Yes button's handler, which must start LoginActivity.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(nav).getNextStartedActivity().getComponent().getClassName());
    }
}
