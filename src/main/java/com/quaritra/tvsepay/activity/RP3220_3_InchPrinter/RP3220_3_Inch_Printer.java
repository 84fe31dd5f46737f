package com.quaritra.tvsepay.activity.RP3220_3_InchPrinter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.databinding.Rp32203InchPrinterBinding;

/**
 * Menu of the RP3220 (SNBC) 3-inch printer: connect the printer, then try the API samples on it.
 */
public class RP3220_3_Inch_Printer extends Activity {
    private Rp32203InchPrinterBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = Rp32203InchPrinterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.tvConnectPrinter.setOnClickListener(v ->
                startActivity(new Intent(this, ConnectPrinterActivity.class)));
        // The samples run on the printer the connect screen set up.
        binding.tvAPISample.setOnClickListener(v -> {
            if (ConnectPrinterActivity.printTest == null) {
                Toast.makeText(this, R.string.str_cann_printer, Toast.LENGTH_SHORT).show();
            } else {
                startActivity(new Intent(this, APISampleActivity.class));
            }
        });
    }
}
