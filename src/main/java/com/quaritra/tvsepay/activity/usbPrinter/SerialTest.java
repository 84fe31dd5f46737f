/*
 * Activity that opens a serial printer connection from a typed baud rate and device path, then
 * prints a fixed ESC test receipt. The device slot number comes from the launching intent's "id"
 * extra, and every handler indexes the shared DeviceConnFactoryManager array with it. The test
 * button posts a PRINT_TEST message to a Handler, which checks that the slot is filled and
 * connected before building and sending the commands. A CONN_STATE_DISCONN message closes the port
 * and empties the slot. The port has to be opened before printing, otherwise the handler only
 * shows a toast.
 */
package com.quaritra.tvsepay.activity.usbPrinter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.printer.sdk.command.EscCommand;
import com.quaritra.tvsepay.R;

import java.util.Vector;

public class SerialTest extends AppCompatActivity {
    public static final String ID = "id";       // Device number
    private EditText etBr = null;               // Baud rate setting
    private EditText etPort = null;             // Serial interface path
    /**
     * Stays -1 until onCreate reads the intent extra, and keeps that value if the extra is absent.
     */
    private int deviceId = -1;                  // Device number
    private static final int PRINT_TEST = 1000; // Print test
    private static final int CONN_STATE_DISCONN = 1010;       //Connection disconnected


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serial_test);
        InitView();
        deviceId = getIntent().getIntExtra(ID, -1);
        Utils.toast(this,"Serial Port ID:" + Integer.toString(deviceId));
    }

    // Initialize controls
    private void InitView(){
        getSupportActionBar().hide();   // Hide the title bar
        etBr = findViewById(R.id.etBr);
        etPort = findViewById(R.id.etPort);
    }

    // Open serial port function
    public void btnOpenSerial(View view){
        try{
            // Open port
            if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[deviceId] != null &&
                    DeviceConnFactoryManager.getConnState()) {
                Utils.toast(SerialTest.this, "Serial port connected.");
                return;
            }
            // Empty or non-numeric text makes parseInt throw NumberFormatException, which the
            // catch below shows as a toast.
            int port_br = Integer.parseInt(etBr.getText().toString());
            String port_path = etPort.getText().toString();
            new DeviceConnFactoryManager.Build()
                    .setConnMethod(DeviceConnFactoryManager.CONN_METHOD.SERIAL_PORT)//Set connection method to open serial port
                    .setId(deviceId)// Set the device number
                    .setBaudrate(port_br) // Set baud rate
                    .setSerialPort(port_path) // Set device port
                    .build();
            // openPort is called on whatever the slot holds after build().
            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[deviceId].openPort();
        }catch (Exception e){
            Utils.toast(SerialTest.this, e.getMessage().toString());
        }
    }

    public void btnTest(View view){
        // obtain() takes a Message from the shared pool instead of allocating a new one.
        Message msg = Message.obtain();
        msg.what = PRINT_TEST;
        PortHandler.sendMessage(msg);
    }

    /**
     * Created during activity construction without a Looper argument, so messages are handled on
     * the thread that built the activity.
     */
    private Handler PortHandler = new  Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PRINT_TEST:
                    if(DeviceConnFactoryManager.getDeviceConnFactoryManagers()[deviceId]  == null ||
                            !DeviceConnFactoryManager.getConnState()){
                        Utils.toast(SerialTest.this, getString(R.string.str_cann_printer));
                        return;
                    }
                    //Print
                    printTest();
                    break;
                case CONN_STATE_DISCONN:
                    if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[deviceId] != null) {
                        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[deviceId].closePort(deviceId);
                        // Clearing the slot makes the next open build a fresh manager instead of
                        // returning early.
                        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[deviceId] = null;
                    }
                    break;
            }
        }
    };

    // Print function
    public int  printTest() {
        // Commands are appended in send order: initialize, feed 3 lines, font A with all four mode
        // flags off, then left justification.
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();
        esc.addPrintAndFeedLines((byte) 3);
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF,
                EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addText("data\uff1a\n \n");
        esc.addText("================================\n");
        esc.addPrintAndLineFeed();
        int dataLen = 0;
        for (int i = 0; i < 10; i++) {
            esc.addText("This is a serial test.\n");
            dataLen++;
        }
        esc.addPrintAndLineFeed();
        // The accumulated command bytes are sent straight to the manager in this activity's slot.
        Vector<Byte> datas = esc.getCommand();
        //Send print data
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[deviceId].sendDataImmediately(datas);

        return dataLen;
    }

}
