package com.calvetec.applocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.calvetec.applocker.R;
import com.google.android.material.tabs.TabLayout;
import com.rd.PageIndicatorView;

/**
 * Binds fragment_protect (written by hand in the style of the generated view bindings).
 */
public final class FragmentProtectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PageIndicatorView indicatorContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ViewPager2 viewPagerTop;

  private FragmentProtectBinding(@NonNull ConstraintLayout rootView, @NonNull PageIndicatorView indicatorContainer, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull ViewPager2 viewPagerTop) {
    this.rootView = rootView;
    this.indicatorContainer = indicatorContainer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.viewPagerTop = viewPagerTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProtectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProtectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_protect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProtectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indicatorContainer;
      PageIndicatorView indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewPagerTop;
      ViewPager2 viewPagerTop = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerTop == null) {
        break missingId;
      }

      return new FragmentProtectBinding((ConstraintLayout) rootView, indicatorContainer, tabLayout, viewPager, viewPagerTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
