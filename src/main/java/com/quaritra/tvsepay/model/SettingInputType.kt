/*
 * Lists the input kinds a printer setting option can be edited with.
 */
package com.quaritra.tvsepay.model

enum class SettingInputType {

    SWITCH,

    DROPDOWN,

    TEXT,

    RADIO

}
