/*
 * Stand-in for the SNBC POS SDK's network discovery (POSSDKAPI.NETConnect), which no registry serves.
 * Only the member the app calls. No network printer answers here: the search finds none.
 */
package POSSDKAPI;

import java.util.LinkedHashMap;
import java.util.Map;

public class NETConnect {

    /** Printers found on the network, address to name: none here. */
    public static Map<String, String> NetsearchDevice() {
        return new LinkedHashMap<>();
    }
}
