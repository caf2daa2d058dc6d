/*
 * Stores the app's user, session, wallet and remote-setting values in the default
 * SharedPreferences file, behind one process-wide instance that getInstance returns. Each property
 * reads its own key from mPreferences with a fixed default. Each setter writes through the single
 * shared mEditor and commits at once, so a value set on one line can be read back on the next. The
 * key strings live in the companion object. clear logs the user out by wiping the whole file,
 * resetting the in-memory password and removing the cache directory through deleteCache and
 * deleteDir.
 */
package com.renvaren.admin.util

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import java.io.File
import java.util.Date
import com.github.ajalt.timberkt.Timber

/**
 * The constructor is private, so instances come only from getInstance. The context is used only to
 * open the default preferences and is not kept in any field of this class.
 */
class PreferencesHelper private constructor(context: Context) {

    /**
     * Opened once per instance. SharedPreferences keeps the loaded file in memory, so the getters
     * below read without going back to disk.
     */
    private val mPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * One editor is shared by every setter, by clearElement and by clear. It has no initializer
     * here because the init block assigns it after mPreferences exists. Each setter commits
     * straight away, so no change is left pending for the next caller.
     */
    private val mEditor: SharedPreferences.Editor

    var context: Context? = null

    /**
     * The default is "", so the !! never fires when the key is missing. Reading before any token
     * is saved gives an empty string, not null.
     */
    var firebaseNotificationToken: String
        get() = mPreferences.getString(PROP_FIREBASE_NOTIFICATION_TOKEN, "")!!
        set(firebaseNotificationToken) {
            mEditor.putString(PROP_FIREBASE_NOTIFICATION_TOKEN, firebaseNotificationToken)
            // commit writes to disk synchronously on the calling thread. It returns a success
            // flag, which this setter and every other setter here ignore.
            mEditor.commit()
        }

    /**
     * Read as a Long with default 0, so 0 means no end time has been saved yet.
     */
    var endWelcomeBonusTimeMillis: Long
        get() = mPreferences.getLong(PROP_END_WELCOME_BONUS_TIMEMILLIS, 0)
        set(endWelcomeBonusTimeMillis) {
            mEditor.putLong(PROP_END_WELCOME_BONUS_TIMEMILLIS, endWelcomeBonusTimeMillis)
            mEditor.commit()
        }

    var welcomeBonusEnd: Boolean
        get() = mPreferences.getBoolean(PROP_WELCOME_BONUS_END, false)
        set(welcomeBonusEnd) {
            mEditor.putBoolean(PROP_WELCOME_BONUS_END, welcomeBonusEnd)
            mEditor.commit()
        }

    /**
     * Many setters below name their parameter psn, emoji or welcomeGift. In each case the
     * parameter is just the new value for the key that setter writes.
     */
    var welcomeBonusTime: Long
        get() = mPreferences.getLong(PROP_WELCOME_BONUS_TIME, 0)
        set(psn) {
            mEditor.putLong(PROP_WELCOME_BONUS_TIME, psn)
            mEditor.commit()
        }

    /**
     * Read with getInt. If the same key was ever stored with another type, the framework getter
     * throws ClassCastException instead of returning the default. That holds for every typed
     * getter in this class.
     */
    var welcomeBonusX: Int
        get() = mPreferences.getInt(PROP_WELCOME_BONUS_X, 0)
        set(psn) {
            mEditor.putInt(PROP_WELCOME_BONUS_X, psn)
            mEditor.commit()
        }

    /**
     * Current-month and last-month gold use separate keys. No code in this class copies one into
     * the other, so callers must write each one themselves.
     */
    var lastMonthGold: Long
        get() = mPreferences.getLong(PROP_LAST_MONTH_GOLD, 0)
        set(psn) {
            mEditor.putLong(PROP_LAST_MONTH_GOLD, psn)
            mEditor.commit()
        }

    var nowMonthGold: Long
        get() = mPreferences.getLong(PROP_NOW_MONTH_GOLD, 0)
        set(psn) {
            mEditor.putLong(PROP_NOW_MONTH_GOLD, psn)
            mEditor.commit()
        }

    /**
     * Balances are stored as strings, unlike the Long gold counters. Any parsing or formatting of
     * them happens in the caller.
     */
    var nowMonthBalance: String
        get() = mPreferences.getString(PROP_NOW_MONTH_BALANCE, "")!!
        set(psn) {
            mEditor.putString(PROP_NOW_MONTH_BALANCE, psn)
            mEditor.commit()
        }

    var lastMonthBalance: String
        get() = mPreferences.getString(PROP_LAST_MONTH_BALANCE, "")!!
        set(psn) {
            mEditor.putString(PROP_LAST_MONTH_BALANCE, psn)
            mEditor.commit()
        }


    /**
     * The default is true, so the popup flag reads as on until something writes false.
     */
    var congratulationsOpenPopup: Boolean
        get() = mPreferences.getBoolean(PROP_CONGRATULATIONS_OPEN_POPUP, true)
        set(psn) {
            mEditor.putBoolean(PROP_CONGRATULATIONS_OPEN_POPUP, psn)
            mEditor.commit()
        }

    var firstOpen: Boolean
        get() = mPreferences.getBoolean(PROP_FIRST_OPEN, false)
        set(psn) {
            mEditor.putBoolean(PROP_FIRST_OPEN, psn)
            mEditor.commit()
        }

    /**
     * Stored under PROP_EMPLOYEE with a true default, so it reads as visible until it is set.
     */
    var employeeVisible: Boolean
        get() = mPreferences.getBoolean(PROP_EMPLOYEE, true)
        set(psn) {
            mEditor.putBoolean(PROP_EMPLOYEE, psn)
            mEditor.commit()
        }

    /**
     * The key constant is named RPOP_ALERT_VISIBLE. Its default is false.
     */
    var alertVisible: Boolean
        get() = mPreferences.getBoolean(RPOP_ALERT_VISIBLE, false)
        set(psn) {
            mEditor.putBoolean(RPOP_ALERT_VISIBLE, psn)
            mEditor.commit()
        }

