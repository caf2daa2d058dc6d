/*
 * Builds the app's modal popups: each function inflates a layout, fills its views from the
 * arguments, wires its buttons to small handler objects or lambdas, styles the PopupLayout and
 * returns it. Results flow back through the abstract listener classes declared here, or through a
 * lambda for the report popup, and the handlers receive the layout so they can close it. The match
 * and video-call popups record the tapped choice in a local status, which their dismiss listener
 * turns into accept or pass. Both also start a countdown kept in a shared field. The report and
 * edit popups collect state in closure variables that their final button reads.
 */
package com.renvaren.admin.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.CountDownTimer
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.birdeveloper.specialview.SpecialLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renvaren.admin.R
import com.renvaren.admin.model.GiftEmoji
import com.renvaren.admin.ui.gift_emoji.GiftEmojiRecyclerAdapter
import com.renvaren.admin.widget.AgePickerView
import com.jaredrummler.materialspinner.MaterialSpinner
import com.makeramen.roundedimageview.RoundedImageView
import com.popuplayout.PopupLayout
import com.william.gradient.GradientTextView
import com.yqritc.scalablevideoview.ScalableType
import com.yqritc.scalablevideoview.ScalableVideoView
import com.zyyoona7.wheel.WheelView
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Each builder inflates its own layout and wraps it in a PopupLayout. loading, matching, videoCall
 * and giftEmojiPopup never call show, so the caller must show them. The other builders show the
 * popup before returning it.
 */
object JakaPopup {

    /**
     * Returns an unshown popup with a transparent background and no buttons. The caller decides
     * when to show it and must also dismiss it, because nothing inside the layout closes it.
     */
    fun loading(context: Context): PopupLayout {
        val layout = PopupLayout.init(context, View.inflate(context, R.layout.loading, null))
        layout.transparentBackground = true
        return layout
    }

    /**
     * Shows a centred alert with a title, a body and one button. The button's handler receives
     * both the layout and the listener, so the popup can be closed and ok reported from the same
     * tap.
     */
    fun alert(context: Context, title: String, content: String, alertClickListener: AlertClickListener) : PopupLayout {
        val view = View.inflate(context, R.layout.popup_alert, null)
        val layout = PopupLayout.init(context, view)
        view.findViewById<TextView>(R.id.txt_alert_title).text = title
        view.findViewById<TextView>(R.id.txt_alert_content).text = content
        clickListener(view.findViewById(R.id.sl_alert_button), AlertOk(layout, alertClickListener))
        layout.transparentBackground = true
        layout.useRadius = true
        layout.show(PopupLayout.POSITION_CENTER)
        return layout
    }

    /**
     * Wires two targets, the frame of the popup and the select button, each to its own handler.
     * Both handlers get the same layout and listener, so a tap on either one can close the popup
     * and reach photoSelect.
     */
    fun photoAdd(context: Context, photoAddClickListener: PhotoAddClickListener): PopupLayout {
        val view = View.inflate(context, R.layout.popup_photo_add, null)
        val layout = PopupLayout.init(context, view)
        clickListener(view.findViewById(R.id.fl_photo_add_popup), PhotoAddFrame(layout, photoAddClickListener))
        clickListener(view.findViewById(R.id.sl_photo_add), PhotoAddSelect(layout, photoAddClickListener))
        layout.transparentBackground = true
        layout.useRadius = true
        layout.show(PopupLayout.POSITION_CENTER)
        return layout
    }

    /**
     * Glide loads the photo URL or path into the rounded preview without waiting. Continue and
     * add-another are separate handlers that share the layout and the listener, so each can close
     * the popup before calling its own callback.
     */
    fun photoAddCompleted(context: Context, photo: String, photoAddCompletedClickListener: PhotoAddCompletedClickListener): PopupLayout {
        val view = View.inflate(context, R.layout.popup_photo_add_completed, null)
        val layout = PopupLayout.init(context, view)
        Glide.with(context).load(photo).into(view.findViewById<RoundedImageView>(R.id.rnd_photo_add_completed_photo))
        clickListener(view.findViewById(R.id.sl_photo_add_completed_continue), PhotoAddCompletedContinue(layout, photoAddCompletedClickListener))
        clickListener(view.findViewById(R.id.sl_another_photo_add), PhotoAddCompletedAnother(layout, photoAddCompletedClickListener))
        layout.transparentBackground = true
        layout.useRadius = true
        layout.show(PopupLayout.POSITION_CENTER)
        return layout
    }

