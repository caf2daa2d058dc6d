/*
 * Runs a registration form whose text watchers check name, phone, email and password as the user
 * types. Each accepted value goes into a field, and a rejected one leaves an empty string.
 * Choosing a photo arrives through EventBus events: a permission result opens the image picker, a
 * picked image goes to the cropper, and a crop result passes an optional face check and a
 * confirmation popup. Confirming sends the form map and photo part to createUserProfile, and the
 * observed userResponse then starts Firebase Auth account creation. The fields and pref carry form
 * state between these steps; for example, firebaseCreateUser reads back the email and password
 * that createUserProfileService stored.
 */
package com.renvaren.admin.ui.login.register_fragment

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.anjlab.android.iab.v3.BillingProcessor
import com.birdeveloper.rapi.Rapi
import com.esafirm.imagepicker.features.ImagePicker
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.face.FaceDetector
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.renvaren.admin.R
import com.renvaren.admin.base.BaseMVVMFragment
import com.renvaren.admin.databinding.FragmentRegisterBinding
import com.renvaren.admin.model.EventBusDataEvent
import com.renvaren.admin.model.RegisterResponse
import com.renvaren.admin.model.User
import com.renvaren.admin.ui.main.MainActivity
import com.renvaren.admin.util.DeviceUuidFactory
import com.renvaren.admin.util.JakaPopup
import com.renvaren.admin.util.clickListener
import com.renvaren.admin.util.getCountryName
import com.renvaren.admin.util.getFilePath
import com.renvaren.admin.util.getShortLanguageCode
import com.renvaren.admin.util.goneAlpha
import com.renvaren.admin.util.hideKeyboard
import com.renvaren.admin.util.visible
import com.renvaren.admin.util.visibleAlpha
import com.onesignal.OneSignal
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.File
import java.io.IOException
import java.net.URISyntaxException
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.WeakHashMap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.github.ajalt.timberkt.Timber

class RegisterFragment : BaseMVVMFragment<RegisterFragmentViewModel, FragmentRegisterBinding>() {

    /**
     * Obtained through the Koin viewModel delegate; onCreateFinished copies it into the base
     * class's viewModel, so that copy must happen before any viewModel call in this fragment.
     */
    val registerFragmentViewModel: RegisterFragmentViewModel by viewModel()
    override fun viewModelClass(): Class<RegisterFragmentViewModel> = RegisterFragmentViewModel::class.java
    private var builder: SingleDateAndTimePickerDialog? = null
    /**
     * These form fields hold only accepted input; an empty string means the field is missing or
     * failed its check, and validControl runs after every change to them.
     */
    var nameSurname: String = ""
    var phone: String = ""
    var mail: String = ""
    var password: String = ""
    /**
     * Holds the absolute path of the confirmed picture, and is reset to an empty string when the
     * user asks for another photo or no face is found.
     */
    var photo: String = ""
    /**
     * Set only by the age picker as "year-01-01", and sent as the birthdate form value.
     */
    var birthdate: String = ""
    /**
     * Start from pref.localCountryCode and follow the country picker afterwards; they are sent as
     * region and region_code.
     */
    var countryName = ""
    var countryCode = ""
    /**
     * Stays empty until the country picker fires a change, so the leading-zero rule for code "90"
     * in the phone watcher applies only after the user has changed country at least once.
     */
    var phoneCode: String = ""

    /**
     * mAuth is assigned in firebaseCreateUser; mFirebaseUser has no assignment in this class, so
     * it must be set by other code before any method reads its uid, or an
     * UninitializedPropertyAccessException is thrown.
     */
    internal lateinit var mAuth: FirebaseAuth
    internal lateinit var mFirebaseUser: FirebaseUser
    private lateinit var mFirestore: FirebaseFirestore

    private var bp: BillingProcessor? = null

