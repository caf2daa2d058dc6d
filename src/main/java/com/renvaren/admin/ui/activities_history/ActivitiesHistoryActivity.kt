/*
 * Shows a list of agent calls in a vertical list, with a loading indicator until the view model's
 * query answers and a not-found panel when nothing usable comes back. The activity hands its
 * Koin-injected view model to the base class, then asks it for the call list once. The callback
 * chooses between filling the RecyclerView and showing the empty panel. Leaving by the close icon
 * or by back press finishes with the same slide animation.
 */
package com.renvaren.admin.ui.activities_history

import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.firestore.FirebaseFirestore
import com.renvaren.admin.R
import com.renvaren.admin.base.BaseActivity
import com.renvaren.admin.databinding.ActivityActivitiesHistoryBinding
import com.renvaren.admin.util.clickListener
import com.renvaren.admin.util.visible
import org.koin.android.viewmodel.ext.android.viewModel

class ActivitiesHistoryActivity :
        BaseActivity<ActivitiesHistoryViewModel, ActivityActivitiesHistoryBinding>() {

    override fun viewModelClass(): Class<ActivitiesHistoryViewModel> {
        return ActivitiesHistoryViewModel::class.java
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_activities_history
    }
    private val mFirestore: FirebaseFirestore by lazy {
        FirebaseFirestore.getInstance()
    }
    val activitiesHistoryViewModel: ActivitiesHistoryViewModel by viewModel()

    override fun onCreatedFinished() {

        // The base class field is read on the next call, so it must hold the injected instance
        // before getAgentCallsList runs.
        viewModel = activitiesHistoryViewModel

        // The indicator stays up until one of the three callback branches below hides it.
        loadingShow()

        binding.imgClose.clickListener {
            finish()
            // Called after finish so the slide animation applies to this activity's exit.
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
        }

        viewModel.getAgentCallsList {
            // A null list means the query failed or the documents could not be mapped; it shows
            // the same panel as an empty list.
            if (it!=null){
                if (it.size>0){

                    val adapter = HistoryAdapter(it)
                    binding.recyclerHistory.adapter = adapter
                    binding.recyclerHistory.layoutManager = LinearLayoutManager(
                        this,
                        LinearLayoutManager.VERTICAL,
                        false
                    )

                    adapter.notifyDataSetChanged()

                    loadingHide()
                    binding.recyclerHistory.visible()
                }
                else{

                    loadingHide()
                    binding.rlHistoryActivitiesNotFound.visible()

                    // The start button closes the activity only after an empty result; the null
                    // branch leaves it without a listener.
                    binding.slMatchStart.clickListener {

                        finish()
                    }
                }
            }
            else{

                loadingHide()
                binding.rlHistoryActivitiesNotFound.visible()
            }
        }

    }
    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
    }
}
