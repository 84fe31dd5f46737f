/*
 * Shows a sale summary for a chosen date range and prints it on whichever receipt printer the
 * device offers. onCreateView prepares the printer objects, binds the views, then requests today's
 * report. ReportSaleListner fills the totals and the list, keeps the response's data object in
 * jsonObjectReportResponse and enables Print. On an auth failure, RefreshTokenResponse stores new
 * tokens and asks again. When Print is tapped, onClick tries the printers in a fixed order and
 * hands jsonObjectReportResponse to one printing method. Each printing method lays out the same
 * summary rows with a padding helper sized for that printer's line width.
 */
package com.quaritra.tvsepay.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.Layout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.basewin.aidl.OnPrinterListener;
import com.basewin.log.LogUtil;
import com.basewin.models.TextPrintLine;
import com.basewin.services.ServiceManager;
import com.google.gson.Gson;
import com.printer.sdk.command.EscCommand;
import com.qs.helper.printer.PrintService;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.RP3220_3_InchPrinter.ConnectPrinterActivity;
import com.quaritra.tvsepay.activity.RP3220_3_InchPrinter.PrintTest;
import com.quaritra.tvsepay.activity.RP3230_3_InchPrinter.RP3230_3_InchPriner;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.activity.printer.AclasPrinter;
import com.quaritra.tvsepay.activity.printer.AclasPrinter3066;
import com.quaritra.tvsepay.activity.printer.KozenPrintHelper;
import com.quaritra.tvsepay.activity.usbPrinter.DeviceConnFactoryManager;
import com.quaritra.tvsepay.adapter.ReportsSaleAdapter;
import com.quaritra.tvsepay.database.DataBaseHandler;
import com.quaritra.tvsepay.interfaces.IPrinter;
import com.quaritra.tvsepay.interfaces.OnGetResponse;
import com.quaritra.tvsepay.objects.reports.SaleReports;
import com.quaritra.tvsepay.util.AESEncryptionUtil;
import com.quaritra.tvsepay.util.GlobalConstant;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;
import com.selderix.sdk.print.PrinterProviderImpl;
import com.fentavel.sdk.DriverManager;
import com.fentavel.sdk.Sys;
import com.fentavel.sdk.print.PrnStrFormat;
import com.fentavel.sdk.print.PrnTextFont;
import com.fentavel.sdk.print.PrnTextStyle;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import print.Print;

import wangpos.sdk4.libbasebinder.Printer;

public class ReportSaleFragment extends MasterFragment implements View.OnClickListener {

    EditText mEdtFromDate, mEdtToDate;
    Button mBtnShow, mBtnPrint;
    View rootView;
    RecyclerView mRecycleSale;
    TextView mTvSubTotal, mTvGst, mTvOther, mTvTotal, mTvCount, mTvTotalTranAmount, mTvTotalCount;
    ReportsSaleAdapter reportsSaleAdapter;
    private LinearLayout noInternet;
    TextView tv_discount_amount;

    /**
     * Set only by PrinterDefaultPurchase and read by sendToPrintApp, which needs it to be
     * non-null.
     */
    private JSONObject jsonObjectSaleReports;
    /**
     * Null until a report request succeeds; onClick refuses to print while it is null, and every
     * printing path reads its PaymentReport, FromDate, ToDate and invoice fields.
     */
    JSONObject jsonObjectReportResponse;
    Typeface OpenSans;
    Typeface OpenSansLight;
    /**
     * Built on a background thread started from onCreateView, so it can still be null when Print
     * is first tapped; onClick checks for that before starting PrintThread.
     */
    private Printer mPrinter;
    private int mIndex = 0;

    /**
     * Last date parts chosen in the picker, with day and month zero-padded to two digits.
     */
    String formattedDayOfMonth, formattedMonth, formattedYear;
    TextView subtotal_tv_label, discount_tv_label, gsttotal_tv_label, otherCharges_tv_label, total_tv_label;
    Typeface OpenSansBold;
    Handler printHandler = new Handler(Looper.getMainLooper());

    /**
     * Executor taken from the driver manager in onCreateView; cutPaper runs its work on it.
     */
    private ExecutorService mSingleThreadExecutor;
    /**
     * Fetched again on every Print tap and used by PrintSelderix.
     */
    private PrinterProviderImpl mPrintManager = null;
    /**
     * Starts at 1, so the PrintSelderix branch is taken only after getStatus has reported 0.
     */
    int SelderixPrinterStatus = 1;

    /**
     * Result of opening devPrn on the latest Print tap; true selects the devPrn printing path.
     */
    private boolean bFlagPrinterOpen = false;
    private IPrinter devPrn = null;
    /**
     * Printer type passed to openPrinter; the line width below is overwritten with the dot width
     * devPrn reports right after opening.
     */
    private int iPtnType = 0;
    private int iLineWidth = 576;
    /**
     * Index into DeviceConnFactoryManager's array of connections; this class never assigns it, so
     * it stays at 0.
     */
    private static int deviceid;
    /**
     * bloop keeps PrintThread repeating while true, and onClick clears it before each print so a
     * thread prints once; bthreadrunning is true while a PrintThread runs and blocks starting
     * another.
     */
    private boolean bloop = false, bthreadrunning = false;

    /**
     * Order matters here: devPrn and the background printer setup start first, and initViews must
     * run before getSaleReport because the request reads both date fields and toggles the no-data
     * layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sale_report, container, false);

        createAclasDevices();

        // Printer and driver setup is moved off the main thread; the Printer object is built on a
        // further thread, so the ABI loop below does not wait for it.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    new Thread() {

                        public void run() {
                            mPrinter = new Printer(getActivity());
                            Log.d("BASIC", "Printer is called " + mPrinter.toString());
                        }

                    }.start();

                    // Each ABI the device lists is compared with the cases below; on a match the
                    // driver manager and its single-thread executor are fetched, then initSdk
                    // runs.
                    for (String abi : Build.SUPPORTED_ABIS) {
                        switch (abi) {

                            case "":

                                mDriverManager = DriverManager.getInstance();
                                mSingleThreadExecutor = mDriverManager.getSingleThreadExecutor();

                                initSdk();
                                break;
                            case "armeabi-v7a":

                                mDriverManager = DriverManager.getInstance();
                                mSingleThreadExecutor = mDriverManager.getSingleThreadExecutor();

                                initSdk();
                                break;
                        }
                    }

                } catch (UnsatisfiedLinkError e) {
                    // UnsatisfiedLinkError is thrown when a native library can't be loaded;
                    // catching it lets the fragment open anyway, with any driver fields not yet
                    // set left null.
                    e.printStackTrace();
                }
            }
        });


        initViews();
        try {
            getSaleReport();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * 0 means the driver SDK is ready; printZ100 is chosen only when this is 0 and mDriverManager
     * is set, and any exception in initSdk sets it to -1.
     */
    int sdkStatus;

