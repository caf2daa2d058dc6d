/*
 * Shared boolean callback that discards its result, for callers that need no follow-up.
 */
package com.renvaren.admin.ui.main

object MatchPassListener : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {}
}
