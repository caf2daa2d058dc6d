/*
 * After a successful write, clears the stored welcomeBonusEnd flag reached through the owner
 * chain.
 */
package com.renvaren.admin.ui.main

import com.google.android.gms.tasks.OnSuccessListener

internal class MatchAcceptSuccessListener(
    private val owner: MatchAcceptInner,
) : OnSuccessListener<Void> {
    override fun onSuccess(result: Void?) {
        owner.owner.owner.owner.pref.welcomeBonusEnd = false
    }
}
