/*
 * Turns a two-letter region code into its flag emoji and draws it into a bitmap scaled by screen
 * density. The bitmap is set on an ImageView, with the country name as the view's description.
 */
package com.renvaren.admin.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.widget.ImageView
import java.util.Locale

/**
 * Shows a country's flag, drawn from the flag emoji of its two-letter region code.
 */
class CountryImageSelector private constructor(private val context: Context) {

    fun getCountryFlag(imageView: ImageView, regionCode: String) {
        val code = regionCode.toUpperCase(Locale.ROOT)
        if (code.length != 2) return
        // Each letter is moved onto the regional indicator letters by its distance from A. For
        // example, U is 20 past A, giving 0x1F1E6 + 20 = 0x1F1FA.
        val flag = String(Character.toChars(0x1F1E6 + code[0].code - 'A'.code)) +
                String(Character.toChars(0x1F1E6 + code[1].code - 'A'.code))
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = 48 * context.resources.displayMetrics.density
        }
        val width = maxOf(paint.measureText(flag).toInt(), 1)
        val bitmap = Bitmap.createBitmap(width, (paint.textSize * 1.2f).toInt(), Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawText(flag, 0f, paint.textSize, paint)
        imageView.setImageBitmap(bitmap)
        imageView.contentDescription = Locale("", code).displayCountry
    }

    companion object {
        @Volatile
        private var instance: CountryImageSelector? = null

        /**
         * Holds only the application context, so the shared instance keeps no activity alive.
         */
        fun getInstance(context: Context): CountryImageSelector =
            instance ?: CountryImageSelector(context.applicationContext).also { instance = it }
    }
}
