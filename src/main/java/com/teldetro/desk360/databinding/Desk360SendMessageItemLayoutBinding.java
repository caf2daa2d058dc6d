/*
 * Exposes the fifteen views of the sent-message item layout as final fields: text and date
 * widgets, image views, a web view and a video view with their progress bars, and their
 * containers. Static inflate overloads create a new tree from the layout, and the bind overloads
 * wrap an existing one. Each overload without a component argument fills in DataBindingUtil's
 * default component and forwards to the overload that takes one. The concrete subclass supplies
 * the constructor arguments after mapping the views.
 */
package com.teldetro.desk360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.teldetro.desk360.R;
import com.teldetro.desk360.themev2.Desk360DetailTicketDateText;
import com.teldetro.desk360.themev2.Desk360MessageDetailImage;
import com.teldetro.desk360.themev2.Desk360SentMessageLayout;

/**
 * The fields are set once in the constructor and are never reassigned.
 */
public abstract class Desk360SendMessageItemLayoutBinding extends ViewDataBinding {
  /**
   * Uses the same class as messageLayoutContainer, only written with its full name.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

  @NonNull
  public final Desk360DetailTicketDateText dateSend;

  @NonNull
  public final ImageView imageUrl;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ConstraintLayout messageLayoutContainer;

  @NonNull
  public final Desk360SentMessageLayout messageSend;

  @NonNull
  public final Desk360MessageDetailImage messageSmallImage;

  @NonNull
  public final ImageView messageTick;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlVideoView;

  @NonNull
  public final RelativeLayout rlWebView;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final ImageView videoViewPlaceholder;

  @NonNull
  public final ProgressBar vwProgressBar;

  @NonNull
  public final WebView webView;

  /**
   * Parameters follow the alphabetical order of the field names, not the layout order, so the
   * caller must put each mapped view in the matching position.
   */
  protected Desk360SendMessageItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout constraintLayout,
      Desk360DetailTicketDateText dateSend, ImageView imageUrl, ImageView ivPlay,
      ConstraintLayout messageLayoutContainer, Desk360SentMessageLayout messageSend,
      Desk360MessageDetailImage messageSmallImage, ImageView messageTick, ProgressBar progressBar,
      RelativeLayout rlVideoView, RelativeLayout rlWebView, VideoView videoView,
      ImageView videoViewPlaceholder, ProgressBar vwProgressBar, WebView webView) {
    // The local field count tells the superclass how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.dateSend = dateSend;
    this.imageUrl = imageUrl;
    this.ivPlay = ivPlay;
    this.messageLayoutContainer = messageLayoutContainer;
    this.messageSend = messageSend;
    this.messageSmallImage = messageSmallImage;
    this.messageTick = messageTick;
    this.progressBar = progressBar;
    this.rlVideoView = rlVideoView;
    this.rlWebView = rlWebView;
    this.videoView = videoView;
    this.videoViewPlaceholder = videoViewPlaceholder;
    this.vwProgressBar = vwProgressBar;
    this.webView = webView;
  }

  @NonNull
  public static Desk360SendMessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, so callers need not supply one.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Desk360SendMessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false returns a detached tree whose root has no parent-derived
    // layout params.
    return ViewDataBinding.<Desk360SendMessageItemLayoutBinding>inflateInternal(inflater, R.layout.desk360_send_message_item_layout, null, false, component);
  }

  @NonNull
  public static Desk360SendMessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Desk360SendMessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with false only root's layout params are
    // applied.
    return ViewDataBinding.<Desk360SendMessageItemLayoutBinding>inflateInternal(inflater, R.layout.desk360_send_message_item_layout, root, attachToRoot, component);
  }

  public static Desk360SendMessageItemLayoutBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated, without inflating again.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Desk360SendMessageItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view came from this layout, because the layout id decides which
    // binding is created.
    return (Desk360SendMessageItemLayoutBinding) bind(component, view, R.layout.desk360_send_message_item_layout);
  }
}
