package com.quaritra.tvsepay.fragment;

import androidx.fragment.app.Fragment;

/**
 * Common base of the menu screens (settings menu, notifications, sale and purchase reports).
 */
public class MasterFragment extends Fragment {
}
