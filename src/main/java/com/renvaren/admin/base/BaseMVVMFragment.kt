/*
 * Fragment base that inflates a data-binding layout in onCreateView and then runs the
 * onCreateFinished and initView hooks. Assigning viewModel, refreshing and empty-state handling
 * are left to subclasses.
 */
package com.renvaren.admin.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.github.ajalt.timberkt.Timber

abstract class BaseMVVMFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseFragment() {

    var refreshLayout: SwipeRefreshLayout? = null

    lateinit var viewModel: VM
        protected set
    lateinit var binding: DB

    protected abstract fun getLayoutRes(): Int

    protected abstract fun onCreateFinished()
    protected abstract fun viewModelClass(): Class<VM>

    protected open fun initView() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false)
        // Errors thrown by either hook are logged and swallowed, so the view is still returned
        // even when setup stopped partway.
        try {
            onCreateFinished()
            initView()
        } catch (e: Exception) {
            Timber.d {
                e.printStackTrace()
                "catch: $e"
            }
        }
        return binding.root
    }

    open fun refresh() {

    }

    open fun showNoItemView(status: Boolean) {

    }

    override fun onStop() {
        super.onStop()
    }
}
