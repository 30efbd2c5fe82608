/*
 * Turns a Drawable into Base64-encoded PNG bytes, and turns such bytes back into a Bitmap.
 * encodeDrawable rasterizes the drawable through getBitmapFromDrawable. decodeDrawable undoes both
 * the Base64 and the PNG steps, so its input should be output of encodeDrawable.
 */
package com.calvetec.applocker.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.Base64

import java.io.ByteArrayOutputStream

object BitmapUtils {

    fun encodeDrawable(drawable: Drawable): ByteArray {
        val bitmap = getBitmapFromDrawable(drawable)
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream)
        val byteArray: ByteArray = stream.toByteArray()
        // Base64.DEFAULT inserts line breaks into the output, and the DEFAULT decode in
        // decodeDrawable accepts them.
        return Base64.encode(byteArray, Base64.DEFAULT)
    }

    private fun getBitmapFromDrawable(drawable: Drawable): Bitmap {
        // The drawable needs a positive intrinsic size; drawables that report -1, such as plain
        // colour fills, make createBitmap throw.
        val bmp = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bmp)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bmp
    }

    fun decodeDrawable(str: ByteArray): Bitmap {
        val byteArray = Base64.decode(str, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
    }
}
