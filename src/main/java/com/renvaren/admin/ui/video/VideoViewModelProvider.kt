/*
 * Wraps Koin's getViewModel as a function value, so each call resolves VideoViewModel for the
 * stored owner, qualifier and parameters.
 */
package com.renvaren.admin.ui.video

import androidx.lifecycle.LifecycleOwner
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class VideoViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> VideoViewModel {
    override fun invoke() = owner.getViewModel(VideoViewModel::class, qualifier, parameters)
}
