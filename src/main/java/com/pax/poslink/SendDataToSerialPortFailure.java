/*
 * Checked exception raised when a serial port write fails.
 */
package com.pax.poslink;

public class SendDataToSerialPortFailure extends Exception {
    private static final long serialVersionUID = 1L;

    public String toString(){
          return "send data error"; 
        }
}
