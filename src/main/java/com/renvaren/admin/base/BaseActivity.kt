/*
 * Generic base activity that inflates a data-binding layout, prepares a loading popup and then
 * hands control to subclass hooks. onCreate sets the content view into binding, creates the popup,
 * then calls onCreatedFinished and initView in that order, so both hooks can use binding and
 * loading. Subclasses are responsible for assigning viewModel. The activity registers itself with
 * the default EventBus while started and wraps its base context with ViewPump.
 */
package com.renvaren.admin.base

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.renvaren.admin.util.JakaPopup
import com.renvaren.admin.util.NavigationHelper
import com.renvaren.admin.util.PreferencesHelper
import com.popuplayout.PopupLayout

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import org.greenrobot.eventbus.EventBus

import com.github.ajalt.timberkt.Timber

abstract class BaseActivity<VM : BaseViewModel, DB : ViewDataBinding> : AppCompatActivity() {

    /**
     * Only subclasses can assign it, and reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: VM
        protected set
    lateinit var binding: DB
    var context: Context? = null
    lateinit var loading: PopupLayout
    private var eventBus: EventBus? = null

    protected abstract fun getLayoutRes(): Int
    protected abstract fun onCreatedFinished()
    protected abstract fun viewModelClass(): Class<VM>

    protected fun run(): NavigationHelper {
        return NavigationHelper.getInstance()
    }

    /**
     * Looked up again on every access rather than cached in a field.
     */
    val pref: PreferencesHelper
        get() = PreferencesHelper.getInstance(this)

    protected open fun getProgressView(): View? {
        return null
    }

    open fun isToolbarEnabled(): Boolean {
        return false
    }

    /**
     * Failures are logged instead of thrown, including a call made before onCreate has initialized
     * loading.
     */
    fun loadingShow() {
        try {
            loading.show(PopupLayout.POSITION_CENTER)
        } catch (e: Exception) {
            Timber.d {
                e.printStackTrace()
                "error: $e"
            }
        }
    }

    fun loadingHide() {
        try {
            loading.dismiss()
        } catch (e: Exception) {
            Timber.d {
                e.printStackTrace()
                "error: $e"
            }
        }
    }

    protected open fun initView() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, getLayoutRes())
        loading = JakaPopup.loading(this)
        onCreatedFinished()
        initView()
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base!!))
    }

    /*
       ----------- EventBus ------------
     */

    protected fun getEventBus(): EventBus {
        if (eventBus == null) {
            eventBus = EventBus.getDefault()
        }
        return eventBus!!
    }

    override fun onStart() {
        super.onStart()
        // EventBus.register throws when the class declares no @Subscribe methods. Swallowing that
        // exception lets subclasses without subscribers still use this base.
        try {
            getEventBus().register(this)
        } catch (ex : Exception) { }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            getEventBus().unregister(this)
        } catch (ex: Exception) { }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        // This pairs with the registration in onStart, so events stop arriving once the activity
        // is stopped. The call in onDestroy repeats the unregister with errors ignored.
        try {
            getEventBus().unregister(this)
        }catch (ex : Exception){ }
    }

}
