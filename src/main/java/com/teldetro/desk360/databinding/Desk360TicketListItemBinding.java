/*
 * Gives typed access to the desk360_ticket_list_item layout, either by inflating it or by binding
 * a view that already holds it. The short inflate and bind overloads pass DataBindingUtil's
 * default component, possibly null, on to the overloads that take a component.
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

public abstract class Desk360TicketListItemBinding extends ViewDataBinding {

  /**
   * Protected, so only subclasses construct it; the count is how many observable fields
   * ViewDataBinding tracks.
   */
  protected Desk360TicketListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static Desk360TicketListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Desk360TicketListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params for the new view.
    return ViewDataBinding.<Desk360TicketListItemBinding>inflateInternal(inflater, R.layout.desk360_ticket_list_item, root, attachToRoot, component);
  }

  public static Desk360TicketListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Desk360TicketListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from desk360_ticket_list_item.
    return (Desk360TicketListItemBinding)bind(component, view, R.layout.desk360_ticket_list_item);
  }
}
