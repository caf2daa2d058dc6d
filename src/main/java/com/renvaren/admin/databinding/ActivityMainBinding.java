/*
 * Declares the typed view holder for the activity_main layout. It has one final public field for
 * each view that carries an id, and the protected constructor sets each field once. Static inflate
 * and bind entry points build it. The inflate overloads hand R.layout.activity_main to
 * ViewDataBinding.inflateInternal, and the bind overloads hand it to ViewDataBinding.bind. The
 * data binding library then builds the concrete subclass, which looks up each view and passes it
 * into the constructor. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take one, so
 * every public entry ends in one of those two library calls.
 */
package com.renvaren.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.birdeveloper.specialview.SpecialLayout;
import com.renvaren.admin.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.william.gradient.GradientTextView;

/**
 * Abstract, so callers work only through the view fields and the ViewDataBinding API.
 * ActivityMainBindingImpl is the subclass that finds each view in the inflated tree and fills
 * these fields.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPhoto;

  @NonNull
  public final ImageView imgCamera;

  @NonNull
  public final ImageView imgIcoLeftHistory;

  @NonNull
  public final ImageView imgIcoPayment;

  @NonNull
  public final ImageView imgIcoSupport;

  @NonNull
  public final ImageView imgInfoClose;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgMatchGender;

  @NonNull
  public final ImageView imgQuestion;

  @NonNull
  public final ConstraintLayout llInfo;

  @NonNull
  public final LinearLayout llMatchCenter;

  @NonNull
  public final LinearLayout llMatchStart;

  @NonNull
  public final LinearLayout llProccesses;

  @NonNull
  public final LottieAnimationView lottieMatch;

  @NonNull
  public final LottieAnimationView lottieMatchPopular;

  @NonNull
  public final LottieAnimationView lottieProgress;

  @NonNull
  public final RelativeLayout rlLastPayment;

  @NonNull
  public final RelativeLayout rlMatch;

  @NonNull
  public final RoundedImageView rndMatchPp;

  /**
   * Declared as AppCompatImageView, unlike rndMatchPp and rndUserPp, so only the
   * AppCompatImageView API is reachable through this field without a cast.
   */
  @NonNull
  public final AppCompatImageView rndMatchRegion;

  @NonNull
  public final RoundedImageView rndUserPp;

  @NonNull
  public final SpecialLayout slHistoryCalled;

  @NonNull
  public final SpecialLayout slMatchBtnAccept;

  @NonNull
  public final SpecialLayout slMatchBtnPass;

  @NonNull
  public final SpecialLayout slMatchPopuler;

  @NonNull
  public final SpecialLayout slNowPaymentDate;

  @NonNull
  public final SpecialLayout slPayments;

  @NonNull
  public final SpecialLayout slSupport;

  @NonNull
  public final TextView txtAccept;

  @NonNull
  public final TextView txtCoins;

  @NonNull
  public final TextView txtInfoContent;

  @NonNull
  public final TextView txtInfoTitle;

  @NonNull
  public final TextView txtLastBalance;

  @NonNull
  public final TextView txtLastMonth;

  @NonNull
  public final TextView txtLastPayment;

  @NonNull
  public final TextView txtLastPaymentCurrency;

  @NonNull
  public final TextView txtMatchContent;

  /**
   * The only text field typed as something other than TextView, so calls specific to
   * GradientTextView need no cast here.
   */
  @NonNull
  public final GradientTextView txtMatchFullName;

  @NonNull
  public final TextView txtMatchPass;

  @NonNull
  public final TextView txtMatchTitle;

  @NonNull
  public final TextView txtNowBalance;

  @NonNull
  public final TextView txtNowDate;

  @NonNull
  public final TextView txtNowPaymentCurrency;

  @NonNull
  public final TextView txtTotal;

  @NonNull
  public final TextView txtTotalBalance;

  @NonNull
  public final TextView txtTotalCallMinutes;

  @NonNull
  public final TextView txtTotalCurrency;

  @NonNull
  public final TextView txtTotalPayment;

  @NonNull
  public final View viewInfoBg;

  @NonNull
  public final View viewMatchBg;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observable fields the
   * subclass tracks. Every other parameter is stored unchanged, so the subclass must pass views in
   * exactly this order. Many parameters share a type, for example the run of TextViews, so two
   * swapped views would still compile but would land in the wrong fields.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clPhoto, ImageView imgCamera, ImageView imgIcoLeftHistory,
      ImageView imgIcoPayment, ImageView imgIcoSupport, ImageView imgInfoClose, ImageView imgLogo,
      ImageView imgMatchGender, ImageView imgQuestion, ConstraintLayout llInfo,
      LinearLayout llMatchCenter, LinearLayout llMatchStart, LinearLayout llProccesses,
      LottieAnimationView lottieMatch, LottieAnimationView lottieMatchPopular,
      LottieAnimationView lottieProgress, RelativeLayout rlLastPayment, RelativeLayout rlMatch,
      RoundedImageView rndMatchPp, AppCompatImageView rndMatchRegion, RoundedImageView rndUserPp,
      SpecialLayout slHistoryCalled, SpecialLayout slMatchBtnAccept,
      SpecialLayout slMatchBtnPass, SpecialLayout slMatchPopuler, SpecialLayout slNowPaymentDate,
      SpecialLayout slPayments, SpecialLayout slSupport, TextView txtAccept, TextView txtCoins,
      TextView txtInfoContent, TextView txtInfoTitle, TextView txtLastBalance,
      TextView txtLastMonth, TextView txtLastPayment, TextView txtLastPaymentCurrency,
      TextView txtMatchContent, GradientTextView txtMatchFullName, TextView txtMatchPass,
      TextView txtMatchTitle, TextView txtNowBalance, TextView txtNowDate,
      TextView txtNowPaymentCurrency, TextView txtTotal, TextView txtTotalBalance,
      TextView txtTotalCallMinutes, TextView txtTotalCurrency, TextView txtTotalPayment,
      View viewInfoBg, View viewMatchBg) {
    // ViewDataBinding keeps the component and the root view; the root is what getRoot() later
    // returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.clPhoto = clPhoto;
    this.imgCamera = imgCamera;
    this.imgIcoLeftHistory = imgIcoLeftHistory;
    this.imgIcoPayment = imgIcoPayment;
    this.imgIcoSupport = imgIcoSupport;
    this.imgInfoClose = imgInfoClose;
    this.imgLogo = imgLogo;
    this.imgMatchGender = imgMatchGender;
    this.imgQuestion = imgQuestion;
    this.llInfo = llInfo;
    this.llMatchCenter = llMatchCenter;
    this.llMatchStart = llMatchStart;
    this.llProccesses = llProccesses;
    this.lottieMatch = lottieMatch;
    this.lottieMatchPopular = lottieMatchPopular;
    this.lottieProgress = lottieProgress;
    this.rlLastPayment = rlLastPayment;
    this.rlMatch = rlMatch;
    this.rndMatchPp = rndMatchPp;
    this.rndMatchRegion = rndMatchRegion;
    this.rndUserPp = rndUserPp;
    this.slHistoryCalled = slHistoryCalled;
    this.slMatchBtnAccept = slMatchBtnAccept;
    this.slMatchBtnPass = slMatchBtnPass;
    this.slMatchPopuler = slMatchPopuler;
    this.slNowPaymentDate = slNowPaymentDate;
    this.slPayments = slPayments;
    this.slSupport = slSupport;
    this.txtAccept = txtAccept;
    this.txtCoins = txtCoins;
    this.txtInfoContent = txtInfoContent;
    this.txtInfoTitle = txtInfoTitle;
    this.txtLastBalance = txtLastBalance;
    this.txtLastMonth = txtLastMonth;
    this.txtLastPayment = txtLastPayment;
    this.txtLastPaymentCurrency = txtLastPaymentCurrency;
    this.txtMatchContent = txtMatchContent;
    this.txtMatchFullName = txtMatchFullName;
    this.txtMatchPass = txtMatchPass;
    this.txtMatchTitle = txtMatchTitle;
    this.txtNowBalance = txtNowBalance;
    this.txtNowDate = txtNowDate;
    this.txtNowPaymentCurrency = txtNowPaymentCurrency;
    this.txtTotal = txtTotal;
    this.txtTotalBalance = txtTotalBalance;
    this.txtTotalCallMinutes = txtTotalCallMinutes;
    this.txtTotalCurrency = txtTotalCurrency;
    this.txtTotalPayment = txtTotalPayment;
    this.viewInfoBg = viewInfoBg;
    this.viewMatchBg = viewMatchBg;
  }

  /**
   * root supplies layout params for the inflated tree and may be null. With attachToRoot true, the
   * tree is also added to root. Forwards with the default component.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_main through DataBindingUtil, so the result is a
    // binding for a freshly inflated tree rather than an existing one.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  /**
   * For inflating with no parent, for example as an activity's content view. It reaches the
   * component overload below, which passes a null root and false.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, no container provides layout params, and the tree is not attached. The
    // caller must add binding.getRoot() itself, for example with setContentView.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * Wraps a tree that was already inflated from activity_main instead of inflating a new one.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base ViewDataBinding type.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
