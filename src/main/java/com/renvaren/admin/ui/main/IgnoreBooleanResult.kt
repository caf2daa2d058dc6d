package com.renvaren.admin.ui.main

/**
 * Passed where a call needs a Boolean callback but the outcome is unused.
 */
internal object IgnoreBooleanResult : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        // ignore result
    }
}
