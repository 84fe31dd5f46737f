package com.quaritra.tvsepay.activity.qrbarcode;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.app.ApnaPayApplication;
import com.quaritra.tvsepay.objects.PaymentList.paymentlist.PaymentTypeModel;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;

public class QRCodeActivity extends Activity implements View.OnClickListener {

    TextView txtUpiAddress, txtQRAmount, txtVersion, txtGenCode, txtQRName;
    Context mContext;
    ImageView QrcodeImageView;
    /**
     * qRcode1 starts as "" but qRcode0 starts as null, so qRcode0 only holds a value after
     * CallQRTxns has built a code.
     */
    String qRcode0, qRcode1 = "", invoiceTransId;
    String selected;
    PaymentTypeModel pspListData;
    ImageView imgQRCode, imgHeaderTitle;
    String txntype;
    LinearLayout imgLayoutView;
    HorizontalScrollView hsvScroll;
    private String transactionAmount;
    private float downX, upX;
    Button btnOK;
    Bitmap bitmap = null;
    ArrayList<String> codesGenerated = null;
    ArrayList<Bitmap> bitMapGenerated = null;
    /**
     * "Both" is only the default; onCreate replaces it with the outlet's PSP version whenever
     * extras are present.
     */
    String version = "Both";
    LinearLayout llBullets, txtencryptLabel;
    LinearLayout linearQrCode;
    TextView[] dots;
    Typeface openSans, openSansLight, openSansBold;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrcode_activity);
        mContext = QRCodeActivity.this;
        Bundle receiveBundle = getIntent().getExtras();
        if (receiveBundle != null) {
            selected = receiveBundle.getString("selected_payment_option");
            pspListData = receiveBundle.getParcelable("payment_list");
            transactionAmount = receiveBundle.getString("amount");
            // version is read from pspListData here, so an intent whose extras lack "payment_list"
            // fails on this line.
            version = pspListData.getPSPVersion();
            txntype = receiveBundle.getString("txntype");
        }
        // A "full" transaction restarts the shared timer, and onUserInteraction and onClick keep
        // restarting it; every other type stops the countdown for as long as this screen is shown.
        if (txntype.equalsIgnoreCase("full")) {
            ApnaPayApplication.timerStopRestart();
        } else {
            ApnaPayApplication.countDownTimer.cancel();
        }
        // Extras must be read before initView because it writes transactionAmount into the amount
        // label. initView must run before CallQRTxns, which sets txtVersion and imgHeaderTitle.
        initView();
        btnOK.setOnClickListener(this);
        // CallQRTxns returns false only when no payment_list extra was supplied, and in that case
        // only the toast appears.
        if (CallQRTxns(selected)) {
            getQrCodeDetails();
        } else {
            Toast.makeText(mContext, "Invalid Details for QR", Toast.LENGTH_SHORT).show();
        }
    }

    private void getQrCodeDetails() {
        // The code CallQRTxns built for the selected scheme: BHIM's upi:// string, or BharatQR's v0
        // string when that is the outlet's version and its v1 string otherwise (dot 0 marks v1).
        String qrCode = selected.equalsIgnoreCase("BharatQR") && !version.equalsIgnoreCase("v0") ? qRcode1 : qRcode0;
        generateAndDisplayQRCode(qrCode);
    }

    private void generateAndDisplayQRCode(String upiUrl) {
        try {
            String content = upiUrl;
            // ZXing reads 512 as a minimum size and can return a larger matrix for dense content,
            // so the loop below uses the matrix's own width and height.
            int size = 512;
            int margin = 1;
            BarcodeFormat barcodeFormat = BarcodeFormat.QR_CODE;
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();

            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            // The margin is counted in QR modules, so the quiet zone around the symbol is one
            // module wide.
            hints.put(EncodeHintType.MARGIN, margin);

            BitMatrix bitMatrix = multiFormatWriter.encode(content, barcodeFormat, size, size, hints);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            // RGB_565 is enough because only pure black and pure white are ever written.
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    bmp.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            QrcodeImageView.setImageBitmap(bmp);
            txtUpiAddress.setText(pspListData.getPSPAccount());
            txtUpiAddress.setTypeface(openSans);

            // Views are swapped from the "generating" label to the QR block only on success. If
            // encoding throws, the trace is printed and the label stays visible.
            txtencryptLabel.setVisibility(View.GONE);
            linearQrCode.setVisibility(View.VISIBLE);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true whenever pspListData is set, whatever the scheme name. Only "BharatQR" and
     * "BHIM" build a code string.
     */
    public boolean CallQRTxns(String value) {
        if (pspListData != null) {
            codesGenerated = new ArrayList<>();
            if (value.equalsIgnoreCase("BharatQR")) {
                // Page dots are drawn only when the outlet supports both versions, because only
                // then can both codes appear side by side.
                if (version.equalsIgnoreCase("Both")) {
                    addBottomDots(0);
                }
                txtVersion.setVisibility(View.VISIBLE);
                imgHeaderTitle.setBackground(ContextCompat.getDrawable(this, R.drawable.bharatq));
                //V1
                qRcode1 = getVersionOneQRString(pspListData.getPSPAccount(), pspListData.getMerchantName(), "5691", pspListData.getCityName(), "IN", "356", transactionAmount, "01", "400012");
                codesGenerated.add(qRcode1);
                //V0
                qRcode0 = getVersionZeroQRString(pspListData.getPSPAccount(), pspListData.getMerchantName(), "5411", pspListData.getCityName(), "356", "356", transactionAmount, "01");
                codesGenerated.add(qRcode0);
            } else if (value.equalsIgnoreCase("BHIM")) {
                txtVersion.setVisibility(View.GONE);
                imgHeaderTitle.setBackground(ContextCompat.getDrawable(this, R.drawable.bhimqr));
                String txnRef = "NA";
                // This "NA" is overwritten a few lines down, when generateTransactionID runs
                // inside the tn parameter, so gotoHome reports that BHM id instead.
                invoiceTransId = txnRef;
                String txnNote = "";
                // A non-empty merchant name becomes the payee name after Util.isSpecialChar. An
                // empty name is sent as "NA".
                if (!pspListData.getMerchantName().isEmpty()) {
                    txnNote = pspListData.getMerchantName();
                    txnNote = Util.isSpecialChar(txnNote);
                } else {
                    txnNote = "NA";
                }
                // The amount goes in exactly as received.
                qRcode0 = "upi://pay?" +
                        "pa=" + pspListData.getPSPAccount() +
                        "&pn=" + txnNote +
                        "&am=" + transactionAmount +
                        "&cu=INR" +
                        "&tn=" + generateTransactionID("BHM");

            }
            return true;
        } else {
            return false;
        }
    }

    public void initView() {
        // The three typefaces are loaded from assets once per screen and reused by every label set
        // afterwards.
        openSans = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Regular.ttf");
        openSansLight = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Light.ttf");
        openSansBold = Typeface.createFromAsset(getApplicationContext().getAssets(), "open-sans-bold.ttf");
        txtGenCode = findViewById(R.id.tv_generating_code);
        txtGenCode.setTypeface(openSans);
        txtQRName = findViewById(R.id.txtScanCodeName);
        txtQRName.setTypeface(openSans);
        txtQRAmount = findViewById(R.id.txtQRAmount);
        txtVersion = findViewById(R.id.txtVersion);
        imgLayoutView = findViewById(R.id.imgLayoutView);
        txtUpiAddress = findViewById(R.id.txtUpiAddress);
        imgHeaderTitle = findViewById(R.id.imgHeaderTitle);
        btnOK = findViewById(R.id.btnOK);
        btnOK.setTypeface(openSansBold);
        txtencryptLabel = findViewById(R.id.txtencryptLabel);
        linearQrCode = findViewById(R.id.linear_QRcode);
        llBullets = findViewById(R.id.ll_Bullets);
        // transactionAmount is shown after a rupee sign and a space exactly as received; if the
        // extra was missing, the label reads "null".
        txtQRAmount.setText("\u20B9" + " " + transactionAmount);
        txtQRAmount.setTypeface(openSansBold);
        QrcodeImageView = findViewById(R.id.QrcodeImageView);
    }

    /**
     * Restarts the session timer on any user interaction for full transactions.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        if (txntype.equalsIgnoreCase("full")) {
            ApnaPayApplication.timerStopRestart();
        }
    }

    private void swipeEvent(final int x, final int y) {
        // Posting defers the scroll until the view has been laid out. It only takes effect when
        // BharatQR shows both versions, the one case with two codes to scroll between.
        hsvScroll.post(new Runnable() {
            public void run() {
                if (selected.equalsIgnoreCase("BharatQR") && version.equalsIgnoreCase("Both")) {
                    hsvScroll.scrollTo(x, y);
                }
            }
        });
    }

    Bitmap encodeAsBitmap(String str) throws WriterException {
        BitMatrix result;
        try {
            // No hints are passed, so ZXing's default quiet zone is used rather than the
            // one-module margin in generateAndDisplayQRCode.
            result = new MultiFormatWriter().encode(str,
                    BarcodeFormat.QR_CODE, 500, 500, null);
        } catch (IllegalArgumentException iae) {
            // Unsupported format
            return null;
        }
        int w = result.getWidth();
        int h = result.getHeight();
        // Pixels are filled row by row into one flat array, so pixel (x, y) is at index y * w + x.
        // For example, with w = 500, pixel (3, 2) sits at 1003.
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = result.get(x, y) ? mContext.getResources().getColor(R.color.black) : mContext.getResources().getColor(R.color.white);
            }
        }
        // ARGB_8888 is used here, whereas generateAndDisplayQRCode writes into RGB_565.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, 500, 0, 0, w, h);
        return bitmap;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnOK) {
            // Without a connection the screen closes without calling setResult, so the caller
            // receives a cancelled result and no transaction id.
            if (Util.isConnected(this)) {
                if (txntype.equalsIgnoreCase("full")) {
                    ApnaPayApplication.timerStopRestart();
                }
                showAlert();
            } else {
                Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    public void showAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(QRCodeActivity.this);
        builder.setTitle(getString(R.string.confirm));
        builder.setMessage(getString(R.string.received_payment));
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // When "callFromDialog" is set, Yes only shows a success message and
                        // clears the flag, so the screen stays open. The next Yes then returns the
                        // id through gotoHome.
                        if (PrefsManager.getBooleanPref("callFromDialog")) {
                            Util.showError(QRCodeActivity.this, getString(R.string.message), getString(R.string.payent_success));
                            PrefsManager.setPref("callFromDialog", false);
                        } else {
                            gotoHome(invoiceTransId);
                        }
                    }
                }
        );
        // No only closes the dialog, which leaves the QR code on screen for another try.
        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onBackPressed() {
        // The super call finishes the activity without a result, the same as going offline.
        super.onBackPressed();
        Log.v("Backpressed", "QRCodeActivity");
    }

    private void addBottomDots(int currentPage) {
        // Exactly two dots are created, one for each BharatQR version. currentPage is only logged,
        // and dot 0 is always the active one.
        dots = new TextView[2];
        Log.v("CurrentPage", "" + currentPage);
        Drawable active = ContextCompat.getDrawable(this, R.drawable.actice);
        Drawable deactive = ContextCompat.getDrawable(this, R.drawable.deactice);
        llBullets.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 10, 10, 10);
            dots[i] = new TextView(this);
            dots[i].setTypeface(null, Typeface.BOLD);
            dots[i].setTextSize(10);
            dots[i].setBackground(deactive);
            // This runs on every pass, so dot 0 keeps the active drawable while dot 1 ends with
            // the inactive one.
            dots[0].setBackground(active);
            dots[i].setLayoutParams(params);
            llBullets.addView(dots[i]);
        }
        // The label names only v1 because dot 0, which is active, stands for the v1 code.
        txtVersion.setText("VERSION : v1.0");
        txtVersion.setTypeface(openSans);
    }

    /**
     * Every call overwrites invoiceTransId, so gotoHome reports whichever id was generated last.
     * After onCreate that is the id of the code CallQRTxns built last ("BHM" for BHIM, "BQR" for
     * BharatQR), the one the shown code carries.
     */
    public String generateTransactionID(String type) {
        StringBuilder sb = new StringBuilder();
        sb.append(type);
        sb.append(pspListData.getPSPAccount());
        // The id is the prefix, then the PSP account, then whatever Util.getCurrentDate returns,
        // for example "BQR" + "a@b" + the date text.
        sb.append(Util.getCurrentDate());
        invoiceTransId = sb.toString();
        return invoiceTransId;
    }

    public void gotoHome(String txnId) {
        // The launching intent is reused as the result, so its original extras come back too, with
        // "amount" and "selected_payment_option" overwritten. The option now carries the PSP title
        // rather than the scheme name that was passed in.
        Intent intent = getIntent();
        intent.putExtra("transaction_id", txnId);
        intent.putExtra("amount", transactionAmount);
        intent.putExtra("selected_payment_option", pspListData.getPSPTitle());
        // The caller has to check for result code 101 to pick up transaction_id.
        setResult(101, intent);
        finish();
    }

    public Uri getImageUri(Context inContext, Bitmap inImage) {
        String path = "";
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            // insertImage saves the bitmap through the content resolver under the title "Title".
            // If it throws, the message is logged and the initial empty path is parsed instead.
            path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        } catch (Exception ex) {
            Log.v("getImageUri Exception", ex.getMessage());
        }
        return Uri.parse(path);
    }

    public String getVersionZeroQRString(String AccId, String MerchantName, String MerchantId, String City, String Countrycode, String currencyCode, String amount, String refURLUDF) {
        String version = "v0";
        // v0 uses single-digit tags 0 to 7 in a fixed order. Tag 7 holds a new BQR id, and because
        // this call runs after the v1 build, its id is the one left in invoiceTransId.
        String addData = Util.addTLVdata("0", AccId, version) +
                Util.addTLVdata("1", MerchantName, version) +
                Util.addTLVdata("2", MerchantId, version) +
                Util.addTLVdata("3", City, version) +
                Util.addTLVdata("4", Countrycode, version) +
                Util.addTLVdata("5", currencyCode, version) +
                Util.addTLVdata("6", amount, version) +
                Util.addTLVdata("7", generateTransactionID("BQR"), version);
        Log.e("final QRcode ", addData);
        return addData;
    }

    public String getVersionOneQRString(String AccId, String MerchantName, String MerchantId, String City, String Countrycode, String currencyCode, String amount, String refURLUDF, String certificateVal) {

        String version = "v1";//V1
        String qrVersion = "01"; //Fixed
        String initMethed = "12";
        String AArefURLUDF = generateTransactionID("BQR");
        // This is sub-tag "01", then the id's length in decimal, then the id. A 20-character id
        // gives "0120" followed by the id.
        String refString = "01" + AArefURLUDF.length() + AArefURLUDF;

        String addData = Util.addTLVdata("00", qrVersion, version) +  //Payload Format Indicator
                Util.addTLVdata("01", initMethed, version) +//Point of Initiation Method
                Util.addTLVdata("02", AccId, version) +//Merchant Account Information
                Util.addTLVdata("52", MerchantId, version) +//Merchant Category Code
                Util.addTLVdata("53", currencyCode, version) + //Transaction Currency
                Util.addTLVdata("54", amount, version) +   //Transaction Amount
                Util.addTLVdata("58", Countrycode, version) +//Country Code
                Util.addTLVdata("59", MerchantName, version) +//Merchant Name
                Util.addTLVdata("60", City, version) +//Merchant City
                Util.addTLVdata("61", certificateVal, version) +//Postal Code
                Util.addTLVdata("62", refString, version); //Additional Data

        // The checksum covers the whole payload plus the literal "6304", which is tag 63 and its
        // length, and is then appended under tag 63. The CRC tag must stay last, because any field
        // added after it would not be covered.
        String crcQR = Util.addTLVdata("63", getCRC(addData + "6304"), version);
        addData = addData + crcQR;
        Log.e("final QRcode ", addData);
        return addData;
    }

    /**
     * CRC-16/CCITT (polynomial 0x1021, initial value 0xFFFF) over the ASCII bytes, as lowercase hex.
     */
    public String getCRC(String data) {

        int i, j, crc, temp, c15, bit;
        // The register starts at 0xFFFF. For an empty string the loop never runs and the result is
        // "ffff", which is also what a failed ASCII conversion returns.
        crc = 0xFFFF;
        try {
            byte[] bytes = data.getBytes("ASCII");
            for (i = 0; i < bytes.length; i++) {
                temp = bytes[i] & 0xff;
                for (j = 0; j < 8; j++) {
                    // Bits of each byte are fed most significant first. The register's bit 15 is
                    // XORed with the input bit and, after the left shift, decides whether the
                    // polynomial is applied.
                    bit = (((temp >> (7 - j)) & 1) == 1) ? 1 : 0;
                    c15 = (((crc >> 15) & 1) == 1) ? 1 : 0;
                    // The int can grow past 16 bits here. Higher bits never reach c15, which only
                    // reads bit 15, and they are cleared by the mask after the loop.
                    crc = crc << 1;
                    c15 ^= bit;
                    if (c15 != 0)
                        crc ^= 0x1021;
                }
            }
        } catch (UnsupportedEncodingException uee) {
            Log.v("Exception", uee.getMessage());
        }
        crc &= 0xffff;
        Log.v("CRC16-CCITT = ", Integer.toHexString(crc));
        // %04x zero-pads, so a CRC of 0x0a1b becomes "0a1b", and the field always has four
        // characters.
        return String.format("%04x", crc);
    }

    /**
     * This is a raw AsyncTask: the progress dialog and view updates run on the UI thread in
     * onPreExecute and onPostExecute, and the encoding runs on a worker thread. The two sides
     * share the bitmap and bitMapGenerated fields.
     */
    public class GenerateQRAsyn extends AsyncTask {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(mContext, true);

        }

        @Override
        protected Object doInBackground(Object[] params) {
            try {
                if (!qRcode0.isEmpty()) {
                    bitMapGenerated = new ArrayList<>();
                    if (selected.equalsIgnoreCase("BharatQR")) {
                        // With both versions, each entry of codesGenerated is encoded in its
                        // stored order, v1 first and then v0, so image order matches the dots.
                        if (version.equalsIgnoreCase("Both") && !codesGenerated.isEmpty()) {
                            for (int i = 0; i < codesGenerated.size(); i++) {
                                bitmap = encodeAsBitmap(codesGenerated.get(i));
                                bitMapGenerated.add(bitmap);
                            }
                        } else if (version.equalsIgnoreCase("v1")) {
                            bitmap = encodeAsBitmap(qRcode1);
                            bitMapGenerated.add(bitmap);
                        } else if (version.equalsIgnoreCase("v0")) {
                            bitmap = encodeAsBitmap(qRcode0);
                            bitMapGenerated.add(bitmap);
                        }
                    } else {
                        bitmap = encodeAsBitmap(qRcode0);
                        bitMapGenerated.add(bitmap);
                    }
                }

            } catch (WriterException ex) {
                Log.v("Exception", ex.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            Util.showProgressDialog(mContext, false);
            txtencryptLabel.setVisibility(View.GONE);
            linearQrCode.setVisibility(View.VISIBLE);
            if (!bitMapGenerated.isEmpty()) {
                for (int j = 0; j < bitMapGenerated.size(); j++) {
                    ImageView imgView = new ImageView(mContext);
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int height = displayMetrics.heightPixels;
                    int weight = displayMetrics.widthPixels;
                    Log.e("Height--:", height + " " + weight);
                    // Each image is sized from the display: its width is half the screen height
                    // plus 50 and its height is half the screen width plus 30. On a 1080×1920
                    // portrait screen that gives 1010×570.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((height / 2) + 50, (weight / 2) + 30);
                    lp.gravity = Gravity.CENTER;
                    imgView.setLayoutParams(lp);
                    imgView.setImageBitmap(bitMapGenerated.get(j));
                    imgLayoutView.addView(imgView);
                }
                // The version label is rewritten only for a single-version outlet. For "Both", the
                // "v1.0" text from addBottomDots stays.
                if (version.equalsIgnoreCase("v1") || version.equalsIgnoreCase("v0")) {
                    txtVersion.setText("VERSION : " + version);
                    txtVersion.setTypeface(openSans);
                }
            }
            // This path shows the merchant name under the code, whereas generateAndDisplayQRCode
            // shows the PSP account there.
            txtUpiAddress.setText(pspListData.getMerchantName());
            txtUpiAddress.setTypeface(openSans);
        }
    }
}
