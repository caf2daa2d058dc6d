/*
 * Maps layout resource ids and layout tag strings to concrete binding classes for ten bound
 * layouts. getDataBinder first turns a layout id into a small local code through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected
 * "layout/<name>_0" string before it builds the matching Impl. getLayoutId runs the other way,
 * turning such a tag back into a layout id through InnerLayoutIdLookup. Both tables and the switch
 * must therefore list the same layouts and tag strings. Unknown layouts give null or 0 rather than
 * errors, so this mapper can sit beside the ones from collectDependencies.
 */
package com.renvaren.admin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvaren.admin.databinding.ActivityActivitiesHistoryBindingImpl;
import com.renvaren.admin.databinding.ActivityForgotPasswordBindingImpl;
import com.renvaren.admin.databinding.ActivityLoginBindingImpl;
import com.renvaren.admin.databinding.ActivityMainBindingImpl;
import com.renvaren.admin.databinding.ActivityPaymentsBindingImpl;
import com.renvaren.admin.databinding.ActivityPaymentsNotFoundBindingImpl;
import com.renvaren.admin.databinding.ActivitySplashBindingImpl;
import com.renvaren.admin.databinding.ActivityVideoBindingImpl;
import com.renvaren.admin.databinding.FragmentLoginBindingImpl;
import com.renvaren.admin.databinding.FragmentRegisterBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can stand
   * for "not this mapper's layout".
   */
  private static final int LAYOUT_ACTIVITYACTIVITIESHISTORY = 1;

  private static final int LAYOUT_ACTIVITYFORGOTPASSWORD = 2;

  private static final int LAYOUT_ACTIVITYLOGIN = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYPAYMENTS = 5;

  private static final int LAYOUT_ACTIVITYPAYMENTSNOTFOUND = 6;

  private static final int LAYOUT_ACTIVITYSPLASH = 7;

  private static final int LAYOUT_ACTIVITYVIDEO = 8;

  private static final int LAYOUT_FRAGMENTLOGIN = 9;

  private static final int LAYOUT_FRAGMENTREGISTER = 10;

  /**
   * Keyed by R.layout id and valued by the local codes above; the capacity of 10 matches the ten
   * entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renvaren.admin.R.layout.activity_activities_history, LAYOUT_ACTIVITYACTIVITIESHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renvaren.admin.R.layout.activity_forgot_password, LAYOUT_ACTIVITYFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renvaren.admin.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renvaren.admin.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renvaren.admin.R.layout.activity_payments, LAYOUT_ACTIVITYPAYMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renvaren.admin.R.layout.activity_payments_not_found, LAYOUT_ACTIVITYPAYMENTSNOTFOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renvaren.admin.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renvaren.admin.R.layout.activity_video, LAYOUT_ACTIVITYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renvaren.admin.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renvaren.admin.R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
  }

  /**
   * Builds the binding for one inflated root view. Example: R.layout.activity_login looks up code
   * 3, and a root tagged "layout/activity_login_0" yields a new ActivityLoginBindingImpl. A layout
   * missing from the table returns null. A known layout whose root has no tag throws
   * RuntimeException, and one whose tag differs throws IllegalArgumentException naming the layout
   * and the received tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A zero code means the layout is not listed here, so the tag is never read for it.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares with equals, so a tag of another type, or a string with a different
      // suffix, fails the check and throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACTIVITIESHISTORY: {
          if("layout/activity_activities_history_0".equals(tag)) {
            return new ActivityActivitiesHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_activities_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGOTPASSWORD: {
          if("layout/activity_forgot_password_0".equals(tag)) {
            return new ActivityForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENTS: {
          if("layout/activity_payments_0".equals(tag)) {
            return new ActivityPaymentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payments is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENTSNOTFOUND: {
          if("layout/activity_payments_not_found_0".equals(tag)) {
            return new ActivityPaymentsNotFoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payments_not_found is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEO: {
          if("layout/activity_video_0".equals(tag)) {
            return new ActivityVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTER: {
          if("layout/fragment_register_0".equals(tag)) {
            return new FragmentRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts missing from INTERNAL_LAYOUT_ID_LOOKUP, because every code from 1
    // to 10 either returns or throws above.
    return null;
  }

  /**
   * Multi-root variant. A null or empty array returns null at once. For a known layout it only
   * requires views[0] to carry a tag, and every path then returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a layout tag to its R.layout id; a null tag, or one not in
   * InnerLayoutIdLookup, gives 0. Example: "layout/fragment_login_0" returns
   * R.layout.fragment_login.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // This first access is what loads InnerLayoutIdLookup's table, since a nested class's static
    // block runs on first use.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a BR id, so 0 gives "_all"; SparseArray.get returns null for any other
   * id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh two-element list on every call: the base adapters library's mapper and a second
   * module's mapper, both consulted alongside this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.teldetro.desk360.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in its own nested class so the SparseArray is built only when convertBrIdToString first
   * runs.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Inverse of the tag strings checked in getDataBinder. A layout added to this table,
   * INTERNAL_LAYOUT_ID_LOOKUP or the switch must be added to all three, or getLayoutId and
   * getDataBinder disagree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_activities_history_0", com.renvaren.admin.R.layout.activity_activities_history);
      sKeys.put("layout/activity_forgot_password_0", com.renvaren.admin.R.layout.activity_forgot_password);
      sKeys.put("layout/activity_login_0", com.renvaren.admin.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.renvaren.admin.R.layout.activity_main);
      sKeys.put("layout/activity_payments_0", com.renvaren.admin.R.layout.activity_payments);
      sKeys.put("layout/activity_payments_not_found_0", com.renvaren.admin.R.layout.activity_payments_not_found);
      sKeys.put("layout/activity_splash_0", com.renvaren.admin.R.layout.activity_splash);
      sKeys.put("layout/activity_video_0", com.renvaren.admin.R.layout.activity_video);
      sKeys.put("layout/fragment_login_0", com.renvaren.admin.R.layout.fragment_login);
      sKeys.put("layout/fragment_register_0", com.renvaren.admin.R.layout.fragment_register);
    }
  }
}
