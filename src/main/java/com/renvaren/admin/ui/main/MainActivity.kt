/*
 * Runs the agent's home screen from three lifecycle points. onCreatedFinished wires clicks and
 * paints cached figures, onStart marks the agent online and re-registers the direct-call listener,
 * and onResume reloads settings and backend figures. Matching switches between the llMatchStart
 * and rlMatch views through onMatch and onStandart, while the flags below are shared with listener
 * objects built here. Sticky EventBus events are taken once on the main thread and removed, and a
 * photo change passes through two activity results: picker, then cropper.
 */
package com.renvaren.admin.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Handler
import com.birdeveloper.handyutils.error
import com.birdeveloper.handyutils.success
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.esafirm.imagepicker.features.ImagePicker
import com.google.firebase.firestore.FirebaseFirestore
import com.popuplayout.PopupLayout
import com.renvaren.admin.R
import com.renvaren.admin.base.BaseActivity
import com.renvaren.admin.databinding.ActivityMainBinding
import com.renvaren.admin.model.AcceptVideo
import com.renvaren.admin.model.EventBusDataEvent
import com.renvaren.admin.ui.activities_history.ActivitiesHistoryActivity
import com.renvaren.admin.ui.payments.PaymentsActivity
import com.renvaren.admin.ui.payments_not_found.PaymentsNotFoundActivity
import com.renvaren.admin.util.FirebaseUtil
import com.renvaren.admin.util.JakaPopup
import com.renvaren.admin.util.clickListener
import com.renvaren.admin.util.getFilePath
import com.renvaren.admin.util.gone
import com.renvaren.admin.util.start
import com.renvaren.admin.util.timeString
import com.renvaren.admin.util.visible
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.File
import java.util.Date
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The agent's home: figures from the backend, the match queue and its offers, direct calls, the
 * end-of-call popup, the photo and payment information, and the way to payments and history.
 */
class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>() {

    /**
     * Built by MainViewModelProvider on first read. onCreatedFinished copies it into the base
     * class's viewModel, so both names refer to one instance.
     */
    val mainViewModel: MainViewModel by lazy(MainViewModelProvider(this, null, null))
    val mFirestore: FirebaseFirestore by lazy(FirestoreFactory)

    /** How many welcome bonus popups this screen has shown. */
    var isWelcomeCount = 0

    /** True while the agent is queued for matches and offers are shown. */
    @set:JvmName("setIsVideoCallingRun")
    var isVideoCallingRun = false

    /** True while a direct one-to-one call is being opened; matching waits for it. */
    var videoCallingRun = false

    /** True once a call screen was opened for the current match. */
    var isStartVideo = false

    override fun viewModelClass(): Class<MainViewModel> = MainViewModel::class.java

    override fun getLayoutRes(): Int = R.layout.activity_main

    override fun onCreatedFinished() {
        viewModel = mainViewModel
        binding.lottieMatch.setOnClickListener(MatchOnClickListener(this))
        binding.llMatchStart.setOnClickListener(StandardMatchOnClickListener(this))
        binding.rndUserPp.setOnClickListener(EditInformationOnClickListener(this))
        binding.imgCamera.clickListener {
            JakaPopup.photoAdd(this, object : JakaPopup.PhotoAddClickListener() {
                override fun photoSelect() {
                    // Gallery only, one image; the chosen file comes back in onActivityResult
                    // under the picker's request code.
                    ImagePicker.create(this@MainActivity).showCamera(false).single().theme(R.style.PickerTheme).start()
                }
            })
        }
        binding.imgQuestion.clickListener { JakaPopup.howWinCoin(this, UnderstoodListener()) }
        binding.imgInfoClose.clickListener {
            binding.llInfo.gone()
            pref.alertVisible = false
        }
        binding.slPayments.clickListener {
            // A non-empty payoneerID opens PaymentsActivity; an empty one opens
            // PaymentsNotFoundActivity instead.
            start(if (pref.payoneerID.isNotEmpty()) PaymentsActivity::class.java else PaymentsNotFoundActivity::class.java)
        }
        binding.slHistoryCalled.clickListener { start(ActivitiesHistoryActivity::class.java) }
        Glide.with(this).load(pref.userAvatar).apply(RequestOptions().placeholder(R.drawable.default_user)).into(binding.rndUserPp)
        viewModel.getUser(UserInfoHandler(this))
        showHome()
    }

