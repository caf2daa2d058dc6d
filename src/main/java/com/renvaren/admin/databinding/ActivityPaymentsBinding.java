/*
 * Declares the typed view holder for the activity_payments layout. Each view with an id gets a
 * final public field, which the protected constructor sets once. The static entry points follow
 * the same path as ActivityMainBinding. Overloads without a component add
 * DataBindingUtil.getDefaultComponent() and forward to deprecated overloads. Those pass
 * R.layout.activity_payments to ViewDataBinding.inflateInternal or ViewDataBinding.bind, and the
 * library creates the concrete subclass that fills the fields.
 */
package com.renvaren.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.birdeveloper.specialview.SpecialLayout;
import com.renvaren.admin.R;
import com.stanford.simplebouncyrecycler.views.SimpleBouncyRecyclerView;

public abstract class ActivityPaymentsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final ImageView imgIcoBack;

  @NonNull
  public final ImageView imgIcoError;

  /**
   * ContentLoadingProgressBar delays showing after show() and keeps the bar visible for a minimum
   * time once shown. A hide() right after show() may therefore leave nothing on screen, and a
   * hide() soon after it appears may take effect late.
   */
  @NonNull
  public final ContentLoadingProgressBar loading;

  @NonNull
  public final SimpleBouncyRecyclerView recyclerPayments;

  @NonNull
  public final RelativeLayout rlLastPayment;

  @NonNull
  public final SpecialLayout slNowPaymentDate;

  @NonNull
  public final SpecialLayout slPaymentNotFound;

  @NonNull
  public final TextView txtEdit;

  @NonNull
  public final TextView txtLastBalance;

  @NonNull
  public final TextView txtLastMonth;

  @NonNull
  public final TextView txtLastPaymentCurrency;

  @NonNull
  public final TextView txtMail;

  @NonNull
  public final TextView txtMinPayment;

  @NonNull
  public final TextView txtNowBalance;

  @NonNull
  public final TextView txtNowDate;

  @NonNull
  public final TextView txtNowPaymentCurrency;

  @NonNull
  public final TextView txtPaymentNotFoundContent;

  @NonNull
  public final TextView txtPaymentNotFoundTitle;

  @NonNull
  public final TextView txtPayoneerId;

  @NonNull
  public final TextView txtPayoneerIdTitle;

  @NonNull
  public final TextView txtTotal;

  @NonNull
  public final TextView txtTotalBalance;

  @NonNull
  public final TextView txtTotalCurrency;

  /**
   * Parameters follow the field order and are stored unchanged, so callers must pass views in
   * exactly this order. Most of them share the TextView type, so a swap would still compile but
   * would put views in the wrong fields.
   */
  protected ActivityPaymentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clToolbar, ImageView imgIcoBack, ImageView imgIcoError,
      ContentLoadingProgressBar loading, SimpleBouncyRecyclerView recyclerPayments,
      RelativeLayout rlLastPayment, SpecialLayout slNowPaymentDate,
      SpecialLayout slPaymentNotFound, TextView txtEdit, TextView txtLastBalance,
      TextView txtLastMonth, TextView txtLastPaymentCurrency, TextView txtMail,
      TextView txtMinPayment, TextView txtNowBalance, TextView txtNowDate,
      TextView txtNowPaymentCurrency, TextView txtPaymentNotFoundContent,
      TextView txtPaymentNotFoundTitle, TextView txtPayoneerId, TextView txtPayoneerIdTitle,
      TextView txtTotal, TextView txtTotalBalance, TextView txtTotalCurrency) {
    // ViewDataBinding keeps the component and the root view returned by getRoot().
    super(_bindingComponent, _root, _localFieldCount);
    this.clToolbar = clToolbar;
    this.imgIcoBack = imgIcoBack;
    this.imgIcoError = imgIcoError;
    this.loading = loading;
    this.recyclerPayments = recyclerPayments;
    this.rlLastPayment = rlLastPayment;
    this.slNowPaymentDate = slNowPaymentDate;
    this.slPaymentNotFound = slPaymentNotFound;
    this.txtEdit = txtEdit;
    this.txtLastBalance = txtLastBalance;
    this.txtLastMonth = txtLastMonth;
    this.txtLastPaymentCurrency = txtLastPaymentCurrency;
    this.txtMail = txtMail;
    this.txtMinPayment = txtMinPayment;
    this.txtNowBalance = txtNowBalance;
    this.txtNowDate = txtNowDate;
    this.txtNowPaymentCurrency = txtNowPaymentCurrency;
    this.txtPaymentNotFoundContent = txtPaymentNotFoundContent;
    this.txtPaymentNotFoundTitle = txtPaymentNotFoundTitle;
    this.txtPayoneerId = txtPayoneerId;
    this.txtPayoneerIdTitle = txtPayoneerIdTitle;
    this.txtTotal = txtTotal;
    this.txtTotalBalance = txtTotalBalance;
    this.txtTotalCurrency = txtTotalCurrency;
  }

  /**
   * root may be null and, when given, supplies layout params; attachToRoot decides whether the new
   * tree is also added to it.
   */
  @NonNull
  public static ActivityPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_payments through the library, so every call returns a binding
    // over a new view tree.
    return ViewDataBinding.<ActivityPaymentsBinding>inflateInternal(inflater, R.layout.activity_payments, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    // For use without a parent; it reaches the overload below, which passes a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller must add binding.getRoot() to a window or container itself.
    return ViewDataBinding.<ActivityPaymentsBinding>inflateInternal(inflater, R.layout.activity_payments, null, false, component);
  }

  /**
   * Wraps a tree already inflated from activity_payments instead of inflating a new one.
   */
  public static ActivityPaymentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaymentsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base ViewDataBinding type.
    return (ActivityPaymentsBinding)bind(component, view, R.layout.activity_payments);
  }
}
