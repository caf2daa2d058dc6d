/*
 * Runs a one-to-one video call screen on top of the Twilio Video SDK. initView reads the other
 * user's details from one of three intent extras and asks for camera and microphone permission.
 * Two seconds later it joins the room named by the "TwilioRoomId" extra, using relay-only ICE and
 * the codecs and bitrates stored in default shared preferences. Room and participant callbacks
 * move the local camera between the primary and thumbnail renderers, show or hide the loading
 * animation, and flip the isConnected and isTimer flags. onFinish, guarded by isFinishOne, is
 * reached from the close button, back press, a remote participant leaving, the loading timeout and
 * a one-hour cap; it classifies the call length, disconnects and posts a sticky matchFinish event.
 * Lifecycle hooks release the camera track in onPause, recreate and publish it in onResume, and
 * free tracks, the gift listener and the wake lock in onDestroy.
 */
package com.renvaren.admin.ui.video

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.PowerManager
import android.os.PowerManager.WakeLock
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.birdeveloper.handyutils.error
import com.birdeveloper.rapi.Rapi
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.renvaren.admin.R
import com.renvaren.admin.base.BaseActivity
import com.renvaren.admin.databinding.ActivityVideoBinding
import com.renvaren.admin.model.AcceptVideo
import com.renvaren.admin.model.CallOneToOne
import com.renvaren.admin.model.EventBusDataEvent
import com.renvaren.admin.model.MatchingProfile
import com.renvaren.admin.model.UserGifts
import com.renvaren.admin.model.UserGiftsNotification
import com.renvaren.admin.util.CountryImageSelector
import com.renvaren.admin.util.clickListener
import com.renvaren.admin.util.getLovenUserAge
import com.renvaren.admin.util.goneAlpha
import com.renvaren.admin.util.visible
import com.renvaren.admin.util.visibleAlpha
import com.popuplayout.PopupLayout
import com.twilio.video.AudioCodec
import com.twilio.video.CameraCapturer
import com.twilio.video.ConnectOptions
import com.twilio.video.EncodingParameters
import com.twilio.video.G722Codec
import com.twilio.video.H264Codec
import com.twilio.video.IceOptions
import com.twilio.video.IceTransportPolicy
import com.twilio.video.IsacCodec
import com.twilio.video.LocalAudioTrack
import com.twilio.video.LocalParticipant
import com.twilio.video.LocalVideoTrack
import com.twilio.video.LogLevel
import com.twilio.video.OpusCodec
import com.twilio.video.PcmaCodec
import com.twilio.video.PcmuCodec
import com.twilio.video.RemoteAudioTrack
import com.twilio.video.RemoteAudioTrackPublication
import com.twilio.video.RemoteDataTrack
import com.twilio.video.RemoteDataTrackPublication
import com.twilio.video.RemoteParticipant
import com.twilio.video.RemoteVideoTrack
import com.twilio.video.RemoteVideoTrackPublication
import com.twilio.video.Room
import com.twilio.video.TwilioException
import com.twilio.video.Video
import com.twilio.video.VideoCodec
import com.twilio.video.VideoRenderer
import com.twilio.video.VideoTrack
import com.twilio.video.Vp8Codec
import com.twilio.video.Vp9Codec
import java.util.Date
import kotlin.jvm.internal.Ref
import java.util.WeakHashMap
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.github.ajalt.timberkt.Timber

/**
 * The generic arguments tie the base activity to VideoViewModel and the generated
 * ActivityVideoBinding; layout inflation and the call to initView are left to BaseActivity.
 */
class VideoActivity : BaseActivity<VideoViewModel, ActivityVideoBinding>() {

    override fun viewModelClass(): Class<VideoViewModel> {
        return VideoViewModel::class.java
    }

    /**
     * Points the base class's viewModel at the Koin-provided instance, so the later startVideo and
     * theEndVideo calls go through the same object.
     */
    override fun onCreatedFinished() {
        viewModel = videoActivityViewModel
    }

    //TAG
    private val TAG = "VideoActivity"


    /**
     * onFinish treats this as milliseconds and divides it by 1000 to get whole seconds. For
     * example, 4500 becomes 4, and that figure is also the duration string in the matchFinish
     * event.
     */
    var timer: Long = 0
    /**
     * Set true when the remote video is published or subscribed. Set false when it is unpublished
     * and whenever lottieCamVisibility(true) shows the loading animation.
     */
    var isTimer = false
    /**
     * startDate is stamped during initView, before the room connects, and endDate is stamped in
     * onFinish; both go into the matchFinish event.
     */
    var startDate: Date? = null
    var endDate: Date? = null
    /**
     * Written only inside the Firestore success callbacks started by onFinish. Short calls get
     * minumumSecondsToEarnGold / 1000, and calls under one second get 0.0.
     */
    var timerGold: Double = 0.0
    var extraGold: Long = 0

    /**
     * Once true, later calls to onFinish do nothing, so the many paths that reach it can fire
     * without repeating the disconnect or the event.
     */
    var isFinishOne: Boolean = false
    /**
     * Counts how many times onFinish has run its body; the matchFinish event is posted only while
     * this is still 0.
     */
    var matchFinish: Int = 0
    var isCountMatch: Boolean = false
    /**
     * Hidden in onResume and dismissed in onStart and onStop, so the popup never survives a trip
     * to the background.
     */
    var giftEmojiPopup: PopupLayout? = null
    /**
     * Stays "" for calls that reach the minimum. onFinish sets it to "little" for short calls and
     * "error" for calls under one second.
     */
    var result: String = ""
    /**
     * Null until initView assigns it. onFinish uses safe calls to read this user's document from
     * it.
     */
    var mLNFirebaseUser: CollectionReference? = null


    /**
     * Filled by whichever intent extra branch runs in initView. In the matchingProfile branch,
     * getTwilioRoomId and getTwilioToken keep the raw "TwilioRoomId" and "TwilioToken" extras read
     * at the top of initView.
     */
    lateinit var getMyID: String
    lateinit var getTwilioRoomId: String
    lateinit var getMatchUserID: String
    lateinit var getMatchName: String
    lateinit var getMatchGender: String
    lateinit var getMatchAge: String
    lateinit var getMyFireID: String
    lateinit var getMatchFireID: String
    lateinit var getTwilioToken: String
    lateinit var getMatchAvatar: String
    lateinit var getMatchRegionCode: String