    /**
     * Returns 3 until a value is written.
     */
    var whichMeetingWillBeVip: Int
        get() = mPreferences.getInt(PROP_WHICH_MEETING_WILL_BE_VIP, 3)
        set(psn) {
            mEditor.putInt(PROP_WHICH_MEETING_WILL_BE_VIP, psn)
            mEditor.commit()
        }

    /**
     * Returns 15000 until it is overwritten. The value is a Long, so comparing it with Int
     * counters needs a conversion at the call site.
     */
    var minumumSecondsToEarnGold: Long
        get() = mPreferences.getLong(PROP_MINUMUM_SECONDS_TO_EARN_GOLD, 15000)
        set(psn) {
            mEditor.putLong(PROP_MINUMUM_SECONDS_TO_EARN_GOLD, psn)
            mEditor.commit()
        }

    /**
     * This and goldToBeEarnedPerSec both default to 1.5f but use separate keys, so writing one
     * leaves the other unchanged.
     */
    var howManyDollarAGold: Float
        get() = mPreferences.getFloat(PROP_HOW_MANY_DOLLAR_A_GOLD, 1.5f)
        set(psn) {
            mEditor.putFloat(PROP_HOW_MANY_DOLLAR_A_GOLD, psn)
            mEditor.commit()
        }

    var goldToBeEarnedPerSec: Float
        get() = mPreferences.getFloat(PROP_GOLD_TO_BE_EARNED_PER_SEC, 1.5f)
        set(psn) {
            mEditor.putFloat(PROP_GOLD_TO_BE_EARNED_PER_SEC, psn)
            mEditor.commit()
        }

    /**
     * Kept as a string with default "1", so callers get the text "1" rather than a number.
     */
    var agentType: String
        get() = mPreferences.getString(PROP_AGENT_TYPE, "1")!!
        set(ag) {
            mEditor.putString(PROP_AGENT_TYPE, ag)
            mEditor.commit()
        }

    /**
     * Backed by the key string prop.call.count. It is a separate key from matchingCount, which is
     * an Int further down.
     */
    var matchCount: Long
        get() = mPreferences.getLong(PROP_MATCH_COUNT, 0)
        set(count) {
            mEditor.putLong(PROP_MATCH_COUNT, count)
            mEditor.commit()
        }

    /**
     * The first-event flags here and below all default to true. Each one reads as set until a
     * false is written.
     */
    var firstPaymentMethodAdd: Boolean
        get() = mPreferences.getBoolean(PROP_FIRST_PAYMENT_METHOD_ADD, true)
        set(add) {
            mEditor.putBoolean(PROP_FIRST_PAYMENT_METHOD_ADD, add)
            mEditor.commit()
        }

    var firstVideoCall: Boolean
        get() = mPreferences.getBoolean(PROP_FIRST_VIDEO_CALL, true)
        set(emoji) {
            mEditor.putBoolean(PROP_FIRST_VIDEO_CALL, emoji)
            mEditor.commit()
        }

    var firstMinuteCompleted: Boolean
        get() = mPreferences.getBoolean(PROP_FIRST_MINUTE_COMPLETED, true)
        set(emoji) {
            mEditor.putBoolean(PROP_FIRST_MINUTE_COMPLETED, emoji)
            mEditor.commit()
        }

    var firstGiftReceived: Boolean
        get() = mPreferences.getBoolean(PROP_FIRST_GIFT_RECEIVED, true)
        set(emoji) {
            mEditor.putBoolean(PROP_FIRST_GIFT_RECEIVED, emoji)
            mEditor.commit()
        }

    var paymentMethod: String
        get() = mPreferences.getString(PROP_PAYMENT_METHOD, "")!!
        set(paymentMethod) {
            mEditor.putString(PROP_PAYMENT_METHOD, paymentMethod)
            mEditor.commit()
        }

    /**
     * minuteGold and standartMinuteGold share the default 90 but use separate keys. Writing one
     * leaves the other at its stored or default value.
     */
    var minuteGold: Long
        get() = mPreferences.getLong(PROP_MINUTE_GOLD, 90)
        set(minuteGold) {
            mEditor.putLong(PROP_MINUTE_GOLD, minuteGold)
            mEditor.commit()
        }

    var standartMinuteGold: Long
        get() = mPreferences.getLong(PROP_STANDART_MINUTE_GOLD, 90)
        set(standartMinuteGold) {
            mEditor.putLong(PROP_STANDART_MINUTE_GOLD, standartMinuteGold)
            mEditor.commit()
        }
    /**
     * Returns "" when unset. The !! cannot fail while the default is non-null.
     */
    var agentCoinCalculation: String
        get() = mPreferences.getString(PROP_SETTINGS_AGENT_COIN_CALCULATION, "")!!
        set(agentCoinCalculation) {
            mEditor.putString(PROP_SETTINGS_AGENT_COIN_CALCULATION, agentCoinCalculation)
            mEditor.commit()
        }
    var payoneerID: String
        get() = mPreferences.getString(PROP_PAYONEER_ID, "")!!
        set(payoneerID) {
            mEditor.putString(PROP_PAYONEER_ID, payoneerID)
            mEditor.commit()
        }
    /**
     * The payment totals below all default to 0, which is also what they read after clear.
     */
    var minumumPayment: Long
        get() = mPreferences.getLong(PROP_MINUMUM_PAYMENT, 0)
        set(minumumPayment) {
            mEditor.putLong(PROP_MINUMUM_PAYMENT, minumumPayment)
            mEditor.commit()
        }
    var totalPayments: Long
        get() = mPreferences.getLong(PROP_TOTAL_PAYMENTS, 0)
        set(totalPayments) {
            mEditor.putLong(PROP_TOTAL_PAYMENTS, totalPayments)
            mEditor.commit()
        }
    var lastPayment: Long
        get() = mPreferences.getLong(PROP_LAST_PAYMENT, 0)
        set(lastPayment) {
            mEditor.putLong(PROP_LAST_PAYMENT, lastPayment)
            mEditor.commit()
        }
    var totalCallMinutes: Long
        get() = mPreferences.getLong(PROP_TOTAL_CALL_MINUTES, 0)
        set(totalCallMinutes) {
            mEditor.putLong(PROP_TOTAL_CALL_MINUTES, totalCallMinutes)
            mEditor.commit()
        }