    /**
     * The multiplier appears twice: as "X" plus the number, so 2 becomes "X2", and again as a
     * string argument to the formatted body text, which also takes time.
     */
    fun welcomeBonus(
        context: Context,
        bonus_x: Int,
        time: String,
        welcomeBonusClickListener: WelcomeBonusClickListener
    ): PopupLayout {
        val view = View.inflate(context, R.layout.popup_welcome_bonus, null)
        val layout = PopupLayout.init(context, view)
        view.findViewById<TextView>(R.id.txt_welcome_bonus_x).text = "X${bonus_x}"
        view.findViewById<TextView>(R.id.txt_welcome_bonus_content).text =
            context.getString(R.string.bug_n_kazanaca_n_z_t_m_alt_nlar_2_ile_arp_lacak, time, "$bonus_x")
        clickListener(view.findViewById(R.id.sl_welcome_bonus_continue), WelcomeBonusContinue(layout, welcomeBonusClickListener))
        layout.transparentBackground = true
        layout.useRadius = true
        layout.show(PopupLayout.POSITION_CENTER)
        return layout
    }

    /**
     * Sets the raw clip as the video's source, then prepares it. HowWinCoinPrepared receives the
     * whole view. Center-crop scaling and looping are set after prepare is requested, so they
     * apply to playback from then on.
     */
    fun howWinCoin(context: Context, howWinCoinClickListener: HowWinCoinClickListener): PopupLayout {
        val view = View.inflate(context, R.layout.popup_how_win_coin, null)
        val layout = PopupLayout.init(context, view)
        view.findViewById<ScalableVideoView>(R.id.sv_how_win_coin_video).setRawData(R.raw.how_to_use)
        view.findViewById<ScalableVideoView>(R.id.sv_how_win_coin_video).prepare(HowWinCoinPrepared(view))
        view.findViewById<ScalableVideoView>(R.id.sv_how_win_coin_video).setScalableType(ScalableType.CENTER_CROP)
        view.findViewById<ScalableVideoView>(R.id.sv_how_win_coin_video).isLooping = true
        view.findViewById<ScalableVideoView>(R.id.sv_how_win_coin_video).invalidate()
        clickListener(view.findViewById(R.id.sl_how_win_coin_continue), HowWinCoinContinue(layout, howWinCoinClickListener))
        layout.transparentBackground = true
        layout.useRadius = true
        layout.show(PopupLayout.POSITION_CENTER)
        return layout
    }

    /**
     * Offers ages 18 to 80, which is 63 entries where index i stands for age 18 + i. Age changes
     * reach ageSelectedListener through AgeScrollChanged, which gets the same list to convert
     * positions to values. The okay button only receives the layout, so it does not report an age
     * by itself.
     */
    fun ageSelect(context: Context, ageSelectedListener: AgeSelectedListener): PopupLayout {
        val view = View.inflate(context, R.layout.popup_age_bottom_sheet, null)
        val layout = PopupLayout.init(context, view)
        val data: MutableList<String> = ArrayList()
        for (i in 18..80) {
            data.add(i.toString())
        }
        view.findViewById<AgePickerView>(R.id.picker_age_select).setDataList(data)
        view.findViewById<AgePickerView>(R.id.picker_age_select).setOnScrollChangedListener(AgeScrollChanged(ageSelectedListener, data, layout))
        clickListener(view.findViewById(R.id.picker_age_okey), AgeSelectOkay(layout))
        layout.transparentBackground = true
        layout.useRadius = true
        layout.show(PopupLayout.POSITION_BOTTOM)
        return layout
    }

    /**
     * Set from inside matching, so it refers only to the timer started by the most recent call. An
     * earlier timer is no longer reachable through this field.
     */
    var matchingCountDownTimer: CountDownTimer? = null