    /**
     * Calls sdkInit; a non-zero result powers the system device on and waits one second. sdkInit
     * is then called again even when the first call returned 0, and that second result is what
     * stays in sdkStatus.
     */
    private void initSdk() {
        try {
            Sys sys = mDriverManager.getBaseSysDevice();
            sdkStatus = sys.sdkInit();
            if (sdkStatus != 0) {
                sys.sysPowerOn();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            sdkStatus = sys.sdkInit();
        } catch (Exception e) {
            sdkStatus = -1;
            e.printStackTrace();
        }
    }

    /**
     * Create Aclas printer devices
     */

    private void createAclasDevices() {
        // A device model containing 3066 gets AclasPrinter3066 and every other model gets
        // AclasPrinter, so devPrn is set in both cases unless a constructor throws.
        if (CheckDevice3066()) {
            devPrn = new AclasPrinter3066(getActivity());
        } else {
            devPrn = new AclasPrinter(getActivity());
        }
    }

    private boolean CheckDevice3066() {
        if (android.os.Build.MODEL.contains("3066")) {
            return true;
        } else {
            return false;
        }
    }


    private void initViews() {
        OpenSans = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
        OpenSansLight = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Light.ttf");
        OpenSansBold = Typeface.createFromAsset(getActivity().getAssets(), "open-sans-bold.ttf");
        mEdtFromDate = rootView.findViewById(R.id.edtFromDate);
        mEdtFromDate.setOnClickListener(this);
        mEdtFromDate.setTypeface(OpenSansLight);
        // Both dates are later read as dd-MM-yyyy by isDateAfter and split on dashes by
        // convertDate, so the initial text must follow that form.
        mEdtFromDate.setText(Util.getCurrentDate());

        mEdtToDate = rootView.findViewById(R.id.edtToDate);
        mEdtToDate.setOnClickListener(this);
        mEdtToDate.setTypeface(OpenSansLight);
        mEdtToDate.setText(Util.getCurrentDate());

        subtotal_tv_label = rootView.findViewById(R.id.subtotal_tv_label);
        subtotal_tv_label.setTypeface(OpenSans);
        subtotal_tv_label.setText(getActivity().getString(R.string.sub_total));

        discount_tv_label = rootView.findViewById(R.id.discount_tv_label);
        discount_tv_label.setTypeface(OpenSans);
        discount_tv_label.setText(R.string.discount_charge);

        gsttotal_tv_label = rootView.findViewById(R.id.gsttotal_tv_label);
        gsttotal_tv_label.setTypeface(OpenSans);
        gsttotal_tv_label.setText(getActivity().getString(R.string.total_gst_label_reports));

        otherCharges_tv_label = rootView.findViewById(R.id.otherCharges_tv_label);
        otherCharges_tv_label.setTypeface(OpenSans);
        otherCharges_tv_label.setText(getActivity().getString(R.string.other_charge));

        total_tv_label = rootView.findViewById(R.id.total_tv_label);
        total_tv_label.setTypeface(OpenSans);
        total_tv_label.setText(getActivity().getString(R.string.total_colon));

        mTvSubTotal = rootView.findViewById(R.id.tv_subtotal_amount);
        mTvGst = rootView.findViewById(R.id.tv_gst_amount);
        mTvOther = rootView.findViewById(R.id.tv_other_amount);
        mTvTotal = rootView.findViewById(R.id.tv_total_amount);
        mTvCount = rootView.findViewById(R.id.tv_count);
        tv_discount_amount = rootView.findViewById(R.id.tv_discount_amount);
        noInternet = rootView.findViewById(R.id.ll_noData);

        mTvSubTotal.setTypeface(OpenSansBold);
        mTvGst.setTypeface(OpenSansBold);
        mTvSubTotal.setTypeface(OpenSansBold);
        mTvTotal.setTypeface(OpenSansBold);
        mTvCount.setTypeface(OpenSans);
        tv_discount_amount.setTypeface(OpenSansBold);

        mTvTotalCount = rootView.findViewById(R.id.tv_total_count_value);
        mTvTotalTranAmount = rootView.findViewById(R.id.tv_total_transaction_amount);

        mBtnShow = rootView.findViewById(R.id.btn_show);
        mBtnShow.setOnClickListener(this);

        mBtnPrint = rootView.findViewById(R.id.btn_print);
        // Print stays disabled until ReportSaleListner receives a report with status 0.
        mBtnPrint.setEnabled(false);
        mBtnPrint.setOnClickListener(this);
        mRecycleSale = rootView.findViewById(R.id.recycle_report_sale_list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mRecycleSale.setLayoutManager(mLayoutManager);
        mRecycleSale.setNestedScrollingEnabled(false);
    }

    /**
     * Reads the stored device info list and treats its third entry, compared with true regardless
     * of case, as the printer flag. A null or empty list gives false, while a list with fewer than
     * three entries throws IndexOutOfBoundsException.
     */
    private boolean isPrinterDevice() {
        DataBaseHandler dataBaseHandler = new DataBaseHandler(getActivity());
        ArrayList<String> mDeviceList = dataBaseHandler.getAllDeviceInfo();
        if (mDeviceList != null && !mDeviceList.isEmpty()) {
            if (mDeviceList.get(2).equalsIgnoreCase("true")) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.edtFromDate) {
            showDatePicker("From");
        } else if (id == R.id.edtToDate) {
            // Any flag other than From, compared without case, makes the picker write the To
            // field.
            showDatePicker("");
        } else if (id == R.id.btn_print) {
            // PrinterProviderImpl is set up and queried on every tap; if any step throws, the
            // exception is only logged and SelderixPrinterStatus keeps its previous value.
            try {
                mPrintManager = PrinterProviderImpl.getInstance(NavigationActivity.context);
                mPrintManager.initPrint();
                SelderixPrinterStatus = mPrintManager.getStatus();
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Printers are tried in a fixed order and only the first one found is used: the
            // DeviceConnFactoryManager slot, a ConnectPrinterActivity connection, the RP3230 USB
            // manager, PrinterProviderImpl with status 0, an opened devPrn, mPrinter via
            // PrintThread, the DriverManager SDK, the PrintService.pl link, and finally
            // ServiceManager's printer.
            if (devPrn != null) {
                if (jsonObjectReportResponse != null) {
                    // bloop is cleared first so that a PrintThread started below runs its loop
                    // once; devPrn is opened on every tap, and the result decides the devPrn
                    // branch further down.
                    bloop = false;
                    bFlagPrinterOpen = devPrn.openPrinter(iPtnType);
                    iLineWidth = devPrn.getLineWidthDot();
                    // A non-null entry at deviceid means a connection manager exists for that
                    // slot, and the whole receipt is then sent as one ESC command buffer.
                    if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[deviceid] != null) {
                        try {
                            Log.d("BASIC", "Gainscha");
                            sendReceiptWithResponse(jsonObjectReportResponse);
                        } catch (JSONException | ParseException e) {
                            throw new RuntimeException(e);
                        }
                    } else {

                        if (ConnectPrinterActivity.isConnect) {
                            try {
                                Log.d("BASIC", "");
                                PrintTextReceipt80mmEN(jsonObjectReportResponse);
                            } catch (JSONException | ParseException e) {
                                throw new RuntimeException(e);
                            }
                        } else {
                            if (RP3230_3_InchPriner.mUsbManager != null) {
                                Log.d("BASIC", "");
                                PrintRP3230(jsonObjectReportResponse);
                            } else if (mPrintManager != null && SelderixPrinterStatus == 0) {
                                PrintSelderix(jsonObjectReportResponse);
                            } else {
                                if (bFlagPrinterOpen) {
                                    Log.d("BASIC", "Aclas");
                                    printEscDataAclasKozen(jsonObjectReportResponse, "Aclas");
                                } else {
                                    // A thread that is already printing blocks a second one, and
                                    // mPrinter may still be null if its background construction
                                    // hasn't finished; either case falls through to the
                                    // DriverManager SDK.
                                    if (!bthreadrunning && mPrinter != null) {
                                        Log.d("BASIC", "WPOS");
                                        PrintThread printThread = new PrintThread();
                                        printThread.start();
                                    } else {
                                        if (mDriverManager != null && sdkStatus == 0) {
                                            Log.d("BASIC", "");
                                            printZ100(jsonObjectReportResponse);

                                        } else {

                                            // PrintService.pl must exist and report state 3;
                                            // otherwise ServiceManager's printer is the last
                                            // choice.
                                            if (PrintService.pl != null && PrintService.pl.getState() == 3) {
                                                Log.d("checkprint55", "onClick: ");
                                                printEscData(jsonObjectReportResponse, "Bluetooth");

                                            } else
                                                try {
                                                    if (ServiceManager.getInstence().getPrinter() != null) {
                                                        printData(jsonObjectReportResponse);
                                                    }
                                                } catch (Exception e) {
                                                    // printData rethrows unexpected failures as
                                                    // RuntimeException, and they land here with any
                                                    // failure from ServiceManager itself: Print is
                                                    // re-enabled and a printer error toast is shown.
                                                    mBtnPrint.setEnabled(true);
                                                    Toast.makeText(getActivity(), getResources().getString(R.string.printer_error_message), Toast.LENGTH_SHORT).show();

                                                }


                                        }
                                    }
                                }
                            }
                        }
                    }


                } else {
                    // Reached when no report has loaded yet, since jsonObjectReportResponse is
                    // only set on a successful response.
                    Toast.makeText(getActivity(), "No data available to print..", Toast.LENGTH_SHORT).show();
                }
            }

        } else if (id == R.id.btn_show) {
            try {
                // The request is sent only when the From date is not after the To date and the
                // device is online; when offline, the connectivity error is shown even if the
                // dates are also wrong.
                if (validatesField() && Util.isConnected(getActivity()))
                    getSaleReport();
                else if (!Util.isConnected(getActivity())) {
                    Util.showError(getActivity(), getString(R.string.error), getResources().getString(R.string.no_internet_connection));
                } else {
                    Util.showToast(getActivity(), getString(R.string.valid_date_error));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Queues the summary on mPrinter one line at a time, all in monospace size 20, with only the
     * title centered and bold. PrintThread calls it between printInit and printPaper, so it only
     * adds text and neither feeds nor finishes the job.
     */
    public void printReceipt(JSONObject data, int ret) throws ParseException {
        try {

            mPrinter.printStringExt("Sales Summary Reports", 0, (float) 0.0, (float) 2.0, Printer.Font.MONOSPACE, 20, Printer.Align.CENTER, true, false, false);
            mPrinter.printStringExt("================================", 0, (float) 0.0, (float) 2.0, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            JSONArray jsonArray = data.getJSONArray("PaymentReport");
            // One date is printed when From and To match, compared without case; otherwise both
            // converted dates go on one line.
            if (data.getString("ToDate").equalsIgnoreCase(data.getString("FromDate"))) {
                mPrinter.printStringExt("Date : " + convertDate(data.getString("ToDate")), 0, (float) 0.0, (float) 2.0, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            } else {
                mPrinter.printStringExt("Date : " + convertDate(data.getString("FromDate")) + "" + convertDate(data.getString("ToDate")), 0, (float) 0.0, (float) 2.0, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            }
            // appendSpacesForItems pads each label so the value ends near column 32; for example,
            // Subtotal : with 150.00 gets 14 spaces and one separator, 32 characters in all.
            mPrinter.printStringExt(appendSpacesForItems("Total txn count : ", data.getString("InvoiceCount")), 0, (float) 0.0, (float) 2.0, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            mPrinter.printStringExt(appendSpacesForItems("Subtotal : ", data.getString("InvoiceSubTotal")), 0, (float) 0.0, (float) 2.0, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            mPrinter.printStringExt(appendSpacesForItems("", data.getString("InvoiceTotalGST")), 0, (float) 0.0, (float) 2.0, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            mPrinter.printStringExt(appendSpacesForItems("OTHER : ", data.getString("InvoiceOtherCost")), 0, (float) 0.0, (float) 2.0, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            mPrinter.printStringExt(appendSpacesForItems("DISCOUNT : ", data.getString("DiscountPrice")), 0, (float) 0.0, (float) 2.0, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            mPrinter.printStringExt(appendSpacesForItems("Total : ", data.getString("InvoiceTotalCost")), 0, (float) 0.0, (float) 2.0, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            mPrinter.printStringExt("\n", 0, (float) 0.0, (float) 2.0, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            // The header and each payment row go through appendSpacesForthreeItems, which fills
            // the name and count to 19 characters before the amount is added.
            mPrinter.printStringExt(appendSpacesForthreeItems("Payment Mode", "Count", "Amount"), 0, (float) 0.0, (float) 2.0, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            for (int i = 0; i < jsonArray.length(); i++) {
                mPrinter.printStringExt(appendSpacesForthreeItems(jsonArray.getJSONObject(i).getString("PaymentOptionName"), jsonArray.getJSONObject(i).getString("TransactionCount"), jsonArray.getJSONObject(i).getString("TransactionValue")), 0, (float) 0.0, (float) 2.0, Printer.Font.MONOSPACE, 20, Printer.Align.LEFT, false, false, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints through ServiceManager's printer. The cache is cleared, every row is queued as a
     * TextPrintLine, and beginPrint starts the job with a listener that only logs. JSON and remote
     * failures are logged and stop further lines from being added; anything else is rethrown
     * unchecked so onClick can re-enable Print and show an error.
     */
    public void printData(JSONObject data_json) throws ParseException {
        // Any shared progress dialog held by Util is closed before printing starts.
        if (Util.dialog != null) {
            Util.dialog.dismiss();
        }

        try {
            ServiceManager.getInstence().getPrinter().setPrintFont("simsun.ttc");
            ServiceManager.getInstence().getPrinter().setPrintTypesettingType(2);
            // cleanCache drops lines left over from an earlier job, so this receipt starts empty.
            ServiceManager.getInstence().getPrinter().cleanCache();
            ServiceManager.getInstence().getPrinter().setPrintGray(1000);
            TextPrintLine textPrintLine6 = new TextPrintLine();
            textPrintLine6.setType(0);
            textPrintLine6.setSize(36);
            // Position 1 is used for the title and the rule, while the data rows below use
            // position 0.
            textPrintLine6.setPosition(1);
            textPrintLine6.setContent("Sales Summary Reports");
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine6);

            TextPrintLine textPrintLine5 = new TextPrintLine();
            textPrintLine5.setType(0);
            textPrintLine5.setSize(24);
            textPrintLine5.setPosition(1);
            textPrintLine5.setContent("================================");
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine5);

            JSONArray jsonArray = data_json.getJSONArray("PaymentReport");
            if (data_json.getString("ToDate").equalsIgnoreCase(data_json.getString("FromDate"))) {
                TextPrintLine textPrintLine = new TextPrintLine();
                textPrintLine.setType(0);
                textPrintLine.setSize(24);
                textPrintLine.setPosition(0);
                textPrintLine.setContent("Date : " + convertDate(data_json.getString("ToDate")));
                ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            } else {
                TextPrintLine textPrintLine = new TextPrintLine();
                textPrintLine.setType(0);
                textPrintLine.setSize(24);
                textPrintLine.setPosition(0);
                textPrintLine.setContent("Date : " + convertDate(data_json.getString("FromDate")) + "" + convertDate(data_json.getString("ToDate")));
                ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLine);
            }

            TextPrintLine textPrintLineCount = new TextPrintLine();
            textPrintLineCount.setType(0);
            textPrintLineCount.setSize(24);
            textPrintLineCount.setPosition(0);
            textPrintLineCount.setContent(appendSpacesForItems("Total txn count : ", data_json.getString("InvoiceCount")));
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLineCount);

            TextPrintLine textPrintLineSub = new TextPrintLine();
            textPrintLineSub.setType(0);
            textPrintLineSub.setSize(24);
            textPrintLineSub.setPosition(0);
            textPrintLineSub.setContent(appendSpacesForItems("Subtotal : ", data_json.getString("InvoiceSubTotal")));
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLineSub);

            TextPrintLine textPrintLineGST = new TextPrintLine();
            textPrintLineGST.setType(0);
            textPrintLineGST.setSize(24);
            textPrintLineGST.setPosition(0);
            textPrintLineGST.setContent(appendSpacesForItems("", data_json.getString("InvoiceTotalGST")));
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLineGST);

            TextPrintLine textPrintLineOTHERCHARGE = new TextPrintLine();
            textPrintLineOTHERCHARGE.setType(0);
            textPrintLineOTHERCHARGE.setSize(24);
            textPrintLineOTHERCHARGE.setPosition(0);
            textPrintLineOTHERCHARGE.setContent(appendSpacesForItems("OTHER : ", data_json.getString("InvoiceOtherCost")));
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLineOTHERCHARGE);

            TextPrintLine textPrintLineDISCOUNT = new TextPrintLine();
            textPrintLineDISCOUNT.setType(0);
            textPrintLineDISCOUNT.setSize(24);
            textPrintLineDISCOUNT.setPosition(0);
            textPrintLineDISCOUNT.setContent(appendSpacesForItems("DISCOUNT : ", data_json.getString("DiscountPrice")));
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLineDISCOUNT);

            TextPrintLine textPrintLineTOTAL = new TextPrintLine();
            textPrintLineTOTAL.setType(0);
            textPrintLineTOTAL.setSize(24);
            textPrintLineTOTAL.setPosition(0);
            textPrintLineTOTAL.setContent(appendSpacesForItems("Total : ", data_json.getString("InvoiceTotalCost")));
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLineTOTAL);

            // A blank line of size 36 separates the totals from the payment table.
            TextPrintLine textPrintLineend = new TextPrintLine();
            textPrintLineend.setContent("\n");
            textPrintLineend.setSize(36);
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLineend);

            TextPrintLine textPrintLineHeader = new TextPrintLine();
            textPrintLineHeader.setType(0);
            textPrintLineHeader.setSize(24);
            textPrintLineHeader.setPosition(0);
            textPrintLineHeader.setContent(appendSpacesForthreeItems("Payment Mode", "Count", "Amount"));
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLineHeader);

            // One TextPrintLine is added per entry in PaymentReport; an empty array prints only
            // the header.
            for (int i = 0; i < jsonArray.length(); i++) {
                TextPrintLine textPrintLineDynamic = new TextPrintLine();
                textPrintLineDynamic.setType(0);
                textPrintLineDynamic.setSize(24);
                textPrintLineDynamic.setPosition(0);
                textPrintLineDynamic.setContent(appendSpacesForthreeItems(jsonArray.getJSONObject(i).getString("PaymentOptionName"), jsonArray.getJSONObject(i).getString("TransactionCount"), jsonArray.getJSONObject(i).getString("TransactionValue")));
                ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLineDynamic);
            }

            TextPrintLine textPrintLineEnd = new TextPrintLine();
            textPrintLineEnd.setContent("\n\n");
            textPrintLineEnd.setSize(36);
            ServiceManager.getInstence().getPrinter().addPrintLine(textPrintLineEnd);
            // Up to here lines are only queued; beginPrint runs the job and reports back through
            // callbacks that only write to the log.
            ServiceManager.getInstence().getPrinter().beginPrint(new OnPrinterListener() {
                @Override
                public void onStart() {

                    LogUtil.i(getClass(), "print start!");
                }

                @Override
                public void onFinish() {
                    LogUtil.i(getClass(), "print finish!");
                }

                @Override
                public void onError(int errorCode, String errorInfo) {
                    LogUtil.i(getClass(), "print error!" + errorInfo);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * True when the From text is on or before the To text; text that can't be parsed counts as
     * invalid.
     */
    private boolean validatesField() {
        return isDateAfter(mEdtFromDate.getText().toString(), mEdtToDate.getText().toString());
    }

    /**
     * Returns true when endDate is the same as or later than startDate. Both must parse as
     * dd-MM-yyyy, and any parse failure or null input returns false.
     */
    public static boolean isDateAfter(String startDate, String endDate) {
        try {
            String myFormatString = "dd-MM-yyyy";
            SimpleDateFormat df = new SimpleDateFormat(myFormatString);
            Date endingDate = df.parse(endDate);
            Date startingDate = df.parse(startDate);
            return endingDate.after(startingDate) || (endingDate.equals(startingDate));
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Same steps as appendSpacesForthreeItems but with wider columns: name plus count is filled to
     * 28 characters, then appendSpacesForItemsZ100 pads the amount to 38. For the header, Payment
     * Mode plus Count is 17 characters, so 11 spaces go between them.
     */
    public String appendSpacesForthreeItemsZ100(String s, String s1, String s2) {
        int spaces1 = 0;
        // A count containing .0 is treated as a whole number and cut to its integer part, so 3.0
        // becomes 3, and the amount is rounded to two places with Util.round. The width is
        // measured on the shortened count.
        if (s1.contains(".0")) {
            spaces1 = (s + (int) Double.parseDouble(s1)).length();
            s1 = String.valueOf((int) Double.parseDouble(s1));
            s2 = Util.round(s2, 2);
        } else {
            spaces1 = (s + s1).length();
        }

        int maxLength = 28;
        int spacesToAdd = maxLength - spaces1;
        for (int i = 0; i < spacesToAdd; i++) {
            s += " ";
        }
        s = s + s1;
        return appendSpacesForItemsZ100(s, s2);
    }

    /**
     * Same steps and the same 28 and 38 widths as appendSpacesForthreeItemsZ100; the ESC,
     * PrintTest and RP3230 paths call it.
     */
    public String appendSpacesForthreeItemsUSBPrinter(String s, String s1, String s2) {
        int spaces1 = 0;
        if (s1.contains(".0")) {
            spaces1 = (s + (int) Double.parseDouble(s1)).length();
            s1 = String.valueOf((int) Double.parseDouble(s1));
            s2 = Util.round(s2, 2);
        } else {
            spaces1 = (s + s1).length();
        }

        int maxLength = 28;
        int spacesToAdd = maxLength - spaces1;
        for (int i = 0; i < spacesToAdd; i++) {
            s += " ";
        }
        s = s + s1;
        return appendSpacesForItemsZ100(s, s2);
    }

    /**
     * Payment Mode and Count total 17 characters, so 2 spaces are added to reach 19.
     * appendSpacesForItems then adds 6 spaces and one separator before Amount, making a
     * 32-character line. A name and count longer than 19 characters get no padding and are joined
     * directly.
     */
    public String appendSpacesForthreeItems(String s, String s1, String s2) {
        int spaces1 = 0;
        if (s1.contains(".0")) {
            spaces1 = (s + (int) Double.parseDouble(s1)).length();
            s1 = String.valueOf((int) Double.parseDouble(s1));
            s2 = Util.round(s2, 2);
        } else {
            spaces1 = (s + s1).length();
        }

        int maxLength = 19;
        int spacesToAdd = maxLength - spaces1;
        for (int i = 0; i < spacesToAdd; i++) {
            s += " ";
        }
        s = s + s1;
        return appendSpacesForItems(s, s2);
    }

    /**
     * Pads s so that s plus s1 reaches 38 characters, then adds one separator space, giving 39
     * characters when the text fits. Longer text is not cut and gets only the single space.
     */
    public String appendSpacesForItemsZ100(String s, String s1) {

        int maxLength = 38;
        int spacesToAdd = maxLength - (s + s1).length();
        for (int i = 0; i < spacesToAdd; i++) {
            s += " ";
        }
        s = s + " " + s1;
        return s;
    }

    /**
     * Pads s so that s plus s1 reaches 31 characters, then adds one space before s1, giving 32.
     * For example, Total : (8 characters) with 1250.00 (7 characters) gets 16 spaces. Longer text
     * is not cut and gets only the single space.
     */
    public String appendSpacesForItems(String s, String s1) {

        int maxLength = 31;
        int spacesToAdd = maxLength - (s + s1).length();
        for (int i = 0; i < spacesToAdd; i++) {
            s += " ";
        }
        s = s + " " + s1;
        return s;
    }

    /**
     * Set by the ABI loop in onCreateView; it stays null when no case matched, which keeps
     * printZ100 from being chosen.
     */
    DriverManager mDriverManager;

    /**
     * Prints with the DriverManager SDK. The title is appended first; the same PrnStrFormat object
     * is then changed once to size 25, normal, left-aligned and passed to every later row. A
     * status of -1001 shows the error toast, but printing still goes ahead. setPrintStart runs
     * after the try block even when building the rows failed, and a cut follows 500 ms later.
     */
    private void printZ100(JSONObject data) {

        final com.fentavel.sdk.Printer mPrint = mDriverManager.getPrinter();


        int status = mPrint.getPrinterStatus();
        if (status == -1001) {
            Toast.makeText(getActivity(), getResources().getString(R.string.printer_error_message), Toast.LENGTH_SHORT).show();
        }
        try {
            PrnStrFormat printFormat = new PrnStrFormat();
            printFormat.setTextSize(30);
            printFormat.setAli(Layout.Alignment.ALIGN_CENTER);
            printFormat.setStyle(PrnTextStyle.BOLD);
            printFormat.setFont(PrnTextFont.MONOSPACE);

            mPrint.setPrintAppendString("Sales Summary Reports", printFormat);

            printFormat.setTextSize(25);
            printFormat.setStyle(PrnTextStyle.NORMAL);
            printFormat.setAli(Layout.Alignment.ALIGN_NORMAL);
            mPrint.setPrintAppendString("=========================================", printFormat);
            JSONArray jsonArray = data.getJSONArray("PaymentReport");
            if (data.getString("ToDate").equalsIgnoreCase(data.getString("FromDate"))) {

                mPrint.setPrintAppendString("Date : " + convertDate(data.getString("ToDate")), printFormat);
            } else {
                mPrint.setPrintAppendString("Date : " + convertDate(data.getString("FromDate")) + "" + convertDate(data.getString("ToDate")), printFormat);
            }
            mPrint.setPrintAppendString(appendSpacesForItemsZ100("Total txn count : ", data.getString("InvoiceCount")), printFormat);
            mPrint.setPrintAppendString(appendSpacesForItemsZ100("Subtotal : ", data.getString("InvoiceSubTotal")), printFormat);
            mPrint.setPrintAppendString(appendSpacesForItemsZ100("", data.getString("InvoiceTotalGST")), printFormat);
            mPrint.setPrintAppendString(appendSpacesForItemsZ100("OTHER : ", data.getString("InvoiceOtherCost")), printFormat);
            mPrint.setPrintAppendString(appendSpacesForItemsZ100("Total : ", data.getString("InvoiceTotalCost")), printFormat);

            mPrint.setPrintAppendString("\n", printFormat);
            mPrint.setPrintAppendString(appendSpacesForthreeItemsZ100("Payment Mode", "Count", "Amount"), printFormat);
            for (int i = 0; i < jsonArray.length(); i++) {
                mPrint.setPrintAppendString(appendSpacesForthreeItemsZ100(jsonArray.getJSONObject(i).getString("PaymentOptionName"), jsonArray.getJSONObject(i).getString("TransactionCount"), jsonArray.getJSONObject(i).getString("TransactionValue")), printFormat);
            }
            // Three single-space rows feed some blank paper before the cut.
            mPrint.setPrintAppendString(" ", printFormat);
            mPrint.setPrintAppendString(" ", printFormat);
            mPrint.setPrintAppendString(" ", printFormat);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPrint.setPrinterWidthType(true);
        mPrint.setPrintStart();
        // cutPaper is posted to the main looper to run 500 ms after setPrintStart has been called.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                cutPaper(mPrint);
            }
        }, 500);
    }

    /**
     * Hands the status check and the cut to mSingleThreadExecutor, so neither runs on the main
     * thread; the cutter is opened only when the status is 0, and otherwise the paper is left
     * uncut.
     */
    private void cutPaper(com.fentavel.sdk.Printer mPrint) {
        mSingleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                int status = mPrint.getPrinterStatus();
                if (status == 0) {
                    mPrint.openPrnCutter((byte) 1);
                }
            }
        });
    }

    /**
     * Writes plain text to PrintService.pl: the title, the date, the total rows padded to 44
     * characters by appendSpacesForItemsSelderixBluetooth, then the payment header and the rows
     * gathered in bytess, and finally two line feeds. Strings become bytes in the platform default
     * charset. Any failure is caught and only logged, so part of the receipt may already have been
     * written.
     */
    private void printEscData(JSONObject data, String check) {
        try {

            // The spacing arrays are empty, so writing them sends no bytes.
            byte[] leftSpace = {};
            byte[] rightSpace = {};
            byte[] next_line = {'\n'};
            byte[] right = "".getBytes();
            String txtFirstRow = "Sales Summary Reports";

            byte[] buffer = txtFirstRow.getBytes();
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            bao.write(new byte[]{});
            bao.write(buffer);
            bao.write(next_line);
            bao.toByteArray();
            JSONArray jsonArray = data.getJSONArray("PaymentReport");

            // Each row carries its own trailing line break; the total row carries two, which
            // leaves a blank line before the payment table.
            String date;
            if (data.getString("ToDate").equalsIgnoreCase(data.getString("FromDate"))) {
                date = "Date : " + convertDate(data.getString("ToDate")) + "\n";
            } else {
                date = "Date : " + convertDate(data.getString("FromDate")) + "" + convertDate(data.getString("ToDate")) + "\n";
            }
            String connt = appendSpacesForItemsSelderixBluetooth("Total txn count : ", data.getString("InvoiceCount")) + "\n";
            String Subtotal = appendSpacesForItemsSelderixBluetooth("Subtotal : ", data.getString("InvoiceSubTotal")) + "\n";
            String TotalGST = appendSpacesForItemsSelderixBluetooth("", data.getString("InvoiceTotalGST")) + "\n";
            String OtherCost = appendSpacesForItemsSelderixBluetooth("OTHER : ", data.getString("InvoiceOtherCost")) + "\n";
            String DiscountCost = appendSpacesForItemsSelderixBluetooth("Discount : ", data.getString("DiscountPrice")) + "\n";
            String Totalcost = appendSpacesForItemsSelderixBluetooth("Total : ", data.getString("InvoiceTotalCost")) + "\n" + "\n";
            String OtherPayment = String.format("", "Payment Mode", "Count", "Amount") + "\n";

            // Every payment row is collected for printing
            ByteArrayOutputStream bytess = new ByteArrayOutputStream();
            for (int i = 0; i < jsonArray.length(); i++) {
                String other = String.format("", jsonArray.getJSONObject(i).getString("PaymentOptionName"), jsonArray.getJSONObject(i).getString("TransactionCount"), jsonArray.getJSONObject(i).getString("TransactionValue")) + "\n" + "\n";
                bytess.write(other.getBytes());
            }

            // Bytes are written in this order, title first, which sets the order on paper.
            PrintService.pl.write(rightSpace);
            PrintService.pl.write(buffer);
            PrintService.pl.write(next_line);
            PrintService.pl.write(right);
            PrintService.pl.write(leftSpace);
            PrintService.pl.write(date.getBytes());
            PrintService.pl.write(connt.getBytes());
            PrintService.pl.write(Subtotal.getBytes());
            PrintService.pl.write(TotalGST.getBytes());
            PrintService.pl.write(OtherCost.getBytes());
            PrintService.pl.write(DiscountCost.getBytes());
            PrintService.pl.write(Totalcost.getBytes());
            PrintService.pl.write(OtherPayment.getBytes());
            PrintService.pl.write(next_line);
            PrintService.pl.write(bytess.toByteArray());
            PrintService.pl.write("".getBytes());
            PrintService.pl.write(next_line);
            PrintService.pl.write(next_line);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies every row into one 4096-byte array, with i marking the next free offset, then sends
     * it. For printerName Aclas the first i bytes go to devPrn, followed by a cut. For printerName
     * Kozen the array is decoded as UTF-8 and printed through KozenPrintHelper. Rows use the
     * 31-column appendSpacesForItems layout. Once the array is full, arraycopy throws
     * IndexOutOfBoundsException, and i then still marks the end of the last row that fitted.
     */
    private void printEscDataAclasKozen(JSONObject jsonObject, String printerName) {
        byte[] data = new byte[4096];
        int i = 0;
        // Whatever was built before a failure is still sent to the printer
        try {
            byte[] leftSpace = {};
            byte[] rightSpace = {};
            byte[] next_line = {'\n'};

            String txtFirstRow = "Sales Summary Reports";

            byte[] buffer = txtFirstRow.getBytes();
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            bao.write(leftSpace); // Spacing left of first row
            bao.write(buffer);
            bao.write(next_line);
            byte[] bytes = bao.toByteArray();
            byte[] right = "".getBytes();

            // The title is copied at offset 0 and i moves past it. Every later row uses the same
            // copy-then-advance pair; skipping an advance would let the next row overwrite the
            // previous one.
            System.arraycopy(bytes, 0, data, 0, bytes.length);
            i = bytes.length;
            System.arraycopy(leftSpace, 0, data, i, leftSpace.length);
            i = i + leftSpace.length;
            System.arraycopy(right, 0, data, i, right.length);
            i = i + right.length;

            JSONArray jsonArray = jsonObject.getJSONArray("PaymentReport");

            if (jsonObject.getString("ToDate").equalsIgnoreCase(jsonObject.getString("FromDate"))) {
                String date = "Date : " + convertDate(jsonObject.getString("ToDate")) + "\n";
                buffer = date.getBytes();
                System.arraycopy(buffer, 0, data, i, buffer.length);
                i = i + buffer.length;
            } else {
                String date = "Date : " + convertDate(jsonObject.getString("FromDate")) + "" + convertDate(jsonObject.getString("ToDate")) + "\n";
                buffer = date.getBytes();
                System.arraycopy(buffer, 0, data, i, buffer.length);
                i = i + buffer.length;
            }
            String connt = appendSpacesForItems("Total txn count : ", jsonObject.getString("InvoiceCount")) + "\n";
            buffer = connt.getBytes();
            System.arraycopy(buffer, 0, data, i, buffer.length);
            i = i + buffer.length;

            String Subtotal = appendSpacesForItems("Subtotal : ", jsonObject.getString("InvoiceSubTotal")) + "\n";
            buffer = Subtotal.getBytes();
            System.arraycopy(buffer, 0, data, i, buffer.length);
            i = i + buffer.length;

            String TotalGST = appendSpacesForItems("", jsonObject.getString("InvoiceTotalGST")) + "\n";
            buffer = TotalGST.getBytes();
            System.arraycopy(buffer, 0, data, i, buffer.length);
            i = i + buffer.length;

            String OtherCost = appendSpacesForItems("OTHER : ", jsonObject.getString("InvoiceOtherCost")) + "\n";
            buffer = OtherCost.getBytes();
            System.arraycopy(buffer, 0, data, i, buffer.length);
            i = i + buffer.length;

            String DiscountCost = appendSpacesForItems("Discount : ", jsonObject.getString("DiscountPrice")) + "\n";
            byte[] discountBytes = DiscountCost.getBytes();
            System.arraycopy(discountBytes, 0, data, i, discountBytes.length);
            i = i + discountBytes.length;

            String Totalcost = appendSpacesForItems("Total : ", jsonObject.getString("InvoiceTotalCost")) + "\n";
            buffer = Totalcost.getBytes();
            System.arraycopy(buffer, 0, data, i, buffer.length);
            i = i + buffer.length;
            System.arraycopy(right, 0, data, i, right.length);
            i = i + right.length;

            String OtherPayment = appendSpacesForthreeItems("Payment Mode", "Count", "Amount") + "\n";
            buffer = OtherPayment.getBytes();
            System.arraycopy(buffer, 0, data, i, buffer.length);
            i = i + buffer.length;

            byte[] byteCount = new byte[0];
            for (int j = 0; j < jsonArray.length(); j++) {
                // The line break is appended to the amount before padding, so it counts toward the
                // 31-character width and ends each row.
                String other = appendSpacesForthreeItems(jsonArray.getJSONObject(j).getString("PaymentOptionName"), jsonArray.getJSONObject(j).getString("TransactionCount"), jsonArray.getJSONObject(j).getString("TransactionValue") + "\n");
                byteCount = other.getBytes();
                System.arraycopy(byteCount, 0, data, i, byteCount.length);
                i = i + byteCount.length;
            }

            System.arraycopy(rightSpace, 0, data, i, rightSpace.length);
            i = i + rightSpace.length;
            String finalMessage = "Thank you for your business\n";
            byte[] finalMsg = finalMessage.getBytes();
            System.arraycopy(finalMsg, 0, data, i, finalMsg.length);
            i = i + finalMsg.length;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // onClick passes Aclas, which sends exactly i bytes and then calls doCut.
            if (printerName.equalsIgnoreCase("Aclas")) {

                if (devPrn != null) {
                    devPrn.sendEscPosData(data, i);
                    devPrn.doCut();
                }

            } else if (printerName.equalsIgnoreCase("Kozen")) {
                String txt = new String(data, StandardCharsets.UTF_8);

                KozenPrintHelper.getInstance().printText(txt, 24, false, false);

                if (KozenPrintHelper.ADD_PAPER_CUTTER) {
                    // With the cutter flag set, the helper waits five times the text length, so
                    // longer text waits longer.
                    KozenPrintHelper.getInstance().sleepTime(txt.length() * 5);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a report into print_receipt_array, a list of line objects that each hold text, font,
     * align and a line flag, and stores it inside the same response object. That object also
     * becomes jsonObjectSaleReports for sendToPrintApp, and the caller's JSONObject is changed in
     * place. Only the last payment row gets line set to true; an empty PaymentReport leaves the
     * table without that row.
     */
    public void PrinterDefaultPurchase(JSONObject response) {
        jsonObjectSaleReports = response;
        try {
            JSONArray dataArray = new JSONArray();
            new JSONObject();
            JSONObject data = new JSONObject();
            data.put("text", "Sales Summary");
            data.put("font", GlobalConstant.fontEnum.LARGE);
            data.put("align", GlobalConstant.textAlign.CENTER);
            data.put("line", false);
            dataArray.put(data);

            JSONObject txtReports = new JSONObject();
            txtReports.put("text", "Reports");
            txtReports.put("font", GlobalConstant.fontEnum.LARGE);
            txtReports.put("align", GlobalConstant.textAlign.CENTER);
            txtReports.put("line", true);
            dataArray.put(txtReports);


            JSONObject staffaddress = new JSONObject();
            staffaddress.put("font", GlobalConstant.fontEnum.MEDIUM);
            staffaddress.put("align", GlobalConstant.textAlign.LEFT);
            staffaddress.put("line", false);


            JSONArray jsonArray = jsonObjectSaleReports.getJSONArray("PaymentReport");
            if (jsonObjectSaleReports.getString("ToDate").equalsIgnoreCase(jsonObjectSaleReports.getString("FromDate"))) {
                JSONObject transactionDate = new JSONObject();
                transactionDate.put("text", "Date : " + convertDate(jsonObjectSaleReports.getString("ToDate")));
                transactionDate.put("font", GlobalConstant.fontEnum.MEDIUM);
                transactionDate.put("align", GlobalConstant.textAlign.LEFT);
                transactionDate.put("line", false);
                dataArray.put(transactionDate);
            } else {
                JSONObject transactionDate = new JSONObject();
                transactionDate.put("text", "Date : " + convertDate(jsonObjectSaleReports.getString("FromDate")) + "" + convertDate(jsonObjectSaleReports.getString("ToDate")));
                transactionDate.put("font", GlobalConstant.fontEnum.MEDIUM);
                transactionDate.put("align", GlobalConstant.textAlign.LEFT);
                transactionDate.put("line", false);
                dataArray.put(transactionDate);
            }

            JSONObject trxId = new JSONObject();
            // The terminal ID line takes Util.getSerialNo for this device and appears only in this
            // layout.
            trxId.put("text", "Terminal ID" + " : " + Util.getSerialNo(getActivity()));
            trxId.put("font", GlobalConstant.fontEnum.MEDIUM);
            trxId.put("align", GlobalConstant.textAlign.LEFT);
            trxId.put("line", true);
            dataArray.put(trxId);

            JSONObject count = new JSONObject();
            count.put("text", appendSpacesForItems("Total txn count : ", jsonObjectSaleReports.getString("InvoiceCount")));
            count.put("font", GlobalConstant.fontEnum.MEDIUM);
            count.put("align", GlobalConstant.textAlign.LEFT);
            count.put("line", false);
            dataArray.put(count);

            JSONObject subtotal = new JSONObject();
            subtotal.put("text", appendSpacesForItems("Subtotal : ", jsonObjectSaleReports.getString("InvoiceSubTotal")));
            subtotal.put("font", GlobalConstant.fontEnum.MEDIUM);
            subtotal.put("align", GlobalConstant.textAlign.LEFT);
            subtotal.put("line", false);
            dataArray.put(subtotal);

            JSONObject Gst = new JSONObject();
            Gst.put("text", appendSpacesForItems("", jsonObjectSaleReports.getString("InvoiceTotalGST")));
            Gst.put("font", GlobalConstant.fontEnum.MEDIUM);
            Gst.put("align", GlobalConstant.textAlign.LEFT);
            Gst.put("line", false);
            dataArray.put(Gst);

            JSONObject other = new JSONObject();
            other.put("text", appendSpacesForItems("OTHER : ", jsonObjectSaleReports.getString("InvoiceOtherCost")));
            other.put("font", GlobalConstant.fontEnum.MEDIUM);
            other.put("align", GlobalConstant.textAlign.LEFT);
            other.put("line", false);
            dataArray.put(other);

            JSONObject Total = new JSONObject();
            Total.put("text", appendSpacesForItems("Total : ", jsonObjectSaleReports.getString("InvoiceTotalCost")));
            Total.put("font", GlobalConstant.fontEnum.MEDIUM);
            Total.put("align", GlobalConstant.textAlign.CENTER);
            Total.put("line", true);
            dataArray.put(Total);

            JSONObject Reports = new JSONObject();
            Reports.put("text", appendSpacesForthreeItems("Payment Mode", "Count", "Amount"));
            Reports.put("font", GlobalConstant.fontEnum.MEDIUM);
            Reports.put("align", GlobalConstant.textAlign.CENTER);
            Reports.put("line", true);
            dataArray.put(Reports);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject Report_transaction = new JSONObject();
                Report_transaction.put("text", appendSpacesForthreeItems(jsonArray.getJSONObject(i).getString("PaymentOptionName"), jsonArray.getJSONObject(i).getString("TransactionCount"), jsonArray.getJSONObject(i).getString("TransactionValue")));
                Report_transaction.put("font", GlobalConstant.fontEnum.MEDIUM);
                Report_transaction.put("align", GlobalConstant.textAlign.CENTER);

                if (i == jsonArray.length() - 1)
                    Report_transaction.put("line", true);
                else
                    Report_transaction.put("line", false);

                dataArray.put(Report_transaction);
            }

            // Stored under print_receipt_array so that sendToPrintApp sends the line layout
            // together with the report fields.
            jsonObjectSaleReports.put("print_receipt_array", dataArray);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts an external print activity with the stored report in the print_data extra, together
     * with this app's package name and NavigationActivity class names. jsonObjectSaleReports must
     * already have been set by PrinterDefaultPurchase, or toString is called on null. The flags
     * start the activity in a new, cleared task, kept out of recents and without animation.
     */
    private void sendToPrintApp() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(new ComponentName("", "com.apnapay.szzt.PrintActivity"));
        intent.putExtra("package", getActivity().getPackageName());
        intent.putExtra("utility_name", "print");
        intent.putExtra("print_data", jsonObjectSaleReports.toString());
        intent.putExtra("activity_path", "com.quaritra.tvsepay.activity.navigation.NavigationActivity");
        intent.putExtra("activity", "com.quaritra.tvsepay.activity.navigation.NavigationActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    public void printSuccess() {
        Toast.makeText(getActivity(), "Print Success", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a printer error dialog that can't be cancelled by tapping outside; both buttons only
     * dismiss it, whatever the message text.
     */
    public void printerErrorAlertMessage(Activity ctx, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle("Printer Error");
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                if (message.equalsIgnoreCase("Printer has no papers.Please reload paper & continue")) {

                } else {

                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Splits on dashes and reverses the three parts, so day-month-year becomes year-month-day and
     * the reverse. It converts the picker text for the request and converts the response dates
     * back for printing. Text with fewer than two dashes throws ArrayIndexOutOfBoundsException.
     */
    private String convertDate(String toDate) {
        String fromDateSplit[] = toDate.split("-");
        return fromDateSplit[2] + "-" + fromDateSplit[1] + "-" + fromDateSplit[0];
    }

    /**
     * Sends the sale report request for the two picker dates, or shows the no-data layout when
     * offline. ReportSaleListner handles the reply and hides the progress dialog shown here. Any
     * failure while building or sending the request is only logged.
     */
    private void getSaleReport() throws JSONException {
        JSONObject outletReportJsonObject = new JSONObject();
        if (Util.isConnected(requireContext())) {
            noInternet.setVisibility(View.GONE);
            try {
                // Merchant and outlet IDs are AES-encrypted and then URL-encoded as UTF-8 before
                // going into the JSON body; encoding after encryption escapes any reserved
                // characters in the cipher text.
                String merchantIDEncrypt = AESEncryptionUtil.encrypt(PrefsManager.getStringPref("MerchantId"));
                merchantIDEncrypt = URLEncoder.encode(merchantIDEncrypt, "UTF-8");
                String outletIDEncrypt = AESEncryptionUtil.encrypt(PrefsManager.getStringPref("OutletId"));
                outletIDEncrypt = URLEncoder.encode(outletIDEncrypt, "UTF-8");
                outletReportJsonObject.put("ReportType", "Sale");
                // The picker's day-month-year text is converted to year-month-day for the request.
                outletReportJsonObject.put("FromDate", convertDate(mEdtFromDate.getText().toString()));
                outletReportJsonObject.put("ToDate", convertDate(mEdtToDate.getText().toString()));
                outletReportJsonObject.put("MerchantId", merchantIDEncrypt);
                outletReportJsonObject.put("MerchantOutLetId", outletIDEncrypt);

                Util.showProgressDialog(getActivity(), true);
                // The (HOST) placeholder is replaced with the IP preference to form the endpoint,
                // and the JSON body is sent with the token headers.
                Util.callAPIRequest(getActivity(), 1, "(HOST)/api/v1/getOutletReport".replace("(HOST)", PrefsManager.getStringPref("IP")), null, Util.getTokenHeaders(),
                        outletReportJsonObject.toString(), "application/json; charset=utf-8", 2, 0, new ReportSaleListner());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            noInternet.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Opens on today's date and caps the picker at the current time, so only today or earlier can
     * be chosen; the flag goes to MyDatePickerClass to decide which field is written.
     */
    private void showDatePicker(String flag) {
        Util.hideSoftKeyboard(getActivity());
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new MyDatePickerClass(flag), Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DATE));
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Writes the chosen date as dd-MM-yyyy into the From field when callBy equals From in any
     * case, and into the To field otherwise.
     */
    private class MyDatePickerClass implements DatePickerDialog.OnDateSetListener {
        String callBy;

        public MyDatePickerClass(String callBy) {
            this.callBy = callBy;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // DatePicker months start at 0, so one is added; after the padding below, day 7 and
            // month index 2 become 07 and 03.
            monthOfYear = monthOfYear + 1;
            formattedMonth = "" + monthOfYear;
            formattedDayOfMonth = "" + dayOfMonth;
            formattedYear = "" + year;
            if (monthOfYear < 10) {

                formattedMonth = "0" + monthOfYear;
            }
            if (dayOfMonth < 10) {

                formattedDayOfMonth = "0" + dayOfMonth;
            }
            String date = formattedDayOfMonth + "-" + formattedMonth + "-" + formattedYear;

            if (callBy.equalsIgnoreCase("From")) {
                mEdtFromDate.setText(date);
                // Moves the cursor to the end of the new text.
                mEdtFromDate.setSelection(mEdtFromDate.getText().toString().length());
            } else {
                mEdtToDate.setText(date);
                mEdtToDate.setSelection(mEdtToDate.getText().toString().length());
            }
        }
    }

    /**
     * Handles the report reply. When flag is true and status is 0, it fills the totals, the count
     * and the list, keeps the data object for printing and enables Print; any other status shows
     * the server message. When flag is false, it refreshes the token if the text contains
     * AuthFailureError, and otherwise shows the message parsed from the reply.
     */
    private class ReportSaleListner implements OnGetResponse {
        @Override
        public void onGetResponse(String response, boolean flag) throws JSONException {
            double totalTransactionValue;
            double totalTransactionCount;
            if (flag) {
                Util.showProgressDialog(getActivity(), false);
                JSONObject jsonObject = new JSONObject(response);
                int statusCode = jsonObject.getInt("status");
                if (statusCode == 0) {
                    Gson gson = new Gson();
                    SaleReports saleReports = gson.fromJson(response, SaleReports.class);
                    Log.e("ContentValues", saleReports.toString());
                    totalTransactionCount = 0;
                    totalTransactionValue = 0;
                    // Null totals are shown as empty text.
                    if (saleReports.getData().getInvoiceSubTotal() == null) {
                        mTvSubTotal.setText("");
                    } else {
                        mTvSubTotal.setText("" + saleReports.getData().getInvoiceSubTotal());
                    }
                    tv_discount_amount.setText("" + saleReports.getData().getDiscountPrice());
                    if (saleReports.getData().getInvoiceTotalGST() == null) {
                        mTvGst.setText("");
                    } else {
                        mTvGst.setText("" + saleReports.getData().getInvoiceTotalGST());
                    }

                    if (saleReports.getData().getInvoiceOtherCost() == null) {
                        mTvOther.setText("");
                    } else {
                        mTvOther.setText("" + saleReports.getData().getInvoiceOtherCost());
                    }
                    if (saleReports.getData().getInvoiceTotalCost() == null) {
                        mTvTotal.setText("");
                    } else {
                        mTvTotal.setText("" + saleReports.getData().getInvoiceTotalCost());
                    }
                    mTvCount.setText(getString(R.string.tran_count) + " :  " + saleReports.getData().getInvoiceCount());
                    // Counts and values arrive as strings and are summed as doubles, so counts 2
                    // and 3 give 5.0, shown as 5.0. A value that isn't a number throws
                    // NumberFormatException and stops the update before Print is enabled.
                    for (int i = 0; i < saleReports.getData().getPaymentReport().size(); i++) {
                        totalTransactionCount = totalTransactionCount + Double.parseDouble(saleReports.getData().getPaymentReport().get(i).getTransactionCount());
                        totalTransactionValue = totalTransactionValue + Double.parseDouble(saleReports.getData().getPaymentReport().get(i).getTransactionValue());
                    }
                    // The data member is read back as text and parsed into its own JSONObject,
                    // which the printing methods query with getString and getJSONArray.
                    jsonObjectReportResponse = new JSONObject(jsonObject.getString("data"));
                    mTvTotalCount.setText(String.valueOf(totalTransactionCount));
                    mTvTotalTranAmount.setText(String.valueOf(totalTransactionValue));
                    reportsSaleAdapter = new ReportsSaleAdapter(getContext(), saleReports.getData().getPaymentReport());
                    mRecycleSale.setAdapter(reportsSaleAdapter);
                    // Print is enabled only after jsonObjectReportResponse has been set.
                    mBtnPrint.setEnabled(true);
                } else {
                    Util.showError(getActivity(), getString(R.string.message), new JSONObject(response).getString("message"));
                }

            } else {
                // The progress dialog stays up during the token refresh; RefreshTokenResponse
                // hides it and then asks for the report again.
                if (response.contains("AuthFailureError")) {
                    Util.callAPIRequest(getActivity(), 1, "(HOST)/authenticateUser".replace("(HOST)", PrefsManager.getStringPref("IP")), null,
                            Util.getLoginHeaders(getActivity()), Util.getRefreshTokenParams(), "application/x-www-form-urlencoded; charset=UTF-8", 2, 0, new RefreshTokenResponse());
                } else {
                    Util.showProgressDialog(getActivity(), false);
                    // The failure text must be JSON with a message field, or the JSONObject
                    // constructor throws.
                    Util.showError(getActivity(), getString(R.string.error), new JSONObject(response).getString("message"));
                }
            }
        }
    }

    /**
     * On success, stores the new access and refresh tokens and calls getSaleReport again, which
     * shows the progress dialog once more. On failure, it hides the dialog and shows the session
     * message.
     */
    private class RefreshTokenResponse implements OnGetResponse {
        @Override
        public void onGetResponse(String response, boolean flag) {
            if (flag) {
                Util.showProgressDialog(getActivity(), false);
                Log.v("ContentValues", "Refresh Response received");
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    PrefsManager.setPref("accessToken", jsonObject.getString("access_token"));
                    PrefsManager.setPref("refresh_token", jsonObject.getString("refresh_token"));

                    getSaleReport();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Util.showProgressDialog(getActivity(), false);
                Util.showError(getActivity(), getString(R.string.session), getString(R.string.session_msg));
                Log.v("ContentValues", "Refresh Response Error " + response);
            }
        }
    }

    private static final String mPrintReceive = "com.szzt.printer.stat";
    /**
     * Static, so every instance shares one value; it starts at -9999.
     */
    public static int mPrintStatus = -9999;


    /**
     * Prints on mPrinter off the main thread. Each pass runs printInit, clears the cached data,
     * queues the rows through printReceipt, feeds paper with printPaper(70) and ends with
     * printFinish. bthreadrunning stays set for the whole run, so onClick won't start a second
     * thread, and it is cleared once the loop ends.
     */
    public class PrintThread extends Thread {
        @Override
        public void run() {
            bthreadrunning = true;
            int ret = 0;
            do {
                // A failing printInit is logged, but the pass still goes on to printReceipt
                // because that step sits in its own try block.
                try {
                    ret = mPrinter.printInit();
                    Log.d("BASIC", "Printer status " + String.valueOf(ret));
                    mPrinter.clearPrintDataCache();
                } catch (RemoteException e) {
                    Log.d("BASIC", "Printer Error " + e);
                    e.printStackTrace();
                }
                try {
                    printReceipt(jsonObjectReportResponse, ret);
                    ret = mPrinter.printPaper(70);
                    ret = mPrinter.printFinish();
                } catch (Exception e) {

                    Log.d("BASIC", "Printer Errors " + e);
                    e.printStackTrace();
                }
            } while (bloop);


            bthreadrunning = false;
        }
    }

    /**
     * Prints through mPrintManager. Grey level 6 is set after initPrint. Each row is added with
     * its own Bundle holding font 1, line height 5, the same font path and an align value: 1 for
     * the title and the second rule, 0 for the rest. The job ends with feedLine(2), startPrint and
     * close. Any failure is logged and stops further rows from being added.
     */
    public void PrintSelderix(JSONObject response) {
        try {


            if (Util.dialog != null) {
                Util.dialog.dismiss();
            }

            // The grey level is parsed from a string constant, giving 6.
            String strGray = "6";
            int printerGray = Integer.parseInt(strGray);

            String fontPath = Environment.getExternalStorageDirectory() + "/alipuhuiti.ttf";
            new Bundle();

            mPrintManager.initPrint();
            mPrintManager.setGray(printerGray);

            Bundle data1 = new Bundle();
            data1.putInt("font", 1);
            data1.putInt("align", 1);
            data1.putString("fontName", fontPath);
            data1.putInt("lineHeight", 5);
            mPrintManager.addText(data1, "Sales Summary Reports");

            Bundle data2 = new Bundle();
            data2.putInt("font", 1);
            data2.putInt("align", 0);
            data2.putString("fontName", fontPath);
            data2.putInt("lineHeight", 5);
            mPrintManager.addText(data2, "=============================");


            JSONArray jsonArray = response.getJSONArray("PaymentReport");
            if (response.getString("ToDate").equalsIgnoreCase(response.getString("FromDate"))) {

                Bundle data3 = new Bundle();
                data3.putInt("font", 1);
                data3.putInt("align", 0);
                data3.putString("fontName", fontPath);
                data3.putInt("lineHeight", 5);
                mPrintManager.addText(data3, "Date : " + convertDate(response.getString("ToDate")));
            } else {

                Bundle data3 = new Bundle();
                data3.putInt("font", 1);
                data3.putInt("align", 0);
                data3.putString("fontName", fontPath);
                data3.putInt("lineHeight", 5);
                mPrintManager.addText(data3, "Date : " + convertDate(response.getString("FromDate")) + "" + convertDate(response.getString("ToDate")));
            }

            Bundle data4 = new Bundle();
            data4.putInt("font", 1);
            data4.putInt("align", 0);
            data4.putString("fontName", fontPath);
            data4.putInt("lineHeight", 5);
            mPrintManager.addText(data4, appendSpacesForItems("Total txn count : ", response.getString("InvoiceCount")));

            Bundle data5 = new Bundle();
            data5.putInt("font", 1);
            data5.putInt("align", 0);
            data5.putString("fontName", fontPath);
            data5.putInt("lineHeight", 5);
            mPrintManager.addText(data5, appendSpacesForItems("Subtotal : ", response.getString("InvoiceSubTotal")));

            Bundle data6 = new Bundle();
            data6.putInt("font", 1);
            data6.putInt("align", 0);
            data6.putString("fontName", fontPath);
            data6.putInt("lineHeight", 5);
            mPrintManager.addText(data6, appendSpacesForItems("", response.getString("InvoiceTotalGST")));

            Bundle data7 = new Bundle();
            data7.putInt("font", 1);
            data7.putInt("align", 0);
            data7.putString("fontName", fontPath);
            data7.putInt("lineHeight", 5);
            mPrintManager.addText(data7, appendSpacesForItems("OTHER : ", response.getString("InvoiceOtherCost")));

            Bundle data8 = new Bundle();
            data8.putInt("font", 1);
            data8.putInt("align", 0);
            data8.putString("fontName", fontPath);
            data8.putInt("lineHeight", 5);
            mPrintManager.addText(data8, appendSpacesForItems("DISCOUNT : ", response.getString("DiscountPrice")));

            Bundle data9 = new Bundle();
            data9.putInt("font", 1);
            data9.putInt("align", 0);
            data9.putString("fontName", fontPath);
            data9.putInt("lineHeight", 5);
            mPrintManager.addText(data9, appendSpacesForItems("Total : ", response.getString("InvoiceTotalCost")));

            Bundle data10 = new Bundle();
            data10.putInt("font", 1);
            data10.putInt("align", 1);
            data10.putString("fontName", fontPath);
            data10.putInt("lineHeight", 5);
            mPrintManager.addText(data10, "=============================");

            Bundle data11 = new Bundle();
            data11.putInt("font", 1);
            data11.putInt("align", 0);
            data11.putString("fontName", fontPath);
            data11.putInt("lineHeight", 5);
            mPrintManager.addText(data11, appendSpacesForthreeItems("Payment Mode", "Count", "Amount"));

            Bundle data12 = new Bundle();
            data12.putInt("font", 1);
            data12.putInt("align", 0);
            data12.putString("fontName", fontPath);
            data12.putInt("lineHeight", 5);
            // A blank row goes between the table header and the payment rows.
            mPrintManager.addText(data12, "\n");

            for (int i = 0; i < jsonArray.length(); i++) {

                Bundle data13 = new Bundle();
                data13.putInt("font", 1);
                data13.putInt("align", 0);
                data13.putString("fontName", fontPath);
                data13.putInt("lineHeight", 5);
                mPrintManager.addText(data13, appendSpacesForthreeItems(jsonArray.getJSONObject(i).getString("PaymentOptionName"), jsonArray.getJSONObject(i).getString("TransactionCount"), jsonArray.getJSONObject(i).getString("TransactionValue")));
            }
            mPrintManager.feedLine(2);
            mPrintManager.startPrint();
            // close runs straight after startPrint; the next Print tap calls initPrint again in
            // onClick.
            mPrintManager.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same padding rule as appendSpacesForItems but with a 44-character target: Subtotal : (11
     * characters) with 150.00 gets 27 spaces and one separator, 45 characters in all.
     */
    public String appendSpacesForItemsSelderixBluetooth(String s, String s1) {
        int maxLength = 44;
        int spacesToAdd = maxLength - (s + s1).length();
        for (int i = 0; i < spacesToAdd; i++) {
            s += " ";
        }
        s = s + " " + s1;
        return s;
    }


    /**
     * Builds a four-column row. s and s1 are filled to 20 characters with no separator, then s2 to
     * 30, then the last value to 41 plus one separating space through
     * appendSpacesForItemsUSBPrinter. Columns that are already too long get no padding.
     */
    public String appendSpacesForthreeItemsCaptionUSBPrinter(String s, String s1, String s2, String s3) {
        int maxLength = 20;
        int spacesToAdd = maxLength - (s + s1).length();
        for (int i = 0; i < spacesToAdd; i++) {
            s += " ";
        }
        s = s + s1;

        return appendSpacesForCaptionUSBPrinter(s, s2, s3);
    }

    /**
     * Middle step of the four-column row: pads s so that s plus s1 reaches 30 with no separator,
     * then hands the result and s2 to appendSpacesForItemsUSBPrinter.
     */
    public String appendSpacesForCaptionUSBPrinter(String s, String s1, String s2) {
        int maxLength = 30;
        int spacesToAdd = maxLength - (s + s1).length();
        for (int i = 0; i < spacesToAdd; i++) {
            s += " ";
        }
        s = s + s1;
        return appendSpacesForItemsUSBPrinter(s, s2).toString();
    }

    /**
     * Pads to 41 characters and then adds one separator, so Total : with 1250.00 gets 26 spaces.
     */
    public String appendSpacesForItemsUSBPrinter(String s, String s1) {
        int maxLength = 41;
        int spacesToAdd = maxLength - (s + s1).length();
        for (int i = 0; i < spacesToAdd; i++) {
            s += " ";
        }
        s = s + " " + s1;
        return s;
    }


    /**
     * Multiplies s1 by s2 as doubles, so 2 and 15.5 give 31.0, rounds the result to two places
     * with Util.round, and lays out name, quantity, price and total on the 20/30/41 columns.
     * Either value that isn't a number throws NumberFormatException.
     */
    public String appendSpacesForthreeProductsUSBPrinter(String s, String s1, String s2) {
        String total = Double.parseDouble(s1) * Double.parseDouble(s2) + "";
        int maxLength = 20;
        int spacesToAdd = maxLength - (s + s1).length();
        for (int i = 0; i < spacesToAdd; i++) {
            s += " ";
        }
        s = s + s1;
        return appendSpacesForCaptionUSBPrinter(s, s2, Util.round(total, 2)).toString();
    }


    /**
     * Builds the whole receipt as one EscCommand and sends its bytes in a single
     * sendDataImmediately call to the connection at deviceid. Commands are recorded in order, so
     * each justification or print-mode call applies to the text added after it: the title is
     * centered, the body left-aligned, and the closing line centered again before the feed and
     * cut.
     */
    void sendReceiptWithResponse(JSONObject printObj) throws JSONException, ParseException {
        EscCommand esc = new EscCommand();
        esc.addPrintAndFeedPaper((byte) 0xFF);
        esc.addPrintAndFeedLines((byte) 0);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);
        esc.addText("Sales Summary Reports" + "\n");
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);


        esc.addText("");

        JSONArray jsonArray = printObj.getJSONArray("PaymentReport");
        if (printObj.getString("ToDate").equalsIgnoreCase(printObj.getString("FromDate"))) {

            esc.addText("Date : " + convertDate(printObj.getString("ToDate")) + "\n");
        } else {
            esc.addText("Date : " + convertDate(printObj.getString("FromDate")) + "" + convertDate(printObj.getString("ToDate")) + "\n");
        }

        // The totals use the 41-column USB padding, and the table uses the 28 and 38 columns of
        // appendSpacesForthreeItemsUSBPrinter.
        esc.addText(appendSpacesForItemsUSBPrinter("Total txn count : ", printObj.getString("InvoiceCount")) + "\n");
        esc.addText(appendSpacesForItemsUSBPrinter("Subtotal : ", printObj.getString("InvoiceSubTotal")) + "\n");
        esc.addText(appendSpacesForItemsUSBPrinter("", printObj.getString("InvoiceTotalGST")) + "\n");
        esc.addText(appendSpacesForItemsUSBPrinter("OTHER : ", printObj.getString("InvoiceOtherCost")) + "\n");
        esc.addText(appendSpacesForItemsUSBPrinter("Total : ", printObj.getString("InvoiceTotalCost")) + "\n");
        esc.addText("");
        esc.addText(appendSpacesForthreeItemsUSBPrinter("Payment Mode", "Count", "Amount") + "\n");
        for (int i = 0; i < jsonArray.length(); i++) {
            esc.addText(appendSpacesForthreeItemsUSBPrinter(jsonArray.getJSONObject(i).getString("PaymentOptionName"), jsonArray.getJSONObject(i).getString("TransactionCount"), jsonArray.getJSONObject(i).getString("TransactionValue")) + "\n");
        }

        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addText("");
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addText("Thank you for your business" + "\n");
        esc.addPrintAndLineFeed();
        esc.addPrintAndFeedLines((byte) 1);
        esc.addCutAndFeedPaper((byte) 0);
        Vector<Byte> datas = esc.getCommand();
        // deviceid is read here as in onClick, which has already checked that this slot isn't
        // null.
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[deviceid].sendDataImmediately(datas);

    }

    /**
     * Prints through the static PrintTest.sdk and the handle PrintTest.hDev, so a connection must
     * already exist there; onClick uses this path only when ConnectPrinterActivity reports a
     * connection. Paper type, mode, unit, font and alignment are set before any text, and every
     * text call is followed by FeedLine. The return value is the result of Reset after the cut.
     */
    public int PrintTextReceipt80mmEN(JSONObject printObj) throws JSONException, ParseException {


        PrintTest.sdk.SelectPaperType(PrintTest.hDev, 0);
        PrintTest.sdk.PrintSetMode(PrintTest.hDev, 0);
        PrintTest.sdk.ApplicationUnit(PrintTest.hDev, 1);
        PrintTest.sdk.SetTextFontType(PrintTest.hDev, 0);
        PrintTest.sdk.SetAlignmentMode(PrintTest.hDev, 1);
        // The stored NAME preference is printed centered above the title.
        PrintTest.sdk.PrintTextOut(PrintTest.hDev, PrefsManager.getStringPref("NAME"), 0x00, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);
        PrintTest.sdk.PrintTextOut(PrintTest.hDev, "==========================================", 0x00, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);
        PrintTest.sdk.PrintTextOut(PrintTest.hDev, "Sales Summary Reports", 0x00, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);
        PrintTest.sdk.PrintTextOut(PrintTest.hDev, "==========================================", 0x00, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);
        // Alignment switches to mode 0 for the body and back to 1 for the closing line.
        PrintTest.sdk.SetAlignmentMode(PrintTest.hDev, 0);

        JSONArray jsonArray = printObj.getJSONArray("PaymentReport");
        if (printObj.getString("ToDate").equalsIgnoreCase(printObj.getString("FromDate"))) {
            PrintTest.sdk.PrintTextOut(PrintTest.hDev, "Date : " + convertDate(printObj.getString("ToDate")), 0x00, -1);
            PrintTest.sdk.FeedLine(PrintTest.hDev);
        } else {
            PrintTest.sdk.PrintTextOut(PrintTest.hDev, "Date : " + convertDate(printObj.getString("FromDate")) + "" + convertDate(printObj.getString("ToDate")), 0x00, -1);
            PrintTest.sdk.FeedLine(PrintTest.hDev);
        }
        PrintTest.sdk.PrintTextOut(PrintTest.hDev, appendSpacesForItemsUSBPrinter("Total txn count : ", printObj.getString("InvoiceCount")), 0x00, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);

        PrintTest.sdk.PrintTextOut(PrintTest.hDev, appendSpacesForItemsUSBPrinter("Subtotal : ", printObj.getString("InvoiceSubTotal")), 0x00, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);

        PrintTest.sdk.PrintTextOut(PrintTest.hDev, appendSpacesForItemsUSBPrinter("", printObj.getString("InvoiceTotalGST")), 0x00, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);


        PrintTest.sdk.PrintTextOut(PrintTest.hDev, appendSpacesForItemsUSBPrinter("OTHER : ", printObj.getString("InvoiceOtherCost")), 0x00, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);


        PrintTest.sdk.PrintTextOut(PrintTest.hDev, appendSpacesForItemsUSBPrinter("Total : ", printObj.getString("InvoiceTotalCost")), 0x00, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);

        PrintTest.sdk.PrintTextOut(PrintTest.hDev, "==========================================", 0x00, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);

        PrintTest.sdk.PrintTextOut(PrintTest.hDev, appendSpacesForthreeItemsUSBPrinter("Payment Mode", "Count", "Amount"), 0x00, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);

        for (int i = 0; i < jsonArray.length(); i++) {

            PrintTest.sdk.PrintTextOut(PrintTest.hDev, appendSpacesForthreeItemsUSBPrinter(jsonArray.getJSONObject(i).getString("PaymentOptionName"), jsonArray.getJSONObject(i).getString("TransactionCount"), jsonArray.getJSONObject(i).getString("TransactionValue")), 0x00, -1);
            PrintTest.sdk.FeedLine(PrintTest.hDev);
        }


        PrintTest.sdk.PrintTextOut(PrintTest.hDev, "==========================================", 0x00, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);

        PrintTest.sdk.SetAlignmentMode(PrintTest.hDev, 1);
        PrintTest.sdk.PrintTextOut(PrintTest.hDev, "Thank you for your business", 0x00, -1);
        PrintTest.sdk.FeedLine(PrintTest.hDev);


        PrintTest.sdk.CutPaper(PrintTest.hDev, 1, 80);
        return PrintTest.sdk.Reset(PrintTest.hDev);

    }


    /**
     * Prints through the static Print class between RP3230_3_InchPriner.PAct's BeforePrintAction
     * and AfterPrintAction, then feeds 500 and cuts. Each PrintText call takes one full row,
     * padded with the 41-column USB helpers. Any failure, including a null PAct, is logged and
     * stops the receipt at that point.
     */
    public void PrintRP3230(JSONObject printObj) {


        try {

            if (Util.dialog != null) {
                Util.dialog.dismiss();
            }

            RP3230_3_InchPriner.PAct.BeforePrintAction();
            Print.PrintText("Sales Summary Reports", 1, 0, 0);
            Print.PrintText("=============================================", 1, 0, 0);
            JSONArray jsonArray = printObj.getJSONArray("PaymentReport");
            if (printObj.getString("ToDate").equalsIgnoreCase(printObj.getString("FromDate"))) {

                Print.PrintText("Date : " + convertDate(printObj.getString("ToDate")), 1, 0, 0);
            } else {
                Print.PrintText("Date : " + convertDate(printObj.getString("FromDate")) + "" + convertDate(printObj.getString("ToDate")), 1, 0, 0);
            }
            Print.PrintText(appendSpacesForItemsUSBPrinter("Total txn count : ", printObj.getString("InvoiceCount")), 1, 0, 0);
            Print.PrintText(appendSpacesForItemsUSBPrinter("Subtotal : ", printObj.getString("InvoiceSubTotal")), 1, 0, 0);

            Print.PrintText(appendSpacesForItemsUSBPrinter("", printObj.getString("InvoiceTotalGST")), 1, 0, 0);
            Print.PrintText(appendSpacesForItemsUSBPrinter("OTHER : ", printObj.getString("InvoiceOtherCost")), 1, 0, 0);
            Print.PrintText(appendSpacesForItemsUSBPrinter("Total : ", printObj.getString("InvoiceTotalCost")), 1, 0, 0);
            Print.PrintText("=============================================", 1, 0, 0);
            Print.PrintText(appendSpacesForthreeItemsUSBPrinter("Payment Mode", "Count", "Amount"), 1, 0, 0);
            for (int i = 0; i < jsonArray.length(); i++) {
                Print.PrintText(appendSpacesForthreeItemsUSBPrinter(jsonArray.getJSONObject(i).getString("PaymentOptionName"), jsonArray.getJSONObject(i).getString("TransactionCount"), jsonArray.getJSONObject(i).getString("TransactionValue")), 1, 0, 0);
            }


            Print.PrintText("=============================================", 1, 0, 0);

            Print.PrintText("Thank you for your business", 1, 0, 0);

            RP3230_3_InchPriner.PAct.AfterPrintAction();
            Print.PrintAndFeed(500);
            Print.CutPaper(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
