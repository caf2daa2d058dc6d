/*
 * Data binding class for desk360_add_new_ticket_layout. It holds a typed reference to each view
 * with an id in that layout, plus the AddNewTicketViewModel the layout binds to. The static
 * inflate and bind methods both go through the data binding library, which builds the concrete
 * subclass and passes the views it finds to the constructor. That subclass implements
 * setViewModel; this class only declares it and reads mViewModel back.
 */
package com.teldetro.desk360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.teldetro.desk360.R;
import com.teldetro.desk360.helper.Desk360Loading;
import com.teldetro.desk360.themev2.Desk360CreateScreenButton;
import com.teldetro.desk360.themev2.Desk360CreateScreenButtonIcon;
import com.teldetro.desk360.themev2.Desk360CreateScreenButtonText;
import com.teldetro.desk360.themev2.Desk360CreateScreenFooter;
import com.teldetro.desk360.themev2.Desk360CreateScreenUpluoadText;
import com.teldetro.desk360.themev2.Desk360FileNameText;
import com.teldetro.desk360.viewmodel.AddNewTicketViewModel;

public abstract class Desk360AddNewTicketLayoutBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once in the constructor, so a binding always points at the
   * views of the one layout it was built for.
   */
  @NonNull
  public final ScrollView baseLayout;

  @NonNull
  public final Desk360CreateScreenButtonIcon createScreenButtonIcon;

  @NonNull
  public final Desk360CreateScreenButtonText createScreenButtonText;

  @NonNull
  public final LinearLayout createScreenRootView;

  @NonNull
  public final Desk360CreateScreenButton createTicketButton;

  @NonNull
  public final TextView fileNameIcon;

  @NonNull
  public final Desk360FileNameText fileNameTextCreateTicketScreen;

  @NonNull
  public final Desk360Loading loadingProgress;

  @NonNull
  public final ImageView pathIconn;

  @NonNull
  public final ConstraintLayout rootTicketLayout;

  @NonNull
  public final Desk360CreateScreenFooter textFooterCreateTicketScreen;

  @NonNull
  public final Desk360CreateScreenUpluoadText textPathCreateTicketScreen;

  @Bindable
  protected AddNewTicketViewModel mViewModel;

  protected Desk360AddNewTicketLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView baseLayout, Desk360CreateScreenButtonIcon createScreenButtonIcon,
      Desk360CreateScreenButtonText createScreenButtonText, LinearLayout createScreenRootView,
      Desk360CreateScreenButton createTicketButton, TextView fileNameIcon,
      Desk360FileNameText fileNameTextCreateTicketScreen, Desk360Loading loadingProgress,
      ImageView pathIconn, ConstraintLayout rootTicketLayout,
      Desk360CreateScreenFooter textFooterCreateTicketScreen,
      Desk360CreateScreenUpluoadText textPathCreateTicketScreen) {
    // The base class sizes its table of watched observable fields from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.baseLayout = baseLayout;
    this.createScreenButtonIcon = createScreenButtonIcon;
    this.createScreenButtonText = createScreenButtonText;
    this.createScreenRootView = createScreenRootView;
    this.createTicketButton = createTicketButton;
    this.fileNameIcon = fileNameIcon;
    this.fileNameTextCreateTicketScreen = fileNameTextCreateTicketScreen;
    this.loadingProgress = loadingProgress;
    this.pathIconn = pathIconn;
    this.rootTicketLayout = rootTicketLayout;
    this.textFooterCreateTicketScreen = textFooterCreateTicketScreen;
    this.textPathCreateTicketScreen = textPathCreateTicketScreen;
  }

  public abstract void setViewModel(@Nullable AddNewTicketViewModel viewModel);

  @Nullable
  public AddNewTicketViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static Desk360AddNewTicketLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Desk360AddNewTicketLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and builds its binding in one step. With attachToRoot false, root is
    // only used for layout parameters.
    return ViewDataBinding.<Desk360AddNewTicketLayoutBinding>inflateInternal(inflater, R.layout.desk360_add_new_ticket_layout, root, attachToRoot, component);
  }

  public static Desk360AddNewTicketLayoutBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, such as one from a fragment's own inflate, instead of
    // inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Desk360AddNewTicketLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout. The cast narrows the library's general result to
    // this binding type.
    return (Desk360AddNewTicketLayoutBinding)bind(component, view, R.layout.desk360_add_new_ticket_layout);
  }
}
