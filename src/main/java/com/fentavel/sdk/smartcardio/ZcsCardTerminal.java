/*
 * Represents one named reader slot, created with its own ZcsCardChannel and ZcsCard. connect
 * ignores the requested protocol and re-runs the Bluetooth SDK init through the shared manager. It
 * hands out the same card object on success and null on failure. A driver status of 0 means a card
 * is present, which is also kept in the present field, and the two wait methods poll that status
 * every 10 ms.
 */
package com.fentavel.sdk.smartcardio;

import android.util.Log;

import javax.smartcardio.Card;
import javax.smartcardio.CardTerminal;

public class ZcsCardTerminal  extends CardTerminal {

    public String name ;
    public ZcsCardChannel channel;
    public ZcsCard card;
    public boolean present ;

    public ZcsCardTerminal(String name, int channelNumber){
        Log.d("TAG","ZcsCardTerminal " + name);
        this.name = name;
        channel = new ZcsCardChannel(channelNumber);
        card = new ZcsCard(channel);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Card connect(String s) {
        Log.d("TAG","name " + name);
        Log.d("TAG","ZcsCardTerminal connect");
        int ret = BluetoothSmartCard.getInstance(null).getManager().connect();
        if(0 != ret){
            Log.d("TAG","ZcsCardTerminal connect fail");
            return null;
        }
        return card;
    }

    @Override
    public boolean isCardPresent() {
        Log.d("TAG","name " + name);
        Log.d("TAG","isCardPresent");
        int status = BluetoothSmartCard.getInstance(null).getManager().getCardStatus(channel.getChannelNumber());
        // Any non-zero status, driver errors included, counts as no card.
        if(0 == status){
            present = true;
            return true;
        }
        present = false;
        return false;
    }

    @Override
    public boolean waitForCardPresent(long l) {
        Log.d("TAG","name " + name);
        Log.d("TAG","waitForCardPresent");
        // Polls every 10 ms for at most l / 10 rounds, so 1000 ms gives 100 polls. Each round
        // refreshes present through isCardPresent. If a card is already there, this returns at once.
        int waitNum = (int) (l/10);
        while (!isCardPresent()) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
                return false;
            }
            if(waitNum <= 0){
                return false;
            }
            waitNum--;
        }
        return true;
    }

    @Override
    public boolean waitForCardAbsent(long l) {
        Log.d("TAG","name " + name);
        Log.d("TAG","waitForCardAbsent");
        // Sleeps before each check, so it takes at least 10 ms even when the card is already gone.
        // A timeout of 1000 ms allows 101 checks, the last one at waitNum 0, before returning
        // false.
        int waitNum =(int) (l/10);
        while (true) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
                return false;
            }
            if(!isCardPresent()){
                return true;
            }
            if(waitNum <= 0){
                return false;
            }
            waitNum--;
        }
    }
}
