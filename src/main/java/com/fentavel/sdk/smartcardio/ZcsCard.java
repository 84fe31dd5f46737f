/*
 * Presents one reader slot as a javax.smartcardio Card whose calls go through the shared
 * BluetoothTerminalManager by channel number. Its ATR comes from a fresh card reset on every call,
 * and the protocol is derived from that ATR, so getProtocol resets the card too. Both channel
 * getters return the same ZcsCardChannel.
 */
package com.fentavel.sdk.smartcardio;

import android.util.Log;

import javax.smartcardio.ATR;
import javax.smartcardio.Card;
import javax.smartcardio.CardChannel;

public class ZcsCard extends Card {

    public ZcsCardChannel channel ;

    public ZcsCard(ZcsCardChannel channel){
        this.channel = channel;
    }

    @Override
    public ATR getATR() {

        // Relies on BluetoothSmartCard already existing; a failed reset returns null rather than
        // throwing.
        byte[] atr = BluetoothSmartCard.getInstance(null).getManager().getCardAtrBytes(channel.getChannelNumber());
        if(null == atr){
            return  null;
        }
        ATR atr1 = new ATR(atr);
        Log.d("TAG", "getATR");
        return atr1;
    }

    @Override
    public String getProtocol() {
        Log.d("TAG","getProtocol");
        ATR atr = getATR();
        if(atr == null){
            return "unknow";
        }

        byte[] bytes = atr.getBytes();
        if (bytes != null) {
            // Keeps the top three bits of the first ATR byte: 0x6F gives 0x60 and "T=0", 0xE5
            // gives 0xE0 and "T=1", and other values give an empty string. A missing ATR gives
            // "unknow" earlier.
            byte TOTN = (byte)(0xff & bytes[0]);
            TOTN &= (byte)0x000000e0;
            if (TOTN == (byte)0x00000060) {
                return "T=0";
            } else if (TOTN == (byte)0x000000e0) {
                return "T=1";
            }
        }
        return "";
    }

    @Override
    public CardChannel getBasicChannel() {
        Log.d("TAG", "getBasicChannel:"+ channel);
        return channel;
    }

    @Override
    public CardChannel openLogicalChannel() {
        Log.d("TAG","openLogicalChannel");
        return channel;
    }

    @Override
    public byte[] transmitControlCommand(int controlCode, byte[] command) {
        Log.d("TAG","transmitControlCommand");
        return new byte[0];
    }

    @Override
    public void beginExclusive() {
        Log.d("TAG","beginExclusive");
    }

    @Override
    public void endExclusive() {
        Log.d("TAG","endExclusive");
    }

    @Override
    public void disconnect(boolean b) {
        Log.d("TAG","disconnect");
    }

}
