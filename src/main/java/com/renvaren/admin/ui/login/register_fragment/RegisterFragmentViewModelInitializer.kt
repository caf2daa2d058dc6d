/*
 * When invoked, asks Koin for the RegisterFragmentViewModel tied to the given LifecycleOwner,
 * forwarding the optional qualifier and parameters, which both default to null.
 */
package com.renvaren.admin.ui.login.register_fragment

import androidx.lifecycle.LifecycleOwner
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class RegisterFragmentViewModelInitializer(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : Function0<RegisterFragmentViewModel> {
    override fun invoke()= owner.getViewModel(RegisterFragmentViewModel::class, qualifier, parameters)

}
