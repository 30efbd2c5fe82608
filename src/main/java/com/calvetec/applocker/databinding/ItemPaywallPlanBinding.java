package com.calvetec.applocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvetec.applocker.R;

/** Binding for item_paywall_plan: one plan card of the older paywall (name, description, price). */
public final class ItemPaywallPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView discountedPrice;

  @NonNull
  public final TextView tvPlanDesc;

  @NonNull
  public final TextView tvPlanName;

  private ItemPaywallPlanBinding(@NonNull ConstraintLayout rootView, @NonNull TextView discountedPrice, @NonNull TextView tvPlanDesc, @NonNull TextView tvPlanName) {
    this.rootView = rootView;
    this.discountedPrice = discountedPrice;
    this.tvPlanDesc = tvPlanDesc;
    this.tvPlanName = tvPlanName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaywallPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaywallPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_paywall_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaywallPlanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.discountedPrice;
      TextView discountedPrice = ViewBindings.findChildViewById(rootView, id);
      if (discountedPrice == null) {
        break missingId;
      }

      id = R.id.tvPlanDesc;
      TextView tvPlanDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanDesc == null) {
        break missingId;
      }

      id = R.id.tvPlanName;
      TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      return new ItemPaywallPlanBinding((ConstraintLayout) rootView, discountedPrice, tvPlanDesc, tvPlanName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
