/*
 * Checked exception signalling a failed serial output stream close.
 */
package com.pax.poslink;

public class SerialPortOutputStreamCloseFailure extends Exception {
    private static final long serialVersionUID = 1L;

    public String toString(){
          return "send data error!"; 
        }
}
