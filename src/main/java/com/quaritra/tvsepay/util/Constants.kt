/*
 * Display-mode labels kept as constants so callers compare against identical text.
 */
package com.quaritra.tvsepay.util

object Constants {
    const val LIST_VIEW = "List View"
    const val GRID_VIEW = "Grid View"
    const val GRID_WITH_IMAGE = "Grid with Image"
}
