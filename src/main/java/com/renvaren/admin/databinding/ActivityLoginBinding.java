/*
 * Typed holder for the login layout: two GradientTextView tab labels, a SpecialLayout line and a
 * ViewPager. The inflate overloads go to inflateInternal with R.layout.activity_login. bind hands
 * that id to the protected bind, which the mapper answers with ActivityLoginBindingImpl when the
 * root tag is "layout/activity_login_0".
 */
package com.renvaren.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.birdeveloper.specialview.SpecialLayout;
import com.renvaren.admin.R;
import com.william.gradient.GradientTextView;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final SpecialLayout slTabbarBottomLine;

  @NonNull
  public final GradientTextView txtTabLogin;

  @NonNull
  public final GradientTextView txtTabRegister;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameter order is alphabetical by field. The concrete subclass therefore passes slot 3 first
   * for slTabbarBottomLine and slot 1 third for txtTabRegister.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SpecialLayout slTabbarBottomLine,
      GradientTextView txtTabLogin,
      GradientTextView txtTabRegister,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.slTabbarBottomLine = slTabbarBottomLine;
    this.txtTabLogin = txtTabLogin;
    this.txtTabRegister = txtTabRegister;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the hierarchy without a parent view and leaves it unattached.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws RuntimeException for an untagged view and IllegalArgumentException for a view tagged
    // for another layout.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
