/*
 * Keeps the process-wide list of card terminals served by the Bluetooth terminal factory.
 * setTerminalType fills the list through addCardTermial, which ignores a terminal whose name is
 * already listed. list filters it by asking each terminal for card presence. The list is a
 * CopyOnWriteArrayList, so iterating in list does not conflict with concurrent adds.
 */
package com.fentavel.sdk.smartcardio;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.smartcardio.CardException;
import javax.smartcardio.CardTerminal;
import javax.smartcardio.CardTerminals;

public class ZcsCardTerminals extends CardTerminals {
    public List<CardTerminal> terminals = new CopyOnWriteArrayList<>();
    public static volatile ZcsCardTerminals instance;

    public static ZcsCardTerminals getInstance(){
        if(instance == null ){
            // Creation is lazy, with a second null check under a lock on the ZcsCardTerminal
            // class, so concurrent first calls build a single instance.
            synchronized (ZcsCardTerminal.class){
                if(instance == null){
                    instance = new ZcsCardTerminals();
                }
            }

        }
        return instance;
    }

    public synchronized void addCardTermial(CardTerminal terminal){
        if(null != terminals && terminals.size()>0){
            for(CardTerminal tems : terminals){
                if(tems.getName().equals(terminal.getName())){
                    return;
                }
            }
        }
        this.terminals.add(terminal);
    }

    @Override
    public List<CardTerminal> list(State state) throws CardException {
        Log.d("TAG","ZcsCardTerminals list");
        if(state == State.ALL){
            // ALL returns the backing list itself, so callers see later additions.
            return terminals;
        }
        // No change is tracked (see waitForChange), so insertion is taken as present and removal
        // as absent.
        boolean wantPresent = state == State.CARD_PRESENT || state == State.CARD_INSERTION;
        List<CardTerminal> matching = new ArrayList<>();
        for(CardTerminal tems : terminals){
            // Each filtered call queries every terminal's driver status.
            if(tems.isCardPresent() == wantPresent){
                matching.add(tems);
            }
        }
        return matching;
    }

    @Override
    public boolean waitForChange(long l) {
        // Returns false at once for any timeout, without waiting.
        return false;
    }
}
