/*
 * Checked exception type whose toString returns fixed text.
 */
package com.pax.poslink;

public class TooManyListeners extends Exception {
    private static final long serialVersionUID = 1L; 
     public String toString(){
          return ""; 
        }
}
