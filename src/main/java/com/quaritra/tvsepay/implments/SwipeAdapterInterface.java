/*
 * Lets an adapter report, for each position, the resource id of that row's swipe layout.
 */
package com.quaritra.tvsepay.implments;

public interface SwipeAdapterInterface {

    int getSwipeLayoutResourceId(int position);

}