    /**
     * coins and coinAmount are separate Long keys. Updating one does not change the other.
     */
    var coins: Long
        get() = mPreferences.getLong(PROP_COINS, 0)
        set(coins) {
            mEditor.putLong(PROP_COINS, coins)
            mEditor.commit()
        }

    var balance: String
        get() = mPreferences.getString(PROP_BALANCE, "")!!
        set(balance) {
            mEditor.putString(PROP_BALANCE, balance)
            mEditor.commit()
        }
    var phoneNumber: String
        get() = mPreferences.getString(PROP_PHONE_NUMBER, "")!!
        set(phoneNumber) {
            mEditor.putString(PROP_PHONE_NUMBER, phoneNumber)
            mEditor.commit()
        }

    var firstAppLogin: Boolean
        get() = mPreferences.getBoolean(PROP_FIRST_APP_LOGIN, false)
        set(firstAppLogin) {
            mEditor.putBoolean(PROP_FIRST_APP_LOGIN, firstAppLogin)
            mEditor.commit()
        }

    /**
     * The getter returns the stored value or "". Assigning null passes null to putString, which
     * the Android editor treats as removing the key, so the next read returns "" again. The other
     * nullable String properties without !! behave the same way.
     */
    var registerMailTo: String?
        get() = mPreferences.getString(PROP_REGISTER_MAILTO, "")
        set(registerMailTo) {
            mEditor.putString(PROP_REGISTER_MAILTO, registerMailTo)
            mEditor.commit()
        }


    /**
     * The default is true until the page-open flag is written.
     */
    var exploreFirstPageOpen: Boolean
        get() = mPreferences.getBoolean(PROP_EXPLORE_FIRST_PAGE_OPEN, true)
        set(exploreFirstPageOpen) {
            mEditor.putBoolean(PROP_EXPLORE_FIRST_PAGE_OPEN, exploreFirstPageOpen)
            mEditor.commit()
        }

    /**
     * The explore and welcome gold settings are Ints defaulting to 0.
     */
    var settingsExploreGold: Int
        get() = mPreferences.getInt(PROP_SETTINGS_EXPLORE_GOLD, 0)
        set(settingsExploreGold) {
            mEditor.putInt(PROP_SETTINGS_EXPLORE_GOLD, settingsExploreGold)
            mEditor.commit()
        }

    var settingsWelcomeGold: Int
        get() = mPreferences.getInt(PROP_SETTINGS_WELCOME_GOLD, 0)
        set(settingsWelcomeGold) {
            mEditor.putInt(PROP_SETTINGS_WELCOME_GOLD, settingsWelcomeGold)
            mEditor.commit()
        }

    /**
     * The rc-prefixed flags all default to false. Every one of their setters calls its parameter
     * welcomeGift, but each writes only its own key.
     */
    var rcIsVideoMainPage: Boolean
        get() = mPreferences.getBoolean(PROP_REMOTE_CONFIG_IS_VIDEO_MAIN_PAGE, false)
        set(welcomeGift) {
            mEditor.putBoolean(PROP_REMOTE_CONFIG_IS_VIDEO_MAIN_PAGE, welcomeGift)
            mEditor.commit()
        }
    var rcMailVerificationPage: Boolean
        get() = mPreferences.getBoolean(PROP_REMOTE_CONFIG_MAIL_VERIFICATION_PAGE, false)
        set(welcomeGift) {
            mEditor.putBoolean(PROP_REMOTE_CONFIG_MAIL_VERIFICATION_PAGE, welcomeGift)
            mEditor.commit()
        }
    var rcAddPhotoForGold: Boolean
        get() = mPreferences.getBoolean(PROP_REMOTE_CONFIG_ADD_PHOTO_FOR_GOLD, false)
        set(welcomeGift) {
            mEditor.putBoolean(PROP_REMOTE_CONFIG_ADD_PHOTO_FOR_GOLD, welcomeGift)
            mEditor.commit()
        }
    var rcYesAvatarGold: Boolean
        get() = mPreferences.getBoolean(PROP_REMOTE_CONFIG_YES_AVATAR_GOLD, false)
        set(welcomeGift) {
            mEditor.putBoolean(PROP_REMOTE_CONFIG_YES_AVATAR_GOLD, welcomeGift)
            mEditor.commit()
        }
    var rcWelcomeGift: Boolean
        get() = mPreferences.getBoolean(PROP_REMOTE_CONFIG_WELCOME_GIFT_GOLD, false)
        set(welcomeGift) {
            mEditor.putBoolean(PROP_REMOTE_CONFIG_WELCOME_GIFT_GOLD, welcomeGift)
            mEditor.commit()
        }

    var isSpecialOfferPage: Boolean
        get() = mPreferences.getBoolean(PROP_IS_SPECIAL_OFFER_PAGE, false)
        set(isSpecialOfferPage) {
            mEditor.putBoolean(PROP_IS_SPECIAL_OFFER_PAGE, isSpecialOfferPage)
            mEditor.commit()
        }

    /**
     * With nothing stored, the default is Date().day, which is the day of the week (0 for Sunday
     * to 6 for Saturday), not the day of the month. For example, on a Wednesday with no saved
     * value this returns 3. A stored value is returned unchanged.
     */
    var lastDay: Int
        get() {
            val date = Date()
            return mPreferences.getInt(PROP_LAST_DAY, date.day)
        }
        set(lastDay) {
            mEditor.putInt(PROP_LAST_DAY, lastDay)
            mEditor.commit()
        }



    /**
     * The setter parameter is named isSpecialOfferPage, but it writes only PROP_PURCHASE_SUCCESS.
     */
    var purchaseSuccess: Boolean
        get() = mPreferences.getBoolean(PROP_PURCHASE_SUCCESS, false)
        set(isSpecialOfferPage) {
            mEditor.putBoolean(PROP_PURCHASE_SUCCESS, isSpecialOfferPage)
            mEditor.commit()
        }