    /**
     * Builds the incoming-match card without showing it. The caller shows it, but the 15-second
     * countdown begins while the popup is still being built.
     */
    fun matching(
        activity: Activity,
        avatar: String,
        gender: Int,
        isPopuler: Boolean,
        region: String,
        name: String,
        matchingClickListener: MatchingClickListener
    ): PopupLayout {
        val view = View.inflate(activity, R.layout.popup_match, null)
        val layout = PopupLayout.init(activity, view)
        // The placeholder appears while the avatar loads. A gender of 0 picks the female icon, and
        // any other value picks the male one.
        Glide.with(activity).load(avatar).apply(RequestOptions().placeholder(R.drawable.default_user)).into(view.findViewById<RoundedImageView>(R.id.rnd_match_pp))
        CountryImageSelector.getInstance(activity).getCountryFlag(view.findViewById(R.id.rnd_match_region), region)
        Glide.with(activity).load(if (gender == 0) R.drawable.ic_kadin else R.drawable.ic_erkek)
            .apply(RequestOptions().placeholder(R.drawable.ic_erkek))
            .into(view.findViewById<ImageView>(R.id.img_match_gender))
        // Hides the popular badge, so only popular users keep it visible.
        if (!isPopuler) gone(view.findViewById(R.id.sl_match_populer))
        view.findViewById<GradientTextView>(R.id.txt_match_full_name).text = name
        // Choice made in the popup: 1 accepted, 2 passed, 0 none
        var status = 0
        // The status is set before dismiss is called, so the dismiss listener that runs afterwards
        // already sees the choice.
        clickListener(view.findViewById(R.id.sl_match_btn_accept)) {
            status = 1
            layout.dismiss()
        }
        clickListener(view.findViewById(R.id.sl_match_btn_pass)) {
            status = 2
            layout.dismiss()
        }
        // Runs for 15000 ms and ticks every 1000 ms, which gives 15 ticks. MatchingTimer receives
        // the layout.
        matchingCountDownTimer = MatchingTimer(layout, 15000, 1000).start()
        // Turns every way of closing into exactly one callback. Only status 1 becomes accept.
        // Pass, a timeout or any other dismiss while status is still 0 all become pass.
        layout.setDismissListener {
            if (status == 1) matchingClickListener.accept() else matchingClickListener.pass()
        }
        layout.transparentBackground = true
        layout.useRadius = true
        return layout
    }

    /**
     * Gets exactly one call per dismissal of the match popup. accept comes only after the accept
     * button, and pass covers every other way the popup closes.
     */
    abstract class MatchingClickListener {
        abstract fun pass()
        abstract fun accept()
    }

    /**
     * Same single-slot rule as matchingCountDownTimer: it refers only to the timer from the latest
     * videoCall call.
     */
    var videoCallCountDownTimer: CountDownTimer? = null

    /**
     * Mirrors matching view for view, with video-call ids and VideoCallTimer. It starts a 15000 ms
     * countdown with 1000 ms ticks, leaves showing to the caller, and maps status 1 to accept and
     * anything else to pass.
     */
    fun videoCall(
        activity: Activity,
        avatar: String,
        gender: Int,
        isPopuler: Boolean,
        region: String,
        name: String,
        matchingClickListener: VideoCallClickListener
    ): PopupLayout {
        val view = View.inflate(activity, R.layout.popup_video_call, null)
        val layout = PopupLayout.init(activity, view)
        Glide.with(activity).load(avatar).apply(RequestOptions().placeholder(R.drawable.default_user))
            .into(view.findViewById<RoundedImageView>(R.id.rnd_video_call_pp))
        CountryImageSelector.getInstance(activity).getCountryFlag(view.findViewById(R.id.rnd_video_call_region), region)
        Glide.with(activity).load(if (gender == 0) R.drawable.ic_kadin else R.drawable.ic_erkek)
            .apply(RequestOptions().placeholder(R.drawable.ic_erkek))
            .into(view.findViewById<ImageView>(R.id.img_video_call_gender))
        if (!isPopuler) gone(view.findViewById(R.id.sl_video_call_populer))
        view.findViewById<GradientTextView>(R.id.txt_video_call_full_name).text = name
        // Choice made in the popup: 1 accepted, 2 passed, 0 none
        var status = 0
        clickListener(view.findViewById(R.id.sl_video_call_btn_accept)) {
            status = 1
            layout.dismiss()
        }
        clickListener(view.findViewById(R.id.sl_video_call_btn_pass)) {
            status = 2
            layout.dismiss()
        }
        videoCallCountDownTimer = VideoCallTimer(layout, 15000, 1000).start()
        layout.setDismissListener {
            if (status == 1) matchingClickListener.accept() else matchingClickListener.pass()
        }
        layout.transparentBackground = true
        layout.useRadius = true
        return layout
    }

