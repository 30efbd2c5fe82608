/*
 * Declares the data-binding class for the list_most_used_apps layout, holding one BarChart and one
 * ExpandableLayout that a subclass constructor supplies. The two inflate overloads without a
 * component pass DataBindingUtil's default component on to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal with this layout id: the three-argument form forwards root and
 * attachToRoot, and the one-argument form uses a null root with no attach. bind works the same way
 * through ViewDataBinding.bind.
 */
package com.calvetec.applocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvetec.applocker.R;
import com.calvetec.applocker.view.ExpandableLayout;
import com.github.mikephil.charting.charts.BarChart;

public abstract class ListMostUsedAppsBinding extends ViewDataBinding {
  @NonNull
  public final BarChart barchart;

  @NonNull
  public final ExpandableLayout expandableLayoutApps;

  protected ListMostUsedAppsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BarChart barchart, ExpandableLayout expandableLayoutApps) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barchart = barchart;
    this.expandableLayoutApps = expandableLayoutApps;
  }

  @NonNull
  public static ListMostUsedAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListMostUsedAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListMostUsedAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListMostUsedAppsBinding>inflateInternal(inflater, R.layout.list_most_used_apps, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListMostUsedAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListMostUsedAppsBinding>inflateInternal(inflater, R.layout.list_most_used_apps, null, false, component);
  }

  public static ListMostUsedAppsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListMostUsedAppsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the runtime creates for view, and the result is cast to
    // this type.
    return (ListMostUsedAppsBinding)bind(component, view, R.layout.list_most_used_apps);
  }
}
