package com.quaritra.tvsepay.products;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.TestSupport;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.fastCheckout.FastCheckOutFragment;
import com.quaritra.tvsepay.fragment.ProductFragment;
import com.quaritra.tvsepay.fragment.ProductListFragment;
import com.quaritra.tvsepay.fragment.SaleFragment;
import com.quaritra.tvsepay.util.GlobalConstant;
import com.quaritra.tvsepay.util.PrefsManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** What the product tests share: the logged-in stand-in, the main screen and its catalogue pages. */
final class Products {
    /** The seeded catalogue (stubs/server/seed.json "products") and its fast-checkout items. */
    static final int SEEDED = 5;
    static final int SEEDED_FAST_CHECKOUT = 3;

    private static TimeZone zone;

    private Products() {
    }

    /** Puts back the JVM's time zone, which outlives a test. */
    static void restore() {
        if (zone != null) TimeZone.setDefault(zone);
        zone = null;
    }

    /**
     * The stand-in with the seeded operator logged in; the catalogue's statics cleared (they outlive
     * a test) and the device set as add-to-cart wants it (automatic date, time and zone, India).
     */
    static StubServer loggedIn() throws Exception {
        ProductFragment.purchaseproductlistUpdated = null;
        ProductFragment.productDataLists = null;
        NavigationActivity.productDataListsPurchase = null;
        NavigationActivity.productDataListsSale = null;
        NavigationActivity.isNewProductAdded = false;
        NavigationActivity.cameFromCart = false;
        NavigationActivity.cameFromPayMode = false;
        NavigationActivity.isFromPrintClicked = false;
        SaleFragment.saleDataListArrayList = null;
        StubServer server = TestSupport.startServer();
        TestSupport.login(server);
        Context app = RuntimeEnvironment.getApplication();
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 1);
        if (zone == null) zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        PrefsManager.remove(GlobalConstant.KEY_VIEW); // no view type chosen yet
        return server;
    }

    /** The main screen as the login opens it. */
    static ActivityController<NavigationActivity> mainScreen() {
        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The main screen with the catalogue loaded into the product page. */
    static ActivityController<NavigationActivity> mainScreenWithCatalogue() throws InterruptedException {
        ActivityController<NavigationActivity> controller = mainScreen();
        RecyclerView list = productList(productFragment(controller.get()));
        waitFor(() -> count(list) == SEEDED);
        return controller;
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " on the screen");
    }

    static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + parent.getClass().getSimpleName());
    }

    static ProductFragment productFragment(NavigationActivity activity) {
        return fragment(activity, ProductFragment.class);
    }

    /** The "All products" page's list. */
    static RecyclerView productList(ProductFragment products) {
        return child(products, ProductListFragment.class).requireView().findViewById(R.id.recycle_product);
    }

    /** The fast-checkout page's list. */
    static RecyclerView fastCheckoutList(ProductFragment products) {
        return child(products, FastCheckOutFragment.class).requireView().findViewById(R.id.Recyclerview_Fastcheckout);
    }

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        TestSupport.idleUntil(condition);
    }

    static void settle() throws InterruptedException {
        TestSupport.settle();
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Lays a list out so its rows are bound, and returns them. */
    static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        // Data-bound rows bind on the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.layout(0, 0, 720, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /** The texts of a list's rows, one string per row. */
    static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) texts.add(text(row));
        return texts;
    }

    /** The laid-out row whose texts contain the words. */
    static View row(RecyclerView list, String words) {
        for (View row : rows(list)) {
            if (text(row).contains(words)) return row;
        }
        throw new AssertionError("no row with " + words + " in " + texts(list));
    }

    static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) b.append(text(g.getChildAt(i))).append(" | ");
        }
        return b.toString();
    }
}
