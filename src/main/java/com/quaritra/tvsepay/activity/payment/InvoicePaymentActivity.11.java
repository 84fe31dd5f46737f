package com.quaritra.tvsepay.activity.payment;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatActivity;
import com.quaritra.tvsepay.database.DataBaseHandler;
import com.quaritra.tvsepay.fragment.SaleFragment;
import com.quaritra.tvsepay.objects.CustomerData;
import com.quaritra.tvsepay.objects.saledatalist.ProductSaleItem;
import com.quaritra.tvsepay.util.AESEncryptionUtil;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.TokenManager;
import com.quaritra.tvsepay.util.Util;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvoicePaymentActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Shared across instances and replaced with a new object on every createInvoiceObj call.
     */
    static JSONObject invoicejson;
    EditText mEdtVehicleNo, mEdtShippAddress, mEdtTransMode;
    EditText mEdtFright, mEdtPkg, mEdtInsurance, mEdtOther;
    EditText mEdtGSTNumber, mEdtCompany;
    public static EditText mEdtName, mEdtMobile, mEdtEmail, mEdtBillAddress;
    EditText mEdtPincode, mEdtLastName;
    String amountPaid;
    CustomerData customerData;
    ArrayList<ProductSaleItem> saleDataListArrayList;
    boolean isB2B;
    int locationID;
    private double productsdiscount;
    private double additionalDiscount;
    private double totalDiscount;
    private int discountid;
    private String invoiceID;

    Double finalTotalAmount, totalTax, totalAmount;
    private static final String TAG;

    /**
     * Builds the full invoice JSON from the payment response and the current sale items, stores it
     * in the static invoicejson, then saves it offline or submits it once for each non-AEPS
     * payment entry. amountPaid and finalTotalAmount must be set before the call, or parsing or
     * unboxing fails.
     */
    private void createInvoiceObj(String paymentResponse, String paymentID) {

        invoicejson = new JSONObject();
        JSONArray invoicePaymentDetails = new JSONArray();

        if (SaleFragment.saleDataListArrayList != null && !SaleFragment.saleDataListArrayList.isEmpty()) {
            SaleFragment.saleDataListArrayList.clear();
        }

        try {
            JSONObject paymentResponseJson = new JSONObject(paymentResponse);
            invoicePaymentDetails = paymentResponseJson.getJSONArray("InvoicePaymentDetails");
            // Only the first payment entry's TransactionAmount is read. If parsing fails,
            // invoicePaymentDetails stays an empty array and totalAmount keeps its previous value.
            totalAmount = Double.parseDouble(invoicePaymentDetails.getJSONObject(0).getString("TransactionAmount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        double unitsTotal;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        System.out.println("Current time => " + cal.getTime());

        Boolean isDisableAutoTimeCheck = PrefsManager.getBooleanPref("disableAutoTimeCheck");
        // With the auto time check disabled, the date comes from the stored custom date, but
        // InvoiceTime below still uses the device clock.
        String currentDateTime = isDisableAutoTimeCheck ? PrefsManager.getStringPref("custom_date_selected") : sdf.format(cal.getTime());

        String currentTime = sdfTime.format(cal.getTime());

        Double cGSTAmount = 0.00;
        Double sGSTAmount = 0.00;
        Double iGSTAmount = 0.00;
        Double invoiceTotalCost = 0.00;

        //offline
        DataBaseHandler db = new DataBaseHandler(InvoicePaymentActivity.this);
        // The row is inserted while invoicejson is still empty so its number can go into
        // InvoiceNumber. The full JSON is written back into that row only on the offline path at
        // the end.
        int invoiceNumber = db.insertInvoice(PrefsManager.getStringPref("UID"), invoicejson.toString());
        invoiceID = String.valueOf(invoiceNumber);

        JSONArray salesInvoiceItems = new JSONArray();
        double sellPrice = 0.00;
        for (int i = 0; i < saleDataListArrayList.size(); i++) {
            JSONObject obj = new JSONObject();

            String invoiceItemID = String.valueOf(saleDataListArrayList.get(i).getID());
            String productCatalogueID = String.valueOf(saleDataListArrayList.get(i).getProductCatalogueID());
            String disocountId = String.valueOf(saleDataListArrayList.get(i).getDiscountID());
            String categoryID = String.valueOf(saleDataListArrayList.get(i).getCategory());
            double actualSellingPrice;

            try {
                String id = URLEncoder.encode(AESEncryptionUtil.encrypt(invoiceItemID), "UTF-8");
                String pcid = URLEncoder.encode(AESEncryptionUtil.encrypt(productCatalogueID), "UTF-8");
                String disid = URLEncoder.encode(AESEncryptionUtil.encrypt(disocountId), "UTF-8");
                String cateID = URLEncoder.encode(AESEncryptionUtil.encrypt(categoryID), "UTF-8");
                // Per-unit IGST amount times quantity, split in half for CGST and SGST. Example:
                // "18" × "2" = 36, so CGST 18 and SGST 18.
                double igstAmt = Double.parseDouble(saleDataListArrayList.get(i).getIGSTAmount()) * (Double.parseDouble(saleDataListArrayList.get(i).getQuantity()));
                sellPrice = Double.parseDouble(saleDataListArrayList.get(i).getSellingPrice());
                actualSellingPrice = Double.parseDouble(saleDataListArrayList.get(i).getActualSellingPrice());
                obj.put("ID", id);
                obj.put("ProductCatalogueID", pcid);
                obj.put("ProductQuantity", saleDataListArrayList.get(i).getQuantity());
                obj.put("ProductName", saleDataListArrayList.get(i).getProductName());
                obj.put("ProductDescription", saleDataListArrayList.get(i).getProductDescription());
                obj.put("ProductShortcode", saleDataListArrayList.get(i).getProductShortcode());
                obj.put("HSNCode", saleDataListArrayList.get(i).getHSNCode());
                obj.put("GSTValue", saleDataListArrayList.get(i).getGSTTaxValue());
                obj.put("MaxRetailPrice", Util.round(saleDataListArrayList.get(i).getMaxRetailPrice(), 2));
                obj.put("CGST", Util.round(saleDataListArrayList.get(i).getCGST(), 2));
                obj.put("SGST", Util.round(saleDataListArrayList.get(i).getSGST(), 2));
                obj.put("IGST", Util.round(saleDataListArrayList.get(i).getIGST(), 2));

                double disc = Double.parseDouble(saleDataListArrayList.get(i).getDiscount()) * (Double.parseDouble(saleDataListArrayList.get(i).getQuantity()));
                obj.put("Discount", Util.round(disc + "", 2));

                obj.put("SellingPrice", Util.round(String.valueOf(sellPrice), 2));
                obj.put("ActualSellingPrice", Util.round(String.valueOf(actualSellingPrice), 2));
                // Quantity × (selling price − per-unit discount). Example: 2 × (100 − 10) = 180.
                obj.put("ItemTotal", Util.round(Double.parseDouble(saleDataListArrayList.get(i).getQuantity()) * ((sellPrice - (Double.parseDouble(saleDataListArrayList.get(i).getDiscount())))) + "", 2));
                obj.put("CGSTAmount", String.valueOf(igstAmt / 2));
                obj.put("SGSTAmount", String.valueOf(igstAmt / 2));
                obj.put("IGSTAmount", Util.round(String.valueOf(igstAmt), 2));
                obj.put("MeasurementUnitText", saleDataListArrayList.get(i).getMeasurementUnitText());
                obj.put("categoryID", cateID);
                obj.put("DiscountID", disid);
                obj.put("Discount_String", saleDataListArrayList.get(i).getDiscount_String());
                obj.put("DiscountPrice", saleDataListArrayList.get(i).getDiscountPrice());
                obj.put("DiscountValue", saleDataListArrayList.get(i).getDiscountValue());

                salesInvoiceItems.put(obj);

                Double discountPrice = Double.parseDouble(saleDataListArrayList.get(i).getDiscountPrice());
                // Accumulates the same unrounded value as ItemTotal. This sum is the pre-tax
                // subtotal used below.
                invoiceTotalCost = invoiceTotalCost + ((Double.parseDouble(saleDataListArrayList.get(i).getSellingPrice()) - (Double.parseDouble(saleDataListArrayList.get(i).getDiscount())))) * (Double.parseDouble(saleDataListArrayList.get(i).getQuantity()));

            } catch (JSONException | UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // obj is already in salesInvoiceItems, and the array holds the same object, so these
            // overwrites show up in the output. If seller and buyer GSTNs differ in their first
            // two characters, CGST/SGST are zeroed; otherwise IGST is zeroed. When the seller GSTN
            // is non-empty, the buyer GSTN must have at least two characters.
            if (isB2B) {
                if (!(PrefsManager.getStringPref("SellingMerchantGSTN").equalsIgnoreCase("") || ((PrefsManager.getStringPref("SellingMerchantGSTN")).substring(0, 2)).equalsIgnoreCase(mEdtGSTNumber.getText().toString().trim().substring(0, 2)))) {
                    try {
                        obj.put("CGSTAmount", "0.00");
                        obj.put("SGSTAmount", "0.00");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (PrefsManager.getStringPref("SellingMerchantGSTN").equalsIgnoreCase("")) {
                    try {
                        obj.put("IGSTAmount", "0.00");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        obj.put("IGSTAmount", "0.00");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                String gstNumber = PrefsManager.getStringPref("SellingMerchantGSTN");
                String state = PrefsManager.getStringPref("selected_state");

                // B2C sales above 250000 whose selected state differs from the seller's GSTN
                // prefix keep IGST and drop CGST/SGST. All other B2C sales keep CGST/SGST.
                if ((finalTotalAmount > 250000) && gstNumber != null && gstNumber.length() >= 2 && state != null && !state.equalsIgnoreCase((gstNumber).substring(0, 2))) {
                    try {
                        obj.put("CGSTAmount", "0.00");
                        obj.put("SGSTAmount", "0.00");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (!PrefsManager.getStringPref("SellingMerchantGSTN").isEmpty()) {
                        // Overwrites selected_state with the seller's state code, which later
                        // becomes the customer's statecode.
                        PrefsManager.setPref("selected_state", PrefsManager.getStringPref("SellingMerchantGSTN").substring(0, 2));
                    } else {
                        PrefsManager.setPref("selected_state", "");
                    }
                    try {
                        obj.put("IGSTAmount", "0.00");
                        obj.put("SellingPrice", Util.round(String.valueOf(sellPrice), 2));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        cGSTAmount = Double.parseDouble(Util.round(cGSTAmount + "", 2));
        sGSTAmount = Double.parseDouble(Util.round(sGSTAmount + "", 2));
        iGSTAmount = Double.parseDouble(Util.round(iGSTAmount + "", 2));
        unitsTotal = invoiceTotalCost;
        // Example: subtotal 180 + totalTax 32.40 = 212.40, and then the coupon discount is
        // subtracted.
        invoiceTotalCost = invoiceTotalCost + totalTax;
        Double customerTotalCost = invoiceTotalCost - totalDiscount;
        // amountPaid must parse as a number, or a NumberFormatException ends the method here.
        Double roundedCost = (customerTotalCost - Double.parseDouble(amountPaid));
        Util.round(String.valueOf(customerTotalCost), 2);
        JSONObject obj2 = new JSONObject();

        try {
            String discountId = URLEncoder.encode(AESEncryptionUtil.encrypt(discountid + ""), "UTF-8");

            obj2.put("ActualCost", Double.parseDouble(Util.round(unitsTotal + "", 2)));
            // The total comes from finalTotalAmount, not from the sum computed above.
            obj2.put("InvoiceTotalCost", finalTotalAmount);
            obj2.put("RoundedCost", "0");
            obj2.put("InvoiceNumber", invoiceNumber + "");
            obj2.put("InvoiceDate", currentDateTime);
            obj2.put("InvoiceTime", currentTime);
            obj2.put("InvoiceSubTotal", Util.round(unitsTotal + "", 2));
            obj2.put("InvoiceTotalTax", totalTax);
            // Absolute values make the stored sign irrelevant. Example: productsdiscount −20 and
            // totalDiscount 30 give 50.
            double totalDiscountAmount = Math.abs(productsdiscount) + Math.abs(totalDiscount);
            obj2.put("InvoiceDiscount", totalDiscountAmount);
            obj2.put("AdditionalDiscountAmount", additionalDiscount);
            obj2.put("SellingMerchantGSTN", PrefsManager.getStringPref("SellingMerchantGSTN"));
            obj2.put("DiscountID", discountId);
            obj2.put("ProductDiscount", Double.parseDouble(Util.round(Math.abs(productsdiscount) + "", 2)));
            obj2.put("CouponDiscount", Double.parseDouble(Util.round(Math.abs(totalDiscount) + "", 2)));

            if (isB2B) {
                obj2.put("PurchaseMerchantGSTN", mEdtGSTNumber.getText().toString().trim());
                obj2.put("InvoiceType", "B2B");
                obj2.put("PurchaseMerchantCompanyName", mEdtCompany.getText().toString().trim());
            } else {
                obj2.put("PurchaseMerchantGSTN", "");
                obj2.put("InvoiceType", "B2C");
                obj2.put("PurchaseMerchantCompanyName", mEdtName.getText().toString());
            }

            obj2.put("SellingMerchantCompanyName", PrefsManager.getStringPref("NAME"));
            obj2.put("SellingState", "NA");
            obj2.put("SellingStateCode", "NA");
            obj2.put("PurchaseState", "NA");
            obj2.put("PurchaseStateCode", "NA");
            obj2.put("TransportationMode", mEdtTransMode.getText().toString());
            obj2.put("VehicleNo", mEdtVehicleNo.getText().toString());
            obj2.put("BillingAddress", mEdtBillAddress.getText().toString());
            obj2.put("ShippingAddress", mEdtShippAddress.getText().toString());

            // The invoice-level tax is split from totalTax, not summed from the items. Example:
            // totalTax 18.50 gives CGST 9.25, SGST 9.25 and IGST 18.50. Only one set is kept
            // below.
            cGSTAmount = cGSTAmount + Double.parseDouble(Util.round(String.valueOf(totalTax / 2), 2));
            sGSTAmount = sGSTAmount + Double.parseDouble(Util.round(String.valueOf(totalTax / 2), 2));
            iGSTAmount = iGSTAmount + Double.parseDouble(Util.round(String.valueOf(totalTax), 2));

            // B2C sales and sellers without a GSTN always report CGST/SGST. Otherwise the first
            // two characters of both GSTNs decide, so the buyer GSTN needs at least two
            // characters.
            if (!isB2B || PrefsManager.getStringPref("SellingMerchantGSTN").isEmpty()) {
                obj2.put("TotalCGST", Util.round(String.valueOf(cGSTAmount), 2));
                obj2.put("TotalSGST", Util.round(String.valueOf(sGSTAmount), 2));
                obj2.put("TotalIGST", "0.00");
            } else {
                String sellerStateCode = (PrefsManager.getStringPref("SellingMerchantGSTN")).substring(0, 2);
                String buyerStateCode = mEdtGSTNumber.getText().toString().trim();
                if (sellerStateCode.equalsIgnoreCase(buyerStateCode.substring(0, 2))) {
                    obj2.put("TotalCGST", Util.round(String.valueOf(cGSTAmount), 2));
                    obj2.put("TotalSGST", Util.round(String.valueOf(sGSTAmount), 2));
                    obj2.put("TotalIGST", "0.00");
                } else {
                    obj2.put("TotalCGST", "0.00");
                    obj2.put("TotalSGST", "0.00");
                    obj2.put("TotalIGST", Util.round(String.valueOf(iGSTAmount), 2));
                }
            }

            // Unlike the Customer block, empty charge fields are passed to Util.round as they are.
            obj2.put("Freight", Util.round(mEdtFright.getText().toString(), 2));
            obj2.put("PackagingCharges", Util.round(mEdtPkg.getText().toString(), 2));
            obj2.put("Insurance", Util.round(mEdtInsurance.getText().toString(), 2));
            obj2.put("OtherCharges", Util.round(mEdtOther.getText().toString(), 2));

            boolean isTokenSwitchButtonOn = PrefsManager.getBooleanPref("token_switch");
            if (isTokenSwitchButtonOn) {
                // Added only while the token switch is on; otherwise the key is absent.
                obj2.put("TokenNo", TokenManager.getNextTokenNumber());
            }
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        JSONObject obj3 = new JSONObject();
        try {
            String merchantOutletId = URLEncoder.encode(AESEncryptionUtil.encrypt(String.valueOf(PrefsManager.getStringPref("OutletId"))), "UTF-8");
            String userId = URLEncoder.encode(AESEncryptionUtil.encrypt(String.valueOf(PrefsManager.getStringPref("UID"))), "UTF-8");
            String transactionReference = URLEncoder.encode(AESEncryptionUtil.encrypt(getOfflineInvoiceID()), "UTF-8");
            obj3.put("MerchantOutletID", merchantOutletId);
            obj3.put("TerminalID", Util.getSerialNo(InvoicePaymentActivity.this));
            // The customer's real ID goes in the Customer object below.
            obj3.put("CustomerID", 0);
            obj3.put("UserID", userId);
            obj3.put("TransactionReference", getOfflineInvoiceID());
            obj3.put("TransactionReferenceDisplay", getOfflineInvoiceID());
            obj3.put("InvoiceStatus", "Success");
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        JSONObject customerObject = new JSONObject();
        try {
            String merchantId = URLEncoder.encode(AESEncryptionUtil.encrypt(String.valueOf(PrefsManager.getStringPref("MerchantId"))), "UTF-8");
            if (customerData != null && customerData.getID() != null) {
                // A non-numeric ID throws NumberFormatException, which this catch does not handle.
                customerObject.put("ID", Integer.parseInt(customerData.getID()));
            } else {
                customerObject.put("ID", 0);
            }
            // A whitespace-only GSTN is not treated as empty here because there is no trim.
            if (!mEdtGSTNumber.getText().toString().isEmpty()) {
                customerObject.put("GSTN", mEdtGSTNumber.getText().toString());
                customerObject.put("CompanyName", mEdtCompany.getText().toString());
            } else {
                customerObject.put("GSTN", "NA");
                customerObject.put("CompanyName", "NA");
            }

            if (isB2B) {
                // Both branches set CompanyName from the company field, so the "NA" placeholder
                // above never reaches the output.
                customerObject.put("FName", mEdtName.getText().toString());
                customerObject.put("CompanyName", mEdtCompany.getText().toString());
            } else {
                customerObject.put("FName", mEdtName.getText().toString());
                customerObject.put("CompanyName", mEdtCompany.getText().toString());
            }
            customerObject.put("FName", mEdtName.getText().toString());
            customerObject.put("LName", mEdtLastName.getText().toString());
            customerObject.put("LocationID", locationID);
            customerObject.put("ContactNumber", mEdtMobile.getText().toString());
            customerObject.put("ContactEmail", mEdtEmail.getText().toString());
            customerObject.put("pincode", mEdtPincode.getText().toString());
            customerObject.put("BillingAddress", mEdtBillAddress.getText().toString());
            customerObject.put("ShippingAddress", mEdtShippAddress.getText().toString());

            Object frightValue;
            // Empty or whitespace-only charges become the integer 0; other values are sent as
            // rounded strings.
            if (!mEdtFright.getText().toString().trim().equalsIgnoreCase("")) {
                frightValue = Util.round(mEdtFright.getText().toString(), 2);
            } else {
                frightValue = 0;
            }
            customerObject.put("FreightCharges", frightValue);

            Object packagingCharges;
            if (!mEdtPkg.getText().toString().trim().equalsIgnoreCase("")) {
                packagingCharges = Util.round(mEdtPkg.getText().toString(), 2);
            } else {
                packagingCharges = 0;
            }

            customerObject.put("PackagingCharges", packagingCharges);

            Object insuranceCharges;
            if (mEdtInsurance.getText().toString().trim().equalsIgnoreCase("")) {
                insuranceCharges = 0;
            } else {
                insuranceCharges = Util.round(mEdtInsurance.getText().toString(), 2);
            }

            customerObject.put("InsuranceCharges", insuranceCharges);
            customerObject.put("MerchantID", merchantId);
            // Reflects any selected_state update made in the B2C item loop.
            customerObject.put("statecode", PrefsManager.getStringPref("selected_state"));
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        try {
            invoicejson.put("salesPurchaseInvoices", obj2);
            invoicejson.put("invoiceInternalInfo", obj3);
            invoicejson.put("Customer", customerObject);
            invoicejson.put("salesInvoiceItems", salesInvoiceItems);
            invoicejson.put("InvoicePaymentDetails", invoicePaymentDetails);
            // The collection amount is reset once the invoice object is assembled.
            PrefsManager.setPref("collection_amount", "0.00");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.v(TAG, "INVOICE OBJECT:- " + invoicejson);

        try {
            JSONArray paymentDetails = invoicejson.getJSONArray("InvoicePaymentDetails");
            // Runs once per payment entry. AEPS entries are skipped, and every other entry
            // triggers its own save or API submission.
            for (int i = 0; i < paymentDetails.length(); i++) {
                String paymentMethod = paymentDetails.getJSONObject(i).getString("PaymentMethod");

                if (!paymentMethod.equalsIgnoreCase("AEPS")) {
                    if (!Util.isConnected(InvoicePaymentActivity.this)) {
                        String isOfflineTransactionAllowed = PrefsManager.getStringPref("isOfflineTransactionAllowed");

                        // Boolean.parseBoolean is true only for "true" in any case, so a missing
                        // or other value blocks offline invoices.
                        Boolean offlineInvoiceAllowed = Boolean.parseBoolean(isOfflineTransactionAllowed);
                        if (offlineInvoiceAllowed) {
                            invoiceID = String.valueOf(invoiceNumber);
                            DataBaseHandler db1 = new DataBaseHandler(InvoicePaymentActivity.this);
                            // Replaces the empty placeholder row inserted earlier with the
                            // complete invoice JSON.
                            db1.updateSaleInvoice(invoiceID, invoicejson.toString());
                            displayTxnData();
                        } else {
                            Util.showError(InvoicePaymentActivity.this, "Error", "Offline transaction is not allowed.");
                        }
                    } else if (Util.isConnected(InvoicePaymentActivity.this)) {
                        // invoiceAPI runs on the UI thread; if this already is the UI thread, it
                        // runs immediately.
                        InvoicePaymentActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                invoiceAPI(invoicejson);
                            }
                        });
                    } else {
                        invoiceAPI(invoicejson);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
