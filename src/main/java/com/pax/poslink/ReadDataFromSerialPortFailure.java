/*
 * Checked exception for a failed serial-port read; toString returns one fixed string instead of
 * the usual class name and message.
 */
package com.pax.poslink;

public class ReadDataFromSerialPortFailure extends Exception {	 
    private static final long serialVersionUID = 1L;
 
    @Override
    public String toString(){
        return "\ufffd\u04f4\ufffd\ufffd\u06b6\ufffd\u0221\ufffd\ufffd\ufffd\u02b1\ufffd\ufffd\ufffd?";
    }
}