    /*Twilio video için kullanılan değişkenler */
    private val ACCESS_TOKEN_SERVER = ""
    /**
     * Copied from the "TwilioToken" extra in initView and then into accessToken by setAccessToken.
     * The room connection uses this raw extra, not getTwilioToken.
     */
    private var TWILIO_ACCESS_TOKEN = ""
    /**
     * The same code is passed to requestPermissions and matched in onRequestPermissionsResult,
     * which is how the grant result is routed back to createAudioAndVideoTracks.
     */
    private val CAMERA_MIC_PERMISSION_REQUEST_CODE = 1
    /**
     * Must be set before connectToRoom reads it. setAccessToken runs synchronously in initView,
     * while the connect is posted two seconds later.
     */
    private lateinit var accessToken: String

    //local Audio Video Track
    private var localAudioTrack: LocalAudioTrack? = null
    /**
     * Nulled by onPause after release, so onResume can tell it needs to build a new track from the
     * camera capturer.
     */
    private var localVideoTrack: LocalVideoTrack? = null

    //twilio Audio Video modules
    private lateinit var localVideoView: VideoRenderer
    /**
     * previousAudioMode and previousMicrophoneMute are saved by configureAudio(true) and written
     * back by configureAudio(false).
     */
    private var previousAudioMode = 0
    private var previousMicrophoneMute = false
    /**
     * Set by onDestroy right after disconnecting. The room listener's onDisconnected checks it and
     * skips restoring audio and moving views while the activity is being torn down.
     */
    var disconnectedFromOnDestroy = false

    //twilio local remote participants
    var localParticipant: LocalParticipant? = null
    /**
     * Remembered in addRemoteParticipant. removeRemoteParticipant ignores any participant whose
     * identity differs from it.
     */
    private var participantIdentity: String? = null

    //twilio room
    var room: Room? = null

    /**
     * Both menu items are lateinit and assigned in onCreateOptionsMenu. onOptionsItemSelected
     * relies on that having run before it toggles their visibility.
     */
    private lateinit var turnSpeakerOffMenuItem: MenuItem
    private lateinit var turnSpeakerOnMenuItem: MenuItem

    //check is connected two users
    var isConnected: Boolean = false
    /**
     * Removed in onDestroy when it is non-null, so a registered gift listener stops at teardown.
     */
    var giftListenerRegistration: ListenerRegistration? = null
    /**
     * Acquired in initView and released in onDestroy; it holds the screen bright for the whole
     * life of the activity.
     */
    private var wakeLock: WakeLock? = null
    private var alertDialog: AlertDialog? = null



    /**
     * Room callbacks. The connect and participant events feed the same helpers that the
     * participant listener uses, and a failure or a remote leave ends the call through onFinish.
     */
    private val roomListener = object : Room.Listener {
        override fun onConnected(room: Room) {
            Timber.d { "onConnected: ${room.name}" }
            localParticipant = room.localParticipant
            // Only the first participant already in the room is attached here; anyone who joins
            // later arrives through onParticipantConnected.
            room.remoteParticipants.firstOrNull()?.let { addRemoteParticipant(it) }
        }

        override fun onConnectFailure(room: Room, twilioException: TwilioException) {
            Timber.d { "onConnectFailure: ${twilioException.message}" }
            // connectToRoom switched the audio mode before connecting, so a failed connect puts
            // the saved mode and mute state back before finishing.
            configureAudio(false)
            onFinish()
        }

        override fun onReconnecting(room: Room, twilioException: TwilioException) {
        }

        override fun onReconnected(room: Room) {
        }

        override fun onDisconnected(room: Room, twilioException: TwilioException?) {
            // After a normal disconnect, audio is restored and the local camera returns to full
            // screen. When onDestroy caused the disconnect, both steps are skipped.
            if (!disconnectedFromOnDestroy) {
                configureAudio(false)
                moveLocalVideoToPrimaryView()
            }
        }

        override fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant) {
            addRemoteParticipant(remoteParticipant)
        }

