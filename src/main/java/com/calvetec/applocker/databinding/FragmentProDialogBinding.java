/*
 * Holds the pro dialog layout's views, two included plan-card bindings and three bindable values:
 * selected index, plan name and current plan. Their setters are abstract and left to a subclass,
 * and the getters return the protected fields. Every static inflate and bind overload ends in a
 * library call with R.layout.fragment_pro_dialog. The shorter overloads fill in the default
 * binding component, and the one-argument inflate also uses no parent and no attach.
 */
package com.calvetec.applocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.calvetec.applocker.R;
import com.calvetec.applocker.utils.iap.Plans;
import com.google.android.material.button.MaterialButton;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public abstract class FragmentProDialogBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final MaterialButton btnContinue;

    @NonNull
    public final ConstraintLayout clButtonContainer;

    @NonNull
    public final ConstraintLayout clFeatures;

    @NonNull
    public final ConstraintLayout clTitleContainer;

    @NonNull
    public final DotsIndicator dotsIndicator;

    @NonNull
    public final Guideline glHorizontalTop;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final LinearLayout llPlanContainer;

    @NonNull
    public final ItemPaywallPlanBinding planMonthly;

    @NonNull
    public final ItemPaywallPlanBinding planYearly;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView tvPrivacyPolicy;

    @NonNull
    public final TextView tvTitle1;

    @NonNull
    public final ViewPager2 vpFeatures;

    /**
     * Until a setter stores something, the int field reads 0 and the String and Plans fields read
     * null.
     */
    @Bindable
    protected int mSelectedIndex;

    @Bindable
    protected String mPlanName;

    @Bindable
    protected Plans mCurrentPlan;

    /**
     * The constructor only stores the references it is given; the view tree is not touched here.
     * Any caller must pass the views in exactly this parameter order, because several parameters
     * share a type and a swap would not fail to compile.
     */
    protected FragmentProDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView btnClose, MaterialButton btnContinue, ConstraintLayout clButtonContainer,
        ConstraintLayout clFeatures, ConstraintLayout clTitleContainer, DotsIndicator dotsIndicator,
        Guideline glHorizontalTop, Guideline guidelineEnd, Guideline guidelineStart, ImageView ivLogo,
        LinearLayout llPlanContainer, ItemPaywallPlanBinding planMonthly,
        ItemPaywallPlanBinding planYearly, TextView textView6, TextView tvPrivacyPolicy,
        TextView tvTitle1, ViewPager2 vpFeatures) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnContinue = btnContinue;
        this.clButtonContainer = clButtonContainer;
        this.clFeatures = clFeatures;
        this.clTitleContainer = clTitleContainer;
        this.dotsIndicator = dotsIndicator;
        this.glHorizontalTop = glHorizontalTop;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.ivLogo = ivLogo;
        this.llPlanContainer = llPlanContainer;
        this.planMonthly = planMonthly;
        this.planYearly = planYearly;
        this.textView6 = textView6;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvTitle1 = tvTitle1;
        this.vpFeatures = vpFeatures;
    }

    /**
     * Each abstract setter is paired with a plain getter that returns the protected field.
     */
    public abstract void setSelectedIndex(int selectedIndex);
    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public abstract void setPlanName(@Nullable String planName);
    @Nullable
    public String getPlanName() {
        return mPlanName;
    }

    public abstract void setCurrentPlan(@Nullable Plans currentPlan);
    @Nullable
    public Plans getCurrentPlan() {
        return mCurrentPlan;
    }

    @NonNull
    public static FragmentProDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the deprecated component overload with the default component. That overload
        // inflates with a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentProDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This overload and the one below call inflateInternal directly with the fragment_pro_dialog
     * layout. The non-deprecated three-argument overload reaches this one with the default
     * component.
     */
    @NonNull
    @Deprecated
    public static FragmentProDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentProDialogBinding>inflateInternal(inflater, R.layout.fragment_pro_dialog, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentProDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentProDialogBinding>inflateInternal(inflater, R.layout.fragment_pro_dialog, null, false, component);
    }

    /**
     * Uses the default component. The view passed in is expected to be the root of an inflated
     * fragment_pro_dialog layout.
     */
    public static FragmentProDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentProDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The library bind result is cast to this type, with the fragment_pro_dialog layout id
        // telling the library which binding to create.
        return (FragmentProDialogBinding)bind(component, view, R.layout.fragment_pro_dialog);
    }
}
