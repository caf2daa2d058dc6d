/*
 * Registers a Koin module that shares one preferences helper, network client and API service
 * app-wide, and gives each screen's view model its constructor arguments, resolved by type.
 */
package com.renvaren.admin

import com.renvaren.admin.api.RenvaRenApi
import com.renvaren.admin.ui.activities_history.ActivitiesHistoryViewModel
import com.renvaren.admin.ui.forgot_password.ForgotPasswordViewModel
import com.renvaren.admin.ui.login.LoginViewModel
import com.renvaren.admin.ui.login.login_fragment.LoginFragmentViewModel
import com.renvaren.admin.ui.login.register_fragment.RegisterFragmentViewModel
import com.renvaren.admin.ui.main.MainViewModel
import com.renvaren.admin.ui.payments.PaymentsViewModel
import com.renvaren.admin.ui.payments_not_found.PaymentsNotFoundViewModel
import com.renvaren.admin.ui.splash.SplashViewModel
import com.renvaren.admin.ui.video.VideoViewModel
import com.renvaren.admin.util.PreferencesHelper
import com.renvaren.admin.util.createNetworkClient

import org.koin.android.ext.koin.androidApplication
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module

import retrofit2.Retrofit

val appModule = module {
    // Built from the application context, so the helper outlives any single activity.
    single { PreferencesHelper.getInstance(androidApplication()) }
    // Retrofit requires this base URL to end in a slash, and endpoint paths resolve relative to
    // it.
    single { createNetworkClient("https://agent.service.example/api/v1/", get()) }
    // Koin resolves lazily, so declaration order here doesn't matter.
    single { get<Retrofit>().create(RenvaRenApi::class.java) }

    // Each get() is matched by parameter type, and a missing binding fails only when the view
    // model is first created.
    viewModel { MainViewModel(get(), get()) }
    viewModel { SplashViewModel(get()) }
    viewModel { LoginViewModel(get()) }
    viewModel { LoginFragmentViewModel(get()) }
    viewModel { RegisterFragmentViewModel(get(), get()) }
    viewModel { ForgotPasswordViewModel(get()) }
    viewModel { VideoViewModel(get()) }
    viewModel { PaymentsViewModel(get()) }
    viewModel { PaymentsNotFoundViewModel(get(), get()) }
    viewModel { ActivitiesHistoryViewModel(get()) }
}
