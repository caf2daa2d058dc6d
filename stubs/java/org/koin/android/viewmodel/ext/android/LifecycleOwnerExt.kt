/*
 * Stand-in for the org.koin.android.viewmodel lifecycle-owner extensions of Koin's 2.1 line
 * (AndroidX view models); see org.koin.android.viewmodel.dsl. Hands on to the served
 * koin-androidx-viewmodel.
 */
package org.koin.android.viewmodel.ext.android

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ext.android.getViewModel as androidxGetViewModel

inline fun <reified T : ViewModel> LifecycleOwner.viewModel(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { getViewModel(T::class, qualifier, parameters) }

inline fun <reified T : ViewModel> LifecycleOwner.getViewModel(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): T = getViewModel(T::class, qualifier, parameters)

/**
 * Any ViewModelStoreOwner works in this stub, and other owners fail with ClassCastException; Koin
 * 2.1 accepts only FragmentActivity or Fragment, throwing IllegalStateException otherwise.
 */
fun <T : ViewModel> LifecycleOwner.getViewModel(
    clazz: KClass<T>,
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): T = (this as ViewModelStoreOwner).androidxGetViewModel(qualifier, null, clazz, parameters)
