/*
 * Base fragment that creates a loading popup in onCreate and supplies a preferences accessor, a
 * navigation helper and an empty default title. It registers with the default EventBus in onStart
 * and unregisters in onStop.
 */
package com.renvaren.admin.base

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.renvaren.admin.util.JakaPopup
import com.renvaren.admin.util.NavigationHelper
import com.renvaren.admin.util.PreferencesHelper
import com.popuplayout.PopupLayout

import org.greenrobot.eventbus.EventBus

import com.github.ajalt.timberkt.Timber

open class BaseFragment: Fragment(){
    private  var eventBus: EventBus? = null
    lateinit var loading: PopupLayout

    protected fun run(): NavigationHelper {
        return NavigationHelper.getInstance()
    }

    /**
     * Uses requireContext, so reading this while the fragment is detached throws
     * IllegalStateException.
     */
    val pref: PreferencesHelper
        get() = PreferencesHelper.getInstance(requireContext())

    open fun title(): String {
        return ""
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loading = JakaPopup.loading(requireContext()) }

    private fun getEventBus(): EventBus {
        if (eventBus == null) {
            eventBus = EventBus.getDefault()
        }
        return eventBus!!
    }

    /**
     * Unlike the activity version, this catches no exception, so calling it before onCreate
     * throws.
     */
    fun loadingShow() {

        loading.show(PopupLayout.POSITION_CENTER)
    }

    fun loadingHide() {
        loading.dismiss()
    }

    override fun onStart() {
        super.onStart()
        try {
            Timber.d { "baseFragment-ClassName: ${this::class.java.simpleName}" }
            getEventBus().register(this)
        }catch (ex : Exception){ }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            getEventBus().unregister(this)
        }catch (ex : Exception){ }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        try {
            // Stops event delivery once the fragment leaves the started state. The call in
            // onDestroy repeats the unregister with errors ignored.
            getEventBus().unregister(this)
            getEventBus().removeStickyEvent(eventBus)
        }catch (ex : Exception){ }
    }

}
