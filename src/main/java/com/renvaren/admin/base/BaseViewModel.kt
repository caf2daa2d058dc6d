/*
 * Base view model holding loading and error LiveData and a data-binding Observable implemented on
 * a PropertyChangeRegistry. Its single CompositeDisposable is disposed both in onCleared and on
 * the lifecycle ON_DESTROY event.
 */
package com.renvaren.admin.base

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel

import com.renvaren.admin.util.NavigationHelper

import io.reactivex.disposables.CompositeDisposable

abstract class BaseViewModel : ViewModel(), Observable, LifecycleObserver {

    var loadingStatus: MutableLiveData<Boolean> = MutableLiveData()
    val errorString: MutableLiveData<String> = MutableLiveData()

    private val callbacks: PropertyChangeRegistry = PropertyChangeRegistry()
    protected val compositeDisposable = CompositeDisposable()

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {
        callbacks.remove(callback)
    }

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {
        callbacks.add(callback)
    }

    fun changeLoadingStatus(status: Boolean) {
        // LiveData.setValue must run on the main thread. The second assignment republishes the
        // same value, so observers are dispatched again.
        loadingStatus.value = status
        loadingStatus.value = loadingStatus.value
    }

    fun notifyChange() {
        // A field id of 0 tells data binding that all properties changed.
        callbacks.notifyCallbacks(this, 0, null);
    }

    fun notifyPropertyChanged(fieldId: Int) {
        callbacks.notifyCallbacks(this, fieldId, null);
    }

    protected fun getNavigationHelper() = NavigationHelper.getInstance()

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }

    /**
     * Once disposed, a CompositeDisposable immediately disposes anything added to it later, so
     * subscriptions added after this event are cancelled as soon as they are added.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unSubscribeViewModel() {
        compositeDisposable.dispose()
    }

}
