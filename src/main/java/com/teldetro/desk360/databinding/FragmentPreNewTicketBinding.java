/*
 * Abstract binding for the fragment_pre_new_ticket layout. Callers use it either to inflate that
 * layout or to bind a view already inflated from it. The overloads without a component pass
 * DataBindingUtil's default component into the deprecated ones. Those do the work and return the
 * concrete subclass that the data-binding mapper creates for this layout id.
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

public abstract class FragmentPreNewTicketBinding extends ViewDataBinding {

  protected FragmentPreNewTicketBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentPreNewTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPreNewTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and hands the root to the mapper; with attachToRoot
    // false, adding the view to root is left to the caller.
    return ViewDataBinding.<FragmentPreNewTicketBinding>inflateInternal(inflater, R.layout.fragment_pre_new_ticket, root, attachToRoot, component);
  }

  public static FragmentPreNewTicketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPreNewTicketBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPreNewTicketBinding)bind(component, view, R.layout.fragment_pre_new_ticket);
  }
}
