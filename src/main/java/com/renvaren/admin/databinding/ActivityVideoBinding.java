/*
 * Holds typed references to the twelve id-carrying views of activity_video in final fields, so
 * screen code reads them directly instead of searching the tree. The concrete subclass supplies
 * each view once, through the protected constructor. Callers reach an instance only through the
 * static inflate and bind overloads, which all end in ViewDataBinding with
 * R.layout.activity_video. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.renvaren.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.birdeveloper.specialview.SpecialLayout;
import com.renvaren.admin.R;
import com.twilio.video.VideoView;

public abstract class ActivityVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCloseVideo;

  @NonNull
  public final ImageView ivCountryFlag;

  @NonNull
  public final LottieAnimationView lottieHediye;

  @NonNull
  public final LottieAnimationView lottieLoadcam;

  /**
   * primaryVideoView and thumbnailVideoView share the VideoView type, so only the id mapping in
   * the subclass tells them apart.
   */
  @NonNull
  public final VideoView primaryVideoView;

  @NonNull
  public final SpecialLayout roundFrameLayout;

  @NonNull
  public final SpecialLayout slCoin;

  @NonNull
  public final VideoView thumbnailVideoView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView txtCoin;

  @NonNull
  public final TextView txtMatchTime;

  @NonNull
  public final ImageView videoReport;

  /**
   * Parameters run in the same alphabetical order as the fields, and the subclass passes views by
   * position. Two same-typed neighbours such as lottieHediye and lottieLoadcam could therefore be
   * swapped without any compile error.
   */
  protected ActivityVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCloseVideo,
      ImageView ivCountryFlag,
      LottieAnimationView lottieHediye,
      LottieAnimationView lottieLoadcam,
      VideoView primaryVideoView,
      SpecialLayout roundFrameLayout,
      SpecialLayout slCoin,
      VideoView thumbnailVideoView,
      TextView tvName,
      TextView txtCoin,
      TextView txtMatchTime,
      ImageView videoReport) {
    // _localFieldCount is the number of observable fields the subclass watches, and the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCloseVideo = imgCloseVideo;
    this.ivCountryFlag = ivCountryFlag;
    this.lottieHediye = lottieHediye;
    this.lottieLoadcam = lottieLoadcam;
    this.primaryVideoView = primaryVideoView;
    this.roundFrameLayout = roundFrameLayout;
    this.slCoin = slCoin;
    this.thumbnailVideoView = thumbnailVideoView;
    this.tvName = tvName;
    this.txtCoin = txtCoin;
    this.txtMatchTime = txtMatchTime;
    this.videoReport = videoReport;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityVideoBinding>inflateInternal(inflater, R.layout.activity_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoBinding>inflateInternal(inflater, R.layout.activity_video, null, false, component);
  }

  public static ActivityVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_video inflation for the cast to hold.
    return (ActivityVideoBinding)bind(component, view, R.layout.activity_video);
  }
}
