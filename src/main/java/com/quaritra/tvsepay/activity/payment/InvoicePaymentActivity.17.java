package com.quaritra.tvsepay.activity.payment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.Gson;
import com.printer.sdk.command.EscCommand;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.usbPrinter.DeviceConnFactoryManager;
import com.quaritra.tvsepay.interfaces.OnGetResponse;
import com.quaritra.tvsepay.materialspinner.MaterialSpinner;
import com.quaritra.tvsepay.model.TranslatedItem;
import com.quaritra.tvsepay.objects.pincodedata.PincodeAreaList;
import com.quaritra.tvsepay.objects.pincodedata.PincodeData;
import com.quaritra.tvsepay.objects.stateList.StatePojo;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wangpos.sdk4.libbasebinder.Printer;

public class InvoicePaymentActivity extends AppCompatActivity implements View.OnClickListener {
  private static final String TAG;
  private static int deviceid;
  private static ColorStateList colorEdit;
  static JSONObject invoicejson;
  Button mBtnPay;
  LinearLayout mLinearCustomerDetails, mLinearFailed, mLinearTransactionDetails;
  EditText mEdtDate,mEdtPincode;
  ArrayList<StatePojo> arrayListStates;
  boolean flagForSaleGoHome;
  Dialog dialog;
  private String invoiceID;
  private String apiName;
  private Button mBtnShowMore;
  private boolean bthreadrunning;
  private boolean bloop = false;
  private Printer mPrinter;
  static MaterialSpinner mSpinnerArea;
  ArrayList<PincodeAreaList> pincodeAreaLists;
  ArrayList<String> areas;
  int locationID;
  JSONObject purchaseJson;
  private boolean isCancelApi;
  JSONObject newjson;
  Boolean isFasterCheckOut;
  private String DisplayInvoiceId;
  ArrayList<String> stateListForAdapters ;
  /**
   * The 384-pixel width matches the raster width sent in printBitmap. Each item uses 70 px, and
   * the first item baseline is at 120, so with n items the total baseline sits at 180 + 70n.
   * Fourteen items put it at 1160 on the 1200-pixel canvas.
   */
  private Bitmap generateInvoiceBitmap(List<TranslatedItem> list, JSONObject invoice, String lang) {
    int width = 384;
    int height = 1200;
    Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bmp);
    canvas.drawColor(Color.WHITE);
    Paint paint = new Paint();
    paint.setColor(Color.BLACK);
    paint.setTextSize(26f);
    paint.setAntiAlias(true);
    Typeface font = getTypefaceForLanguage(lang);
    if (font != null) paint.setTypeface(font);
    int y = 40;
    canvas.drawText("INVOICE", 100, y, paint);
    y += 40;
    canvas.drawText("--------------------------------", 10, y, paint);
    y += 40;
    for (TranslatedItem item : list) {
      canvas.drawText(item.name, 10, y, paint);
      y += 30;
      canvas.drawText("Qty: " + item.qty + "  Rate: ₹" + item.rate, 10, y, paint);
      y += 40;
    }
    canvas.drawText("--------------------------------", 10, y + 20, paint);
    y += 60;
    // If the invoice lacks salesPurchaseInvoices or InvoiceTotalCost, only the total line is
    // skipped and the bitmap is still returned.
    try {
      canvas.drawText(
              "TOTAL: ₹" + invoice.getJSONObject("salesPurchaseInvoices").getString("InvoiceTotalCost"),
              10, y, paint);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return bmp;
  }
  private Typeface getTypefaceForLanguage(String lang) {
    // A null lang makes the String switch throw NullPointerException, and a missing font asset
    // throws from createFromAsset. Both fall through to Typeface.DEFAULT.
    try {
      switch (lang) {
        case "ta":
          return Typeface.createFromAsset(getAssets(),
                  "fonts/NotoSansTamil-Regular.ttf");
        case "hi":
          return Typeface.createFromAsset(getAssets(),
                  "fonts/NotoSansDevanagari-Regular.ttf");
        case "te":
          return Typeface.createFromAsset(getAssets(),
                  "fonts/NotoSansTelugu-Regular.ttf");
        case "kn":
          return Typeface.createFromAsset(getAssets(),
                  "fonts/NotoSansKannada-Regular.ttf");
        default:
          return Typeface.DEFAULT;
      }
    }
    catch (Exception e) {
      return Typeface.DEFAULT;
    }
  }
  private void printBitmap(Bitmap bitmap) {
    // Trim excess white space if any
    bitmap = trimBottom(bitmap);
    EscCommand esc = new EscCommand();
    esc.addInitializePrinter();
    esc.addSetLineSpacing((byte) 0);
    esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
    esc.addRastBitImage(bitmap, 384, 0);
    esc.addPrintAndFeedLines((byte) 1);
    esc.addCutAndFeedPaper((byte) 0);
    Vector<Byte> data = esc.getCommand();
    // deviceid selects the connection from the shared manager array, so it must point at an opened
    // printer slot before printing.
    DeviceConnFactoryManager.getDeviceConnFactoryManagers()[deviceid]
            .sendDataImmediately(data);
  }
  /**
   * Returns a new bitmap from row 0 down to the last row with any non-white pixel. Anti-aliased
   * grey edges count as content. An all-white bitmap keeps its full height.
   */
  private Bitmap trimBottom(Bitmap bmp) {
    int width = bmp.getWidth();
    int height = bmp.getHeight();
    int maxBottom = height;
    // Scan from bottom to top to find last non-white pixel
    for (int y = height - 1; y >= 0; y--) {
      boolean hasContent = false;
      for (int x = 0; x < width; x++) {
        // Only exact Color.WHITE is treated as empty, which matches the drawColor fill in
        // generateInvoiceBitmap.
        if (bmp.getPixel(x, y) != Color.WHITE) {
          hasContent = true;
          break;
        }
      }
      if (hasContent) {
        maxBottom = y + 1;
        break;
      }
    }
    // Trim bitmap to content height only
    return Bitmap.createBitmap(bmp, 0, 0, width, maxBottom);
  }
  private static int RGB2Gray(int r, int g, int b) {
    // Luminance weights sum to 1.0, so the result stays in 0..255. Pure red (255, 0, 0) gives 76.
    int gray = (int) (r * 0.299 + g * 0.587 + b * 0.114);  //灰度转化公式
    return gray;
  }
  public class PrintThread extends Thread {
    @Override
    public void run() {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {

        }
      });
      if (dialog != null) {
        dialog.dismiss();
      }
      // ret from printInit is handed to printReceipt. The later assignments only record the paper
      // feed and finish results.
      int ret = 0;
      bthreadrunning = true;
      // Runs once, and repeats while bloop is true. bthreadrunning stays true for the whole run.
      do {
        try {
          ret = mPrinter.printInit();
          mPrinter.clearPrintDataCache();
        } catch (RemoteException e1) {
          e1.printStackTrace();
        }
        try {
          // Chooses the payload: invoicejson for the normal flow, newjson for faster checkout.
          if(!isFasterCheckOut){
           printReceipt(invoicejson, ret);
          }
          else{
          printReceipt(newjson, ret);
          }
          // Feeds paper after the receipt so the printed text clears the tear bar before
          // printFinish.
          ret = mPrinter.printPaper(70);
          ret = mPrinter.printFinish();
        } catch (Exception e) {
          e.printStackTrace();
        }
      } while (bloop);
      bthreadrunning = false;
    }
  }
  private class RefreshTokenResponse implements OnGetResponse {
    @Override
    public void onGetResponse(String response, boolean success) {
      if (success) {
        Util.showProgressDialog(InvoicePaymentActivity.this, false);
        Log.v(TAG, "Refresh Response response " + response);
        try {
          JSONObject jsonObject = new JSONObject(response);
          PrefsManager.setPref("accessToken", jsonObject.getString("access_token"));
          PrefsManager.setPref("refresh_token", jsonObject.getString("refresh_token"));
          // Saves the new tokens, then replays the request named by apiName. apiName must be set
          // before the original call. An unmatched name saves the tokens and replays nothing.
          if (apiName.equalsIgnoreCase("CustDetails")) {
            customerDetailsAPI();
          } else if (apiName.equalsIgnoreCase("PinCode")) {
            areaByPincodeAPI(mEdtPincode.getText().toString());
          } else if (apiName.equalsIgnoreCase("Invoice")) {
            invoiceAPI(invoicejson);
          }
          else if (apiName.equalsIgnoreCase("PurchaseInvoice")) {
            purchaseInvoiceAPI(purchaseJson);
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      } else {
        Util.showError(InvoicePaymentActivity.this, getString(R.string.session), getString(R.string.session_msg));
        Log.v(TAG, "Refresh Response Error " + response);
      }
    }
  }
  private class StateListApiListner implements OnGetResponse {
    @Override
    public void onGetResponse(String response, boolean success) throws JSONException {
      try {
        Util.showProgressDialog(InvoicePaymentActivity.this, false);
        JSONObject jsonObject = new JSONObject(response);
        if (success) {
          Log.v(TAG, "Login Response Error " + response);
          // Each state adds a StatePojo and its name to two lists that stay in the same order, so
          // a spinner index maps straight to the matching state code.
          JSONArray jsonArray = jsonObject.getJSONArray("data");
          for (int i = 0; i < jsonArray.length(); i++) {
            arrayListStates.add(new StatePojo(jsonArray.getJSONObject(i).
                    getString("State_Name"), jsonArray.getJSONObject(i).
                    getString("State_Code")));
            stateListForAdapters.add(jsonArray.getJSONObject(i).getString("State_Name"));


          }
          setUpStateSpinner(stateListForAdapters);
        } else {
          // An auth failure refreshes the token instead of showing an error. RefreshTokenResponse
          // then retries according to apiName.
          if (response.contains("AuthFailureError")) {
            Util.callAPIRequest(InvoicePaymentActivity.this, 1,
                    "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP")), null,
                    Util.getLoginHeaders(InvoicePaymentActivity.this), Util.getRefreshTokenParams(),
                    "application/x-www-form-urlencoded; charset=UTF-8", 2, 0,
                    new RefreshTokenResponse());
          } else {
            Util.showProgressDialog(InvoicePaymentActivity.this, false);
            JSONObject jObject = new JSONObject(response);
            Util.showError(InvoicePaymentActivity.this, getString(R.string.error), jObject.getString("message"));
            Log.v(TAG, "Login Response Error " + response);
          }
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }
  private class SendSMSInvoiceResponseListener implements OnGetResponse {
    @Override
    public void onGetResponse(String response, boolean success) throws JSONException {
      Util.showProgressDialog(InvoicePaymentActivity.this, false);
      JSONObject jsonObject = new JSONObject(response);
      if (success) {
        Util.showProgressDialog(InvoicePaymentActivity.this, false);
        Log.v("Response : ", response);
        JSONObject jsonObj = new JSONObject(response);
        // Both status branches show the server message as a toast, so status only affects logging.
        if (jsonObj.getInt("status") == 0) {
          Util.showToast(InvoicePaymentActivity.this, jsonObject.getString("message"));
        } else {
          Util.showToast(InvoicePaymentActivity.this, jsonObject.getString("message"));
        }
      } else {
        Util.showProgressDialog(InvoicePaymentActivity.this, false);
        JSONObject jsonObj = new JSONObject(response);
        Util.showError(InvoicePaymentActivity.this, getString(R.string.error), jsonObj.getString("message"));
      }
    }
  }
  private class MyDatePickerClass implements DatePickerDialog.OnDateSetListener {
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
      // DatePicker months are 0-based. Month 0, day 5 becomes "05-01-" followed by the year, in
      // dd-MM-yyyy order.
      int monthDate = month + 1;
      String yearStr = year + "";
      String monthStr = monthDate + "";
      String dayStr = day + "";
      if (monthDate < 10) {
        monthStr = "0" + monthDate;
      }
      if (day < 10) {
        dayStr = "0" + day;
      }
      String orderDate = dayStr + "-" + monthStr + "-" + yearStr;
      mEdtDate.setText(orderDate);
    }
  }
  private static class MySpinnerAdapter extends ArrayAdapter<String> {
    /**
     * Field initializers run after the super constructor, so getContext() already returns the
     * context passed in.
     */
    Typeface font = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Light.ttf");
    private MySpinnerAdapter(Context context, int resource, List<String> items) {
      super(context, resource, items);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      TextView v = (TextView) super.getView(position, convertView, parent);
      // The "Area" placeholder row clears the floating label and uses the hint style. Any real
      // area restores the "Area" label. This relies on the static mSpinnerArea being set first.
      if (v.getText().toString().equalsIgnoreCase("Area")) {
        mSpinnerArea.setFloatingLabelText("");
        v.setTypeface(null, Typeface.NORMAL);
        v.setTextColor(colorEdit);
        v.setTextSize(13);
      } else {
        mSpinnerArea.setFloatingLabelText("Area");
      }
      return v;
    }
    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
      TextView v = (TextView) super.getDropDownView(position, convertView, parent);
      return v;
    }
  }
  public class PincodeResponse implements OnGetResponse {
    @Override
    public void onGetResponse(String response, boolean success) throws JSONException {
      JSONObject jsonObject = new JSONObject(response);
      if (success) {
        Util.showProgressDialog(InvoicePaymentActivity.this, false);
        Log.v(TAG, "Pincode Response " + response);
        JSONObject jsonObj = new JSONObject(response);
        if (jsonObj.getInt("status") == 0) {
          // Payment is enabled only once a pincode lookup returns status 0.
          mBtnPay.setEnabled(true);
          Gson gson = new Gson();
          // A new pincode clears the previous area selection.
          locationID = 0;
          PincodeData areaPojo = gson.fromJson(response, PincodeData.class);
          pincodeAreaLists = areaPojo.getData();
          areas = new ArrayList<>();
          // Index 0 is the "select" placeholder, so spinner position i maps to pincodeAreaLists
          // entry i - 1.
          areas.add(getString(R.string.select));
          for (int i = 0; i < pincodeAreaLists.size(); i++) {
            areas.add(pincodeAreaLists.get(i).getOfficename());
          }
          setSpinnerData(areas);
        } else {
          Util.showError(InvoicePaymentActivity.this, getString(R.string.error), jsonObject.getString("message"));
        }
      } else {
        Util.showProgressDialog(InvoicePaymentActivity.this, false);
        if (response.contains("AuthFailureError")) {
          Util.callAPIRequest(InvoicePaymentActivity.this, 1,
                  "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP")), null,
                  Util.getLoginHeaders(InvoicePaymentActivity.this), Util.getRefreshTokenParams(),
                  "application/x-www-form-urlencoded; charset=UTF-8", 2, 0,
                  new RefreshTokenResponse());
        } else {
          Util.showError(InvoicePaymentActivity.this, getString(R.string.error), jsonObject.getString("message"));
          Log.v(TAG, "Login Response Error " + response);
        }
      }
    }
  }
  private class PurchaseInvoiceListner implements OnGetResponse {
    @Override
    public void onGetResponse(String response, boolean success) throws JSONException {
      if (success) {
        Util.showProgressDialog(InvoicePaymentActivity.this, false);
        JSONObject jsonObject = new JSONObject(response);
        // 501 is treated as success here as well as 0, and both show the same confirmation.
        if (new JSONObject(response).getInt("status") == 0 || new JSONObject(response).getInt("status") == 501) {
          Util.showError(InvoicePaymentActivity.this, getString(R.string.message), "Purchase Invoice Added Successfully");
        } else {
          Util.showProgressDialog(InvoicePaymentActivity.this, false);
          Util.showError(InvoicePaymentActivity.this, getString(R.string.error), jsonObject.getString("message"));
        }
      }
      else {
        if (response.contains("AuthFailureError")) {
          Util.callAPIRequest(InvoicePaymentActivity.this, 1,
                  "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP")), null,
                  Util.getLoginHeaders(InvoicePaymentActivity.this), Util.getRefreshTokenParams(),
                  "application/x-www-form-urlencoded; charset=UTF-8", 2, 0,
                  new RefreshTokenResponse());
        } else {
          Util.showProgressDialog(InvoicePaymentActivity.this, false);
          JSONObject jObject = new JSONObject(response);
          Util.showError(InvoicePaymentActivity.this, getString(R.string.error), jObject.getString("message"));
          Log.v(TAG, "Add Invoice Response Error " + response);
        }
      }
    }
  }
  private class InvoiceAPIListner implements OnGetResponse {
    @Override
    public void onGetResponse(String response, boolean success) throws JSONException {
      // The response is parsed before success is checked, so a non-JSON error body throws out of
      // this method before any dialog is closed.
      JSONObject jsonObject = new JSONObject(response);
      if (success) {
        // Set on any successful reply so that a later timeout on this screen does not cancel an
        // invoice the server already accepted.
        isCancelApi= true;
        mBtnPay.setVisibility(View.GONE);
        mBtnShowMore.setVisibility(View.GONE);
        Util.showProgressDialog(InvoicePaymentActivity.this, false);
        Log.v(TAG, "Pay Response " + response);
        try {
          // Statuses 0, 527 and 501 all count as an issued invoice. For 527 and 501 the server
          // message is shown first, but the receipt flow still continues.
          if (jsonObject.getInt("status") == 0 || jsonObject.getInt("status") == 527 || jsonObject.getInt("status") == 501) {
            if (!jsonObject.getString("data").isEmpty()) {
              if(!jsonObject.getString("data").isEmpty()&&!(jsonObject.getInt("status")==0)) {
                Util.showError(InvoicePaymentActivity.this, "Message", jsonObject.getString("message"));
              }
              invoiceID = jsonObject.getString("data");
              Log.d("checkerror435 ", invoiceID);
              // The data string is split on ":" and needs at least four parts, with index 3 as the
              // shown ID and index 1 as the reference. For example, "a:b:c:d" gives reference "b"
              // and display ID "d". Fewer parts throw ArrayIndexOutOfBoundsException, which the
              // JSONException catch below does not handle.
              DisplayInvoiceId = invoiceID.split(":")[3];
              invoicejson.getJSONObject("invoiceInternalInfo").put("TransactionReference",invoiceID.split(":")[1]);
              invoicejson.getJSONObject("invoiceInternalInfo").put("TransactionReferenceDisplay",invoiceID.split(":")[3]);
              displayTxnData();
            } else {
              mLinearCustomerDetails.setVisibility(View.GONE);
              mLinearTransactionDetails.setVisibility(View.GONE);
              mLinearFailed.setVisibility(View.VISIBLE);
            }
          } else {
            mLinearCustomerDetails.setVisibility(View.GONE);
            mLinearTransactionDetails.setVisibility(View.GONE);
            mLinearFailed.setVisibility(View.VISIBLE);
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      } else {
        flagForSaleGoHome = true;
        mBtnShowMore.setVisibility(View.GONE);
        Util.showProgressDialog(InvoicePaymentActivity.this, false);
        if (response.contains("AuthFailureError")) {
          Util.callAPIRequest(InvoicePaymentActivity.this, 1,
                  "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP")), null,
                  Util.getLoginHeaders(InvoicePaymentActivity.this), Util.getRefreshTokenParams(),
                  "application/x-www-form-urlencoded; charset=UTF-8", 2, 0,
                  new RefreshTokenResponse());
        } else if (response.contains("Timeout Error")) {
          // A timeout cancels the pending invoice only when offline transactions are allowed and
          // no successful reply has arrived yet. Otherwise the server message is shown.
          if(Boolean.parseBoolean(PrefsManager.getStringPref("isOfflineTransactionAllowed"))){
            if(!isCancelApi){
              cancelInvoiceRequest();
            }
          }
          else{
            Util.showError(InvoicePaymentActivity.this, "Error", jsonObject.getString("message"));
          }

         } else {
          Util.showError(InvoicePaymentActivity.this, "Error", jsonObject.getString("message"));
        }
      }
    }
  }

}
