/*
 * Gives typed access to the fragment_past_ticket_list layout, either by inflating it or by
 * wrapping a view already built from it. The overloads without a component add DataBindingUtil's
 * default component, which may be null, and delegate to those that take one.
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

public abstract class FragmentPastTicketListBinding extends ViewDataBinding {

  /**
   * Only subclasses construct it; the last argument sets how many observable fields
   * ViewDataBinding tracks.
   */
  protected FragmentPastTicketListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentPastTicketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPastTicketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout params and the view is not added to
    // it.
    return ViewDataBinding.<FragmentPastTicketListBinding>inflateInternal(inflater, R.layout.fragment_past_ticket_list, root, attachToRoot, component);
  }

  public static FragmentPastTicketListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPastTicketListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires a view inflated from fragment_past_ticket_list.
    return (FragmentPastTicketListBinding)bind(component, view, R.layout.fragment_past_ticket_list);
  }
}
