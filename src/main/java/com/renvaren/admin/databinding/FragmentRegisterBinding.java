/*
 * Gives the registration fragment typed, final references to the fifteen id-carrying views of
 * fragment_register. These include several EditText inputs with matching ImageView icons, a
 * CountryCodePicker, a ContentLoadingProgressBar and a plain View. The concrete subclass sets each
 * field exactly once through the protected constructor. Callers obtain instances only via the
 * static inflate and bind overloads, which resolve through ViewDataBinding with
 * R.layout.fragment_register and default to DataBindingUtil.getDefaultComponent() when no
 * component is given.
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
import com.hbb20.CountryCodePicker;
import com.renvaren.admin.R;

public abstract class FragmentRegisterBinding extends ViewDataBinding {
  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final EditText edtAge;

  @NonNull
  public final EditText edtMail;

  @NonNull
  public final EditText edtNameSurname;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final ImageView imgIcoNext;

  @NonNull
  public final ImageView imgMailResult;

  @NonNull
  public final ImageView imgNameSurnameResult;

  @NonNull
  public final ImageView imgPasswordResult;

  @NonNull
  public final ImageView imgPhoneResult;

  @NonNull
  public final ContentLoadingProgressBar loading;

  @NonNull
  public final SpecialLayout slContinue;

  @NonNull
  public final TextView txtContinue;

  /**
   * viewEdtAge is typed as View, so code using it can rely only on View methods.
   */
  @NonNull
  public final View viewEdtAge;

  /**
   * The fifteen view parameters follow the fields' alphabetical order. Five are EditText and five
   * are ImageView, so the subclass's positional arguments are the only thing keeping, for example,
   * edtMail and edtPhone apart.
   */
  protected FragmentRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CountryCodePicker countryCodePicker,
      EditText edtAge,
      EditText edtMail,
      EditText edtNameSurname,
      EditText edtPassword,
      EditText edtPhone,
      ImageView imgIcoNext,
      ImageView imgMailResult,
      ImageView imgNameSurnameResult,
      ImageView imgPasswordResult,
      ImageView imgPhoneResult,
      ContentLoadingProgressBar loading,
      SpecialLayout slContinue,
      TextView txtContinue,
      View viewEdtAge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countryCodePicker = countryCodePicker;
    this.edtAge = edtAge;
    this.edtMail = edtMail;
    this.edtNameSurname = edtNameSurname;
    this.edtPassword = edtPassword;
    this.edtPhone = edtPhone;
    this.imgIcoNext = imgIcoNext;
    this.imgMailResult = imgMailResult;
    this.imgNameSurnameResult = imgNameSurnameResult;
    this.imgPasswordResult = imgPasswordResult;
    this.imgPhoneResult = imgPhoneResult;
    this.loading = loading;
    this.slContinue = slContinue;
    this.txtContinue = txtContinue;
    this.viewEdtAge = viewEdtAge;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; otherwise root only lends layout
    // parameters.
    return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller adds the returned root itself.
    return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, null, false, component);
  }

  public static FragmentRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for the root of a fragment_register inflation, since the library
    // picks the binding class from that root's layout tag.
    return (FragmentRegisterBinding)bind(component, view, R.layout.fragment_register);
  }
}
