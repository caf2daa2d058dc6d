/*
 * Typed holder for the payments-not-found layout: a back icon, a SpecialLayout and two text views,
 * plus the static inflate and bind paths. Each path carries R.layout.activity_payments_not_found
 * into ViewDataBinding. The mapper returns ActivityPaymentsNotFoundBindingImpl when the root's tag
 * equals "layout/activity_payments_not_found_0".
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
import com.birdeveloper.specialview.SpecialLayout;
import com.renvaren.admin.R;

public abstract class ActivityPaymentsNotFoundBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgIcoBack;

  @NonNull
  public final SpecialLayout slInformationDone;

  @NonNull
  public final TextView txtBalance;

  @NonNull
  public final TextView txtNowDate;

  /**
   * Stores the four views handed over by the concrete subclass; the fields are final, so the
   * references stay fixed for the binding's life.
   */
  protected ActivityPaymentsNotFoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIcoBack,
      SpecialLayout slInformationDone,
      TextView txtBalance,
      TextView txtNowDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcoBack = imgIcoBack;
    this.slInformationDone = slInformationDone;
    this.txtBalance = txtBalance;
    this.txtNowDate = txtNowDate;
  }

  @NonNull
  public static ActivityPaymentsNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil.getDefaultComponent() and forwards the parent and attach flag
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPaymentsNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPaymentsNotFoundBinding>inflateInternal(inflater, R.layout.activity_payments_not_found, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPaymentsNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPaymentsNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the returned binding's root stays detached until the
    // caller adds it.
    return ViewDataBinding.<ActivityPaymentsNotFoundBinding>inflateInternal(inflater, R.layout.activity_payments_not_found, null, false, component);
  }

  public static ActivityPaymentsNotFoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaymentsNotFoundBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be this layout's tagged root; a root tagged for a different layout makes the
    // mapper throw IllegalArgumentException.
    return (ActivityPaymentsNotFoundBinding)bind(component, view, R.layout.activity_payments_not_found);
  }
}