    /**
     * Types 0 and 1 run the view through goneAlpha, swap in the check icon, then call
     * visibleAlpha. Types 2 and 3 only call goneAlpha. Any other value leaves the view untouched.
     */
    fun reportProccess(v1: ImageView,type:Int)
    {
        if(type==0){
            goneAlpha(v1)
            v1.setImageResource(R.drawable.ic_baseline_check_24)
            visibleAlpha(v1)
        }
        else if(type==1){
            goneAlpha(v1)
            v1.setImageResource(R.drawable.ic_baseline_check_24)
            visibleAlpha(v1)
        }
        else if(type==2){
            goneAlpha(v1)
        }
        else if(type==3){
            goneAlpha(v1)
        }
    }

    /**
     * Shows a report sheet after a delay of duration milliseconds, 200 by default. On submit,
     * onComplete receives four values: whether block is still chosen, the reasons joined by
     * commas, how many reasons there are, and a JPEG screenshot as a multipart part.
     */
    fun meetingReport(context: AppCompatActivity,
                duration: Long = 200,
                onComplete: (Boolean,String,Int,MultipartBody.Part) -> Unit): PopupLayout
    {
        // These flags mirror the three toggles. isBlockDropped is inverted: it starts false
        // because "block" is already in reasons.
        var isInappropriate=false
        var isSpam=false
        var isBlockDropped=false
        var reasons:ArrayList<String> =ArrayList()
        // Block is on from the start, so a report sent without taps gives "block" with a count of
        // 1.
        reasons.add("block")
        var view= View.inflate(context, R.layout.popup_meeting_report, null)
        // The activity's root decor view. It is read only when the report button is tapped, so the
        // screenshot shows the screen at that moment.
        val uiView = context.window.decorView.rootView
        var layout=  PopupLayout.init(context, view)

        layout.useRadius=true

        with(view) {
            val inappropriateOption=findViewById<SpecialLayout>(R.id.img_secim_uygunsuz)
            val spamOption=findViewById<SpecialLayout>(R.id.img_secim_spam)
            val blockOption=findViewById<SpecialLayout>(R.id.img_secim_engelle)
            // Each option toggles its entry in the report list
            inappropriateOption.setOnClickListener {
                isInappropriate = !isInappropriate
                if (isInappropriate) reasons.add("uygunsuz") else reasons.remove("uygunsuz")
                findViewById<SpecialLayout>(R.id.img_secim_uygunsuz).isSelected = isInappropriate
            }
            spamOption.setOnClickListener {
                isSpam = !isSpam
                if (isSpam) reasons.add("spam") else reasons.remove("spam")
                findViewById<SpecialLayout>(R.id.img_secim_spam).isSelected = isSpam
            }
            // Inverted compared with the other two options: the first tap removes "block" and
            // deselects the option. For example, starting from block and spam, one tap here leaves
            // "spam" with a count of 1 and a first argument of false.
            blockOption.setOnClickListener {
                isBlockDropped = !isBlockDropped
                if (isBlockDropped) reasons.remove("block") else reasons.add("block")
                findViewById<SpecialLayout>(R.id.img_secim_engelle).isSelected = !isBlockDropped
            }

            clickListener(findViewById<SpecialLayout>(R.id.btn_report)) {
                // A picture of the screen behind the popup goes with the report
                val bitmap = Bitmap.createBitmap(uiView.width, uiView.height, Bitmap.Config.ARGB_8888)
                uiView.draw(Canvas(bitmap))
                val stream = ByteArrayOutputStream()
                // JPEG at quality 80. The form field is named "image" and the file "report.jpg",
                // and the server side depends on these names.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)
                val image = MultipartBody.Part.createFormData(
                    "image", "report.jpg",
                    stream.toByteArray().toRequestBody("image/jpeg".toMediaTypeOrNull())
                )
                // Dismisses the popup before the callback, so onComplete runs with the popup
                // already closing.
                layout.dismiss()
                onComplete(!isBlockDropped, reasons.joinToString(","), reasons.size, image)
            }
        }
        // The Handler built without arguments uses the calling thread's Looper, so this function
        // has to be called on a Looper thread such as the main thread. ReportShowRunnable gets the
        // layout once the delay has passed.
        Handler().postDelayed(ReportShowRunnable(layout), duration)
        return layout
    }

