/*
 * Exposes the ten views of the current-ticket-list fragment layout as final fields and carries a
 * TicketListViewModel slot for the layout's expressions. The list, swipe-refresh container,
 * loading indicator and empty-state widgets are set once by the concrete subclass's constructor.
 * The view model is written through the abstract setViewModelList and read back through
 * getViewModelList. The static inflate overloads build the tree from fragment_current_ticket_list,
 * and the bind overloads wrap an existing one; those without a component argument pass
 * DataBindingUtil's default component and forward to the overload that takes one.
 */
package com.teldetro.desk360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldetro.desk360.R;
import com.teldetro.desk360.helper.Desk360Loading;
import com.teldetro.desk360.themev2.Desk360CurrentEmptyTicketSubTitle;
import com.teldetro.desk360.themev2.Desk360TicketListEmptyButton;
import com.teldetro.desk360.themev2.Desk360TicketListEmptyButtonIcon;
import com.teldetro.desk360.themev2.Desk360TicketListEmptyButtonText;
import com.teldetro.desk360.themev2.Desk360TicketListRootLayout;
import com.teldetro.desk360.viewmodel.TicketListViewModel;

/**
 * Callers receive a concrete subclass from inflate or bind, since this class is abstract.
 */
public abstract class FragmentCurrentTicketListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView currentTicketList;

  @NonNull
  public final Desk360CurrentEmptyTicketSubTitle emptyCurrentSubTitle;

  @NonNull
  public final ConstraintLayout emptyLayoutCurrent;

  @NonNull
  public final ImageView imageEmptyCurrent;

  @NonNull
  public final Desk360Loading loadingCurrentTicket;

  @NonNull
  public final Desk360TicketListEmptyButton openMessageformEmptyCurrentList;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final Desk360TicketListEmptyButtonIcon ticketListEmptyButtonIcon;

  @NonNull
  public final Desk360TicketListEmptyButtonText ticketListEmptyButtonText;

  @NonNull
  public final Desk360TicketListRootLayout ticketListEmptyCurrentRootLayout;

  /**
   * Marking the field Bindable gives the property its own BR id, so the layout can refer to it.
   */
  @Bindable
  protected TicketListViewModel mViewModelList;

  /**
   * Parameters follow the alphabetical order of the field names, so the subclass must supply each
   * mapped view in the matching position.
   */
  protected FragmentCurrentTicketListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView currentTicketList,
      Desk360CurrentEmptyTicketSubTitle emptyCurrentSubTitle, ConstraintLayout emptyLayoutCurrent,
      ImageView imageEmptyCurrent, Desk360Loading loadingCurrentTicket,
      Desk360TicketListEmptyButton openMessageformEmptyCurrentList, SwipeRefreshLayout swipeLayout,
      Desk360TicketListEmptyButtonIcon ticketListEmptyButtonIcon,
      Desk360TicketListEmptyButtonText ticketListEmptyButtonText,
      Desk360TicketListRootLayout ticketListEmptyCurrentRootLayout) {
    // The local field count tells the superclass how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.currentTicketList = currentTicketList;
    this.emptyCurrentSubTitle = emptyCurrentSubTitle;
    this.emptyLayoutCurrent = emptyLayoutCurrent;
    this.imageEmptyCurrent = imageEmptyCurrent;
    this.loadingCurrentTicket = loadingCurrentTicket;
    this.openMessageformEmptyCurrentList = openMessageformEmptyCurrentList;
    this.swipeLayout = swipeLayout;
    this.ticketListEmptyButtonIcon = ticketListEmptyButtonIcon;
    this.ticketListEmptyButtonText = ticketListEmptyButtonText;
    this.ticketListEmptyCurrentRootLayout = ticketListEmptyCurrentRootLayout;
  }

  /**
   * Each concrete binding implements the setter, so how a new model triggers a rebind is decided
   * there.
   */
  public abstract void setViewModelList(@Nullable TicketListViewModel viewModelList);

  @Nullable
  public TicketListViewModel getViewModelList() {
    // Returns whatever was last stored, or null before any model has been set.
    return mViewModelList;
  }

  @NonNull
  public static FragmentCurrentTicketListBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCurrentTicketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false returns a detached tree whose root has no parent-derived
    // layout params.
    return ViewDataBinding.<FragmentCurrentTicketListBinding>inflateInternal(inflater, R.layout.fragment_current_ticket_list, null, false, component);
  }

  @NonNull
  public static FragmentCurrentTicketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and only adds the default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCurrentTicketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false only root's layout params are
    // used.
    return ViewDataBinding.<FragmentCurrentTicketListBinding>inflateInternal(inflater, R.layout.fragment_current_ticket_list, root, attachToRoot, component);
  }

  public static FragmentCurrentTicketListBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout, without inflating it again.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCurrentTicketListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class, so the cast holds only for views inflated from this
    // layout.
    return (FragmentCurrentTicketListBinding) bind(component, view, R.layout.fragment_current_ticket_list);
  }
}
