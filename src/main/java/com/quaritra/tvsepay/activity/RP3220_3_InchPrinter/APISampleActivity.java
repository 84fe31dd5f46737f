/*
 * Shows a list of tappable text entries, each of which runs one printer command sample on the
 * shared ConnectPrinterActivity.printTest object and reports the outcome in a toast. onCreate
 * inflates the layout, binds every entry and registers this activity as its click listener in
 * initView, then disables a subset of entries when the printer name contains "IMPACT" and hides
 * the charset/code page entry. onClick maps the tapped view's id to one printTest method and
 * treats a return of 0 as success. Because printTest is read on every tap, it must be assigned
 * before any entry is tapped.
 */
package com.quaritra.tvsepay.activity.RP3220_3_InchPrinter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quaritra.tvsepay.R;

public class APISampleActivity extends Activity implements View.OnClickListener {


    /**
     * One field per command entry, each bound to the view of the same id in initView and later
     * read by setButtonEnable.
     */
    public TextView tv_ApplicationUnit;
    public TextView tv_SetPrintDensity;
    public TextView tv_SetPaperType;
    public TextView tv_PrintTextOut;
    public TextView tv_UniversalTextOut;

    public TextView tv_SetTextLineHight;
    public TextView tv_SetTextBold;
    public TextView tv_dWidthHeight;
    public TextView tv_Alignment;
    public TextView tv_CharacterSpace;
    public TextView tv_FontType;
    public TextView tv_MagnifyTimes;
    public TextView tv_UpsideDown;
    public TextView tv_OppositeColor;
    public TextView tv_UnderLine;
    public TextView tv_Rotate;
    public TextView tv_CharSetAndCodePage;

    public TextView tv_DownloadPrintLogo;
    public TextView tv_PrintBitmap;
    public TextView tv_Barcode;
    public TextView tv_QRCode;
    public TextView tv_Pdf417;

