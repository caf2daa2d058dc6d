/*
 * Top-level helpers shared across screens: the default EventBus, view visibility and fades, dp
 * sizing, keyboard control, country lookups, file and bitmap handling, and time and age text. Most
 * helpers come in pairs. One is a plain function for Java callers, and the other is a Kotlin
 * extension that only forwards to it. Each extension carries a JvmName, because otherwise both
 * would share one JVM signature.
 */
package com.renvaren.admin.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.provider.MediaStore
import android.telephony.TelephonyManager
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.greenrobot.eventbus.EventBus

/**
 * Renamed on the JVM because its default getter, getEventBus(), would clash with the function
 * below.
 */
val eventBus: EventBus
    @JvmName("defaultEventBus") get() = EventBus.getDefault()

fun getEventBus(): EventBus = EventBus.getDefault()

/**
 * A short press-in of the view, played on every tap.
 */
fun clickAnimation(view: View) {
    view.animate().scaleX(0.95f).scaleY(0.95f).setDuration(80).withEndAction {
        view.animate().scaleX(1f).scaleY(1f).setDuration(80)
    }
}

fun clickListener(view: View, onClick: (View) -> Unit) {
    view.setOnClickListener(SafeClickListener(onSafeCLick = onClick))
}

@JvmName("clickListenerOf")
infix fun View.clickListener(onClick: (View) -> Unit) = clickListener(this, onClick)

fun visible(view: View) {
    view.visibility = View.VISIBLE
}

@JvmName("visibleOf")
fun View.visible() = visible(this)

fun gone(view: View) {
    view.visibility = View.GONE
}

@JvmName("goneOf")
fun View.gone() = gone(this)

fun visibleAlpha(view: View) {
    // Alpha is reset to 0 first, because a view still at full alpha would show no fade.
    view.alpha = 0f
    view.visibility = View.VISIBLE
    view.animate().alpha(1f).setDuration(200)
}

@JvmName("visibleAlphaOf")
fun View.visibleAlpha() = visibleAlpha(this)

fun goneAlpha(view: View) {
    // The view stays laid out until the 200 ms fade ends and only then becomes GONE. Its alpha is
    // left at 0.
    view.animate().alpha(0f).setDuration(200).withEndAction { view.visibility = View.GONE }
}

@JvmName("goneAlphaOf")
fun View.goneAlpha() = goneAlpha(this)

/**
 * Converts dp to pixels and truncates: 3 dp at density 1.5 is 4.5 px, which gives 4.
 */
private fun View.dp(value: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()

/**
 * Sets the given margins in dp; a margin left null keeps its value.
 */
fun View.margin(start: Float? = null, top: Float? = null, end: Float? = null, bottom: Float? = null) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    start?.let { params.marginStart = dp(it) }
    top?.let { params.topMargin = dp(it) }
    end?.let { params.marginEnd = dp(it) }
    bottom?.let { params.bottomMargin = dp(it) }
    // Assigning layoutParams back makes the view request a new layout, so the margins take effect.
    layoutParams = params
}

fun View.setWidth(width: Int) {
    layoutParams = layoutParams.also { it.width = dp(width.toFloat()) }
}

fun View.setHeight(height: Int) {
    layoutParams = layoutParams.also { it.height = dp(height.toFloat()) }
}

fun start(activity: Activity, cls: Class<*>) {
    activity.startActivity(Intent(activity, cls))
}

@JvmName("startOf")
fun Activity.start(cls: Class<*>) = start(this, cls)

fun openKeyboard(activity: Activity, editText: EditText) {
    editText.requestFocus()
    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
}

fun Activity.hideKeyboard() {
    // With nothing focused, the decor view still supplies the window token the input method needs.
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * The upper-case country code of the SIM, else of the network, else of the device locale.
 */
fun getCountryCode(context: Context): String {
    val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    // An empty ISO value falls through to the next source; for example, no SIM and network tr
    // gives TR.
    val code = telephony?.simCountryIso?.takeIf { it.isNotEmpty() }
        ?: telephony?.networkCountryIso?.takeIf { it.isNotEmpty() }
        ?: Locale.getDefault().country
    return code.toUpperCase(Locale.ROOT)
}

fun getCountryName(countryCode: String): String = Locale("", countryCode.toUpperCase(Locale.ROOT)).displayCountry

fun Context.getShortLanguageCode(): String = Locale.getDefault().language

/**
 * The file behind a file or media content URI, or null when it has none.
 */
fun getFilePath(context: Context, uri: Uri?): String? {
    if (uri == null) return null
    if (uri.scheme == "file") return uri.path
    // Other URIs are queried for the media DATA column. A null cursor or a cursor with no rows
    // gives null.
    context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) return cursor.getString(0)
    }
    return null
}

@JvmName("getFilePathOf")
fun Context.getFilePath(uri: Uri?): String? = getFilePath(this, uri)

/**
 * Elapsed milliseconds as minutes and seconds, e.g. 75 000 gives "01:15".
 */
fun timeString(millis: Long): String = String.format(Locale.ROOT, "%02d:%02d", millis / 60000, millis / 1000 % 60)

fun getScreenShot(view: View): Bitmap {
    // createBitmap rejects zero sizes, so a view that is not laid out yet still gives a 1 by 1
    // bitmap.
    val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    return bitmap
}

fun bitmapToFile(bitmap: Bitmap, context: Context): File {
    // The name carries the current milliseconds, so each call writes a new cache file. use closes
    // the stream even if compress throws.
    val file = File(context.cacheDir, "screenshot_${System.currentTimeMillis()}.jpg")
    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
    return file
}

/**
 * The age in whole years of a "yyyy-MM-dd" birth date.
 */
fun getLovenUserAge(birthdate: String): String {
    val birth = Calendar.getInstance().apply { time = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(birthdate)!! }
    val now = Calendar.getInstance()
    var age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR)
    // A year is taken off while this year's day number is still before the birth's; for example,
    // today is day 100 and the birthday is day 200.
    if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) age--
    return age.toString()
}

@JvmName("openKeyboardOf")
fun Activity.openKeyboard(editText: EditText) = openKeyboard(this, editText)
