/*
 * Typed holder for the forgot password layout's six views, plus the static ways to obtain one. The
 * inflate overloads pass R.layout.activity_forgot_password to ViewDataBinding.inflateInternal, and
 * the bind overloads hand the same id to the protected bind. Either way, the mapper produces
 * ActivityForgotPasswordBindingImpl once the root tag equals "layout/activity_forgot_password_0".
 */
package com.renvaren.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.birdeveloper.specialview.SpecialLayout;
import com.renvaren.admin.R;

public abstract class ActivityForgotPasswordBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtMail;

  @NonNull
  public final ImageView imgIcoBack;

  @NonNull
  public final ImageView imgIcoNext;

  @NonNull
  public final ContentLoadingProgressBar loading;

  @NonNull
  public final SpecialLayout slContinue;

  @NonNull
  public final TextView txtContinue;

  /**
   * Parameters follow field-name order, not layout order, and the concrete subclass reorders its
   * slots to fit. For example, slot 2 (edt_mail) arrives first as edtMail.
   */
  protected ActivityForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtMail,
      ImageView imgIcoBack,
      ImageView imgIcoNext,
      ContentLoadingProgressBar loading,
      SpecialLayout slContinue,
      TextView txtContinue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtMail = edtMail;
    this.imgIcoBack = imgIcoBack;
    this.imgIcoNext = imgIcoNext;
    this.loading = loading;
    this.slContinue = slContinue;
    this.txtContinue = txtContinue;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards parent and attach flag unchanged, adding DataBindingUtil.getDefaultComponent() as
    // the component, which the deprecated overload marks @Nullable.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityForgotPasswordBinding>inflateInternal(inflater, R.layout.activity_forgot_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflate with attachToRoot fixed at false, so the caller must add the returned
    // root to a hierarchy itself.
    return ViewDataBinding.<ActivityForgotPasswordBinding>inflateInternal(inflater, R.layout.activity_forgot_password, null, false, component);
  }

  public static ActivityForgotPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForgotPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // A root tagged for another layout fails the mapper's tag check with IllegalArgumentException,
    // and an untagged view fails with RuntimeException.
    return (ActivityForgotPasswordBinding)bind(component, view, R.layout.activity_forgot_password);
  }
}