    /**
     * Wires the whole form: picks the default country, attaches the four text watchers and the age
     * view, and observes the registration response that starts the Firebase chain.
     */
    override fun onCreateFinished() {
        viewModel = registerFragmentViewModel
        // Both this line and the countryCode assignment below force pref.localCountryCode
        // non-null, so a null value throws here before any listener is attached.
        binding.countryCodePicker.setDefaultCountryUsingNameCodeAndApply(pref.localCountryCode!!.toUpperCase())
        // For Turkey the fixed example hint replaces the picker's own generated hint; other
        // countries keep the picker hint.
        if (pref.localCountryCode == "TR") {
            binding.edtPhone.hint = "501 234 56 78"
            binding.countryCodePicker.enableHint(false)
        } else {
            binding.countryCodePicker.enableHint(true)
        }
        // Links edtPhone to the picker so that isValid and fullNumberWithPlus, which the phone
        // watcher relies on, are computed from this field's text.
        binding.countryCodePicker.registerPhoneNumberTextView(binding.edtPhone)
        countryCode = pref.localCountryCode!!
        countryName = getCountryName(countryCode)
        // Keeps phoneCode, countryCode and countryName in step with the chosen country. The name
        // here comes from Locale.displayCountry in the device language, while the initial name
        // comes from getCountryName.
        binding.countryCodePicker.setOnCountryChangeListener {
            Timber.d { "gelen country -> " + it.phoneCode }
            phoneCode = it.phoneCode
            if (it.phoneCode == "90") {
                binding.edtPhone.hint = "501 234 56 78"
                binding.countryCodePicker.enableHint(false)
            } else {
                binding.countryCodePicker.enableHint(true)
            }
            // it.iso!! throws if the picker reports a country without an ISO code.
            countryCode = it.iso!!
            countryName = Locale("", it.iso!!.toUpperCase()).displayCountry
        }

        //region ADD SOYAD
        binding.edtNameSurname.addTextChangedListener(object : TextWatcher {
            // A name is kept only when it is longer than four characters: "Ali V" (5 chars) is
            // stored, "Ali" (3) clears nameSurname.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.isNotEmpty()) {
                    if (s.length > 4) {
                        nameSurname = s.toString()
                    } else {
                        nameSurname = ""
                    }
                } else {
                    nameSurname = ""
                }
                validControl()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Only the result icon changes here; with empty text there is no else branch, so the
            // icon keeps its previous image and visibility, unlike the phone and password
            // watchers.
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty()) {
                    if (s.length > 4) {
                        binding.imgNameSurnameResult.setImageDrawable(
                            requireContext().run {
                                ContextCompat.getDrawable(
                                    this,
                                    R.drawable.ic_result_ok
                                )
                            }
                        )
                    } else {
                        binding.imgNameSurnameResult.setImageDrawable(
                            requireContext().run {
                                ContextCompat.getDrawable(
                                    this,
                                    R.drawable.ic_baseline_close_24
                                )
                            }
                        )
                    }
                    binding.imgNameSurnameResult.visible()
                }
            }
        })
        //endregion

        //region TELEFON
        binding.edtPhone.addTextChangedListener(object : TextWatcher {
            // The phone is accepted when the picker says the number is valid and, with phoneCode
            // "90", the typed text does not start with '0'. For example, "5012345678" passes and
            // "05012345678" is rejected. The stored value is the picker's full number with plus,
            // not the raw text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Timber.d { "binding.countryCodePicker.fullNumberWithPlus: ${binding.countryCodePicker.fullNumberWithPlus} ------ countryCodePicker.isValid: ${binding.countryCodePicker.isValid && !(phoneCode == "90" && "$s"[0] == '0')}" }
                if (s != null && s.isNotEmpty()
                    && binding.countryCodePicker.isValid
                    && !(phoneCode == "90" && s.toString()[0] == '0')
                ) {
                    phone = binding.countryCodePicker.fullNumberWithPlus
                } else {
                    phone = ""
                }
                validControl()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The icon follows the same rule as onTextChanged, and empty text shows the close
            // icon.
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty()) {
                    if (binding.countryCodePicker.isValid && !(phoneCode == "90" && s.toString()[0] == '0')) {
                        binding.imgPhoneResult.setImageDrawable(
                            requireContext().run {
                                ContextCompat.getDrawable(
                                    this,
                                    R.drawable.ic_result_ok
                                )
                            }
                        )
                    } else {
                        binding.imgPhoneResult.setImageDrawable(
                            requireContext().run {
                                ContextCompat.getDrawable(
                                    this,
                                    R.drawable.ic_baseline_close_24
                                )
                            }
                        )
                    }
                } else {
                    binding.imgPhoneResult.setImageDrawable(
                        requireContext().run {
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.ic_baseline_close_24
                            )
                        }
                    )
                }
                binding.imgPhoneResult.visible()
            }
        })
        //endregion

        //region E-POSTA
        binding.edtMail.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.isNotEmpty()) {
                    if (Patterns.EMAIL_ADDRESS.matcher(s.toString()).matches()) {
                        mail = s.toString()
                    } else {
                        mail = ""
                    }
                } else {
                    mail = ""
                }
                validControl()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty()) {
                    if (Patterns.EMAIL_ADDRESS.matcher(s.toString()).matches()) {
                        binding.imgMailResult.setImageDrawable(
                            requireContext().run {
                                ContextCompat.getDrawable(
                                    this,
                                    R.drawable.ic_result_ok
                                )
                            }
                        )
                    } else {
                        binding.imgMailResult.setImageDrawable(
                            requireContext().run {
                                ContextCompat.getDrawable(
                                    this,
                                    R.drawable.ic_baseline_close_24
                                )
                            }
                        )
                    }
                } else {
                    mail = ""
                    binding.imgMailResult.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_baseline_close_24))
                }
                binding.imgMailResult.visible()
            }

        })
        //endregion

        //region ŞİFRE
        binding.edtPassword.addTextChangedListener(object : TextWatcher {
            // A password is kept only when longer than six characters: "abcdefg" (7) is stored,
            // "abcdef" (6) clears password.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.isNotEmpty()) {
                    if (s.length > 6) {
                        password = s.toString()
                    } else {
                        password = ""
                    }
                } else {
                    password = ""
                }
                validControl()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty()) {
                    if (s.length > 6) {
                        binding.imgPasswordResult.setImageDrawable(
                            requireContext().run {
                                ContextCompat.getDrawable(
                                    this,
                                    R.drawable.ic_result_ok
                                )
                            }
                        )
                    } else {
                        binding.imgPasswordResult.setImageDrawable(
                            requireContext().run {
                                ContextCompat.getDrawable(
                                    this,
                                    R.drawable.ic_baseline_close_24
                                )
                            }
                        )
                    }
                } else {
                    binding.imgPasswordResult.setImageDrawable(
                        requireContext().run {
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.ic_baseline_close_24
                            )
                        }
                    )
                }
                binding.imgPasswordResult.visible()
            }

        })
        //endregion

        binding.viewEdtAge.clickListener {
            initBirthdate()
        }

        // Fires when the view model posts a registration response. It stores the token, id,
        // avatar, name and popularity in pref before starting Firebase Auth. data!! throws if the
        // response has no data, and the string round-trips throw NumberFormatException if id or
        // populer are not whole numbers.
        viewModel.userResponse.observe(this, Observer {
            it?.let {
                pref.accessToken = it.data!!.token
                pref.userId = "${it.data.id}".toLong()
                pref.userAvatar = it.data.avatar
                pref.userName = it.data.name
                pref.userPopupuler = "${it.data.populer}".toInt()

                Timber.d { "register kayıt tamamlandı." }

                // firebaseCreateUser relies on pref.email and pref.password having been written by
                // createUserProfileService before the request was sent.
                firebaseCreateUser(it)
            }
        })
    }

    /**
     * Creates a Firebase Auth account with the same email and password stored in pref. The outcome
     * goes to CreateUserCompleteListener together with this fragment and the server response. A
     * null pref.email or pref.password throws before the call.
     */
    internal fun firebaseCreateUser(userResponse: RegisterResponse) {
        Timber.d { "firebaseCreateUser() email:${pref.email!!} -- password: *** " }
        mAuth = FirebaseAuth.getInstance()
        mAuth.createUserWithEmailAndPassword(pref.email!!, pref.password!!)
            .addOnCompleteListener(CreateUserCompleteListener(this, userResponse))
    }

    /**
     * Builds the User document from the server response, the chosen birthdate and the Firebase
     * uid, then passes it to firebaseRegister. The idsAvailable callback only writes pref. Kotlin
     * string templates turn a null into the text "null", so a missing avatar or name is stored as
     * "null" rather than left empty.
     */
    internal fun createFirebaseUser(userResponse: RegisterResponse) {
        OneSignal.idsAvailable { userId, _ ->
            val message = "OneSignal UserID:\n$userId\n\n"
            pref.oneSignalUserID = userId
            Timber.d { message }
        }

        // Arguments are positional, so their order must match the User constructor exactly; the
        // three Date() values all take the current time.
        firebaseRegister(
            User(
                "${userResponse.data!!.avatar}",
                birthdate,
                Date(),
                mFirebaseUser.uid,
                0,
                0,
                1,
                0,
                "true",
                Date(),
                2,
                "${userResponse.data.name}",
                "${pref.oneSignalUserID}",
                "${userResponse.data.region}",
                "${userResponse.data.regionCode}",
                "${userResponse.data.id}",
                "${userResponse.data.token}",
                Date(),
                0,
                "",
                0,
                0,
                0,
                false,
                0,
                0,
                false
            )
        )
    }

    /**
     * Re-initialises Rapi with an Authorization header carrying the access token saved by the
     * response observer and a limit of 120. It then asks the view model to record the Firebase
     * uid, with RegisterResultHandler receiving the result and the prepared user.
     */
    fun firebaseRegister(user: User) {
        Timber.d { "Register FirebaseUID: ${mFirebaseUser.uid}" }
        // Must run after pref.accessToken has been stored, otherwise the header map carries the
        // old or null token.
        Rapi.init(
            requireContext(),
            "https://api.example/",
            WeakHashMap<String, String?>().apply {
                put("Authorization", pref.accessToken)
            },
            120
        )
        viewModel.updateFirebaseUUID(
            mFirebaseUser.uid,
            RegisterResultHandler(
                this,
                user
            )
        )
    }

    /**
     * Writes the user under chat/1/lnfirebaseuser/<uid>. Only on a successful write does it save
     * the uid in pref, start loading settings, track an event, open MainActivity and finish the
     * current activity. A failed write goes to CreateUserFailureListener.
     */
    fun firebaseCreatelnuser(user: User) {
        mFirestore = FirebaseFirestore.getInstance()
        mFirestore.collection("chat").document("1").collection("lnfirebaseuser")
            .document(mFirebaseUser.uid).set(user).addOnSuccessListener {
                pref.firebaseUUID = mFirebaseUser.uid
                // getFirebaseSettings only starts an asynchronous read, so this catch covers
                // starting the query only, and MainActivity opens without waiting for the
                // settings.
                try {
                    getFirebaseSettings()
                } catch (e: IOException) {
                    Timber.d { "getFirebaseSettings() Error: ${e.printStackTrace()}" }
                }
                Adjust.trackEvent(
                    AdjustEvent("ADJUST_EVENT_TOKEN_1")
                )
                startActivity(Intent(requireContext(), MainActivity::class.java))
                requireActivity().finish()
            }.addOnFailureListener(CreateUserFailureListener(this, user))
        // This event is tracked as soon as the write is started, whatever its outcome, while the
        // event inside the success listener is tracked only after a successful write.
        Adjust.trackEvent(
            AdjustEvent("ADJUST_EVENT_TOKEN_2")
        )
    }

    /**
     * Reads settings/settings once and copies each known key into pref only when it is present,
     * converting through its string form. toBoolean gives true only for "true" in any case. If
     * welcome_gold is 10.5, toInt throws, the catch logs it, and explore_gold, checked after it,
     * is not copied.
     */
    private fun getFirebaseSettings() {
        // A local lazy instance that shadows the mFirestore field, so calling this method never
        // assigns the field.
        val mFirestore: FirebaseFirestore by lazy { FirebaseFirestore.getInstance() }
        mFirestore.collection("settings").document("settings").get()
            .addOnSuccessListener {
                if (it != null) {
                    Timber.d { "getFirebaseSettings() Ayarlar çekildi" }
                    Timber.d { "firebase_settings -> documentSnapshot : ${it.data!!}" }
                    try {
                        if (it.data!!["boost_time"] != null) {
                            pref.settingsBoostTime = "${it.data!!["boost_time"]}"
                        }
                        if (it.data!!["general_status"] != null) {
                            pref.settingsGeneralStatus = "${it.data!!["general_status"]}"
                        }
                        if (it.data!!["invoice_status"] != null) {
                            pref.settingsInvoiceStatus = "${it.data!!["invoice_status"]}".toBoolean()
                        }
                        if (it.data!!["match_time"] != null) {
                            pref.settingsMatchTime = "${it.data!!["match_time"]}"
                        }
                        if (it.data!!["message_count"] != null) {
                            pref.settingsMessageCount = "${it.data!!["message_count"]}"
                        }
                        if (it.data!!["special_gold_offer"] != null) {
                            pref.settingsSpecialGoldOffer = "${it.data!!["special_gold_offer"]}"
                        }
                        if (it.data!!["welcome_gold"] != null) {
                            pref.settingsWelcomeGold = "${it.data!!["welcome_gold"]}".toInt()
                        }
                        if (it.data!!["explore_gold"] != null) {
                            pref.settingsExploreGold = "${it.data!!["explore_gold"]}".toInt()
                        }
                    } catch (e: Exception) {
                        Timber.d { "error: ${e.printStackTrace()}" }
                    }

                    Timber.d {
                        "local_firebase_settings - > \n" +
                                "settingsBoostTime : ${it.data!!["boost_time"]}\n" +
                                "settingsGeneralStatus : ${it.data!!["general_status"]}\n" +
                                "settingsInvoiceStatus : ${it.data!!["invoice_status"].toString().toBoolean()}\n" +
                                "settingsMatchTime : ${it.data!!["match_time"]}\n" +
                                "settingsMessageCount : ${it.data!!["message_count"]}\n" +
                                "settingsSpecialGoldOffer : ${it.data!!["special_gold_offer"]}"
                    }
                } else {
                    Timber.d { "getFirebaseSettings() Ayarlar YOK" }
                }
            }.addOnFailureListener(FirebaseSettingsFailureListener)
    }

    /**
     * Hides the keyboard and opens the age picker. The birthdate is approximated as January 1 of
     * the current year minus the age, so choosing 30 moves the year back by 30 and always fixes
     * month and day to 01-01.
     */
    fun initBirthdate() {
        requireActivity().hideKeyboard()
        JakaPopup.agePicker(requireContext(), object : JakaPopup.AgePickerSelectedListener() {
            override fun selected(age: Int) {
                binding.edtAge.setText("$age")
                birthdate = "${Calendar.getInstance().get(Calendar.YEAR) - age}-01-01"
            }
        })
    }

    /**
     * Re-binds the continue button to a fresh RegisterValidControl holding this fragment. It is
     * called after every keystroke and in onResume, so the button always has a new handler bound.
     */
    fun validControl() {
        binding.slContinue.clickListener(RegisterValidControl(this))
    }

    /**
     * Builds the registration form map and copies the same values into pref for the later Firebase
     * steps. It then switches the continue button into its loading state and sends the map with
     * the photo part through createUserProfile.
     */
    private fun createUserProfileService(albumBody: MultipartBody.Part) {
        DeviceUuidFactory(requireContext())

        // Settings.Secure.ANDROID_ID is the constant "android_id", so this stored device id and
        // the device_id map value below are read from the same setting and upper-cased the same
        // way.
        pref.deviceId = Settings.Secure.getString(
                requireActivity().contentResolver,
                Settings.Secure.ANDROID_ID
            ).toUpperCase()

        OneSignal.idsAvailable { userId, _ ->
            val message = "OneSignal UserID:\n$userId\n\n"
            pref.oneSignalUserID = userId
            Timber.d { message }
        }

        val map: HashMap<String, String?> = HashMap()
        map["device_id"] =
            Settings.Secure.getString(requireActivity().contentResolver, "android_id")
                .toUpperCase()
        map["email"] = mail
        map["lang"] = requireContext().getShortLanguageCode()
        map["country"] = pref.localCountryCode
        map["birthdate"] = birthdate
        map["password"] = password
        map["name"] = nameSurname
        map["region"] = countryName
        map["region_code"] = countryCode
        // Requires pref.oneSignalUserID to already hold a value; a null here throws
        // NullPointerException before the request is sent.
        map["notification_token"] = pref.oneSignalUserID!!
        map["phone_number"] = phone

        // These pref copies are read back later in the chain; firebaseCreateUser uses email and
        // password to create the Firebase Auth account.
        pref.email = mail
        pref.birthdate = birthdate
        pref.password = password
        pref.userName = nameSurname
        pref.userRegion = countryName
        pref.userRegionCode = countryCode
        pref.phoneNumber = phone

        // While the request runs, the button is given a RegisterContinueClickHandler holding this
        // map and photo part, and is made unclickable with the loading view shown.
        binding.slContinue.clickListener(RegisterContinueClickHandler(this, map, albumBody))
        binding.txtContinue.goneAlpha()
        binding.imgIcoNext.goneAlpha()
        binding.loading.visibleAlpha()
        binding.slContinue.isClickable = false
        // Marked before the request result is known, as soon as the upload starts.
        pref.addedProfilePhoto = true

        viewModel.createUserProfile(
            map,
            albumBody,
            requireContext(),
            CreateUserProfileResultHandler(
                this
            )
        )
    }

    override fun getLayoutRes() = R.layout.fragment_register

    /**
     * Re-binds the continue button when the fragment returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        validControl()
    }

    /**
     * Counts permission events received; only the first one, while the count is 0, can open the
     * picker, and every later event just increments it.
     */
    var permissionCount = 0

    /**
     * Sticky subscription on the main thread, so a permission event posted before this fragment
     * registered is still delivered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onRequestPermission(event: EventBusDataEvent.onRequestPermission) {
        Timber.d {
            "requestCode: ${event.requestCode} --- permissions: ${event.permissions} ---- grantResults: ${event.grantResults} "
        }
        if (permissionCount == 0) {
            // Request code 1 opens a single-image gallery picker without camera when
            // WRITE_EXTERNAL_STORAGE is among the listed permissions; other codes do nothing.
            when (event.requestCode) {
                1 -> {
                    event.permissions.forEach {
                        when (it) {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                                ImagePicker.create(this).showCamera(false).single().theme(R.style.PickerTheme).start()
                            }
                        }
                    }
                }
                else -> {
                }
            }
        }
        permissionCount += 1

    }

    /**
     * Handles two kinds of activity results posted through EventBus: crop results, which lead to
     * the photo confirmation, and every other code, which is treated as an image picker result and
     * sent on to cropping.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @Throws(URISyntaxException::class)
    fun onActivityResult(event: EventBusDataEvent.onActivityResult) {
        Timber.d {
            "requestCode: ${event.requestCode} --- resultCode: ${event.resultCode} ---- data: ${event.data?.extras}"
        }
        // A crop result arrives here after the picker branch below started CropImage; a null
        // intent is ignored.
        if (event.requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            event.data?.let { intentData ->
                CropImage.getActivityResult(intentData).apply {

                    // Resolves the cropped uri to a file path; getFilePath returning null throws
                    // here through !!.
                    val absolutePath = File(
                        getFilePath(
                            requireContext(),
                            uri
                        )!!
                    ).path

                    // The face check runs only when pref.settingsImageCheck is on; otherwise the
                    // same confirmation popup opens directly.
                    if (pref.settingsImageCheck) {

                        // Decodes the full cropped file and runs the Play Services face detector
                        // with tracking off, releasing the detector right after the single detect
                        // call.
                        val myBitmap: Bitmap = BitmapFactory.decodeFile(absolutePath)
                        val detector = FaceDetector.Builder(requireContext())
                            .setTrackingEnabled(false)
                            .build()
                        val frame = Frame.Builder().setBitmap(myBitmap).build()
                        val faces = detector.detect(frame)
                        detector.release()
                        Timber.d {
                            "selected Image -> ${File(
                                getFilePath(
                                    requireContext(),
                                    uri
                                )!!
                            ).path}"
                        }
                        // Any photo with one or more faces goes on to confirmation. With zero
                        // faces, photo is cleared and an alert is shown whose OK reopens the
                        // picker, restarting the pick-and-crop cycle.
                        if (faces.size() != 0) {
                            // insan yüzü varsa devam
                            Timber.d { "Bu fotoğrafta ${faces.size()} tane insan var." }

                            // continueClick builds a multipart part named "profil_picture" with
                            // the file's name and media type image/jpg, then starts
                            // createUserProfileService; anotherPhotoAdd only clears photo.
                            JakaPopup.photoAddCompleted(
                                requireContext(),
                                absolutePath,
                                object : JakaPopup.PhotoAddCompletedClickListener() {
                                    override fun continueClick() {
                                        photo = File(getFilePath(requireContext(), uri)!!).absolutePath
                                        val file =
                                            File(getFilePath(requireContext(), uri)!!).name
                                        val albumBody: MultipartBody.Part =
                                            MultipartBody.Part.createFormData(
                                                "profil_picture",
                                                file,
                                                File(
                                                    getFilePath(
                                                        requireContext(),
                                                        uri
                                                    )!!
                                                ).asRequestBody("image/jpg".toMediaTypeOrNull())
                                            )
                                        createUserProfileService(albumBody)
                                    }

                                    override fun anotherPhotoAdd() {
                                        photo = ""
                                    }
                                })

                        } else {
                            Timber.d { "insan yüzü yok" }
                            photo = ""
                            JakaPopup.alert(
                                requireContext(),
                                getString(R.string.basarisiz),
                                getString(R.string.insan_yuzu_yok),
                                object : JakaPopup.AlertClickListener() {
                                    override fun ok() {
                                        ImagePicker.create(this@RegisterFragment).showCamera(
                                            false
                                        ).single().theme(R.style.PickerTheme).start()
                                    }
                                })
                        }
                    } else {
                        // Same confirmation flow as the face-checked branch, used when the image
                        // check setting is off.
                        JakaPopup.photoAddCompleted(
                            requireContext(),
                            absolutePath,
                            object : JakaPopup.PhotoAddCompletedClickListener() {
                                override fun continueClick() {
                                    photo = File(getFilePath(requireContext(), uri)!!).absolutePath
                                    val file =
                                        File(getFilePath(requireContext(), uri)!!).name
                                    val albumBody: MultipartBody.Part =
                                        MultipartBody.Part.createFormData(
                                            "profil_picture",
                                            file,
                                            File(
                                                getFilePath(
                                                    requireContext(),
                                                    uri
                                                )!!
                                            ).asRequestBody("image/jpg".toMediaTypeOrNull())
                                        )
                                    createUserProfileService(albumBody)
                                }

                                override fun anotherPhotoAdd() {
                                    photo = ""
                                }
                            })
                    }
                }
            }
        } else {
            // Any request code other than the crop code is treated as a picker result. Only the
            // first picked image is used; with none, nothing happens. It is wrapped as a file uri
            // and opened in a rectangle cropper with fixed aspect ratio and no rotation or
            // flipping, started from the activity. The crop button reads "Tamam" for Turkey and
            // "OK" otherwise.
            var resultUri: Uri?
            ImagePicker.getImages(event.data).firstOrNull()?.let { image ->
                resultUri =
                    Uri.fromFile(
                        File(
                            image.path
                        )
                    )
                CropImage.activity(
                    resultUri!!
                )
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setCropShape(CropImageView.CropShape.RECTANGLE)
                    .setFixAspectRatio(true)
                    .setCropMenuCropButtonTitle(if (pref.localCountryCode == "TR") "Tamam" else "OK")
                    .setAllowFlipping(false)
                    .setAllowCounterRotation(false)
                    .setAllowRotation(false)
                    .start(requireActivity())
            }
        }

    }
}
