package com.renvaren.admin.ui.main

/**
 * Leads a match's welcome-bonus write back to the screen: the offer's video callback, its accept
 * listener, then MainActivity.
 */
internal class MatchAcceptInner(val owner: MatchAcceptVideoCallback)
