/*
 * Gives the login fragment typed, final references to the nine id-carrying views of
 * fragment_login, filled once by the concrete subclass through the protected constructor.
 * Instances come only from the static inflate and bind overloads, which all resolve through
 * ViewDataBinding with R.layout.fragment_login. Those without a component argument use
 * DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtMail;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final ImageView imgIcoNext;

  @NonNull
  public final ImageView imgMailResult;

  @NonNull
  public final ImageView imgPasswordResult;

  /**
   * loading is a ContentLoadingProgressBar, which delays its own show and hide calls so that brief
   * work does not flash the bar.
   */
  @NonNull
  public final ContentLoadingProgressBar loading;

  @NonNull
  public final SpecialLayout slLogin;

  @NonNull
  public final TextView txtForgotPassword;

  @NonNull
  public final TextView txtLogin;

  /**
   * The view parameters follow the fields' alphabetical order. edtMail and edtPassword are both
   * EditText, so a swapped argument in the subclass would still compile.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtMail,
      EditText edtPassword,
      ImageView imgIcoNext,
      ImageView imgMailResult,
      ImageView imgPasswordResult,
      ContentLoadingProgressBar loading,
      SpecialLayout slLogin,
      TextView txtForgotPassword,
      TextView txtLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtMail = edtMail;
    this.edtPassword = edtPassword;
    this.imgIcoNext = imgIcoNext;
    this.imgMailResult = imgMailResult;
    this.imgPasswordResult = imgPasswordResult;
    this.loading = loading;
    this.slLogin = slLogin;
    this.txtForgotPassword = txtForgotPassword;
    this.txtLogin = txtLogin;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and only attachToRoot true also adds the inflated view to
    // it.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the root's XML layout parameters are not applied
    // against a container.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of a fragment_login inflation.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