    public TextView tv_PageMode;
    public TextView tv_Feed;
    public TextView tv_CutPaper;
    public TextView tv_KickOutDrawer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before initView, since findViewById searches it; otherwise
        // every field would be null and the first setOnClickListener would throw.
        setContentView(R.layout.activity_a_p_i_sample);
        initView();
        // Impact printers do not support these commands
        if (PrintTest.initPrintName.contains("IMPACT")) {
            setButtonEnable(false);
        }
        // The entry is hidden whatever the printer type, and GONE also frees its layout space; its
        // listener stays registered but cannot fire while it is hidden.
        tv_CharSetAndCodePage.setVisibility(View.GONE);
    }


    /**
     * A view id missing from the layout leaves its field null, which makes the matching
     * setOnClickListener call below throw.
     */
    public void initView() {
        tv_ApplicationUnit = (TextView) this.findViewById(R.id.tv_ApplicationUnit);
        tv_SetPrintDensity = (TextView) findViewById(R.id.tv_SetPrintDensity);
        tv_SetPaperType = (TextView) findViewById(R.id.tv_SetPaperType);
        tv_PrintTextOut = (TextView) findViewById(R.id.tv_PrintTextOut);
        tv_UniversalTextOut = (TextView) findViewById(R.id.tv_UniversalTextOut);

        tv_SetTextLineHight = (TextView) findViewById(R.id.tv_SetTextLineHight);
        tv_SetTextBold = (TextView) findViewById(R.id.tv_SetTextBold);
        tv_dWidthHeight = (TextView) findViewById(R.id.tv_dWidthHeight);
        tv_Alignment = (TextView) findViewById(R.id.tv_Alignment);
        tv_CharacterSpace = (TextView) findViewById(R.id.tv_CharacterSpace);
        tv_FontType = (TextView) findViewById(R.id.tv_FontType);
        tv_MagnifyTimes = (TextView) findViewById(R.id.tv_MagnifyTimes);
        tv_UpsideDown = (TextView) findViewById(R.id.tv_UpsideDown);
        tv_OppositeColor = (TextView) findViewById(R.id.tv_OppositeColor);
        tv_UnderLine = (TextView) findViewById(R.id.tv_UnderLine);
        tv_Rotate = (TextView) findViewById(R.id.tv_Rotate);
        tv_CharSetAndCodePage = (TextView) findViewById(R.id.tv_CharSetAndCodePage);

        tv_DownloadPrintLogo = (TextView) findViewById(R.id.tv_DownloadPrintLogo);
        tv_PrintBitmap = (TextView) findViewById(R.id.tv_PrintBitmap);
        tv_Barcode = (TextView) findViewById(R.id.tv_Barcode);
        tv_QRCode = (TextView) findViewById(R.id.tv_QRCode);
        tv_Pdf417 = (TextView) findViewById(R.id.tv_Pdf417);

        tv_PageMode = (TextView) findViewById(R.id.tv_PageMode);
        tv_Feed = (TextView) findViewById(R.id.tv_Feed);
        tv_CutPaper = (TextView) findViewById(R.id.tv_CutPaper);
        tv_KickOutDrawer = (TextView) findViewById(R.id.tv_KickOutDrawer);


        tv_ApplicationUnit.setOnClickListener(this);
        tv_SetPrintDensity.setOnClickListener(this);
        tv_SetPaperType.setOnClickListener(this);
        tv_PrintTextOut.setOnClickListener(this);
        tv_UniversalTextOut.setOnClickListener(this);

        tv_SetTextLineHight.setOnClickListener(this);
        tv_SetTextBold.setOnClickListener(this);
        tv_dWidthHeight.setOnClickListener(this);
        tv_Alignment.setOnClickListener(this);
        tv_CharacterSpace.setOnClickListener(this);
        tv_FontType.setOnClickListener(this);
        tv_MagnifyTimes.setOnClickListener(this);
        tv_UpsideDown.setOnClickListener(this);
        tv_OppositeColor.setOnClickListener(this);
        tv_UnderLine.setOnClickListener(this);
        tv_Rotate.setOnClickListener(this);
        tv_CharSetAndCodePage.setOnClickListener(this);

        tv_DownloadPrintLogo.setOnClickListener(this);
        tv_PrintBitmap.setOnClickListener(this);
        tv_Barcode.setOnClickListener(this);
        tv_QRCode.setOnClickListener(this);
        tv_Pdf417.setOnClickListener(this);

        tv_PageMode.setOnClickListener(this);
        tv_Feed.setOnClickListener(this);
        tv_CutPaper.setOnClickListener(this);
        tv_KickOutDrawer.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Starts at -1 so that an id matching none of the branches is reported as "fail".
        int result = -1;
        if (v.getId() == R.id.tv_ApplicationUnit) {
            result = ConnectPrinterActivity.printTest.ApplicationUnit();
        } else if (v.getId() == R.id.tv_SetPrintDensity) {
            result = ConnectPrinterActivity.printTest.SetPrintDensity();
        } else if (v.getId() == R.id.tv_SetPaperType) {
            result = ConnectPrinterActivity.printTest.SetPaperType();
        } else if (v.getId() == R.id.tv_PrintTextOut) {
            result = ConnectPrinterActivity.printTest.PrintTextOut();
        } else if (v.getId() == R.id.tv_UniversalTextOut) {
            // Several entries call methods whose names differ from their view ids, for example
            // tv_UniversalTextOut runs Universal, tv_FontType runs FontStyle and tv_CutPaper runs
            // TestCutPaper, so follow this chain rather than the names when tracing an entry.
            result = ConnectPrinterActivity.printTest.Universal();
        } else if (v.getId() == R.id.tv_SetTextLineHight) {
            result = ConnectPrinterActivity.printTest.LineHight();
        } else if (v.getId() == R.id.tv_SetTextBold) {
            result = ConnectPrinterActivity.printTest.TextBold();
        } else if (v.getId() == R.id.tv_dWidthHeight) {
            result = ConnectPrinterActivity.printTest.DWidthHeight();
        } else if (v.getId() == R.id.tv_Alignment) {
            result = ConnectPrinterActivity.printTest.Alignment();
        } else if (v.getId() == R.id.tv_CharacterSpace) {
            result = ConnectPrinterActivity.printTest.CharacterSpace();
        } else if (v.getId() == R.id.tv_FontType) {
            result = ConnectPrinterActivity.printTest.FontStyle();
        } else if (v.getId() == R.id.tv_MagnifyTimes) {
            result = ConnectPrinterActivity.printTest.MagnifyTimes();
        } else if (v.getId() == R.id.tv_UpsideDown) {
            result = ConnectPrinterActivity.printTest.UpsideDown();
        } else if (v.getId() == R.id.tv_OppositeColor) {
            result = ConnectPrinterActivity.printTest.OppositeColor();
        } else if (v.getId() == R.id.tv_UnderLine) {
            result = ConnectPrinterActivity.printTest.UnderLine();
        } else if (v.getId() == R.id.tv_Rotate) {
            result = ConnectPrinterActivity.printTest.Rotate();
        } else if (v.getId() == R.id.tv_CharSetAndCodePage) {
            result = ConnectPrinterActivity.printTest.CharSetAndCodePage();
        } else if (v.getId() == R.id.tv_DownloadPrintLogo) {
            result = ConnectPrinterActivity.printTest.DownloadAndPrintLogo();
        } else if (v.getId() == R.id.tv_PrintBitmap) {
            result = ConnectPrinterActivity.printTest.PrintBitmap();
        } else if (v.getId() == R.id.tv_Barcode) {
            result = ConnectPrinterActivity.printTest.BarCode();
        } else if (v.getId() == R.id.tv_QRCode) {
            result = ConnectPrinterActivity.printTest.QrCode();
        } else if (v.getId() == R.id.tv_Pdf417) {
            result = ConnectPrinterActivity.printTest.Pdf417();
        } else if (v.getId() == R.id.tv_PageMode) {
            result = ConnectPrinterActivity.printTest.PageMode();
        } else if (v.getId() == R.id.tv_Feed) {
            result = ConnectPrinterActivity.printTest.Feed();
        } else if (v.getId() == R.id.tv_CutPaper) {
            result = ConnectPrinterActivity.printTest.TestCutPaper();
        } else if (v.getId() == R.id.tv_KickOutDrawer) {
            result = ConnectPrinterActivity.printTest.KickOutDrawer();
        }

        // Only an exact 0 counts as success; any other return, negative or positive, shows "fail".
        // The printTest call runs on the UI thread inside onClick, so the toast appears only after
        // the command returns.
        if (result == 0) {
            Toast.makeText(APISampleActivity.this, "success", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(APISampleActivity.this, "fail", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Toggles only twelve of the entries; text style, text output, logo download, feed, cut and
     * drawer entries are never touched. It reads the fields, so it must run after initView, and it
     * is called here only with false.
     */
    private void setButtonEnable(boolean isEnable) {
        this.tv_ApplicationUnit.setEnabled(isEnable);
        this.tv_SetPrintDensity.setEnabled(isEnable);
        this.tv_SetPaperType.setEnabled(isEnable);
        this.tv_MagnifyTimes.setEnabled(isEnable);
        this.tv_OppositeColor.setEnabled(isEnable);
        this.tv_Rotate.setEnabled(isEnable);
        this.tv_CharSetAndCodePage.setEnabled(isEnable);
        this.tv_PrintBitmap.setEnabled(isEnable);
        this.tv_Barcode.setEnabled(isEnable);
        this.tv_QRCode.setEnabled(isEnable);
        this.tv_Pdf417.setEnabled(isEnable);
        this.tv_PageMode.setEnabled(isEnable);
    }
}
