/*
 * Splits a bill between cash and UPI: it reads the total shown by PaymentOptionsActivity and
 * recomputes the UPI share as total minus cash on every cash edit. Once the cash-collected box is
 * ticked, it shows a UPI payment QR for that share. Confirming the dialog returns the transaction
 * id, the original amount and the rounded cash and UPI parts to the caller through result code
 * 200, and then finishes. pspListData, read from the "payment_list" extra, supplies the payee
 * account and title used in the QR link and the result.
 */
package com.quaritra.tvsepay.activity.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.objects.PaymentList.paymentlist.PaymentTypeModel;
import com.quaritra.tvsepay.util.Util;

import java.text.DecimalFormat;
import java.util.EnumMap;
import java.util.Map;

public class ActivitySplitPayment extends Activity {
    PaymentTypeModel pspListData;
    TextView tv_total_edit;
    String transactionAmount,invoiceTransId;
    Button btn_proceed;
    /**
     * version defaults to "Both" and is overwritten from pspListData whenever extras are present.
     */
    String selected, version="Both", txntype;
    TextWatcher textWatcher;
    AlertDialog dialog;
    EditText tv_UPIamt, tv_cashamt;
    CheckBox check_box_is_cash_collected;
    ImageView imageView;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_split);

            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                selected = bundle.getString("selected_payment_option");
                pspListData = bundle.getParcelable("payment_list");
                transactionAmount = bundle.getString("amount");
                version = pspListData.getPSPVersion();
                txntype = bundle.getString("txntype");
            }

            init();
            split();
        }

    private void init() {
        tv_UPIamt = findViewById(R.id.tv_UPIamt);
        tv_total_edit = findViewById(R.id.tv_total_edit);
        tv_cashamt = findViewById(R.id.tv_cashamt);
        btn_proceed = findViewById(R.id.btn_proceed);
        check_box_is_cash_collected=findViewById(R.id.check_box_is_cash_collected);
    }

    private void split()
    {
        // Takes the total from the static amount view on PaymentOptionsActivity, which must
        // already hold text. Non-digit, non-dot runs are removed and then leading dots are
        // removed, so "Rs. 250.00" becomes ".250.00" and then "250.00".
        String total = PaymentOptionsActivity.mTvTotalAmountDashboardMessage.getText().toString().replaceAll("[^\\d.]+", "").replaceAll("^\\.+", "");
        tv_total_edit.setText(total);
        tv_cashamt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // An empty field or a lone "." is skipped because parseDouble would reject it; in
                // that case the UPI field is cleared.
                if(!s.toString().isEmpty() && !s.toString().equals(".")){
                double total=Double.parseDouble(tv_total_edit.getText().toString());
                double cash=Double.parseDouble(s.toString());
                double upi=0.0;
                // For example, a total of 250 with cash of 100 gives a UPI share of 150, rounded
                // to two places for display. A cash entry of 249.5 leaves 0.5, which is below 1,
                // so the UPI field is cleared and a toast appears.
                upi=total - cash;
                if(upi >= (double) 1) {
                    tv_UPIamt.setText(Util.round(String.valueOf(upi), 2));
                }else{
                    tv_UPIamt.setText("");
                    Toast.makeText(ActivitySplitPayment.this,"Please enter the valid amount",Toast.LENGTH_SHORT).show();
                }
                }else{
                    tv_UPIamt.setText("");
                }
            }
        });

        btn_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tick box must be checked first. Then a non-empty UPI value other than "0.0"
                // opens the QR, exactly "0.0" shows the all-cash toast, and an empty field shows
                // the invalid-amount toast.
                if(check_box_is_cash_collected.isChecked()) {
                    if (!tv_UPIamt.getText().toString().isEmpty() && !tv_UPIamt.getText().toString().equalsIgnoreCase("0.0")) {
                        qrDialog();
                    }else if(tv_UPIamt.getText().toString().equalsIgnoreCase("0.0")){
                        Toast.makeText(ActivitySplitPayment.this,"Total Amount is being paid by Cash",Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(ActivitySplitPayment.this,"Enter valid amount",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(ActivitySplitPayment.this,"Confirm the cash collected by checking the tick box",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void qrDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivitySplitPayment.this);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater.inflate(R.layout.split_payment_qr_dialog_layout, null);
        builder.setView(dialogLayout);
        // imageView must be assigned here, before generateAndDisplayQRCode draws into it.
        imageView=dialogLayout.findViewById(R.id.image_qr);
        TextView tv_bill_amt = dialogLayout.findViewById(R.id.bill_amt);
        TextView tv_upipay = dialogLayout.findViewById(R.id.tv_upipay1);

        tv_bill_amt.setText(tv_total_edit.getText().toString());
        if(!tv_UPIamt.getText().toString().isEmpty()) {
            tv_upipay.setText(tv_UPIamt.getText().toString());
        }

        // Builds a UPI pay link with the PSP account as payee, the dialog's UPI amount, INR
        // currency and a note from generateTransactionID. That call also stores invoiceTransId,
        // which the Okay button passes on to gotoHome.
        String vpa = "upi://pay?pa="+pspListData.getPSPAccount()+"&pn=beneficiaryName&am="+tv_upipay.getText().toString()+"&cu=INR&tn="+generateTransactionID("SPLIT");

        generateAndDisplayQRCode(vpa);
        builder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
               confirmedDialog();
            }
        });
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        Dialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Encodes the link as a 512x512 QR with a margin of 1 and copies each matrix cell into an
     * RGB_565 bitmap as black or white. On WriterException the image view is left unchanged.
     */
    private void generateAndDisplayQRCode(String vpaAddress) {
        try {
            int size = 512;
            BarcodeFormat barcodeFormat = BarcodeFormat.QR_CODE;
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix bitMatrix = multiFormatWriter.encode(vpaAddress, barcodeFormat, size, size, hints);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    bitmap.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            imageView.setImageBitmap(bitmap);

        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reformats the cash text to at most two decimals, so 12.5 stays "12.5" and 3.0 becomes "3".
     * The watcher is detached while the text is set so the change does not trigger it again, and
     * the cursor is placed at the end. Text that does not parse is left as it is.
     */
    private void formatDecimalNumber(Editable s) {
        try {
            double number = Double.parseDouble(s.toString());
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            String formattedNumber = decimalFormat.format(number);
            tv_cashamt.removeTextChangedListener(textWatcher);
            tv_cashamt.setText(formattedNumber);
            tv_cashamt.setSelection(formattedNumber.length());
            tv_cashamt.addTextChangedListener(textWatcher);
        } catch (NumberFormatException e) {
        }
    }

    private void confirmedDialog() {
        gotoHome(invoiceTransId);
    }

    /**
     * Joins the type prefix, the PSP account and Util.getCurrentDate(), so the id varies only with
     * those three values; the result is also kept in invoiceTransId.
     */
    public String generateTransactionID(String txntype){
        invoiceTransId=txntype+pspListData.getPSPAccount()+Util.getCurrentDate();
        return invoiceTransId;
    }

    public void gotoHome(String transactionId) {
        String cash=tv_cashamt.getText().toString();
        String upi=tv_UPIamt.getText().toString();
        // The launching intent is reused as the result carrier, so its original extras travel back
        // along with the split fields.
        Intent intent = getIntent();
        intent.putExtra("transaction_id",transactionId);
        intent.putExtra("amount",transactionAmount);
        intent.putExtra("Split_Cash",Util.round(cash,2));
        intent.putExtra("Split_UPI",Util.round(upi,2));
        intent.putExtra("selected_payment_option",pspListData.getPSPTitle());
        // The caller receives result code 200 rather than RESULT_OK and must check for that value.
        this.setResult(200, intent);
        finish();
    }

}