    /**
     * Builds the gift picker without showing it, so the caller shows it. The gift list comes from
     * a bundled asset, and a picked gift reaches listener through GiftEmojiSelected as the two
     * strings and the price expected by selectedGift.
     */
    fun giftEmojiPopup(baseActivity: Activity,listener:SelectedGift): PopupLayout {
        val view = View.inflate(baseActivity, R.layout.popup_gift_emoji, null)
        val layout = PopupLayout.init(baseActivity, view)
        layout.useRadius = true

        val mycoins= GiftEmojiCoins(baseActivity)

        val txtCoinGiftTotal = view.findViewById<TextView>(R.id.txt_coin_gift_total)
        txtCoinGiftTotal.text=mycoins().coinAmount.toString()
        txtCoinGiftTotal.text=mycoins().coins.toString()
        clickListener(view.findViewById(R.id.img_close_gift_emoji), GiftEmojiClose(layout))

        // Reads the whole asset into memory on the calling thread. A missing file throws
        // IOException to the caller.
        val jsonFileString = baseActivity.getAssets().open("alllotties.json").bufferedReader().use { it.readText() }

        val recyclerView:RecyclerView = view.findViewById(R.id.recyclerViewGiftEmoji);
        var listGiftEmoji: ArrayList<GiftEmoji> = ArrayList()
        val gson = Gson()

        // The TypeToken is needed because List<GiftEmoji> loses its type argument at runtime.
        // Without it Gson could not create GiftEmoji elements. Malformed JSON throws
        // JsonSyntaxException.
        val giftEmojiList: List<GiftEmoji> = gson.fromJson(jsonFileString, object : TypeToken<List<GiftEmoji>>() {}.type)

        // The adapter gets a mutable copy of the parsed list along with the layout, so it can
        // change its items and close the popup by itself.
        val giftEmojiRecyclerAdapter: GiftEmojiRecyclerAdapter = GiftEmojiRecyclerAdapter(baseActivity, giftEmojiList.toMutableList(), layout)

        giftEmojiRecyclerAdapter.setSelectedGiftListener(GiftEmojiSelected(listener))
        recyclerView.adapter = giftEmojiRecyclerAdapter
        // Two rows laid out horizontally. The activity is passed twice, once as context and once
        // as the activity argument.
        recyclerView.layoutManager = GiftEmojiLayoutManager(baseActivity, baseActivity, 2, RecyclerView.HORIZONTAL, false)

        return layout
    }

    /**
     * Plays a Lottie animation from assets. For example, a folder "g" with the name "a.json" loads
     * "g/a.json" and looks for its images under "g/images/". GiftEmojiClickedAnim receives the
     * layout so it can act when the animation's events fire.
     */
    fun giftEmojiPopupClicked(baseActivity: Context, animFolder: String, animName: String): PopupLayout {
        val view = View.inflate(baseActivity, R.layout.popup_gift_emoji_clicked, null)
        val layout = PopupLayout.init(baseActivity, view)
        val lottieAnimationView: LottieAnimationView = view.findViewById(R.id.giftclickanim)
        lottieAnimationView.setAnimation("${animFolder}/${animName}")
        lottieAnimationView.setImageAssetsFolder("${animFolder}/images/")
        lottieAnimationView.playAnimation()
        // Added after playAnimation, so it applies only to the playback that has already started.
        lottieAnimationView.addAnimatorListener(GiftEmojiClickedAnim(layout))

        layout.transparentBackground = true

        layout.show(PopupLayout.POSITION_CENTER)
        return layout
    }

    /**
     * Type 1 sets the title to the blocked text and any other value sets it to the reported text.
     * Glide uses default_user both as the placeholder and on error, so an empty or failing avatar
     * still shows an image.
     */
    fun userBlockedSucces(context: AppCompatActivity, type: Int, avatar: String,
                          nameAndBirthdate: String, listener: SingleDialogListener): PopupLayout {
        val view = View.inflate(context, R.layout.popup_user_blocked, null)
        val layout = PopupLayout.init(context, view)
        val btnOk : SpecialLayout = view.findViewById(R.id.btn_ok_user_blocked)
        val imgProfile : RoundedImageView = view.findViewById(R.id.img_profile_photo)
        val tvNameAgeBirth : TextView = view.findViewById(R.id.tv_name_and_age)
        val requestOptions = RequestOptions().placeholder(R.drawable.default_user).error(R.drawable.default_user)
        val tvBlockedSuccesTime : TextView = view.findViewById(R.id.popup_user_blocked_time)
        val tvBlockedSucces : GradientTextView = view.findViewById(R.id.txt_user_blocked_title)

        Glide.with(context).load(avatar).apply(requestOptions).into(imgProfile)
        tvNameAgeBirth.text = nameAndBirthdate
        // Formats the device's current time with the default locale: 24-hour time, a dash, then
        // the short month name, the day and the four-digit year. The result is the time the popup
        // was built, not a time sent by the server.
        val simpleDateFormat = SimpleDateFormat("HH:mm - MMM d yyyy", Locale.getDefault())
        val date = Date()
        tvBlockedSuccesTime.text = simpleDateFormat.format(date)
        tvBlockedSucces.text = context.getString(if (type == 1) R.string.blocked else R.string.raporland)
        clickListener(btnOk, UserBlockedClick(listener, layout))
        layout.useRadius = true
        layout.transparentBackground = true

        layout.show(PopupLayout.POSITION_CENTER)
        return layout
    }