    /**
     * Returns 3600000 as a Long until a value is written.
     */
    var specialOfferTimer: Long
        get() = mPreferences.getLong(PROP_SPECIAL_OFFER_TIME, 3600000)
        set(specialOfferTimer) {
            mEditor.putLong(PROP_SPECIAL_OFFER_TIME, specialOfferTimer)
            mEditor.commit()
        }


    /**
     * The default argument is computed on every read, even when a value is stored.
     * settingsSpecialGoldOffer is parsed as an Int and incremented, so with its own default "30"
     * an unset key reads as 31. A non-numeric offer string makes every read throw
     * NumberFormatException, whether or not this key is set.
     */
    var eslesmeSayisi: Int
        get() = mPreferences.getInt(PROP_ESLESME_SAYISI, Integer.parseInt(settingsSpecialGoldOffer!!) + 1)
        set(psn) {
            mEditor.putInt(PROP_ESLESME_SAYISI, psn)
            mEditor.commit()
        }


    /**
     * The default is true. The setter parameter is named localCountryCode but carries the boolean.
     */
    var settingsImageCheck: Boolean
        get() = mPreferences.getBoolean(PROP_SETTINGS_IMAGE_CHECK, true)
        set(localCountryCode) {
            mEditor.putBoolean(PROP_SETTINGS_IMAGE_CHECK, localCountryCode)
            mEditor.commit()
        }


    /**
     * Returns null when no set has been stored. The setter requires a non-null set: assigning null
     * throws NullPointerException at the !! before anything is queued.
     */
    var historyFakeList: Set<String>?
        get() = mPreferences.getStringSet(PROP_HISTORY_FAKE_LIST, null)
        set(localCountryCode) {
            mEditor.putStringSet(PROP_HISTORY_FAKE_LIST, localCountryCode!!)
            mEditor.commit()
        }

    /**
     * The default is "TR" until a code is written.
     */
    var localCountryCode: String
        get() = mPreferences.getString(PROP_LOCAL_COUNTRY_CODE, "TR")!!
        set(localCountryCode) {
            mEditor.putString(PROP_LOCAL_COUNTRY_CODE, localCountryCode)
            mEditor.commit()
        }


    /**
     * Unlike most strings here, this defaults to null. Assigning null throws at the !! instead of
     * removing the key.
     */
    var endSeenEmoji: String?
        get() = mPreferences.getString(PROP_END_SEEN_EMOJI, null)
        set(emoji) {
            mEditor.putString(PROP_END_SEEN_EMOJI, emoji!!)
            mEditor.commit()
        }

    /**
     * Returns null until an id is stored. A null assignment throws at the !!, so clearElement or
     * clear is the way to remove it.
     */
    var messageMatchId: String?
        get() = mPreferences.getString(PROP_MESSAGE_MATCH_ID, null)
        set(messageMatchId) {
            mEditor.putString(PROP_MESSAGE_MATCH_ID, messageMatchId!!)
            mEditor.commit()
        }

    /**
     * Stored under PROP_COIN_TIME with default 30000.
     */
    var coinPageTime: Long
        get() = mPreferences.getLong(PROP_COIN_TIME, 30000)
        set(coinTime) {
            mEditor.putLong(PROP_COIN_TIME, coinTime)
            mEditor.commit()
        }

    /**
     * Declared String?, but with the "2" default a read never gives null. A null write throws at
     * the !!.
     */
    var settingsBoostTime: String?
        get() = mPreferences.getString(PROP_SETTINGS_BOOST_TIME, "2")
        set(value) {
            mEditor.putString(PROP_SETTINGS_BOOST_TIME, value!!)
            mEditor.commit()
        }

    /**
     * The default is "0". As with the other settings strings, the caller parses it.
     */
    var settingsGeneralStatus: String?
        get() = mPreferences.getString(PROP_SETTINGS_GENERAL_STATUS, "0")
        set(value) {
            mEditor.putString(PROP_SETTINGS_GENERAL_STATUS, value!!)
            mEditor.commit()
        }


    /**
     * Declared Boolean?, but the getter always returns a Boolean and defaults to true. A null
     * write throws at the !!.
     */
    var settingsInvoiceStatus: Boolean?
        get() = mPreferences.getBoolean(PROP_SETTINGS_INVOICE_STATUS, true)
        set(value) {
            mEditor.putBoolean(PROP_SETTINGS_INVOICE_STATUS, value!!)
            mEditor.commit()
        }


    /**
     * Match time and message count both default to "4" but use separate keys.
     */
    var settingsMatchTime: String?
        get() = mPreferences.getString(PROP_SETTINGS_MATCH_TIME, "4")
        set(lastDay) {
            mEditor.putString(PROP_SETTINGS_MATCH_TIME, lastDay!!)
            mEditor.commit()
        }
    var settingsMessageCount: String?
        get() = mPreferences.getString(PROP_SETTINGS_MESSAGE_COUNT, "4")
        set(value) {
            mEditor.putString(PROP_SETTINGS_MESSAGE_COUNT, value!!)
            mEditor.commit()
        }
    /**
     * Unlike its neighbours, this setter accepts null, which removes the key so the getter falls
     * back to "30". eslesmeSayisi parses this value on every read, so it must stay numeric.
     */
    var settingsSpecialGoldOffer: String?
        get() = mPreferences.getString(PROP_SETTINGS_SPECIAL_GOLD_OFFER, "30")
        set(value) {
            mEditor.putString(PROP_SETTINGS_SPECIAL_GOLD_OFFER, value)
            mEditor.commit()
        }
    /**
     * Defaults to false until a sign-in is recorded.
     */
    var isFirebaseSignIn: Boolean
        get() = mPreferences.getBoolean(PROP_FIREBASE_SIGN, false)
        set(psn) {
            mEditor.putBoolean(PROP_FIREBASE_SIGN, psn)
            mEditor.commit()
        }

    /**
     * Stores a plain string that defaults to "HomeActivity". Nothing in this class resolves it to
     * a class.
     */
    var endActivity: String?
        get() = mPreferences.getString(PROP_ACTIVITY, "HomeActivity")
        set(psn) {
            mEditor.putString(PROP_ACTIVITY, psn)
            mEditor.commit()
        }

