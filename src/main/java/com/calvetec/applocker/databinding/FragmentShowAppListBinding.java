/*
 * Binds the app-list layout, which holds a search view, a recycler view and two included layouts
 * for the empty and loading states. Each included layout is exposed as its own nested binding.
 * Both inflate overloads hand the root to bind, which finds each required view in order and throws
 * with the name of the first absent one, so a returned instance has every field set.
 */
package com.calvetec.applocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvetec.applocker.R;

public final class FragmentShowAppListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LayoutEmptyAppListBinding layoutAppListEmpty;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final RecyclerView rvUserApps;

  @NonNull
  public final SearchView searchApps;

  private FragmentShowAppListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutEmptyAppListBinding layoutAppListEmpty,
      @NonNull LayoutLoadingBinding layoutLoading, @NonNull RecyclerView rvUserApps,
      @NonNull SearchView searchApps) {
    this.rootView = rootView;
    this.layoutAppListEmpty = layoutAppListEmpty;
    this.layoutLoading = layoutLoading;
    this.rvUserApps = rvUserApps;
    this.searchApps = searchApps;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done with addView, so bind receives
    // the layout root and not parent, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_show_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowAppListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both included layouts are wrapped in their nested bindings right after they are found. An
      // exception from either nested bind therefore escapes before rvUserApps and searchApps are
      // looked up.
      id = R.id.layoutAppListEmpty;
      View layoutAppListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppListEmpty == null) {
        break missingId;
      }
      LayoutEmptyAppListBinding binding_layoutAppListEmpty = LayoutEmptyAppListBinding.bind(layoutAppListEmpty);

      id = R.id.layoutLoading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.rvUserApps;
      RecyclerView rvUserApps = ViewBindings.findChildViewById(rootView, id);
      if (rvUserApps == null) {
        break missingId;
      }

      id = R.id.searchApps;
      SearchView searchApps = ViewBindings.findChildViewById(rootView, id);
      if (searchApps == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat. Any other root type throws
      // ClassCastException here.
      return new FragmentShowAppListBinding((LinearLayoutCompat) rootView,
          binding_layoutAppListEmpty, binding_layoutLoading, rvUserApps, searchApps);
    }
    // id still holds the lookup that failed. For example, if only the search view is absent, the
    // three earlier lookups pass and the message names R.id.searchApps.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