    override fun onStart() {
        super.onStart()
        // Every start writes isOnline as the string "true", not a boolean, to
        // chat/1/lnfirebaseuser/<firebaseUUID>. Failures go to OnStartFailureListener.
        mFirestore.collection("chat").document("1").collection("lnfirebaseuser").document(pref.firebaseUUID.toString())
            .update("isOnline", "true")
            .addOnFailureListener(OnStartFailureListener)
        // Any registrations kept in FirebaseUtil from an earlier start are removed before
        // directVideoSearch runs again; when none exist, the ?. calls skip.
        FirebaseUtil.listenerDirectVideoSearch?.remove()
        FirebaseUtil.listenerDirectVideoAcceptGoingCall?.remove()
        FirebaseUtil.directVideoSearch(pref.firebaseUUID.toString(), DirectVideoCallHandler)
    }

    override fun onResume() {
        super.onResume()
        mFirestore.collection("settings").document("agent").get()
            .addOnSuccessListener(SettingsSuccessListener(this))
            .addOnFailureListener(OnResumeFailureListener)
        // The figures are repainted only when getHome passes true.
        viewModel.getHome(this) { if (it) showHome() }
    }

    private fun showHome() {
        // Reads only preferences. Money gets a leading dollar sign, so nowMonthBalance 12.5 shows
        // "$12.5", while coins and minutes show bare numbers.
        binding.txtNowBalance.text = "$${pref.nowMonthBalance}"
        binding.txtLastBalance.text = "$${pref.lastMonthBalance}"
        binding.txtTotalBalance.text = "$${pref.balance}"
        binding.txtCoins.text = pref.coins.toString()
        binding.txtTotalCallMinutes.text = pref.totalCallMinutes.toString()
        binding.txtTotalPayment.text = "$${pref.totalPayments}"
    }

    /**
     * Shows the agent's category and what a call earns in it.
     */
    fun openInfoAlert() {
        // agentType "1" shows the vip_degil string; any other value, "3" included, shows VIP.
        binding.txtInfoTitle.text = if (pref.agentType == "1") getString(R.string.vip_degil) else "VIP"
        // The two values fill the string's placeholders in order: goldToBeEarnedPerSec first,
        // whichMeetingWillBeVip second.
        binding.txtInfoContent.text = getString(
            R.string.s_saniyeden_uzun_s_ren_s_g_r_meyi_tamamlad_n_art_k_vip_kategorisindesin_daha_ok_g_r_me_yap_ve_her_dakika_kazanmaya_devam_et,
            pref.goldToBeEarnedPerSec.toString(), pref.whichMeetingWillBeVip.toString()
        )
        // Both listeners return false, so touches on the backdrop and the panel stay unconsumed
        // and reach their other handlers.
        binding.viewInfoBg.setOnTouchListener(InfoBackgroundTouchListener)
        binding.llInfo.setOnTouchListener(InfoPanelTouchListener)
        binding.llInfo.visible()
    }

    /**
     * Queues the agent for a match, unless a direct call is being opened.
     */
    fun onMatch() {
        // A direct call being opened blocks matching entirely, and nothing changes on screen.
        if (videoCallingRun) return
        isStartVideo = false
        binding.llMatchStart.gone()
        binding.rlMatch.visible()
        viewModel.matching(MatchTimerMainCallback(this))
    }

    /**
     * Leaves the queue and shows the start state again.
     */
    fun onStandart() {
        // Undoes onMatch in reverse: the flag goes off, the accept entry is removed with its
        // result ignored, the subscription is dropped, and the start view is shown again.
        isVideoCallingRun = false
        viewModel.removeAcceptVideo(IgnoreBooleanResult)
        viewModel.unSubscribe()
        binding.rlMatch.gone()
        binding.llMatchStart.visible()
    }

    fun onMatchAlert(avatar: String, gender: Int, popular: Boolean, regionCode: String, name: String, listener: MatchAlertClickListener) {
        JakaPopup.matching(this, avatar, gender, popular, regionCode, name, object : JakaPopup.MatchingClickListener() {
            override fun accept() {
                listener.accept()
            }

            // Passing is reported through passMatch, then onMatch queues again at once, unless
            // videoCallingRun makes it return early.
            override fun pass() {
                listener.pass()
                viewModel.passMatch(MatchPassListener)
                onMatch()
            }
        }).show(PopupLayout.POSITION_CENTER)
    }

    fun matchAccept(acceptVideo: AcceptVideo) {
        // MatchAcceptListener keeps this activity and acceptVideo for the view model's reply.
        viewModel.acceptMatch(MatchAcceptListener(this, acceptVideo))
    }

