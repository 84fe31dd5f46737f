/*
 * Loads three typefaces from app assets once into shared nullable fields; init must run before
 * they are read, otherwise they stay null.
 */
package com.quaritra.tvsepay.util

import android.content.Context
import android.graphics.Typeface

object FontManager {
    var openSans: Typeface? = null
    var openSansLight: Typeface? = null
    var openSansBold: Typeface? = null

    fun init(context: Context){
        if (openSans == null){
            openSans = Typeface.createFromAsset(context.assets,"OpenSans-Regular.ttf")
            openSansLight = Typeface.createFromAsset(context.assets,"OpenSans-Light.ttf")
            openSansBold = Typeface.createFromAsset(context.assets,"open-sans-bold.ttf")
        }
    }
}