    /**
     * Called like MatchingClickListener: accept only after the accept button, and pass for every
     * other way the video-call popup is dismissed.
     */
    abstract class VideoCallClickListener {
        abstract fun pass()
        abstract fun accept()
    }

    abstract class SelectedGift {
        abstract fun selectedGift(min: String, big: String, price: String)
    }

    abstract class WelcomeBonusClickListener {
        abstract fun dismissListener()
    }

    abstract class HowWinCoinClickListener {
        abstract fun understood()
    }

    abstract class PhotoAddCompletedClickListener {
        abstract fun continueClick()
        abstract fun anotherPhotoAdd()
    }

    /**
     * The concrete dismiss is a helper that closes whatever popup it is given. Only click must be
     * implemented.
     */
    abstract class SingleDialogListener {
        abstract fun click()
        fun dismiss(popup: PopupLayout) { popup.dismiss() }
    }

    abstract class PhotoAddClickListener {
        abstract fun photoSelect()
    }

    abstract class AlertClickListener {
        abstract fun ok()
    }

    abstract class AgeSelectedListener {
        abstract fun selected(age: String)
    }

    /**
     * Called on every wheel change in agePicker and once more on confirm, so one session can call
     * it many times, with repeated values.
     */
    abstract class AgePickerSelectedListener {
        abstract fun selected(age: Int)
    }

    abstract class CongratulationsClickListener {
        abstract fun continueWith()
    }

    abstract class EditInformationClickListener {
        abstract fun giveUp()
        abstract fun photoEdit()
        abstract fun save(payoneer_id: String, payment_method: String)
    }

