/*
 * Lets the user pick a printer model and a transport (USB by ID, USB class, network, paired
 * Bluetooth or serial port), find devices, then open or close a port on a shared PrintTest object.
 * onCreate binds the views, sets StrictMode and fills the spinners, then wires one radio handler
 * per transport that shows only that transport's input rows. The search button runs the discovery
 * listener for the checked transport; tapping a found row copies its address into the matching
 * input field. The connect button reads that field, sets the model's DPI and mode on PrintTest,
 * opens the port, and flips its own label between connect and disconnect. The static printTest and
 * isConnect carry an open port across activity instances and to other screens.
 */
package com.quaritra.tvsepay.activity.RP3220_3_InchPrinter;

import POSSDKAPI.NETConnect;
import POSSDKAPI.USBEnum;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.quaritra.tvsepay.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConnectPrinterActivity extends Activity{
    /**
     * Order matters: the connect handler maps spinner positions 12 and 13 to KIOSK, 14 to TKIOSK,
     * 15 to IMPACT and every other position to POS. The model name is also compared against
     * "BTP-R180" and "BTP-R180II" to pick the DPI.
     */
    final String[] printName = new String[]{ "BK-T680", "BTP-S80","BTP-L580II","BTP-R180",
            "BTP-R180II","BTP-R580II","BTP-R681","BTP-R880NP","BTP-R980","BTP-R980III","BTP-R990",
            "BTP-U60","BTP-U80","BK-C310","BT-T080","BTP-M300"};

    /**
     * Serial device paths shown in the port spinner; the selected spinner position indexes this
     * array directly, so both must stay in the same order.
     */
    final String[] portName = new String[] { "dev/ttymxc0", "dev/ttymxc1", "dev/ttymxc2",
            "dev/ttymxc3", "dev/ttymxc4", "dev/ttyS0","dev/ttyS1", "dev/ttyS2", "dev/ttyS3",
            "dev/ttyGS0", "dev/ttyGS1", "dev/ttyGS2","dev/ttyGS3"};

    /**
     * Baud rates kept as strings for the spinner and parsed with Integer.parseInt at connect time;
     * initialvalue selects index 4, which is 57600.
     */
    final String[] portbaud_items = new String[] { "4800", "9600", "19200",
            "38400", "57600", "115200"};

    public Button bt_connect;
    public Button bt_search;
    public Button bt_back;
    public RadioButton rb_net;
    /**
     * Static, so there is one field shared by all instances; each onCreate reassigns it through
     * initView to the newest layout's button.
     */
    public static RadioButton rb_bluetooth;
    public RadioButton rb_serial;
    public RadioButton rb_usbclass;
    public RadioButton rb_usb;
    public Spinner sp_serialportbaud;
    public Spinner sp_serialportname;

    public Spinner sp_printname;

    public LinearLayout ll_portname;
    public LinearLayout ll_portbaud;

    public LinearLayout ll_netname;
    public LinearLayout ll_usbid,ll_usbclass,ll_macname;
    public EditText ed_ipaddress;
    public EditText ed_usbid,ed_usbclass;
    public EditText ed_macaddress;
    public ListView lv_devicesInfo;
    int nReturn;

    List<String> lstDevices = new ArrayList<>();
    ArrayAdapter<String> adtDevices;

    private USBEnum usbEnum;
    /**
     * Static and shared with other screens. It outlives this activity, so a port opened here stays
     * usable after the user leaves.
     */
    public static PrintTest printTest ;

    private static final String DEVICE_NAME = "DEVICE_NAME";
    private static final String DEVICE_IP = "DEVICE_IP";

    /**
     * Set true only after an open call returns 0 and false after ClosePort. It drives the button
     * label and decides whether initialvalue may replace printTest.
     */
    public static Boolean isConnect = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order is required: initView must bind the views before initialvalue touches the
        // spinners, layouts and button.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_printer);

        initView();
        setStrictMode();
        initialvalue();

        // Each radio handler follows the same steps: empty the device list, show the buttons, show
        // only its own input rows, and check only its own radio button. Exclusivity comes from
        // setRadioButtonChecked, not from a RadioGroup.
        rb_usb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                setRefreshList();
                bt_connect.setVisibility(View.VISIBLE);
                bt_search.setVisibility(View.VISIBLE);
                setLinearLayoutVisibility(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                setRadioButtonChecked(true, false, false, false, false);
            }
        });

        rb_usbclass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                setRefreshList();
                bt_connect.setVisibility(View.VISIBLE);
                bt_search.setVisibility(View.VISIBLE);
                setLinearLayoutVisibility(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
                setRadioButtonChecked(false, true, false, false, false);
            }
        });

        rb_net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                setRefreshList();
                bt_connect.setVisibility(View.VISIBLE);
                bt_search.setVisibility(View.VISIBLE);
                setLinearLayoutVisibility(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
                setRadioButtonChecked(false, false, true, false, false);
            }
        });

        rb_bluetooth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                setRefreshList();
                bt_connect.setVisibility(View.VISIBLE);
                bt_search.setVisibility(View.VISIBLE);
                setLinearLayoutVisibility(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
                setRadioButtonChecked(false, false, false, true, false);
            }
        });

        // Serial has no discovery, so the search button is hidden and the port name and baud rows
        // are shown instead.
        rb_serial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                setRefreshList();
                bt_connect.setVisibility(View.VISIBLE);
                bt_search.setVisibility(View.GONE);
                setLinearLayoutVisibility(View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE);
                setRadioButtonChecked(false, false, false, false, true);
            }
        });

        bt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Clears the old results before the search. Only the listener for the checked
                // transport runs; serial has no branch.
                setRefreshList();
                Toast.makeText(ConnectPrinterActivity.this,getResources().getString(R.string.searching),Toast.LENGTH_LONG).show();
                String[] strFindDeviceInfo = {"", ""};
                if (rb_usbclass.isChecked()) {

                    new USBDiscoverListener().onClick(arg0);
                }

                if (rb_usb.isChecked()) {
                    new USBAPIDiscoverListener().onClick(arg0);
                }

                if (rb_net.isChecked()) {
                    new NetDiscoverListener().onClick(arg0);
                }

                if (rb_bluetooth.isChecked()) {
                    new BluetoothDiscoverListener().onClick(arg0);
                }
            }

        });

        bt_connect.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                /**
                 * 打开端口
                 * Open port
                 */

                String connect=String.valueOf(bt_connect.getText()) ;
                // The current mode is read from the label text. Either the Chinese or the English
                // disconnect wording means a port is open, so this press closes it.
                if (connect.contains("断开连接")||connect.contains("Disconnect")){
                    printTest.ClosePort();
                    Toast.makeText(ConnectPrinterActivity.this, getResources().getString(R.string.closeportsuccess), Toast.LENGTH_LONG).show();
                    isConnect=false;
                   bt_connect.setText(getResources().getString(R.string.at_connect));
                }else {

                // Maps the model position to a command mode. For example, 13 matches 12–13 and
                // gives KIOSK, 14 gives TKIOSK, 15 gives IMPACT, and 5 falls into the else and
                // gives POS.
                int isTSPL = sp_printname.getSelectedItemPosition();
                String POS="";
                if (isTSPL<0||isTSPL>=12) {
                    if (isTSPL > 11&&isTSPL<14) {
                        POS="KIOSK";
                    } else if(isTSPL == 14) {
                        POS="TKIOSK";
                    } else if(isTSPL == 15) {
                        POS="IMPACT";
                    } else {
                        POS="POS";
                    }
                } else {
                    POS="POS";
                }


                // The static DPI fields are set before Init. BTP-R180 gives 180×180, BTP-R180II
                // gives 203 wide by 180 high, and every other model gives 203×203.
                String printTypeName=printName[isTSPL];
                if(printTypeName.equals("BTP-R180")){
                    PrintTest.WidthDPI = 180;
                    PrintTest.HeightDPI = 180;
                }else if(printTypeName.equals("BTP-R180II")){
                    PrintTest.WidthDPI = 203;
                    PrintTest.HeightDPI = 180;
                }else
                {
                    PrintTest.WidthDPI = 203;
                    PrintTest.HeightDPI = 203;
                }
                // Init receives the mode before any port is opened.
                printTest.Init(POS);

                // Stays -1 when no branch runs, which is reported below as an open failure.
                int nReturn = -1;
                // Each open runs only for the checked transport and only while no port is open.
                if (rb_usb.isChecked() && !isConnect) {
                    try {
                        // A non-numeric USB ID makes the Integer.valueOf call throw. That happens
                        // inside the try, so nReturn becomes -1 and the failure toast shows
                        // "nReturn = -1".
                        Log.e("1111111111", Integer.valueOf(String.valueOf(ed_usbid.getText())).intValue() + "");
                        nReturn = printTest.OpenUsbApiPort(Integer.valueOf(String.valueOf(ed_usbid.getText())).intValue());
                    } catch (NumberFormatException e) {
                        nReturn = -1;
                    }
                }

                if (rb_usbclass.isChecked() && !isConnect) {
                    nReturn = printTest.OpenUsbClassPort(String.valueOf(ed_usbclass.getText()), 0);
                }

                if (rb_net.isChecked() && !isConnect) {
                    // Network printers are always opened on TCP port 9100; the two trailing
                    // arguments are passed as 0.
                    nReturn = printTest.OpenNetPort(String.valueOf(ed_ipaddress.getText()), 9100, 0, 0);
                }

                if (rb_bluetooth.isChecked() && !isConnect) {
                    nReturn = printTest.OpenBlueToothPort(String.valueOf(ed_macaddress.getText()));
                }
                if (rb_serial.isChecked() && !isConnect) {
                    // Spinner positions index portName and portbaud_items. With baud position 4,
                    // the call gets 57600. The values 8, 1, 0 and 0 are passed as fixed further
                    // arguments.
                    String portName1 = portName[sp_serialportname.getSelectedItemPosition()];
                    int baudRate = Integer.parseInt(portbaud_items[sp_serialportbaud.getSelectedItemPosition()]);
                    nReturn = printTest.OpenCOMPort(portName1, baudRate, 8, 1, 0, 0);
                }
                // 0 means the port opened. setMotionUnit runs only in POS mode. The label then
                // switches to disconnect, so the next press takes the close branch.
                if (nReturn == 0) {
                    Toast.makeText(ConnectPrinterActivity.this, getResources().getString(R.string.openportsuccess), Toast.LENGTH_LONG).show();
                    if (POS.equals("POS")) {
                        printTest.setMotionUnit();
                    }
                    isConnect=true;
                    bt_connect.setText(getResources().getString(R.string.at_disconnect));
                } else {
                    // Any non-zero code, including the -1 default, is shown to the user.
                    Toast.makeText(ConnectPrinterActivity.this, getResources().getString(R.string.openportfail) + "nReturn = " + nReturn, Toast.LENGTH_LONG).show();
                }
              }
            }
        });

        // Starts a new instance of the printer screen without finishing this one. The open port
        // survives through the static printTest.
        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(ConnectPrinterActivity.this, RP3220_3_Inch_Printer.class);
                startActivity(intent);
            }
        });
    }

    public void initView() {
        // Every later method dereferences these fields, so this must run first in onCreate.
        bt_connect = (Button) findViewById(R.id.bt_connect);
        bt_search = (Button) findViewById(R.id.bt_search);
        bt_back = (Button) findViewById(R.id.bt_back);
        rb_net = (RadioButton) findViewById(R.id.rb_net);
        rb_bluetooth = (RadioButton) findViewById(R.id.rb_bluetooth);
        rb_serial = (RadioButton) findViewById(R.id.rb_serial);
        rb_usbclass = (RadioButton) findViewById(R.id.rb_usbclass);
        rb_usb = (RadioButton) findViewById(R.id.rb_usb);
        sp_serialportbaud = (Spinner) findViewById(R.id.sp_serialportbaud);
        sp_serialportname = (Spinner) findViewById(R.id.sp_serialportname);

        sp_printname = (Spinner) findViewById(R.id.sp_printname);

        ll_portname = (LinearLayout) findViewById(R.id.ll_portname);
        ll_portbaud = (LinearLayout) findViewById(R.id.ll_portbaud);
        ll_netname = (LinearLayout) findViewById(R.id.ll_netname);
        ll_usbid = (LinearLayout) findViewById(R.id.ll_usbid);
        ll_usbclass = (LinearLayout) findViewById(R.id.ll_usbclass);
        ll_macname = (LinearLayout) findViewById(R.id.ll_macname);

        ed_ipaddress  = (EditText) findViewById(R.id.ed_ipaddress);
        ed_usbid = (EditText) findViewById(R.id.ed_usbid);
        ed_usbclass = (EditText) findViewById(R.id.ed_usbclass);
        ed_macaddress = (EditText) findViewById(R.id.ed_macaddress);

        lv_devicesInfo = (ListView) findViewById(R.id.lv_devicesInfo);
        lv_devicesInfo.setFocusable(false);
    }

    //设置严苛模式 network connections
    public void setStrictMode(){
        // The thread policy only logs, so disk and network access on the UI thread, such as the
        // network search below, is reported but not stopped. The VM policy ends the process when a
        // leaked SQLite object is detected.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads().detectDiskWrites().detectNetwork()
                .penaltyLog().build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects().penaltyLog() .penaltyDeath()
                .build());
    }

    //赋初值
    public void initialvalue(){

        // Bound to this activity's context and used by both USB search listeners.
        usbEnum = new USBEnum(ConnectPrinterActivity.this);
        // A new PrintTest replaces the static one on onCreate unless a port is open. Any other
        // screen reading ConnectPrinterActivity.printTest gets this latest instance.
        if (printTest == null || !isConnect) {
            printTest = new PrintTest(ConnectPrinterActivity.this);
        }
        nReturn=0;
        // Hides the input rows until a transport is chosen. ll_macname is not hidden here, so it
        // keeps whatever visibility the layout gives it.
        ll_portname.setVisibility(View.GONE);
        ll_portbaud.setVisibility(View.GONE);
        ll_netname.setVisibility(View.GONE);
        ll_usbid.setVisibility(View.GONE);
        ll_usbclass.setVisibility(View.GONE);
        /**
         * 选择机型初始化
         * Select model Initialize
         */
        ArrayAdapter<String> dataAdapter;
        dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,printName);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_printname.setAdapter(dataAdapter);
        sp_printname.setSelection(0);

        /**
         * 打印串口装载
         * Print serial port loading
         */

        ArrayAdapter<String> adapter_portname = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, portName);
        adapter_portname.setDropDownViewResource(android.R.layout.simple_spinner_item);
        sp_serialportname.setAdapter(adapter_portname);
        sp_serialportname.setSelection(0);

        /**
         * 波特率装载
         */
        ArrayAdapter<String> adapter_baud = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, portbaud_items);
        adapter_baud.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_serialportbaud.setAdapter(adapter_baud);
        // Selects 57600 as the default baud rate.
        sp_serialportbaud.setSelection(4);

        // When a port is still open from an earlier instance, the button starts in disconnect
        // mode, so the first press closes it.
        if (isConnect){
                bt_connect.setText(getResources().getString(R.string.at_disconnect));
            }

    }

    //设置视图可视化
    public void setLinearLayoutVisibility(int usbidVisibility, int usbclassVisibility, int netVisibility, int macnameVisibility, int portnameVisibility, int portbaudVisibility) {
        // Argument order is USB ID, USB class, network, MAC, serial port name, serial baud; every
        // radio handler passes six values in this order.
        ll_usbid.setVisibility(usbidVisibility);
        ll_usbclass.setVisibility(usbclassVisibility);
        ll_netname.setVisibility(netVisibility);
        ll_macname.setVisibility(macnameVisibility);
        ll_portname.setVisibility(portnameVisibility);
        ll_portbaud.setVisibility(portbaudVisibility);

    }

    //设置RadioButton选中状态
    public void setRadioButtonChecked(boolean radioButtonUsbId, boolean radioButtonUsbClass, boolean radioButtonNet, boolean radioButtonBlueTooth, boolean radioButtonSerialPort) {
        // All five buttons are set on every call, so at most one transport stays checked. Search
        // and connect rely on this.
        rb_usb.setChecked(radioButtonUsbId);
        rb_usbclass.setChecked(radioButtonUsbClass);
        rb_net.setChecked(radioButtonNet);
        rb_bluetooth.setChecked(radioButtonBlueTooth);
        rb_serial.setChecked(radioButtonSerialPort);

    }

    //设置刷新listView列表
    public void setRefreshList() {
        // Binds a new adapter over lstDevices. Nothing in this class adds to that list, so the
        // list view is emptied and any row click listener from a previous search still stays
        // attached.
        adtDevices = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lstDevices);
        lv_devicesInfo.setAdapter(adtDevices);
    }

    //通过usbclass方式得到usb打印机设备列表

    private class USBDiscoverListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Ten slots are pre-filled with empty strings. USBEnumDevice fills them and returns a
            // count, and the first count entries become rows with an empty name and the device
            // string under DEVICE_IP.
            String[] strFindDeviceInfo = new String[10];
            for (int i = 0; i < 10; i++) {
                strFindDeviceInfo[i] = "";
            }
            int a= usbEnum.USBEnumDevice(strFindDeviceInfo);

            List<Map<String, String>> listData = new ArrayList<>();
            if (a>0) {
                for (int i = 0; i < a; i++) {
                    Map<String, String> map = new HashMap<>();
                    map.put(DEVICE_NAME, "");
                    map.put(DEVICE_IP, strFindDeviceInfo[i]);
                    listData.add(map);
                }
                SimpleAdapter adapter = new SimpleAdapter(ConnectPrinterActivity.this,
                        listData,
                        R.layout.item_bluetooth_devices,
                        new String[] {DEVICE_NAME, DEVICE_IP},
                        new int[] {R.id.bluetooth_device_name, R.id.bluetooth_device_ip});

                lv_devicesInfo.setAdapter(adapter);
                lv_devicesInfo.setSelector(android.R.color.background_light);

                // Tapping a row copies its device string into the USB class field, which the
                // connect handler passes to OpenUsbClassPort.
                lv_devicesInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                        Map<String, String> itemData = (Map<String, String>) adapterView.getItemAtPosition(position);
                        String deviceName = itemData.get(DEVICE_IP);
                        ed_usbclass.setText(deviceName);
                    }
                });

            } else {
                Toast.makeText(ConnectPrinterActivity.this, getResources().getString(R.string.DeviceNotFound), Toast.LENGTH_LONG).show();
            }
        }
    }

    //通过USBAPI方式得到usb打印机设备列表

    private class USBAPIDiscoverListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            // Same flow as the USB class search, but the results come from USBAPIEnumDevice and
            // feed ed_usbid. The connect handler parses ed_usbid as an integer.
            String[] strFindDeviceInfo = {"", "", "", "", "", "", "", "", "", ""};
            for (int i = 0; i < 10; i++) {
                strFindDeviceInfo[i] = "";
            }

            int n = usbEnum.USBAPIEnumDevice(strFindDeviceInfo);
            List<Map<String, String>> listData = new ArrayList<>();
            if (n > 0) {
                for (int i = 0; i < n; i++) {
                    Map<String, String> map = new HashMap<>();
                    map.put(DEVICE_NAME, "");
                    map.put(DEVICE_IP, strFindDeviceInfo[i]);
                    listData.add(map);
                }
                SimpleAdapter adapter = new SimpleAdapter(ConnectPrinterActivity.this,
                        listData,
                        R.layout.item_bluetooth_devices,
                        new String[] {DEVICE_NAME, DEVICE_IP},
                        new int[] {R.id.bluetooth_device_name, R.id.bluetooth_device_ip});

                lv_devicesInfo.setAdapter(adapter);
                lv_devicesInfo.setSelector(android.R.color.background_light);

                lv_devicesInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                        Map<String, String> itemData = (Map<String, String>) adapterView.getItemAtPosition(position);
                        String deviceName = itemData.get(DEVICE_IP);
                        // The selected entry must be numeric for the connect step to succeed;
                        // otherwise opening reports -1.
                        ed_usbid.setText(deviceName);
                    }
                });

            } else {
                Toast.makeText(ConnectPrinterActivity.this, getResources().getString(R.string.DeviceNotFound), Toast.LENGTH_LONG).show();
            }
        }
    }

    //查询网络打印机设备列表
    private class NetDiscoverListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            List<Map<String, String>> listData = new ArrayList<>();
            try {
                // The returned map is keyed by IP with the device name as value. The order of the
                // rows follows the map's iteration order.
                Map<String,String> mapip =NETConnect.NetsearchDevice();
                for (Map.Entry<String,String> ipdevice_name:mapip.entrySet()) {
                    Map<String, String> map = new HashMap<>();
                    map.put(DEVICE_NAME, ipdevice_name.getValue());
                    map.put(DEVICE_IP, ipdevice_name.getKey());
                    listData.add(map);
                }
            } catch (Exception ex) {
                // On any exception, returns without a message and leaves the list cleared by the
                // search button. An empty result also shows an empty list with no toast.
                return;
            }
            SimpleAdapter adapter = new SimpleAdapter(ConnectPrinterActivity.this,
                    listData,
                    R.layout.item_bluetooth_devices,
                    new String[] {DEVICE_NAME, DEVICE_IP},
                    new int[] {R.id.bluetooth_device_name, R.id.bluetooth_device_ip});

            lv_devicesInfo.setAdapter(adapter);
            lv_devicesInfo.setSelector(android.R.color.background_light);

            lv_devicesInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                    Map<String, String> itemData = (Map<String, String>) adapterView.getItemAtPosition(position);
                    String deviceName = itemData.get(DEVICE_IP);
                    String deviceip=itemData.get(DEVICE_NAME);
                    // The variable named deviceName actually holds the DEVICE_IP value, so the IP
                    // address goes into the address field. deviceip holds the name and is not
                    // used.
                    ed_ipaddress.setText(deviceName);
                }
            });

        }
    }

    //查询已配对的蓝牙打印机设备列表
    private class BluetoothDiscoverListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // Calls enable when the adapter is off; the bonded-device query follows right after.
            if (!mBluetoothAdapter.isEnabled()) {
                mBluetoothAdapter.enable();
            }

            // Lists only already-paired devices and does no discovery scan, so a printer must be
            // paired beforehand.
            Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
            List<Map<String, String>> listData = new ArrayList<>();
            if (pairedDevices.size() > 0) {
                for (BluetoothDevice device : pairedDevices) {
                    Map<String, String> map = new HashMap<>();
                    map.put(DEVICE_NAME, device.getName());
                    map.put(DEVICE_IP, device.getAddress());
                    listData.add(map);
                }
                SimpleAdapter adapter = new SimpleAdapter(ConnectPrinterActivity.this,
                        listData,
                        R.layout.item_bluetooth_devices,
                        new String[] {DEVICE_NAME, DEVICE_IP},
                        new int[] {R.id.bluetooth_device_name, R.id.bluetooth_device_ip});

                lv_devicesInfo.setAdapter(adapter);
                lv_devicesInfo.setSelector(android.R.color.background_light);

                lv_devicesInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                        Map<String, String> itemData = (Map<String, String>) adapterView.getItemAtPosition(position);
                        String deviceName = itemData.get(DEVICE_IP);
                        String deviceip=itemData.get(DEVICE_NAME);
                        // Copies the device MAC address, stored under DEVICE_IP, into the field
                        // that OpenBlueToothPort reads.
                        ed_macaddress.setText(deviceName);
                    }
                });
            } else {
                // Shown when there are no paired devices at all.
                Toast.makeText(ConnectPrinterActivity.this, "please connect bluetooth first", Toast.LENGTH_LONG).show();
            }
        }
    }
}