    /**
     * The default is "0". A null write removes the key.
     */
    var userOperator: String?
        get() = mPreferences.getString(PROP_USER_OPERATOR, "0")
        set(psn) {
            mEditor.putString(PROP_USER_OPERATOR, psn)
            mEditor.commit()
        }
    /**
     * Declared Int?, but reads always return an Int, 0 when unset. A null write throws at the !!.
     */
    var userVideoLock: Int?
        get() = mPreferences.getInt(PROP_VIDEO_LOCK, 0)
        set(s) {
            mEditor.putInt(PROP_VIDEO_LOCK, s!!)
            mEditor.commit()
        }
    /**
     * Removed by clear, so it reads false again after logout.
     */
    var openFirstApp: Boolean
        get() = mPreferences.getBoolean(PROP_OPEN_FIRST_APP, false)
        set(openFirstApp) {
            mEditor.putBoolean(PROP_OPEN_FIRST_APP, openFirstApp)
            mEditor.commit()
        }

    var deviceId: String?
        get() = mPreferences.getString(PROP_DEVICE_ID, "")
        set(deviceId) {
            mEditor.putString(PROP_DEVICE_ID, deviceId)
            mEditor.commit()
        }

    /**
     * Defaults to 3600. The nullable type only affects the setter, where null throws at the !!.
     */
    var countDownTimerMatchingSecond: Long?
        get() = mPreferences.getLong(PROP_COUNTDOWN_TIMER_MATCHING_SECOND, 3600)
        set(deviceId) {
            mEditor.putLong(PROP_COUNTDOWN_TIMER_MATCHING_SECOND, deviceId!!)
            mEditor.commit()
        }

    /**
     * Returns "" when absent. clear removes it, so a logged-out session reads as an empty token.
     */
    var accessToken: String?
        get() = mPreferences.getString(PROP_ACCESS_TOKEN, "")
        set(accessToken) {
            mEditor.putString(PROP_ACCESS_TOKEN, accessToken)
            mEditor.commit()
        }

    var selectedCountry: String?
        get() = mPreferences.getString(PROP_SELECTED_COUNTRY, "")
        set(selectedCountry) {
            mEditor.putString(PROP_SELECTED_COUNTRY, selectedCountry)
            mEditor.commit()
        }
    var selectedCountryCode: String?
        get() = mPreferences.getString(PROP_SELECTED_COUNTRY_CODE, "")
        set(selectedCountryCode) {
            mEditor.putString(PROP_SELECTED_COUNTRY_CODE, selectedCountryCode)
            mEditor.commit()
        }

    /**
     * 0 means no user is stored, both on first run and after clear.
     */
    var userId: Long
        get() = mPreferences.getLong(PROP_USER_ID, 0)
        set(psn) {
            mEditor.putLong(PROP_USER_ID, psn)
            mEditor.commit()
        }

    var userAvatar: String?
        get() = mPreferences.getString(PROP_USER_AVATAR, "")
        set(avatar) {
            mEditor.putString(PROP_USER_AVATAR, avatar)
            mEditor.commit()
        }

    var userName: String?
        get() = mPreferences.getString(PROP_USER_NAME, "")
        set(userName) {
            mEditor.putString(PROP_USER_NAME, userName)
            mEditor.commit()
        }

    var userRegion: String?
        get() = mPreferences.getString(PROP_USER_REGION, "")
        set(userRegion) {
            mEditor.putString(PROP_USER_REGION, userRegion)
            mEditor.commit()
        }

    /**
     * The region code and region name default to null, while userRegion defaults to "". Callers
     * must handle both kinds of empty value.
     */
    var userRegionCode: String?
        get() = mPreferences.getString(PROP_USER_REGION_CODE, null)
        set(userRegionCode) {
            mEditor.putString(PROP_USER_REGION_CODE, userRegionCode)
            mEditor.commit()
        }

    var userRegionName: String?
        get() = mPreferences.getString(PROP_USER_REGION_NAME, null)
        set(userRegionName) {
            mEditor.putString(PROP_USER_REGION_NAME, userRegionName)
            mEditor.commit()
        }


    var userLoginType: String?
        get() = mPreferences.getString(PROP_USER_LOGIN_TYPE, "")
        set(loginType) {
            mEditor.putString(PROP_USER_LOGIN_TYPE, loginType)
            mEditor.commit()
        }

    /**
     * Stored under PROP_USER_POPULER as an Int with default 0.
     */
    var userPopupuler: Int
        get() = mPreferences.getInt(PROP_USER_POPULER, 0)
        set(loginType) {
            mEditor.putInt(PROP_USER_POPULER, loginType)
            mEditor.commit()
        }

    // Held in memory only, for registration to create the Firebase account; never written to
    // storage.
    var password: String? = ""

    /**
     * The default is "". A null assignment removes the key rather than throwing.
     */
    var email: String?
        get() = mPreferences.getString(PROP_EMAIL, "")
        set(email) {
            mEditor.putString(PROP_EMAIL, email)
            mEditor.commit()
        }

    var addedProfilePhoto: Boolean
        get() = mPreferences.getBoolean(PROP_ADDED_PROFILE_PHOTO, false)
        set(addedProfilePhoto) {
            mEditor.putBoolean(PROP_ADDED_PROFILE_PHOTO, addedProfilePhoto)
            mEditor.commit()
        }

    var coinAmount: Long
        get() = mPreferences.getLong(PROP_COIN_AMOUNT, 0)
        set(key) {
            mEditor.putLong(PROP_COIN_AMOUNT, key)
            mEditor.commit()
        }

    /**
     * matchingCount is an Int and matchCount is a Long, under different keys.
     */
    var matchingCount: Int
        get() = mPreferences.getInt(PROP_MATCHING_COUNT, 0)
        set(count) {
            mEditor.putInt(PROP_MATCHING_COUNT, count)
            mEditor.commit()
        }
    /**
     * boostTime is a Long counter, separate from the string settingsBoostTime.
     */
    var boostTime: Long
        get() = mPreferences.getLong(PROP_BOOST_TIME, 0)
        set(boostTime) {
            mEditor.putLong(PROP_BOOST_TIME, boostTime)
            mEditor.commit()
        }