    /**
     * Parameters are copied into vars so the text watcher and the spinner listener can update
     * them. The save button reads only these copies, never the views directly.
     */
    fun editInformation(
        context: Activity,
        type: Int,
        photo: String,
        payoneer_id: String,
        payment_method: String,
        editInformationClickListener: EditInformationClickListener
    ): PopupLayout {
        var payoneer_id = payoneer_id
        var payment_method = payment_method
        val view = View.inflate(context, R.layout.popup_edit_information, null)
        val layout = PopupLayout.init(context, view)
        // Only type 1 changes the title, and any other value keeps the layout's default.
        if (type == 1) {
            view.findViewById<TextView>(R.id.txt_edit_information_title).text = context.getString(R.string.bilgilerini_tamamla)
        }
        Glide.with(context).load(photo).apply(RequestOptions().placeholder(R.drawable.default_user)).into(view.findViewById<RoundedImageView>(R.id.rnd_photo_edit_information_photo))
        clickListener(view.findViewById(R.id.img_edit_information_add_photo), EditInformationPhoto(layout, editInformationClickListener))
        view.findViewById<EditText>(R.id.edt_edit_infotmation_payoneer_id).setText(payoneer_id)
        // An empty method falls back to "Paypal", so the when below always has a value to match.
        payment_method = if (payment_method.isNotEmpty()) payment_method else "Paypal"
        view.findViewById<EditText>(R.id.edt_edit_infotmation_payoneer_id).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Updated on every keystroke, so save sees the current text. If the user never
                // types, the value passed in stays.
                payoneer_id = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        view.findViewById<MaterialSpinner>(R.id.spinner_payment_method).setItems(mutableListOf("Paypal", "Skrill", "Paysera"))
        view.findViewById<MaterialSpinner>(R.id.spinner_payment_method).setOnItemSelectedListener(MaterialSpinner.OnItemSelectedListener<String> { _, position, _, item ->
            payment_method = item
            // Position 0, the first item in the list below, asks for a mail address. The other
            // positions ask for an ID. The content text receives the label with a suffix attached.
            if (position == 0) {
                view.findViewById<TextView>(R.id.txt_edit_payment_id_title).text = context.getString(R.string.mail_adresi)
                view.findViewById<EditText>(R.id.edt_edit_infotmation_payoneer_id).hint = context.getString(R.string.paypal_mail_adresini_gir)
                view.findViewById<TextView>(R.id.txt_edit_information_content).text = context.getString(R.string.payoneer_da_kulland_n_z_mail_adresi_ve_payoneer_id_nizi_girin, context.getString(R.string.mail_adresi) + "ni")
            } else {
                view.findViewById<TextView>(R.id.txt_edit_payment_id_title).text = context.getString(R.string.payoneer_id)
                view.findViewById<EditText>(R.id.edt_edit_infotmation_payoneer_id).hint = context.getString(R.string.payoneer_idinizi_girin)
                view.findViewById<TextView>(R.id.txt_edit_information_content).text = context.getString(R.string.payoneer_da_kulland_n_z_mail_adresi_ve_payoneer_id_nizi_girin, context.getString(R.string.payoneer_id) + "'i")
            }
        })

        // Matches the stored method case-insensitively by substring, so for example "PayPal
        // Business" selects index 0. A value that matches none of the names also falls back to
        // index 0 and the mail-address labels.
        when {
            payment_method.toLowerCase().contains("paypal") -> {
                view.findViewById<MaterialSpinner>(R.id.spinner_payment_method).selectedIndex = 0
                view.findViewById<TextView>(R.id.txt_edit_payment_id_title).text = context.getString(R.string.mail_adresi)
                view.findViewById<EditText>(R.id.edt_edit_infotmation_payoneer_id).hint = context.getString(R.string.paypal_mail_adresini_gir)
                view.findViewById<TextView>(R.id.txt_edit_information_content).text = context.getString(R.string.payoneer_da_kulland_n_z_mail_adresi_ve_payoneer_id_nizi_girin, context.getString(R.string.mail_adresi) + "ni")
            }
            payment_method.toLowerCase().contains("skrill") -> {
                view.findViewById<MaterialSpinner>(R.id.spinner_payment_method).selectedIndex = 1
                view.findViewById<TextView>(R.id.txt_edit_payment_id_title).text = context.getString(R.string.payoneer_id)
                view.findViewById<EditText>(R.id.edt_edit_infotmation_payoneer_id).hint = context.getString(R.string.payoneer_idinizi_girin)
                view.findViewById<TextView>(R.id.txt_edit_information_content).text = context.getString(R.string.payoneer_da_kulland_n_z_mail_adresi_ve_payoneer_id_nizi_girin, context.getString(R.string.payoneer_id) + "'i")
            }
            payment_method.toLowerCase().contains("paysera") -> {
                view.findViewById<MaterialSpinner>(R.id.spinner_payment_method).selectedIndex = 2
                view.findViewById<TextView>(R.id.txt_edit_payment_id_title).text = context.getString(R.string.payoneer_id)
                view.findViewById<EditText>(R.id.edt_edit_infotmation_payoneer_id).hint = context.getString(R.string.payoneer_idinizi_girin)
                view.findViewById<TextView>(R.id.txt_edit_information_content).text = context.getString(R.string.payoneer_da_kulland_n_z_mail_adresi_ve_payoneer_id_nizi_girin, context.getString(R.string.payoneer_id) + "'i")
            }
            else -> {
                view.findViewById<MaterialSpinner>(R.id.spinner_payment_method).setSelectedIndex(0)
                view.findViewById<TextView>(R.id.txt_edit_payment_id_title).text = context.getString(R.string.mail_adresi)
                view.findViewById<EditText>(R.id.edt_edit_infotmation_payoneer_id).hint = context.getString(R.string.paypal_mail_adresini_gir)
                view.findViewById<TextView>(R.id.txt_edit_information_content).text = context.getString(R.string.payoneer_da_kulland_n_z_mail_adresi_ve_payoneer_id_nizi_girin, context.getString(R.string.mail_adresi) + "ni")
            }
        }

        view.findViewById<EditText>(R.id.edt_edit_infotmation_payoneer_id).setOnEditorActionListener { v, _, _ ->
            // Hide the keyboard once input is done
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
            // Returning false means the listener has not consumed the action, so the editor's
            // default handling still runs after the keyboard hides.
            false
        }
        clickListener(view.findViewById(R.id.sl_edit_information_save)) {
            // An empty id keeps the popup open and shows the field's current hint as a toast,
            // which is the prompt matching the chosen method. When an id is present, the popup is
            // dismissed before save receives the id and method.
            if (payoneer_id.isNotEmpty()) {
                layout.dismiss()
                editInformationClickListener.save(payoneer_id, payment_method)
            } else {
                Toast.makeText(context, view.findViewById<EditText>(R.id.edt_edit_infotmation_payoneer_id).hint, Toast.LENGTH_SHORT).show()
            }
        }
        clickListener(view.findViewById(R.id.sl_edit_information_giveup), EditInformationGiveUp(layout, editInformationClickListener))
        layout.useRadius = true
        layout.transparentBackground = true
        layout.show(PopupLayout.POSITION_CENTER)
        return layout
    }

