/*
 * Contract for tracking which swipe rows are open, by position or by SwipeLayout. It offers open,
 * close, close-all and query calls, and a Single or Multiple mode that can be read and set.
 */
package com.quaritra.tvsepay.implments;

import java.util.List;

public interface SwipeItemMangerInterface {

    void openItem(int position);

    void closeItem(int position);

    void closeAllExcept(com.quaritra.tvsepay.listener.SwipeLayout layout);

    void closeAllItems();

    List<Integer> getOpenItems();

    List<com.quaritra.tvsepay.listener.SwipeLayout> getOpenLayouts();

    void removeShownLayouts(com.quaritra.tvsepay.listener.SwipeLayout layout);

    boolean isOpen(int position);

    Attributes.Mode getMode();

    void setMode(Attributes.Mode mode);

}
