/*
 * Runs merchant registration and then consumer registration against the stub server in one test.
 * The merchant form must load the areas for a pincode into its spinner. It must refuse a login id
 * the seeded operator already holds. With a new id it must open VerifyOTPActivity in Register mode
 * after the server has sent a code to the owner's number. The consumer form must flag an empty
 * name and then open the same OTP screen. At the end the store must hold two registrations.
 */
package com.quaritra.tvsepay.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.TestSupport;
import com.quaritra.tvsepay.activity.login.VerifyOTPActivity;
import com.quaritra.tvsepay.activity.register.ConsumerRegisterActivity;
import com.quaritra.tvsepay.activity.register.MerchantRegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Merchant registration (pincode areas, a login id already taken, then the OTP request)
 * and consumer registration, each ending on the OTP screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        LoginTests.grantPermissions();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void merchantAndConsumerRegistration_reachOtpScreen() throws Exception {
        MerchantRegisterActivity merchant = Robolectric.buildActivity(MerchantRegisterActivity.class).setup().get();
        LoginTests.type(merchant, R.id.edt_pincode, "500003");
        Spinner areas = merchant.findViewById(R.id.sp_area);
        // Waits until the pincode lookup has filled the spinner with three entries, then checks
        // the entry at index 1.
        TestSupport.idleUntil(() -> areas.getAdapter() != null && areas.getAdapter().getCount() == 3);
        assertEquals("Market Road S.O", areas.getAdapter().getItem(1));

        LoginTests.type(merchant, R.id.edt_company_name, "Lakshmi Stores");
        LoginTests.type(merchant, R.id.edt_first_name, "Lakshmi");
        LoginTests.type(merchant, R.id.edt_last_name, "Devi");
        LoginTests.type(merchant, R.id.edt_owner_contact, "9444400001");
        LoginTests.type(merchant, R.id.edt_email_address, "lakshmi@example.com");
        // Reusing the seeded operator's login id makes the server refuse the first submit with the
        // "already exists" dialog.
        LoginTests.type(merchant, R.id.login_id, TestSupport.LOGIN_ID);
        ((CheckBox) merchant.findViewById(R.id.chk_terms)).setChecked(true);
        LoginTests.click(merchant, R.id.btn_submit);
        LoginTests.awaitDialog("Login ID " + TestSupport.LOGIN_ID + " already exists");

        // Only the login id changes; every other field and the ticked terms box keep their values
        // for the second submit.
        LoginTests.type(merchant, R.id.login_id, "lakshmi01");
        LoginTests.click(merchant, R.id.btn_submit);
        Intent toVerify = LoginTests.awaitNextActivity(merchant);
        assertEquals(VerifyOTPActivity.class.getName(), toVerify.getComponent().getClassName());
        assertEquals("Register", toVerify.getStringExtra("calltype"));
        // The store must have sent a code to the owner contact number typed above.
        assertNotNull(server.store.sentOtp("9444400001"));
        // The OTP screen is only created from the returned Intent; no code is entered, and the
        // test moves on to the consumer form.
        Robolectric.buildActivity(VerifyOTPActivity.class, toVerify).setup();

        ConsumerRegisterActivity consumer = Robolectric.buildActivity(ConsumerRegisterActivity.class).setup().get();
        // Submitting the empty consumer form must put the please_enter_name error on the name
        // field.
        LoginTests.click(consumer, R.id.btn_submit);
        assertEquals(consumer.getString(R.string.please_enter_name),
                String.valueOf(((EditText) consumer.findViewById(R.id.edt_name)).getError()));
        LoginTests.type(consumer, R.id.edt_name, "Arun");
        LoginTests.type(consumer, R.id.edt_mobile_number, "9444400002");
        LoginTests.click(consumer, R.id.btn_submit);
        Intent consumerVerify = LoginTests.awaitNextActivity(consumer);
        assertEquals(VerifyOTPActivity.class.getName(), consumerVerify.getComponent().getClassName());
        assertEquals("Register", consumerVerify.getStringExtra("calltype"));
        // The refused merchant submit adds no row, so the two rows are the accepted merchant and
        // the consumer.
        assertEquals(2, server.store.table("registrations").size());
    }
}
