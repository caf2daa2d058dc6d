/*
 * Gives typed access to the desk360_fragment_ticket_detail layout, either by inflating it or by
 * wrapping an existing view that holds it. The three-argument inflate and one-argument bind fetch
 * DataBindingUtil's default component, which may be null, and delegate to the overloads that take
 * a component.
 */
package com.teldetro.desk360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.teldetro.desk360.R;

public abstract class Desk360FragmentTicketDetailBinding extends ViewDataBinding {

  /**
   * Protected, so instances come only from a subclass; the count sets how many observable fields
   * ViewDataBinding tracks.
   */
  protected Desk360FragmentTicketDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static Desk360FragmentTicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Desk360FragmentTicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout params for the inflated view.
    return ViewDataBinding.<Desk360FragmentTicketDetailBinding>inflateInternal(inflater, R.layout.desk360_fragment_ticket_detail, root, attachToRoot, component);
  }

  public static Desk360FragmentTicketDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Desk360FragmentTicketDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails unless the view came from desk360_fragment_ticket_detail.
    return (Desk360FragmentTicketDetailBinding)bind(component, view, R.layout.desk360_fragment_ticket_detail);
  }
}