    fun success(text: String) = success(this, text)

    fun error(text: String) = error(this, text)

    abstract class MatchAlertClickListener {
        abstract fun accept()
        abstract fun pass()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onStandart(event: EventBusDataEvent.onStandart) {
        // Removed before handling so the sticky event is not delivered again when the activity
        // re-registers. A false type consumes it without leaving the queue.
        getEventBus().removeStickyEvent(event)
        if (event.type) onStandart()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun directVideoCall(event: EventBusDataEvent.directVideoCall) {
        getEventBus().removeStickyEvent(event)
        val user = event.callOneToOne.user ?: return
        // Null fields become text, so an absent avatar is passed as "null". A gender that does not
        // parse as an integer, null included, falls back to 1.
        JakaPopup.videoCall(
            this, user.avatar.toString(), user.gender.toString().toIntOrNull() ?: 1, false,
            user.region_code.toString(), user.name.toString(), DirectVideoCallClickListener(this, event)
        ).show(PopupLayout.POSITION_CENTER)
    }

    /**
     * The call screen has closed: the call is recorded and its time and gold are shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun matchFinish(event: EventBusDataEvent.matchFinish) {
        getEventBus().removeStickyEvent(event)
        isStartVideo = false
        isVideoCallingRun = false
        val startDate = Date()
        viewModel.callFinished(
            event.matchServerId, event.roomId, event.end_seconds, event.timerGold, event.extraGold,
            event.startDate, event.endDate, event.result
        )
        // Kept in a Ref so the dismiss listener can read whether the congratulations popup was
        // shown: 0 by default, 1 when it was.
        val isPopupType = Ref.IntRef()
        // The call screen has counted this call; UserInfoHandler may already have made the agent VIP.
        if (event.result != "little" && event.result != "error" && pref.agentType != "3" && pref.matchCount == pref.whichMeetingWillBeVip.toLong()) {
            // The popup shows only on the exact meeting count. With whichMeetingWillBeVip 10 it
            // appears when matchCount is 10, not at 9 or 11.
            isPopupType.element = 1
            JakaPopup.congratulations(this, pref.goldToBeEarnedPerSec.toString(), pref.whichMeetingWillBeVip.toString(), MatchFinishCongratulationsListener())
        }
        // A Ref lets the delayed runnable reach the popup, and the !! below relies on
        // callVideoFinish returning one.
        val callFinishPopup = Ref.ObjectRef<PopupLayout?>()
        // end_seconds is text: "95" becomes 95000 ms for timeString, and unparsable text counts as
        // 0. The gold shown is timerGold as a Long plus extraGold, so 30 and 5 give "35".
        callFinishPopup.element = JakaPopup.callVideoFinish(
            this, timeString((event.end_seconds.toLongOrNull() ?: 0L) * 1000), "${event.timerGold.toLong() + event.extraGold}"
        )
        callFinishPopup.element!!.setDismissListener(MatchFinishDismissListener(isPopupType, startDate, this, event))
        // After 5 seconds MatchFinishDismissRunnable gets the popup. Handler() binds to this
        // thread's looper, which is the main one because the subscriber runs on MAIN.
        Handler().postDelayed(MatchFinishDismissRunnable(callFinishPopup), 5000)
        // Once welcomeBonusEnd is set and endWelcomeBonusTimeMillis has passed, welcomeBonusEarn
        // is written as a boolean true, unlike the string used for isOnline.
        if (pref.welcomeBonusEnd && Date().time > pref.endWelcomeBonusTimeMillis) {
            mFirestore.collection("chat").document("1").collection("lnfirebaseuser").document(pref.firebaseUUID.toString())
                .update("welcomeBonusEarn", true)
                .addOnSuccessListener(MatchFinishSuccessListener<Void>(startDate, this, event))
                .addOnFailureListener(MatchFinishFailureListener)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            JakaPopup.photoAddCompleted(this, getFilePath(this, result.uri).toString(), PhotoAddClickListener(this, result))
        } else {
            // First step: any other request code is read as the picker's result, and only the
            // first image is cropped with a fixed aspect ratio. The cropper reports back here with
            // CROP_IMAGE_ACTIVITY_REQUEST_CODE, and an empty pick does nothing.
            ImagePicker.getImages(data).firstOrNull()?.let { image ->
                CropImage.activity(Uri.fromFile(File(image.path)))
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setCropShape(CropImageView.CropShape.RECTANGLE)
                    .setFixAspectRatio(true)
                    .start(this)
            }
        }
    }
}