        override fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant) {
            removeRemoteParticipant(remoteParticipant)
            // Any remote participant leaving ends this call, after their video renderer has been
            // detached.
            onFinish()
        }

        override fun onRecordingStarted(room: Room) {
        }

        override fun onRecordingStopped(room: Room) {
        }
    }

    /**
     * Maps the "audio_codec" preference to a codec object, and the match is case-sensitive. For
     * example, "G722" gives G722Codec, while "g722", a missing key or any unknown text falls
     * through to OpusCodec.
     */
    private fun getAudioCodec(): AudioCodec {
        return when (sharedPreferences.getString("audio_codec", "opus")) {
            "G722" -> G722Codec()
            "PCMA" -> PcmaCodec()
            "PCMU" -> PcmuCodec()
            "isac" -> IsacCodec()
            "opus" -> OpusCodec()
            else -> OpusCodec()
        }
    }

    /**
     * Only the exact string "VP8" reads the "vp8_simulcast" flag. Any other unmatched value, such
     * as "vp8", gets a Vp8Codec built with its default constructor.
     */
    private fun getVideoCodec(): VideoCodec {
        return when (sharedPreferences.getString("video_codec", "VP8")) {
            "VP8" -> {
                val simulcast = sharedPreferences.getBoolean("vp8_simulcast", false)
                Vp8Codec(simulcast)
            }
            "VP9" -> Vp9Codec()

            "H264" -> H264Codec()
            else -> Vp8Codec()
        }
    }

    /**
     * When the key is absent this defaults to true; the value is read only when connectToRoom
     * builds its options.
     */
    private fun getEnableAutomaticSubscription(): Boolean {
        return sharedPreferences.getBoolean(
            "enable_automatic_subscription", true
        )
    }

    /**
     * Bitrates are stored as strings and parsed with toInt, where "0" is the default. A
     * non-numeric value makes toInt throw NumberFormatException; onResume swallows that inside its
     * try, while connectToRoom lets it propagate.
     */
    private fun getEncodingParameters(): EncodingParameters {
        val maxAudioBitrate =
            (sharedPreferences.getString("sender_max_audio_bitrate", "0") ?: "0").toInt()
        val maxVideoBitrate =
            (sharedPreferences.getString("sender_max_video_bitrate", "0") ?: "0").toInt()
        return EncodingParameters(maxAudioBitrate, maxVideoBitrate)
    }

    /**
     * Attached to each remote participant by addRemoteParticipant. Most callbacks only log, and
     * the video publish and subscribe callbacks are the ones that change views and flags.
     */
    private val participantListener = object : RemoteParticipant.Listener {
        override fun onAudioTrackPublished(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication
        ) {
            Timber.d { "onAudioTrackPublished: [RemoteParticipant: identity=${remoteParticipant.identity}], [RemoteAudioTrackPublication: sid=${remoteAudioTrackPublication.trackSid}, enabled=${remoteAudioTrackPublication.isTrackEnabled}, subscribed=${remoteAudioTrackPublication.isTrackSubscribed}, name=${remoteAudioTrackPublication.trackName}]" }
            Timber.d { "onAudioTrackAdded" }
        }

        override fun onAudioTrackUnpublished(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication
        ) {
            Timber.d { "onAudioTrackUnpublished: [RemoteParticipant: identity=${remoteParticipant.identity}], [RemoteAudioTrackPublication: sid=${remoteAudioTrackPublication.trackSid}, enabled=${remoteAudioTrackPublication.isTrackEnabled}, subscribed=${remoteAudioTrackPublication.isTrackSubscribed}, name=${remoteAudioTrackPublication.trackName}]" }
            Timber.d { "onAudioTrackRemoved" }
        }

        override fun onAudioTrackSubscribed(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication,
            remoteAudioTrack: RemoteAudioTrack
        ) {
            Timber.d { "onAudioTrackSubscribed: [RemoteParticipant: identity=${remoteParticipant.identity}], [RemoteAudioTrack: enabled=${remoteAudioTrack.isEnabled}, playbackEnabled=${remoteAudioTrack.isPlaybackEnabled}, name=${remoteAudioTrack.name}]" }
            Timber.d { "onAudioTrackSubscribed" }
        }

        override fun onAudioTrackSubscriptionFailed(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication,
            twilioException: TwilioException
        ) {
            Timber.d {
                "onAudioTrackSubscriptionFailed: [RemoteParticipant: identity=${remoteParticipant.identity}], [RemoteAudioTrackPublication: sid=${remoteAudioTrackPublication.trackSid}, name=${remoteAudioTrackPublication.trackName}]" +
                        "[TwilioException: code=${twilioException.code}, message=${twilioException.message}]"
            }
            Timber.d { "onAudioTrackSubscriptionFailed" }
        }

        override fun onAudioTrackUnsubscribed(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication,
            remoteAudioTrack: RemoteAudioTrack
        ) {
            Timber.d { "onAudioTrackUnsubscribed: [RemoteParticipant: identity=${remoteParticipant.identity}], [RemoteAudioTrack: enabled=${remoteAudioTrack.isEnabled}, playbackEnabled=${remoteAudioTrack.isPlaybackEnabled}, name=${remoteAudioTrack.name}]" }
            Timber.d { "onAudioTrackUnsubscribed" }
        }

        override fun onDataTrackPublished(
            remoteParticipant: RemoteParticipant,
            remoteDataTrackPublication: RemoteDataTrackPublication
        ) {
            Timber.d { "onDataTrackPublished: [RemoteParticipant: identity=${remoteParticipant.identity}], [RemoteDataTrackPublication: sid=${remoteDataTrackPublication.trackSid}, enabled=${remoteDataTrackPublication.isTrackEnabled}, subscribed=${remoteDataTrackPublication.isTrackSubscribed}, name=${remoteDataTrackPublication.trackName}]" }
            Timber.d { "onDataTrackPublished" }
        }

        override fun onDataTrackUnpublished(
            remoteParticipant: RemoteParticipant,
            remoteDataTrackPublication: RemoteDataTrackPublication
        ) {
            Timber.d { "onDataTrackUnpublished: [RemoteParticipant: identity=${remoteParticipant.identity}], [RemoteDataTrackPublication: sid=${remoteDataTrackPublication.trackSid}, enabled=${remoteDataTrackPublication.isTrackEnabled}, subscribed=${remoteDataTrackPublication.isTrackSubscribed}, name=${remoteDataTrackPublication.trackName}]" }
            Timber.d { "onDataTrackUnpublished" }
        }

        override fun onDataTrackSubscribed(
            remoteParticipant: RemoteParticipant,
            remoteDataTrackPublication: RemoteDataTrackPublication,
            remoteDataTrack: RemoteDataTrack
        ) {
            Timber.d { "onDataTrackSubscribed: [RemoteParticipant: identity=${remoteParticipant.identity}], [RemoteDataTrack: enabled=${remoteDataTrack.isEnabled}, name=${remoteDataTrack.name}]" }
        }

        override fun onDataTrackSubscriptionFailed(
            remoteParticipant: RemoteParticipant,
            remoteDataTrackPublication: RemoteDataTrackPublication,
            twilioException: TwilioException
        ) {
            Timber.d {
                "onDataTrackSubscriptionFailed: [RemoteParticipant: identity=${remoteParticipant.identity}], [RemoteDataTrackPublication: sid=${remoteDataTrackPublication.trackSid}, name=${remoteDataTrackPublication.trackName}]" +
                        "[TwilioException: code=${twilioException.code}, message=${twilioException.message}]"
            }
        }

        override fun onDataTrackUnsubscribed(
            remoteParticipant: RemoteParticipant,
            remoteDataTrackPublication: RemoteDataTrackPublication,
            remoteDataTrack: RemoteDataTrack
        ) {
            Timber.d { "onDataTrackUnsubscribed: [RemoteParticipant: identity=${remoteParticipant.identity}], [RemoteDataTrack: enabled=${remoteDataTrack.isEnabled}, name=${remoteDataTrack.name}]" }
        }

        override fun onVideoTrackPublished(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication
        ) {
            Timber.d { "onVideoTrackPublished: [RemoteParticipant: identity=${remoteParticipant.identity}], [RemoteVideoTrackPublication: sid=${remoteVideoTrackPublication.trackSid}, enabled=${remoteVideoTrackPublication.isTrackEnabled}, subscribed=${remoteVideoTrackPublication.isTrackSubscribed}, name=${remoteVideoTrackPublication.trackName}]" }
            Timber.d { "onVideoTrackPublished" }
            // isTimer turns on as soon as the track is published, before any subscription has
            // delivered frames.
            isTimer = true
        }

        override fun onVideoTrackUnpublished(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication
        ) {
            Timber.d { "onVideoTrackUnpublished: [RemoteParticipant: identity=${remoteParticipant.identity}], [RemoteVideoTrackPublication: sid=${remoteVideoTrackPublication.trackSid}, enabled=${remoteVideoTrackPublication.isTrackEnabled}, subscribed=${remoteVideoTrackPublication.isTrackSubscribed}, name=${remoteVideoTrackPublication.trackName}]" }
            Timber.d { "onVideoTrackUnpublished" }
            isTimer = false
        }

        override fun onVideoTrackSubscribed(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication,
            remoteVideoTrack: RemoteVideoTrack
        ) {
            Timber.d { "onVideoTrackSubscribed: [RemoteParticipant: identity=${remoteParticipant.identity}], [RemoteVideoTrack: enabled=${remoteVideoTrack.isEnabled}, name=${remoteVideoTrack.name}]" }
            // The remote video is rendered in the primary view, with the local camera moved to the
            // thumbnail. isConnected then becomes true, which cancels the pending loading timeout.
            addRemoteParticipantVideo(remoteVideoTrack)
            isConnected = true
            isTimer = true
        }

        override fun onVideoTrackUnsubscribed(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication,
            remoteVideoTrack: RemoteVideoTrack
        ) {
            Timber.d { "onVideoTrackUnsubscribed: [RemoteParticipant: identity=${remoteParticipant.identity}], [RemoteVideoTrack: enabled=${remoteVideoTrack.isEnabled}, name=${remoteVideoTrack.name}]" }
            // Detaches the renderer, then shows the loading animation. That also schedules a
            // two-second check, which calls onFinish unless another subscription sets isConnected
            // back to true first.
            removeParticipantVideo(remoteVideoTrack)
            lottieCamVisibility(true)
            isConnected = false
        }

        override fun onVideoTrackSubscriptionFailed(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication,
            twilioException: TwilioException
        ) {
            Timber.d {
                "onVideoTrackSubscriptionFailed: [RemoteParticipant: identity=${remoteParticipant.identity}], [RemoteVideoTrackPublication: sid=${remoteVideoTrackPublication.trackSid}, name=${remoteVideoTrackPublication.trackName}]" +
                        "[TwilioException: code=${twilioException.code}, message=${twilioException.message}]"
            }
        }

        override fun onAudioTrackDisabled(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication
        ) {
        }

        override fun onAudioTrackEnabled(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication
        ) {
        }

        override fun onVideoTrackDisabled(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication
        ) {
        }

        override fun onVideoTrackEnabled(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication
        ) {
        }

    }

    /**
     * Built on first use, which is in onResume or createAudioAndVideoTracks. It prefers the front
     * camera and falls back to the back camera.
     */
    private val cameraCapturerCompat: CameraCapturerCompat by lazy {
        CameraCapturerCompat(this, getAvailableCameraSource())
    }

    private val sharedPreferences: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(this)
    }

    private val audioManager: AudioManager by lazy {
        getSystemService(AUDIO_SERVICE) as AudioManager
    }

    /**
     * The speaker choice made from the menu; onResume reapplies it to the AudioManager. It starts
     * true to match the speakerphone being switched on in initView.
     */
    private var isSpeakerPhoneEnabled = true

    /**
     * Koin resolves this lazily; onCreatedFinished reads it and hands the instance to the base
     * viewModel.
     */
    val videoActivityViewModel: VideoViewModel by viewModel()

    val mFirestore: FirebaseFirestore by lazy {
        FirebaseFirestore.getInstance()
    }
    /**
     * This is an eager initializer, so reading mFirestore here creates the Firestore instance as
     * soon as the activity object is constructed.
     */
    private val videoAccept: CollectionReference = mFirestore.collection("video_accept")

    override fun getLayoutRes(): Int {
        return R.layout.activity_video
    }

    /**
     * The DefaultLocale suppression covers the toUpperCase() call on the region code below, which
     * uses the device's default locale.
     */
    @SuppressLint("DefaultLocale")
    override fun initView() {
        binding.lottieLoadcam.visible()
        pref.endActivity = "VideoActivity"

        mLNFirebaseUser =
            mFirestore.collection("chat").document("1").collection("lnfirebaseuser")
        // Both extras are force-unwrapped, so starting this activity without them throws a
        // NullPointerException before any branch runs.
        getTwilioRoomId = intent.getStringExtra("TwilioRoomId")!!
        getTwilioToken = intent.getStringExtra("TwilioToken")!!


        // keeps the screen on and bright during the call
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        // The tag is the class name, which the wake lock tag lint would flag, hence the
        // suppression. acquire() is given no timeout; onDestroy releases it.
        @SuppressLint("InvalidWakeLockTag") val wl: WakeLock = powerManager.newWakeLock(
            PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
            javaClass.name
        )
        wl.acquire()
        wakeLock = wl

        // The first non-null extra wins, checked in this order: accept_data, then callOneToOne,
        // then matchingProfile.
        when {
            intent.getSerializableExtra("accept_data") != null -> {
                val acceptData: AcceptVideo =
                    intent.getSerializableExtra("accept_data") as AcceptVideo
                getMyID = acceptData.myId.toString()
                getTwilioRoomId = acceptData.TwilioRoomId.toString()
                getMatchUserID = acceptData.user!!.user_id.toString()
                getMatchName = acceptData.user!!.name.toString()
                getMatchGender = acceptData.user!!.gender.toString()
                // Only this branch turns an age-parsing failure into an empty string. The other
                // two branches let an exception from getLovenUserAge propagate.
                getMatchAge = try {
                    getLovenUserAge(acceptData.user!!.birthdate.toString())
                } catch (e: java.lang.Exception) {
                    ""
                }
                getMyFireID = acceptData.firebaseUID.toString()
                getMatchFireID = acceptData.user!!.userFireId.toString()
                getTwilioToken = acceptData.twilioToken.toString()
                getMatchAvatar = acceptData.user!!.avatar.toString()
                getMatchRegionCode = acceptData.user!!.region_code.toString()
                // After three seconds, the video_accept document keyed by this user's Firebase UID
                // is deleted; success and failure are only logged.
                Handler().postDelayed({
                    videoAccept.document(getMyFireID).delete().addOnSuccessListener {
                        Timber.d { "DocumentSnapshot successfully deleted!" }
                    }.addOnFailureListener {
                        Timber.d { "DocumentSnapshot successfully don't deleted!" }
                    }
                }, 3000)
                Timber.d { "userid-VideoCAll: $acceptData" }
            }

            intent.getSerializableExtra("callOneToOne") != null -> {
                val callOneToOne: CallOneToOne =
                    intent.getSerializableExtra("callOneToOne") as CallOneToOne
                getMyID = callOneToOne.myId.toString()
                getTwilioRoomId = callOneToOne.TwilioRoomId.toString()
                getMatchUserID = callOneToOne.user!!.user_id.toString()
                getMatchName = callOneToOne.user!!.name.toString()
                getMatchGender = callOneToOne.user!!.gender.toString()
                getMatchAge = getLovenUserAge(callOneToOne.user!!.birthdate.toString())
                getMyFireID = callOneToOne.firebaseUID.toString()
                getMatchFireID = callOneToOne.user!!.firebaseUID.toString()
                getTwilioToken = callOneToOne.twilioToken.toString()
                getMatchAvatar = callOneToOne.user!!.avatar.toString()
                getMatchRegionCode = callOneToOne.user!!.region_code.toString()

                Timber.d { "birisi beni arıyor callOneToOne: $callOneToOne" }
            }

            intent.getSerializableExtra("matchingProfile") != null -> {
                val callOneToOne: MatchingProfile =
                    intent.getSerializableExtra("matchingProfile") as MatchingProfile
                // In this branch this user's ids come from stored preferences instead of the
                // extra, and neither the room id nor the token is taken from the profile.
                getMyID = pref.userId.toString()
                getMatchUserID = callOneToOne.serverId.toString()
                getMatchName = callOneToOne.name
                getMatchGender = callOneToOne.gender.toString()
                getMatchAge = getLovenUserAge(callOneToOne.birthdate)
                getMyFireID = pref.firebaseUUID.toString()
                getMatchFireID = callOneToOne.firebaseId
                getMatchAvatar = callOneToOne.avatar
                getMatchRegionCode = callOneToOne.region_code

                Timber.d { "birisini aradın karşıdaki kişinin bilgileri: matchingProfile: $callOneToOne" }
            }
            else -> {
                Timber.d { "hiç bir veri gelmedi nereden geldi buraya gelmemesi lazım" }
                // finish() only schedules the activity to close. initView does not return here, so
                // the setup below still runs.
                finish()
            }
        }


        viewModel.startVideo()

        // The Rapi client is initialised with a header map that carries the stored access token
        // under "token".
        val header: MutableMap<String, Any?> = WeakHashMap()
        header["token"] = pref.accessToken
        Rapi.init(this, "https://agent.example/api/v1/", header, 120)

        startDate = Date()


        // Shows the match's name and age separated by " , ", for example name " , " 24.
        binding.tvName.text = "$getMatchName , $getMatchAge"

        val imageSelector = CountryImageSelector.getInstance(this)
        imageSelector.getCountryFlag(binding.ivCountryFlag,getMatchRegionCode.toUpperCase())

        binding.imgCloseVideo.visible()
        // Each of these two calls reads the userGifts document once. The second call passes the
        // result to GetGiftSuccessListener along with two empty Ref holders.
        listenGetGift(getMyFireID)
        mFirestore.collection("userGifts").document(getMyFireID).get()
            .addOnSuccessListener(GetGiftSuccessListener(this, Ref.ObjectRef(), getMyFireID, Ref.ObjectRef<UserGifts?>()))
            .addOnFailureListener(GetGiftFailureListener)

        binding.lottieHediye.clickListener(GiftPopupClickHandler(this))

        binding.imgCloseVideo.clickListener {
            onFinish()
        }

        binding.videoReport.setOnClickListener(VideoActivityReportClickListener(this))


        // The local camera starts out in the thumbnail, and tapping the thumbnail switches between
        // cameras.
        localVideoView = binding.thumbnailVideoView
        binding.thumbnailVideoView.clickListener {
            cameraCapturerCompat.switchCamera()
        }
        /*
         * Enable changing the volume using the up/down keys during a conversation
         */
        volumeControlStream = AudioManager.STREAM_VOICE_CALL

        // The speakerphone is turned on at start, in line with isSpeakerPhoneEnabled defaulting to
        // true.
        audioManager.isSpeakerphoneOn = true

        TWILIO_ACCESS_TOKEN = intent.getStringExtra("TwilioToken")!!
        Timber.d { "TWILIO_ROOM_ID: ${intent.getStringExtra("TwilioRoomId")!!}" }

        setAccessToken()

        /*
         * Check camera and microphone permissions. Needed in Android M.
         */
        requestPermissionForCameraAndMicrophone()


        // Rounds the corners of the frame that holds the thumbnail video.
        binding.roundFrameLayout.setRadius(16)

        // The connect waits two seconds, giving the permission result a chance to create local
        // tracks. The isDestroyed check stops a connect after the activity has already gone.
        Handler().postDelayed({
            if (isDestroyed) return@postDelayed
            connectToRoom(intent.getStringExtra("TwilioRoomId")!!)
        }, 2000)

        // 3,600,000 ms is one hour, after which the call ends automatically. If onFinish has
        // already run, the isFinishOne guard turns this into a no-op.
        Handler().postDelayed({
            onFinish()
        }, 3600000)
        // The match-time label shows the waiting-for-connection text until the timer updates it.
        binding.txtMatchTime.text = getString(R.string.baglanti_bekleniyor)
    }


    /**
     * The no-argument Handler constructor binds to the calling thread's Looper, so this must be
     * called from a thread that has one, such as the main thread.
     */
    fun getMatchTimer() {
        // One tick a second; the tick schedules the next. Two calls made close together run two
        // chains, each adding to timer.
        Handler().postDelayed(VideoActivityMatchTimerRunnable(this), 1000L)
    }


    /**
     * Classifies the call by whole seconds against pref.minumumSecondsToEarnGold / 1000. With a
     * minimum of 10000, a timer of 4500 gives 4 and "little", 800 gives 0 and "error", and 12000
     * gives 12, which leaves result as "".
     */
    internal fun onFinish() {
        if (!isFinishOne) {
            if (timer / 1000L < pref.minumumSecondsToEarnGold / 1000L && timer / 1000L >= 1L) {
                // The gold value is set only when this read succeeds, asynchronously, and the
                // match counting is handed to LittleMatchCountListener with the collection and
                // this activity.
                mLNFirebaseUser?.document(pref.firebaseUUID.toString())?.get()
                    ?.addOnSuccessListener {
                        timerGold = (pref.minumumSecondsToEarnGold.div(1000L)).toDouble()
                    }
                    ?.addOnSuccessListener(LittleMatchCountListener(mLNFirebaseUser!!, this))
                result = "little"
            } else if (timer / 1000L < 1L) {
                mLNFirebaseUser?.document(pref.firebaseUUID.toString())?.get()
                    ?.addOnSuccessListener {
                        timerGold = 0.0
                    }
                    ?.addOnSuccessListener(ErrorMatchCountListener(mLNFirebaseUser!!, this))
                result = "error"
            }

            // Disconnecting triggers the room's onDisconnected, which restores audio unless
            // onDestroy has already set disconnectedFromOnDestroy.
            room?.disconnect()

            endDate = Date()
            // Reports the end of the call through the view model, using this user's stored id and
            // the match's id.
            viewModel.theEndVideo(
                this,
                "0",
                pref.userId.toString(),
                getMatchUserID
            )

            if (matchFinish == 0) {
                // postSticky keeps the event for a subscriber that registers after this activity
                // has closed; the duration is sent as whole seconds, for example "4".
                getEventBus().postSticky(
                    EventBusDataEvent.matchFinish(
                        getMatchUserID,
                        getTwilioRoomId,
                        startDate,
                        endDate,
                        (timer / 1000).toString(),
                        timerGold,
                        extraGold,
                        result

                    )
                )
            }
            matchFinish++
            isFinishOne = true
        }
    }


    /**
     * Reads the userGifts document once with get(). lastGiftId and lastGiftName are locals that
     * start as null, so the comparison only ever sees this single read.
     */
    private fun listenGetGift(firebaseUid: String) {
        var lastGiftId: Int? = null
        var lastGiftName: String? = null
        mFirestore.collection("userGifts").document(firebaseUid).get().addOnSuccessListener {
            val gift = it.toObject(UserGiftsNotification::class.java)
            // A missing document gives a null gift, whose null giftId equals the initial null, so
            // nothing is logged.
            if (lastGiftId != gift?.giftId) {
                lastGiftId = gift?.giftId
                lastGiftName = gift?.giftName
                Timber.d { "getgift $firebaseUid $lastGiftId $lastGiftName" }
            }
        }.addOnFailureListener {
            Timber.d { "getgift addOnFailureListener ${it}" }
        }
    }


    /**
     * All results must be granted before the tracks are created. An empty grantResults array,
     * which Android delivers when the request is interrupted, leaves permissionsGranted true.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == CAMERA_MIC_PERMISSION_REQUEST_CODE) {
            var permissionsGranted = true
            for (grantResult in grantResults) {
                permissionsGranted = permissionsGranted and (grantResult == PackageManager.PERMISSION_GRANTED)
            }
            if (permissionsGranted) {
                createAudioAndVideoTracks()
            } else {
                error(this, getString(R.string.mikrofana_izin_veriniz))
            }
        }
    }

    /**
     * Rebuilds the camera track that onPause released, publishes it again if the room has a local
     * participant, and reapplies the encoding parameters and the speaker setting. Any exception is
     * swallowed, so a failure here leaves the call without local video instead of crashing.
     */
    override fun onResume() {
        super.onResume()
        if (giftEmojiPopup != null) {
            giftEmojiPopup?.hide()
        }
        /*
         * Update encoding parameters if they have changed.
         */
        try {
            if (localVideoTrack == null && checkPermissionForCameraAndMicrophone()) {
                localVideoTrack = LocalVideoTrack.create(this, true, cameraCapturerCompat.videoCapturer)
            }
            // Renders to whichever view currently holds the local video, so the thumbnail or
            // full-screen layout survives a pause.
            localVideoTrack?.addRenderer(localVideoView)

            if (localVideoTrack != null) {
                if (localParticipant != null) {
                    // Republishing is needed because onPause unpublished the old track, which the
                    // other participant saw as removed.
                    localParticipant?.publishTrack(localVideoTrack!!)
                }
            }
            if (localParticipant != null) {
                localParticipant?.setEncodingParameters(getEncodingParameters())
            }
            audioManager.isSpeakerphoneOn = isSpeakerPhoneEnabled
            if (room != null) {
                Timber.d { "Connected to ${room!!.name}" }
            }
        } catch (_: Exception) {
        }
    }

    override fun onPause() {
        /*
         * Release the local video track before going in the background. This ensures that the
         * camera can be used by other applications while this app is in the background.
         */
        if (localVideoTrack != null) {
            /*
             * If this local video track is being shared in a Room, remove from local
             * participant before releasing the video track. Participants will be notified that
             * the track has been removed.
             */
            localParticipant?.unpublishTrack(localVideoTrack!!)
        }
        // Nulling after release is what lets onResume detect that a new track has to be created.
        localVideoTrack?.release()
        localVideoTrack = null
        super.onPause()
    }

    override fun onDestroy() {
        /*
         * Always disconnect from the room before leaving the Activity to
         * ensure any memory allocated to the Room resource is freed.
         */
        room?.disconnect()
        disconnectedFromOnDestroy = true

        /*
         * Release the local audio and video tracks ensuring any memory allocated to audio
         * or video is freed.
         */
        localAudioTrack?.release()

        // This may already be null after onPause, in which case the safe call skips it.
        localVideoTrack?.release()

        // Stops gift updates and lets the screen sleep again; the wake lock was acquired without a
        // timeout, so this release is what ends it.
        giftListenerRegistration?.remove()
        wakeLock?.release()
        super.onDestroy()
    }

    /**
     * Stores the two speaker items so the selection handler can swap their visibility.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu, menu)
        turnSpeakerOnMenuItem = menu.findItem(R.id.menu_turn_speaker_on)
        turnSpeakerOffMenuItem = menu.findItem(R.id.menu_turn_speaker_off)
        return true
    }

    /**
     * The speaker items keep isSpeakerPhoneEnabled in step with the AudioManager, so onResume
     * restores the same choice. Changes made in SettingsActivity reach onResume's encoding
     * parameters, but the codec and subscription preferences are read only when connectToRoom
     * runs.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_settings -> {
                startActivity(Intent(this, SettingsActivity::class.java))
            }
            R.id.menu_turn_speaker_off -> {
                audioManager.isSpeakerphoneOn = false
                turnSpeakerOffMenuItem.isVisible = false
                turnSpeakerOnMenuItem.isVisible = true
                isSpeakerPhoneEnabled = false
            }
            R.id.menu_turn_speaker_on -> {
                audioManager.isSpeakerphoneOn = true
                turnSpeakerOffMenuItem.isVisible = true
                turnSpeakerOnMenuItem.isVisible = false
                isSpeakerPhoneEnabled = true
            }
        }
        return true
    }

    /**
     * If the system wants a rationale for either permission, only the message is shown and no
     * request is made, so createAudioAndVideoTracks is not reached on that path.
     */
    private fun requestPermissionForCameraAndMicrophone() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) ||
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)
        ) {

            error(this, getString(R.string.mikrofana_izin_veriniz))
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf("android.permission.CAMERA", "android.permission.RECORD_AUDIO"),
                CAMERA_MIC_PERMISSION_REQUEST_CODE
            )
        }
    }

    /**
     * Both camera and microphone must be granted; onResume uses this before it builds a camera
     * track.
     */
    private fun checkPermissionForCameraAndMicrophone(): Boolean {
        val resultCamera = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA")
        val resultMic = ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO")
        return resultCamera == PackageManager.PERMISSION_GRANTED &&
                resultMic == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Runs only from a granted permission result. Tracks created after the two-second connect are
     * not part of ConnectOptions; onResume later publishes only the video track, and only once
     * localParticipant is set.
     */
    private fun createAudioAndVideoTracks() {
        // Share your microphone
        localAudioTrack = LocalAudioTrack.create(this, true)

        // Share your camera
        localVideoTrack = LocalVideoTrack.create(this, true, cameraCapturerCompat.videoCapturer)
    }

    /**
     * Used once, when the lazy capturer is built, to pick the front camera if the device has one.
     */
    private fun getAvailableCameraSource(): CameraCapturer.CameraSource {
        return if (CameraCapturer.isSourceAvailable(CameraCapturer.CameraSource.FRONT_CAMERA)) {
            CameraCapturer.CameraSource.FRONT_CAMERA
        } else {
            CameraCapturer.CameraSource.BACK_CAMERA
        }
    }

    /**
     * Copies the token extra into the field that connectToRoom passes to ConnectOptions.Builder.
     */
    private fun setAccessToken() {
        accessToken = TWILIO_ACCESS_TOKEN
    }

    /**
     * The audio mode is switched before connecting, so the mode saved for restore is the one from
     * before the call. The ICE settings wait up to 50 seconds for servers, abort when that runs
     * out, and allow relay candidates only.
     */
    private fun connectToRoom(roomName: String) {
        configureAudio(true)
        val connectOptionsBuilder = ConnectOptions.Builder(accessToken)
            .roomName(roomName)
        Video.setLogLevel(LogLevel.DEBUG)
        connectOptionsBuilder.enableNetworkQuality(true)

        val iceBuilder = IceOptions.Builder()
        iceBuilder.iceServersTimeout(50 * 1000L)
        iceBuilder.abortOnIceServersTimeout(true)
        iceBuilder.iceTransportPolicy(IceTransportPolicy.RELAY)
        connectOptionsBuilder.region("gll")
        connectOptionsBuilder.iceOptions(iceBuilder.build())

        // Only tracks that exist at this moment are sent; each list holds a single track.
        if (localAudioTrack != null) {
            connectOptionsBuilder
                .audioTracks(listOf(localAudioTrack!!))
        }
        if (localVideoTrack != null) {
            connectOptionsBuilder.videoTracks(listOf(localVideoTrack!!))
        }

        // Use the preferred video and audio codecs

        connectOptionsBuilder.preferAudioCodecs((listOf(getAudioCodec())))
        connectOptionsBuilder.preferVideoCodecs(listOf(getVideoCodec()))

        // Use the preferred encoding parameters
        connectOptionsBuilder.encodingParameters(getEncodingParameters())

        // Automatically attach remote tracks to matching subscribers
        connectOptionsBuilder.enableAutomaticSubscription(getEnableAutomaticSubscription())

        // Room events go to a RoomListener built with this activity, and the returned Room is kept
        // for disconnect and onResume.
        room = Video.connect(this, connectOptionsBuilder.build(), RoomListener(this))
    }

    /**
     * Records the identity used by removeRemoteParticipant. If the first video publication is
     * already subscribed, it renders it now; the listener set last handles tracks that arrive
     * later.
     */
    internal fun addRemoteParticipant(remoteParticipant: RemoteParticipant) {
        participantIdentity = remoteParticipant.identity
        Timber.d { "Participant $participantIdentity joined" }
        if (remoteParticipant.remoteVideoTracks.size > 0) {
            val remoteVideoTrackPublication = remoteParticipant.remoteVideoTracks.firstOrNull()
            // The size check above makes firstOrNull non-null here, so the force-unwrap only fails
            // if isTrackSubscribed itself is null.
            if (remoteVideoTrackPublication?.isTrackSubscribed!!) {
                val videoTrack = remoteVideoTrackPublication.remoteVideoTrack
                if (videoTrack != null) {
                    addRemoteParticipantVideo(videoTrack)
                    lottieCamVisibility(false)
                }
            }
        }

        remoteParticipant.setListener(participantListener)
    }

    /**
     * Order matters: the local camera leaves the primary view before the remote track is added
     * there, with mirroring off because the remote image should not be flipped.
     */
    private fun addRemoteParticipantVideo(videoTrack: VideoTrack) {
        moveLocalVideoToThumbnailView()
        binding.primaryVideoView.setMirror(false)
        videoTrack.addRenderer(binding.primaryVideoView)
        lottieCamVisibility(false)
    }

    /**
     * This acts only while the thumbnail is GONE, so repeated calls are no-ops. The local track is
     * moved even when it is null, because localVideoView is updated either way.
     */
    private fun moveLocalVideoToThumbnailView() {
        if (binding.thumbnailVideoView.visibility == View.GONE) {
            binding.thumbnailVideoView.visibility = View.VISIBLE
            if (localVideoTrack != null) {
                localVideoTrack?.removeRenderer(binding.primaryVideoView)
                localVideoTrack?.addRenderer(binding.thumbnailVideoView)
            }
            localVideoView = binding.thumbnailVideoView
        }
    }

    // We assume only one remote participant
    internal fun removeRemoteParticipant(remoteParticipant: RemoteParticipant) {
        Timber.d { "Participant ${remoteParticipant.identity} left." }
        // Only the participant recorded by addRemoteParticipant is handled; events for any other
        // identity are ignored.
        if (remoteParticipant.identity != participantIdentity) {
            return
        }

        // Remove the first subscribed remote video track
        if (remoteParticipant.remoteVideoTracks.size > 0) {
            val remoteVideoTrackPublication = remoteParticipant.remoteVideoTracks.firstOrNull()
            if (remoteVideoTrackPublication?.isTrackSubscribed!!) {
                val videoTrack = remoteVideoTrackPublication.remoteVideoTrack
                if (videoTrack != null) {
                    removeParticipantVideo(videoTrack)
                }
            }
        }
        // With the remote video gone, the local camera goes back to full screen.
        moveLocalVideoToPrimaryView()
    }

    private fun removeParticipantVideo(videoTrack: VideoTrack) {
        videoTrack.removeRenderer(binding.primaryVideoView)
    }

    /**
     * This acts only while the thumbnail is VISIBLE. The local preview is mirrored only for the
     * front camera, so the user sees a selfie-style image.
     */
    internal fun moveLocalVideoToPrimaryView() {
        if (binding.thumbnailVideoView.visibility == View.VISIBLE) {
            binding.thumbnailVideoView.visibility = View.GONE
            if (localVideoTrack != null) {
                localVideoTrack?.removeRenderer(binding.thumbnailVideoView)
                localVideoTrack?.addRenderer(binding.primaryVideoView)
            }
            localVideoView = binding.primaryVideoView
            binding.primaryVideoView.setMirror(cameraCapturerCompat.cameraSource == CameraCapturer.CameraSource.FRONT_CAMERA)
        }
    }

    /**
     * Calls must pair. A second configureAudio(true) before a false would save
     * MODE_IN_COMMUNICATION as the mode to restore, and the original mode would be lost.
     */
    internal fun configureAudio(enable: Boolean) {
        if (enable) {
            previousAudioMode = audioManager.mode
            // Request audio focus for playback
            requestAudioFocus()
            // Use MODE_IN_COMMUNICATION as the default audio mode. It is required to be in this mode
            // when playout and/or recording starts for the best possible VoIP performance.
            audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
            previousMicrophoneMute = audioManager.isMicrophoneMute
            audioManager.isMicrophoneMute = false
        } else {
            audioManager.mode = previousAudioMode
            audioManager.abandonAudioFocus(null)
            audioManager.isMicrophoneMute = previousMicrophoneMute
        }
    }

    /**
     * On Android O and later, transient focus is requested through an AudioFocusRequest with
     * voice-communication attributes, delayed gain allowed, and an empty change listener. Older
     * versions use the stream-based call on STREAM_VOICE_CALL.
     */
    private fun requestAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val playbackAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build()
            val focusRequest =
                AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setAudioAttributes(playbackAttributes)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(
                        AudioManager.OnAudioFocusChangeListener { }
                    )
                    .build()
            audioManager.requestAudioFocus(focusRequest)
        } else {
            audioManager.requestAudioFocus(
                null, AudioManager.STREAM_VOICE_CALL,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            )
        }
    }

    /**
     * Passing true shows the animation, clears isTimer and schedules a two-second check that ends
     * the call unless isConnected is true by then; each true call schedules another check. Passing
     * false only fades the animation out.
     */
    fun lottieCamVisibility(visibilityB: Boolean) {
        if (visibilityB) {
            binding.lottieLoadcam.visibleAlpha()
            Handler().postDelayed({
                if (!isConnected) {
                    onFinish()
                }
            }, 2000)
            isTimer = false
        } else {
            binding.lottieLoadcam.goneAlpha()
        }
    }

    /**
     * Back does not close the activity directly; it goes through onFinish so the disconnect and
     * the event still happen.
     */
    override fun onBackPressed() {
        onFinish()
    }

    override fun onStart() {
        if (giftEmojiPopup != null) {
            giftEmojiPopup?.dismiss()
        }
        super.onStart()
    }

    override fun onStop() {
        if (giftEmojiPopup != null) {
            giftEmojiPopup?.dismiss()
        }
        super.onStop()
    }

    /**
     * The two result codes only log whether the PREMIUM or COIN extra equals 1. data is
     * force-unwrapped, so those codes must come with an intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == 1001) {
            if (data!!.getIntExtra("PREMIUM",0) == 1) {
                Timber.d { "Premium aldı" }
            } else {
                Timber.d { "Premium Alamadı" }
            }
        } else if (resultCode == 1002) {
            if (data!!.getIntExtra("COIN",0) == 1) {
                Timber.d { "COIN aldı" }

            } else {
                Timber.d { "COIN Alamadı" }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)

    }
}
