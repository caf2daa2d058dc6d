/*
 * Typed holder for the views of the activities history layout, plus static entry points that
 * inflate or bind that layout. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_activities_history. The bind overloads pass the same id to the protected bind,
 * which reaches the mapper above. The concrete subclass supplies the view references to the
 * constructor.
 */
package com.renvaren.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.birdeveloper.specialview.SpecialLayout;
import com.renvaren.admin.R;

public abstract class ActivityActivitiesHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RecyclerView recyclerHistory;

  @NonNull
  public final RelativeLayout rlHistoryActivitiesNotFound;

  @NonNull
  public final SpecialLayout slMatchStart;

  /**
   * _localFieldCount is the number of observed fields; the concrete subclass passes 0, and the
   * four views arrive already cast from its binding slots.
   */
  protected ActivityActivitiesHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgClose,
      RecyclerView recyclerHistory,
      RelativeLayout rlHistoryActivitiesNotFound,
      SpecialLayout slMatchStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.recyclerHistory = recyclerHistory;
    this.rlHistoryActivitiesNotFound = rlHistoryActivitiesNotFound;
    this.slMatchStart = slMatchStart;
  }

  @NonNull
  public static ActivityActivitiesHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads only fill in DataBindingUtil.getDefaultComponent() as the
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityActivitiesHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityActivitiesHistoryBinding>inflateInternal(inflater, R.layout.activity_activities_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityActivitiesHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityActivitiesHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root is returned detached for the
    // caller to place.
    return ViewDataBinding.<ActivityActivitiesHistoryBinding>inflateInternal(inflater, R.layout.activity_activities_history, null, false, component);
  }

  public static ActivityActivitiesHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityActivitiesHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the layout's root tagged "layout/activity_activities_history_0", or the
    // mapper throws. The cast holds because the mapper returns
    // ActivityActivitiesHistoryBindingImpl for this id.
    return (ActivityActivitiesHistoryBinding)bind(component, view, R.layout.activity_activities_history);
  }
}
