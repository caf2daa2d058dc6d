/*
 * Fetches agent_calls documents whose agent_id matches the user id stored in preferences, newest
 * createdAt first. Each call ends in exactly one callback: the mapped list on success, or null
 * after a failed query, a mapping exception or a null snapshot.
 */
package com.renvaren.admin.ui.activities_history

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.renvaren.admin.base.BaseViewModel
import com.renvaren.admin.model.AgentCall
import com.renvaren.admin.util.PreferencesHelper
import com.github.ajalt.timberkt.Timber

class ActivitiesHistoryViewModel(val pref: PreferencesHelper) : BaseViewModel() {

    private val mFirestore: FirebaseFirestore by lazy {
        FirebaseFirestore.getInstance()
    }
    fun getAgentCallsList(onComplete : (List<AgentCall>?)->Unit){

        mFirestore.collection("agent_calls")
            .whereEqualTo("agent_id", pref.userId.toString())
            .orderBy("createdAt",Query.Direction.DESCENDING)
            .get().addOnSuccessListener {

                Timber.d { "list.size ---> " + it.documents.size }

                if (it != null) {
                    try {

                        // Throws if a field cannot be converted into AgentCall, which the catch
                        // turns into null.
                        val list = it.toObjects(AgentCall::class.java)

                        onComplete(list)

                    } catch (e:Exception) {

                        Timber.d { "error: ${e.printStackTrace()}" }

                        onComplete(null)
                    }
                } else{
                    onComplete(null)
                }
            }.addOnFailureListener {
                onComplete(null)
            }
    }
}
