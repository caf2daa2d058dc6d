/*
 * Holds typed references to the three views of the incoming-attachment item layout and offers
 * static ways to obtain them. The inflate overloads build a new view tree from that layout, while
 * the bind overloads wrap a view already inflated from it. The overloads without a component
 * argument pass DataBindingUtil's default component and forward to the ones that take one, so
 * every path ends in inflateInternal or the base bind.
 */
package com.teldetro.desk360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teldetro.desk360.R;
import com.teldetro.desk360.themev2.Desk360DetailTicketDateIncoming;
import com.teldetro.desk360.themev2.Desk360IncomingAttachmentText;

/**
 * Each field is final and set once in the constructor, so it points at the same view for the life
 * of the binding.
 */
public abstract class Desk360IncomingAttachmentItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Desk360DetailTicketDateIncoming dateIncoming;

  @NonNull
  public final Desk360IncomingAttachmentText imageMessageIncoming;

  @NonNull
  public final LinearLayout llImages;

  protected Desk360IncomingAttachmentItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Desk360DetailTicketDateIncoming dateIncoming,
      Desk360IncomingAttachmentText imageMessageIncoming, LinearLayout llImages) {
    // The local field count tells the superclass how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.dateIncoming = dateIncoming;
    this.imageMessageIncoming = imageMessageIncoming;
    this.llImages = llImages;
  }

  @NonNull
  public static Desk360IncomingAttachmentItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Desk360IncomingAttachmentItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attach false yields a detached tree, and the root's layout params are not
    // derived from any parent.
    return ViewDataBinding.<Desk360IncomingAttachmentItemLayoutBinding>inflateInternal(inflater, R.layout.desk360_incoming_attachment_item_layout, null, false, component);
  }

  @NonNull
  public static Desk360IncomingAttachmentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Desk360IncomingAttachmentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, layout params come from root but the view is
    // not added to it.
    return ViewDataBinding.<Desk360IncomingAttachmentItemLayoutBinding>inflateInternal(inflater, R.layout.desk360_incoming_attachment_item_layout, root, attachToRoot, component);
  }

  public static Desk360IncomingAttachmentItemLayoutBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Desk360IncomingAttachmentItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout, since the layout id picks which
    // binding is built.
    return (Desk360IncomingAttachmentItemLayoutBinding) bind(component, view, R.layout.desk360_incoming_attachment_item_layout);
  }
}
