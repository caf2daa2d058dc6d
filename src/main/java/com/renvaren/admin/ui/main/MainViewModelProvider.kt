/*
 * Lets callers obtain MainViewModel through a plain zero-argument function, with an optional
 * qualifier and parameters.
 */
package com.renvaren.admin.ui.main

import androidx.lifecycle.LifecycleOwner
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves MainViewModel through Koin for the given lifecycle owner.
internal class MainViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<MainViewModel> {

    /**
     * Each call delegates to Koin's getViewModel with the stored qualifier and parameters, either
     * of which may be null.
     */
    override operator fun invoke(): MainViewModel =
        owner.getViewModel(MainViewModel::class, qualifier, parameters)
}
