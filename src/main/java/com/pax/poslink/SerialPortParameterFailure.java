/*
 * Checked exception type whose toString returns fixed text.
 */
package com.pax.poslink;

public class SerialPortParameterFailure extends Exception {
    private static final long serialVersionUID = 1L;

    @Override  
    public String toString(){
          return ""; 
        }
}