    /**
     * gender defaults to 0, while selectedGender below defaults to 2. Both are removed by clear.
     */
    var gender: Int
        get() = mPreferences.getInt(PROP_GENDER, 0)
        set(gender) {
            mEditor.putInt(PROP_GENDER, gender)
            mEditor.commit()
        }
    var selectedOfferName: String?
        get() = mPreferences.getString(PROP_SELECTED_OFFER, "")
        set(selectedOfferName) {
            mEditor.putString(PROP_SELECTED_OFFER, selectedOfferName)
            mEditor.commit()
        }

    var selectedGender: Int
        get() = mPreferences.getInt(PROP_SELECTED_GENDER, 2)
        set(selectedOfferName) {
            mEditor.putInt(PROP_SELECTED_GENDER, selectedOfferName)
            mEditor.commit()
        }

    var birthdate: String?
        get() = mPreferences.getString(PROP_BIRTH_DATE, "")
        set(birthdate) {
            mEditor.putString(PROP_BIRTH_DATE, birthdate)
            mEditor.commit()
        }

    /**
     * The setter parameter is named social but writes only the uuid key.
     */
    var firebaseUUID: String?
        get() = mPreferences.getString(PROP_FIREBASE_UUID, "")
        set(social) {
            mEditor.putString(PROP_FIREBASE_UUID, social)
            mEditor.commit()
        }

    var oneSignalUserID: String?
        get() = mPreferences.getString(PROP_ONESIGNAL_USER_ID, "")
        set(social) {
            mEditor.putString(PROP_ONESIGNAL_USER_ID, social)
            mEditor.commit()
        }

    /**
     * userPremium and userIsBoost are Ints defaulting to 0. They are removed on logout.
     */
    var userPremium: Int
        get() = mPreferences.getInt(PROP_USER_PREMIUM, 0)
        set(premium) {
            mEditor.putInt(PROP_USER_PREMIUM, premium)
            mEditor.commit()
        }

    var userIsBoost: Int
        get() = mPreferences.getInt(PROP_USER_BOOST, 0)
        set(psn) {
            mEditor.putInt(PROP_USER_BOOST, psn)
            mEditor.commit()
        }

    /**
     * These three profile strings default to "". Writing null removes the key.
     */
    var userFacebookFaceID: String?
        get() {
            // Facebook UserID
            return mPreferences.getString(PROP_FACEBOOK_USER_FACEID, "")
        }
        set(faceid) {
            mEditor.putString(PROP_FACEBOOK_USER_FACEID, faceid)
            mEditor.commit()
        }

    var userFacebookName: String?
        get() {
            // Facebook UserName
            return mPreferences.getString(PROP_FACEBOOK_USER_NAME, "")
        }
        set(social) {
            mEditor.putString(PROP_FACEBOOK_USER_NAME, social)
            mEditor.commit()
        }

    var userFacebookEmail: String?
        get() {
            // Facebook User Email
            return mPreferences.getString(PROP_FACEBOOK_USER_EMAIL, "")
        }
        set(social) {
            mEditor.putString(PROP_FACEBOOK_USER_EMAIL, social)
            mEditor.commit()
        }

    /**
     * This runs after the property initializers above it, so mPreferences is already set when
     * edit() is called. Properties with custom accessors have no backing field and need no
     * initialization here.
     */
    init {
        mEditor = mPreferences.edit()
    }

    // Removes the stored user data, clears all preferences and deletes the cache directory
    fun clear(context: Context) {
        Timber.d { "uygulama kapatılıyor preferences.clear()" }
        // The removes below only queue changes on the shared editor. Nothing is written until the
        // commit at the end of the list.
        mEditor.remove(PROP_OPEN_FIRST_APP)

        mEditor.remove(PROP_DEVICE_ID)

        mEditor.remove(PROP_SELECTED_COUNTRY)
        mEditor.remove(PROP_SELECTED_COUNTRY_CODE)

        mEditor.remove(PROP_USER_ID)
        mEditor.remove(PROP_USER_NAME)
        mEditor.remove(PROP_USER_REGION)
        mEditor.remove(PROP_USER_REGION_CODE)
        mEditor.remove(PROP_USER_REGION_NAME)
        mEditor.remove(PROP_USER_POPULER)
        mEditor.remove(PROP_USER_AVATAR)
        mEditor.remove(PROP_USER_LOGIN_TYPE)
        mEditor.remove(PROP_ACCESS_TOKEN)
        mEditor.remove(PROP_EMAIL)
        // Both the stored key and the in-memory field are reset, so no password survives the
        // logout either way.
        mEditor.remove(PROP_PASSWORD)
        password = ""
        mEditor.remove(PROP_ADDED_PROFILE_PHOTO)
        mEditor.remove(PROP_COIN_AMOUNT)
        mEditor.remove(PROP_MATCHING_COUNT)
        mEditor.remove(PROP_BOOST_TIME)
        mEditor.remove(PROP_GENDER)
        mEditor.remove(PROP_SELECTED_OFFER)
        mEditor.remove(PROP_SELECTED_GENDER)
        mEditor.remove(PROP_BIRTH_DATE)
        mEditor.remove(PROP_FIREBASE_UUID)
        mEditor.remove(PROP_COUNTDOWN_TIMER_MATCHING_SECOND)
        mEditor.remove(PROP_ONESIGNAL_USER_ID)
        mEditor.remove(PROP_USER_PREMIUM)
        mEditor.remove(PROP_USER_BOOST)
        mEditor.remove(PROP_FACEBOOK_USER_FACEID)
        mEditor.remove(PROP_FACEBOOK_USER_NAME)
        mEditor.remove(PROP_FACEBOOK_USER_EMAIL)
        mEditor.remove(PROP_VIDEO_LOCK)
        mEditor.remove(PROP_USER_OPERATOR)
        mEditor.remove(PROP_ACTIVITY)


        mEditor.remove(PROP_SETTINGS_BOOST_TIME)
        mEditor.remove(PROP_SETTINGS_GENERAL_STATUS)
        mEditor.remove(PROP_SETTINGS_INVOICE_STATUS)
        mEditor.remove(PROP_SETTINGS_MATCH_TIME)
        mEditor.remove(PROP_SETTINGS_MESSAGE_COUNT)
        mEditor.remove(PROP_SETTINGS_SPECIAL_GOLD_OFFER)

        mEditor.remove(PROP_MESSAGE_MATCH_ID)
        mEditor.remove(PROP_END_SEEN_EMOJI)
        mEditor.remove(PROP_HISTORY_FAKE_LIST)
        mEditor.remove(PROP_FIREBASE_SIGN)
        mEditor.remove(PROP_COIN_TIME)

        mEditor.remove(PROP_LOCAL_COUNTRY_CODE)
        mEditor.remove(PROP_SETTINGS_IMAGE_CHECK)

        mEditor.remove(PROP_SPECIAL_OFFER_TIME)
        mEditor.remove(PROP_ESLESME_SAYISI)
        // On commit, Editor.clear() is applied before the queued removes, so this empties the
        // whole file. That includes keys not listed above, such as coins, balance and the
        // welcome-bonus values. Every getter then returns its default.
        mEditor.clear().commit()
        // The cache is removed after the commit, so a failure there, which deleteCache only
        // prints, cannot stop the preferences from being wiped.
        deleteCache(context)

        clearPreferences()

    }

