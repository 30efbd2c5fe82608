/*
 * Declares the data-binding class for the list_item_detail layout, whose two bar charts,
 * ExpandableLayout and ConstraintLayout are set once by a subclass constructor. Every inflate
 * overload funnels into ViewDataBinding.inflateInternal with this layout id, and both bind
 * overloads go to ViewDataBinding.bind. The overloads without a component fill in
 * DataBindingUtil's default component. The concrete instance is built by the data-binding runtime,
 * not by this abstract class.
 */
package com.calvetec.applocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvetec.applocker.R;
import com.calvetec.applocker.view.ExpandableLayout;
import com.github.mikephil.charting.charts.BarChart;

public abstract class ListItemDetailBinding extends ViewDataBinding {
  @NonNull
  public final BarChart barchart;

  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final BarChart latestBarchart;

  /**
   * This field is the child view with id root_view, not the binding's root. getRoot returns the
   * layout's top view, which is a different ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  protected ListItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BarChart barchart, ExpandableLayout expandableLayout, BarChart latestBarchart,
      ConstraintLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barchart = barchart;
    this.expandableLayout = expandableLayout;
    this.latestBarchart = latestBarchart;
    this.rootView = rootView;
  }

  @NonNull
  public static ListItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // This one-argument form uses a null root and no attach, through the two-argument inflate
    // below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemDetailBinding>inflateInternal(inflater, R.layout.list_item_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemDetailBinding>inflateInternal(inflater, R.layout.list_item_detail, null, false, component);
  }

  public static ListItemDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the runtime which binding to build for view, and the result is cast to
    // this type.
    return (ListItemDetailBinding)bind(component, view, R.layout.list_item_detail);
  }
}
