/*
 * View model for the login screen that holds the PreferencesHelper passed to it.
 */
package com.renvaren.admin.ui.login

import com.renvaren.admin.base.BaseViewModel
import com.renvaren.admin.util.PreferencesHelper

class LoginViewModel(val pref: PreferencesHelper) : BaseViewModel()