    /**
     * Reads the key as a string only to log it, with a fixed fallback text when the key is absent.
     * A key holding a non-string value makes getString throw ClassCastException, so the remove is
     * never reached. Otherwise the key is removed and committed, and its getter falls back to its
     * default.
     */
    fun clearElement(key: String) {
        Timber.d { "clearElement + " + key + " -> " + mPreferences.getString(key, " son alınan ürün yok ") }
        mEditor.remove(key)
        mEditor.commit()
    }

    /**
     * Removes the app cache directory and everything in it through deleteDir, ignoring the boolean
     * result. Any exception is printed and swallowed, so the caller gets no sign of failure.
     */
    fun deleteCache(context: Context) {
        try {
            val dir = context.cacheDir
            deleteDir(dir)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun clearPreferences() {
        try {
            Runtime.getRuntime().exec("pm clear com.loven.app HERE")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Works depth-first, deleting children before their parent, because File.delete only removes
     * empty directories. Returns false for null or missing paths. It stops at the first child that
     * fails, leaving later siblings and the parent in place. Example: a dir holding sub/a.txt and
     * b.txt deletes a.txt, then sub, then b.txt, then dir, in the order list() gives, and returns
     * true if each delete succeeds.
     */
    fun deleteDir(dir: File?): Boolean {
        if (dir != null && dir.isDirectory) {
            // list() returns null on an I/O error. In that case children.indices throws
            // NullPointerException out of this method, which deleteCache catches.
            val children = dir.list()
            for (i in children.indices) {
                val success = deleteDir(File(dir, children[i]))
                if (!success) {
                    return false
                }
            }
            return dir.delete()
        } else if (dir != null && dir.isFile) {
            return dir.delete()
        } else {
            return false
        }
    }


    companion object {

        /**
         * Holds the single instance. It is set once and never reset, not even by clear.
         */
        private var instance: PreferencesHelper? = null

        /**
         * The keys for every property above. Changing a string here leaves data saved under the
         * old key unreachable, because the getters only look up the current string.
         */
        const val PROP_EMPLOYEE = "prop.employee"
        const val RPOP_ALERT_VISIBLE = "prop.alert.visible"
        const val PROP_CONGRATULATIONS_OPEN_POPUP = "prop.congratulations.open.popup"
        const val PROP_FIRST_OPEN = "prop.first.open"
        const val PROP_AGENT_TYPE = "prop.agent.type"
        const val PROP_WHICH_MEETING_WILL_BE_VIP = "prop.which.meeting.will.be.vip"
        const val PROP_MINUMUM_SECONDS_TO_EARN_GOLD = "prop.minumum.seconds.to.earn.gold"
        const val PROP_GOLD_TO_BE_EARNED_PER_SEC = "prop.gold.to.be.earned.per.sec"
        const val PROP_HOW_MANY_DOLLAR_A_GOLD = "prop.how.many.dollar.a.gold"
        const val PROP_MATCH_COUNT = "prop.call.count"
        const val PROP_FIRST_PHOTO_ADD = "prop.first.photo.add"
        const val PROP_FIRST_PAYMENT_METHOD_ADD = "prop.first.payment.method.add"
        const val PROP_FIRST_VIDEO_CALL = "prop.first.video.call"
        const val PROP_FIRST_MINUTE_COMPLETED = "prop.first.minute.completed"
        const val PROP_FIRST_GIFT_RECEIVED = "prop.first.gift.received"
        const val PROP_PAYMENT_METHOD = "prop.payment.method"
        const val PROP_MINUTE_GOLD = "prop.minute.gold"
        const val PROP_STANDART_MINUTE_GOLD = "prop.standart.minute.gold"
        const val PROP_SETTINGS_AGENT_COIN_CALCULATION = "prop.settings.agent.coin.calculation"
        const val PROP_PAYONEER_ID = "prop.payoneer.id"
        const val PROP_MINUMUM_PAYMENT = "prop.minumum.payment"
        const val PROP_TOTAL_PAYMENTS = "prop.total.payments"
        const val PROP_LAST_PAYMENT = "prop.last.payment"
        const val PROP_COINS = "prop.coins"
        const val PROP_BALANCE = "prop.balance"
        const val PROP_TOTAL_CALL_MINUTES = "prop.total.call.minutes"
        const val PROP_PHONE_NUMBER = "prop.phone.number"
        const val PROP_FIRST_APP_LOGIN = "prop.first.app.login"
        const val PROP_REGISTER_MAILTO = "prop.register.mailto"
        const val PROP_EXPLORE_FIRST_PAGE_OPEN = "prop.explore.first.page.open"
        const val PROP_REMOTE_CONFIG_ADD_PHOTO_FOR_GOLD = "prop.remote.config.add.photo.for.gold"
        const val PROP_REMOTE_CONFIG_WELCOME_GIFT_GOLD = "prop.remote.config.welcome.gift.gold"
        const val PROP_REMOTE_CONFIG_YES_AVATAR_GOLD = "prop.remote.config.yes.avatar.gold"
        const val PROP_REMOTE_CONFIG_IS_VIDEO_MAIN_PAGE = "prop.remote.config.is.video.main.page"
        const val PROP_REMOTE_CONFIG_MAIL_VERIFICATION_PAGE = "prop.remote.config.mail.verification.page"
        const val PROP_SETTINGS_EXPLORE_GOLD = "prop.settings.explore.gold"
        const val PROP_SETTINGS_WELCOME_GOLD = "prop.settings.welcome.gold"
        const val PROP_IS_SPECIAL_OFFER_PAGE = "prop.is.special.offer.page"
        const val PROP_PURCHASE_SUCCESS = "prop.purchase.susccess"
        const val PROP_SPECIAL_OFFER_TIME = "prop.special.offer.time"
        const val PROP_ESLESME_SAYISI = "prop.eslesme.sayisi"
        const val PROP_SETTINGS_IMAGE_CHECK = "prop.settings.image.check"
        const val PROP_HISTORY_FAKE_LIST = "prop.history.fake.list"
        const val PROP_LOCAL_COUNTRY_CODE = "prop.local.country.code"
        /**
         * The key string says date, while the property using it is lastDay.
         */
        const val PROP_LAST_DAY = "prop.last.date"


        const val PROP_END_SEEN_EMOJI = "prop.end.seen.emoji"
        const val PROP_MESSAGE_MATCH_ID = "prop.message.match.id"
        const val PROP_COIN_TIME = "prop.coin.time"

        const val PROP_LAST_MONTH_GOLD = "prop.last.month.gold"
        const val PROP_NOW_MONTH_GOLD = "prop.now.month.gold"
        const val PROP_LAST_MONTH_BALANCE = "prop.last.month.balance"
        const val PROP_NOW_MONTH_BALANCE = "prop.now.month.balance"

        const val PROP_END_WELCOME_BONUS_TIMEMILLIS = "prop.end.welcome_bonus.timemillis"
        const val PROP_WELCOME_BONUS_END = "prop.welcome.bonus.end"
        const val PROP_WELCOME_BONUS_TIME = "prop.welcome.bonus.time"
        const val PROP_WELCOME_BONUS_X = "prop.welcome.bonus.x"
        const val PROP_SETTINGS_BOOST_TIME = "prop.settings.boostTime"
        const val PROP_SETTINGS_GENERAL_STATUS = "prop.settings.generalStatus"
        const val PROP_SETTINGS_INVOICE_STATUS = "prop.settings.invoiceStatus"
        const val PROP_SETTINGS_MATCH_TIME = "prop.settings.matchTime"
        const val PROP_SETTINGS_MESSAGE_COUNT = "prop.settings.messageCount"
        const val PROP_SETTINGS_SPECIAL_GOLD_OFFER = "prop.settings.specialGoldOffer"

        const val PROP_FIREBASE_SIGN = "prop.firebase.sign"

        const val PROP_USER_PREMIUM = "prop.user.premium"
        const val PROP_USER_BOOST = "prop.user.boost"

        const val PROP_ACTIVITY = "prop.activity"

        const val PROP_USER_OPERATOR = "prop.user.operator"

        const val PROP_FACEBOOK_USER_FACEID = "prop.facebook.user.faceid"
        const val PROP_FACEBOOK_USER_NAME = "prop.facebook.user.name"
        const val PROP_FACEBOOK_USER_EMAIL = "prop.facebook.user.email"

        const val PROP_VIDEO_LOCK = "prop.user.video.lock"
        const val PROP_FIREBASE_NOTIFICATION_TOKEN = "prop.firebase.notification.token"

        const val PROP_OPEN_FIRST_APP = "prop.open.first.app"
        const val PROP_DEVICE_ID = "prop.device.id"
        const val PROP_FIREBASE_UUID = "prop.firebase.uuid"
        const val PROP_COUNTDOWN_TIMER_MATCHING_SECOND = "prop.countdowntimer.matching.second"
        const val PROP_ONESIGNAL_USER_ID = "prop.onesignal.userid"

        const val PROP_ACCESS_TOKEN = "prop.access.token"
        const val PROP_SELECTED_COUNTRY = "prop.selected.country"
        const val PROP_SELECTED_COUNTRY_CODE = "prop.selected.country.code"

        const val PROP_USER_ID = "prop.user.id"
        const val PROP_USER_NAME = "prop.user.name"
        const val PROP_USER_REGION = "prop.user.region"
        const val PROP_USER_REGION_CODE = "prop.user.region.code"
        const val PROP_USER_REGION_NAME = "prop.user.region.name"
        const val PROP_USER_POPULER = "prop.user.populer"
        const val PROP_USER_AVATAR = "prop.user.avatar"
        const val PROP_USER_LOGIN_TYPE = "prop.user.login.type"
        /**
         * Used only by clear to remove any stored value. No setter in this class writes this key.
         */
        const val PROP_PASSWORD = "prop.user.password"
        const val PROP_EMAIL = "prop.user.email"
        const val PROP_GENDER = "prop.gender"

        const val PROP_ADDED_PROFILE_PHOTO = "prop.added.profile.photo"

        const val PROP_COIN_AMOUNT = "prop.coin.amount"
        const val PROP_MATCHING_COUNT= "prop.matching.count"
        const val PROP_BOOST_TIME= "prop.boost.time"
        const val PROP_SELECTED_OFFER= "prop.selected.offer"
        const val PROP_SELECTED_GENDER= "prop.selected.gender"
        const val PROP_BIRTH_DATE= "prop.birthdate"

        /**
         * Creates the instance on the first call that passes a non-null context; later contexts
         * are ignored. If the first call passes null, nothing is created and the cast below throws
         * instead of returning.
         */
        fun getInstance(context: Context?): PreferencesHelper {
            if (instance == null && context != null) {
                instance = PreferencesHelper(context)
            }
            return instance as PreferencesHelper
        }
    }


}
