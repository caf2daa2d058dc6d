/*
 * Stand-in for the org.koin.android.viewmodel DSL of Koin's 2.1 line, whose view models are
 * AndroidX ones. The served koin-android-viewmodel 2.2.x under that name is built for the old
 * android.arch view models, and no 2.1 release is served; this hands on to the served
 * koin-androidx-viewmodel, which does the same work.
 */
package org.koin.android.viewmodel.dsl

import androidx.lifecycle.ViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.dsl.viewModel as androidxViewModel

inline fun <reified T : ViewModel> Module.viewModel(
    qualifier: Qualifier? = null,
    override: Boolean = false,
    noinline definition: Definition<T>
): BeanDefinition<T> = androidxViewModel(qualifier, override, definition)
