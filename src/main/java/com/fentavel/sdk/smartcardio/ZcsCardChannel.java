/*
 * Sends APDUs for one slot of the BluetoothTerminalManager, chosen by the channel number given at
 * construction: 0 for the IC card, other values for RF. transmit hands the raw command bytes to
 * exchangeApdu and wraps the reply, and close powers the slot down.
 */
package com.fentavel.sdk.smartcardio;

import android.util.Log;

import java.nio.ByteBuffer;

import javax.smartcardio.Card;
import javax.smartcardio.CardChannel;
import javax.smartcardio.CommandAPDU;
import javax.smartcardio.ResponseAPDU;

public class ZcsCardChannel  extends CardChannel {

    public int channelNumber;
    public ZcsCard card;

    public ZcsCardChannel(int channelNumber) {
        this.channelNumber = channelNumber;
    }

    @Override
    public Card getCard() {
        return card;
    }

    @Override
    public int getChannelNumber() {
        return channelNumber;
    }

    @Override
    public ResponseAPDU transmit(CommandAPDU commandAPDU) {
        Log.d("TAG","transmit ");
        byte[] bytes = commandAPDU.getBytes();
        // A null reply from the driver becomes a null return instead of a CardException, so
        // callers have to check for it.
        byte[] respByte = BluetoothSmartCard.getInstance(null).getManager().exchangeApdu(getChannelNumber(), bytes);
        if(null == respByte){
            Log.d("TAG","respByte is null");
            return  null;
        }
        ResponseAPDU responseAPDU = new ResponseAPDU(respByte);
        Log.d("TAG","getChannelNumber " + getChannelNumber());
        return responseAPDU;
    }

    @Override
    public int transmit(ByteBuffer byteBuffer, ByteBuffer byteBuffer1) {

        return 2;
    }

    @Override
    public void close() {
        BluetoothSmartCard.getInstance(null).getManager().close(getChannelNumber());
    }
}