    /**
     * The rate's text before the first "." is compared with "1". For example, "1.0" shows as "1",
     * while "2.5" or "0.5" shows in full. Unlike most builders here, it does not set rounded
     * corners.
     */
    fun congratulations(context: Context, gold_to_be_earned_per_sec: String, which_meeting_will_be_vip: String, congratulationsClickListener: CongratulationsClickListener): PopupLayout {
        val view = View.inflate(context, R.layout.popup_congratulations, null)
        val layout = PopupLayout.init(context, view)
        view.findViewById<SpecialLayout>(R.id.sl_congratulations_continue).setOnClickListener(CongratulationsClick(layout, congratulationsClickListener))
        view.findViewById<TextView>(R.id.txt_congratulations_content).text = context.getString(
            R.string.s_saniyeden_uzun_s_ren_s_g_r_meyi_tamamlad_n_art_k_vip_kategorisindesin_daha_ok_g_r_me_yap_ve_her_dakika_kazanmaya_devam_et,
            if ((gold_to_be_earned_per_sec.split("."))[0] == "1") (gold_to_be_earned_per_sec.split("."))[0] else gold_to_be_earned_per_sec,
            which_meeting_will_be_vip
        )
        layout.transparentBackground = true
        layout.show(PopupLayout.POSITION_CENTER)
        return layout
    }

    /**
     * Offers ages 18 to 90, which is 73 values. age starts at 18, so confirming without scrolling
     * reports 18.
     */
    fun agePicker(context: Context, ageSelectedListener: AgePickerSelectedListener): PopupLayout {
        val view = View.inflate(context, R.layout.popup_age_picker, null)
        val layout = PopupLayout.init(context, view)
        var age = 18
        val ageList: MutableList<Int> = ArrayList()
        for (i in 18..90) ageList.add(i)
        view.findViewById<WheelView<Int>>(R.id.wheel_view).setData(ageList)
        // Reports each new wheel value immediately, and the select button reports the last one
        // again after dismissing.
        view.findViewById<WheelView<Int>>(R.id.wheel_view).setOnItemSelectedListener { _, data, _ ->
            age = data
            ageSelectedListener.selected(age)
        }
        view.findViewById<TextView>(R.id.txt_age_picker_select).setOnClickListener {
            layout.dismiss()
            ageSelectedListener.selected(age)
        }
        // A solid white sheet with square corners at the bottom, instead of the transparent
        // rounded style the other popups use.
        layout.color = Color.parseColor("#FFFFFF")
        layout.useRadius = false
        layout.show(PopupLayout.POSITION_BOTTOM)
        return layout
    }

    /**
     * Both values are shown as given, without formatting. The close button's handler only receives
     * the layout, so no result goes back to the caller.
     */
    fun callVideoFinish(context: Context, match_time: String, coin: String): PopupLayout {
        val view = View.inflate(context, R.layout.popup_call_video_finish, null)
        val layout = PopupLayout.init(context, view)
        view.findViewById<TextView>(R.id.txt_call_finish_minutes).text = match_time
        view.findViewById<TextView>(R.id.txt_call_finish_earn_coin).text = coin
        clickListener(view.findViewById(R.id.sl_call_finish_close), CallVideoFinishClose(layout))
        layout.transparentBackground = true
        layout.useRadius = true
        layout.show(PopupLayout.POSITION_BOTTOM)
        return layout
    }

}
