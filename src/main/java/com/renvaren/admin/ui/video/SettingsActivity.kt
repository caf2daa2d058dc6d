/*
 * Builds the call settings screen in code rather than from XML and shows it as the activity's only
 * content. Each preference is saved under its key in the default shared preferences. When a
 * preference is attached and nothing is stored under its key yet, its default value is written
 * there.
 */
package com.renvaren.admin.ui.video

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat

/**
 * The call settings VideoActivity reads from the default preferences: codecs, simulcast,
 * automatic subscription and the sender bitrates.
 */
class SettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replacing android.R.id.content puts the fragment straight into the window's content
        // frame, so no layout file is needed.
        supportFragmentManager.beginTransaction().replace(android.R.id.content, SettingsFragment()).commit()
    }

    class SettingsFragment : PreferenceFragmentCompat() {
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            val context = preferenceManager.context
            val screen = preferenceManager.createPreferenceScreen(context)
            screen.addPreference(ListPreference(context).apply {
                key = "audio_codec"
                title = "Audio codec"
                entries = arrayOf("Opus", "iSAC", "G722", "PCMA", "PCMU")
                // The stored value comes from entryValues, so picking iSAC stores isac, while the
                // list shows the label from entries.
                entryValues = arrayOf("opus", "isac", "G722", "PCMA", "PCMU")
                setDefaultValue("opus")
                summaryProvider = ListPreference.SimpleSummaryProvider.getInstance()
            })
            screen.addPreference(ListPreference(context).apply {
                key = "video_codec"
                title = "Video codec"
                entries = arrayOf("VP8", "VP9", "H264")
                // Here the labels and the stored values are the same strings, so picking H264
                // stores H264.
                entryValues = entries
                setDefaultValue("VP8")
                summaryProvider = ListPreference.SimpleSummaryProvider.getInstance()
            })
            screen.addPreference(SwitchPreferenceCompat(context).apply {
                key = "vp8_simulcast"
                title = "VP8 simulcast"
                setDefaultValue(false)
            })
            screen.addPreference(SwitchPreferenceCompat(context).apply {
                key = "enable_automatic_subscription"
                title = "Automatic subscription"
                setDefaultValue(true)
            })
            // EditTextPreference stores text, so the bitrate is kept as a string such as 0, and
            // any reader has to parse it.
            screen.addPreference(EditTextPreference(context).apply {
                key = "sender_max_audio_bitrate"
                title = "Max audio bitrate"
                setDefaultValue("0")
            })
            screen.addPreference(EditTextPreference(context).apply {
                key = "sender_max_video_bitrate"
                title = "Max video bitrate"
                setDefaultValue("0")
            })
            preferenceScreen = screen
        }
    }
}
