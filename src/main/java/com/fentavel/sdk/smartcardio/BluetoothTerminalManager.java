/*
 * Maps smart card operations onto the device's card reader drivers, using slot 0 for the IC card
 * and any other slot number for the RF card. The card, channel and terminal classes call
 * getCardStatus, getCardAtrBytes, exchangeApdu, close and connect with their channel number.
 * setTerminalType registers the two terminals with channels 0 and 1. BluetoothTerminalManagerInit
 * sets up Bluetooth with a listener, then connect initialises the SDK over Bluetooth; a driver
 * result of 0 counts as success.
 */
package com.fentavel.sdk.smartcardio;

import android.content.Context;
import android.util.Log;

import com.fentavel.sdk.ConnectTypeEnum;
import com.fentavel.sdk.DriverManager;
import com.fentavel.sdk.Sys;
import com.fentavel.sdk.bluetooth.BluetoothListener;
import com.fentavel.sdk.bluetooth.BluetoothManager;
import com.fentavel.sdk.card.CardReaderManager;
import com.fentavel.sdk.card.CardSlotNoEnum;
import com.fentavel.sdk.card.ICCard;
import com.fentavel.sdk.card.RfCard;

public final class BluetoothTerminalManager {

    public Context context;
    public DriverManager driverManager;
    public Sys sysDevice;
    public CardReaderManager cardReaderManager;
    public ICCard icCard ;
    public RfCard rfCard ;
    /**
     * This field is static, so the manager last bound by getBluetoothManager is shared by every
     * BluetoothTerminalManager.
     */
    public static BluetoothManager bluetoothManager;

    public BluetoothTerminalManager(Context context){
        this.context = context;

        // The driver objects are fetched once here and reused by every card call.
        driverManager = DriverManager.getInstance();
        sysDevice = driverManager.getBaseSysDevice();
        cardReaderManager = driverManager.getCardReadManager();
        icCard = cardReaderManager.getICCard();
        rfCard = cardReaderManager.getRFCard();
    }

    /**
     * get the shared bluetooth manager bound to this context
     */
    public BluetoothManager getBluetoothManager(){
        // Binds the shared BluetoothManager to this manager's context and keeps it in the static
        // field for BluetoothTerminalManagerInit.
        bluetoothManager = BluetoothManager.getInstance().setContext(context);

        return bluetoothManager;
    }

    /**
     * bluetooth init after set bluetoothlistener
     */
    public void BluetoothTerminalManagerInit( BluetoothListener bluetoothListener){

        // Fills the static bluetoothManager first; the listener is then set before init() runs.
        getBluetoothManager();

        bluetoothManager.setBluetoothListener(bluetoothListener).init();

    }

    public int connect(){
        // Returns the driver's code unchanged; ZcsCardTerminal.connect treats only 0 as connected.
        int ret = sysDevice.sdkInit(ConnectTypeEnum.BLUETOOTH);
        Log.d("TAG","ret" + ret);
        return ret;
    }


    public void close(int slot){
        // Slot 0 powers down the IC card; every other value powers down the RF card.
        if(slot == 0){
            icCard.icCardPowerDown(CardSlotNoEnum.SDK_ICC_USERCARD);
        }else {
            rfCard.rfCardPowerDown();
        }
    }


    public int getCardStatus(int slot){
        return slot == 0 ? getIcStatus() : getRfStatus();
    }

    public byte[] getCardAtrBytes(int slot){
        return slot == 0 ? resetIcCard() : resetRfCard();
    }

    public byte[] exchangeApdu(int slot, byte[] apdu) {
        return slot == 0 ? exchangeIcApdu(apdu) : exchangeRfApdu(apdu);
    }

    /**
     * Adds two terminals, on channels 0 and 1, to the shared list. Names already listed are
     * skipped, so repeat calls add nothing.
     */
    public void setTerminalType(){
        ZcsCardTerminal icc = new ZcsCardTerminal("Z70_ICC", 0);
        ZcsCardTerminal picc = new ZcsCardTerminal("Z70_PICC", 1);
        ZcsCardTerminals.getInstance().addCardTermial(icc);
        ZcsCardTerminals.getInstance().addCardTermial(picc);
    }


    private int getIcStatus(){
        int ret = icCard.getIcCardStatus( CardSlotNoEnum.SDK_ICC_USERCARD);
        return ret;
    }


    private byte[] resetIcCard() {
        // The reset fills a 128-byte buffer and puts the ATR length in iccType[0]. On result 0
        // that many bytes are copied out, so a length of 19 gives a 19-byte array; any other
        // result gives null.
        byte[] atr = new byte[128];
        int[] iccType = new int[1];
        int ret = icCard.icCardReset(CardSlotNoEnum.SDK_ICC_USERCARD,atr,iccType);
        if(ret == 0){
            byte[] atr_ret = new byte[iccType[0]];
            System.arraycopy(atr,0,atr_ret,0, iccType[0]);
            return atr_ret;
        }
        else {
            return null;
        }
    }




    private int getRfStatus(){
        byte[] cardType = new byte[1];
        byte[] cardSerialNo = new byte[1];
        byte[] cardInfo = new byte[128];
        byte[] extraInfo = new byte[1];
        byte[] extraData = new byte[128];
        // Only the search result code is kept and the output buffers are discarded; 0 means a card
        // was found, which ZcsCardTerminal reads as present.
        int ret = rfCard.rfSearchCard( (byte)0x03, cardType, cardSerialNo, cardInfo, extraInfo, extraData);
        return  ret;
    }




    private byte[] resetRfCard(){
        byte[] cardType = new byte[1];
        byte[] cardSerialNo = new byte[128];
        int[] atrLength = new int[1];
        byte[] atr = new byte[128];

        // An ATR is returned only when the search and the reset both return 0 and the reported
        // card type is 0x01; every other case gives null.
        int ret = rfCard.rfSearchCard((byte)0x03,cardType, cardSerialNo);
        if( 0 == ret ){
            ret = rfCard.rfReset(atr, atrLength);
            Log.d("TAG","atrLength  " + atrLength[0]);
            if( 0 == ret && cardType[0] == 0x01 ){
                byte[] atr_ret = new byte[atrLength[0]];
                System.arraycopy(atr,0,atr_ret,0, atrLength[0]);
                return atr_ret;
            }
        }
        return null;
    }



    private byte[] exchangeRfApdu(byte[] apdu) {
        // The driver's response is returned as is, and ZcsCardChannel turns a null response into a
        // null ResponseAPDU.
        byte[] responseApdu = rfCard.rfExchangeAPDU(apdu);
        return responseApdu;
    }


    private byte[] exchangeIcApdu(byte[] apdu) {
        byte[] responseApdu ;
        responseApdu = icCard.icExchangeAPDU(CardSlotNoEnum.SDK_ICC_USERCARD, apdu);
        return responseApdu;
    }




}
