package com.calvetec.applocker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calvetec.applocker.R;
import com.calvetec.applocker.utils.iap.Plans;

/**
 * Binds the older paywall's variables: selectedIndex marks plan card 0 (monthly) or 1 (yearly)
 * selected; planName is the text of textView6, shown only while currentPlan is a real plan.
 * The app has no BR ids for these variables, so setVariable sets none; the typed setters do.
 */
public class FragmentProDialogBindingImpl extends FragmentProDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slot 1 textView6 (tag binding_1); the views without expressions
        // follow by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnClose, 2);
        sViewsWithIds.put(R.id.btnContinue, 3);
        sViewsWithIds.put(R.id.clButtonContainer, 4);
        sViewsWithIds.put(R.id.clFeatures, 5);
        sViewsWithIds.put(R.id.clTitleContainer, 6);
        sViewsWithIds.put(R.id.dotsIndicator, 7);
        sViewsWithIds.put(R.id.glHorizontalTop, 8);
        sViewsWithIds.put(R.id.guidelineEnd, 9);
        sViewsWithIds.put(R.id.guidelineStart, 10);
        sViewsWithIds.put(R.id.ivLogo, 11);
        sViewsWithIds.put(R.id.llPlanContainer, 12);
        sViewsWithIds.put(R.id.planMonthly, 13);
        sViewsWithIds.put(R.id.planYearly, 14);
        sViewsWithIds.put(R.id.tvPrivacyPolicy, 15);
        sViewsWithIds.put(R.id.tvTitle1, 16);
        sViewsWithIds.put(R.id.vpFeatures, 17);
    }

    public FragmentProDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private FragmentProDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.tbuonomo.viewpagerdotsindicator.DotsIndicator) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , ItemPaywallPlanBinding.bind((View) bindings[13])
            , ItemPaywallPlanBinding.bind((View) bindings[14])
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (androidx.viewpager2.widget.ViewPager2) bindings[17]
            );
        ((View) bindings[0]).setTag(null);
        this.textView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setSelectedIndex(int selectedIndex) {
        this.mSelectedIndex = selectedIndex;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setPlanName(@Nullable String planName) {
        this.mPlanName = planName;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setCurrentPlan(@Nullable Plans currentPlan) {
        this.mCurrentPlan = currentPlan;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.planMonthly.getRoot().setSelected(mSelectedIndex == 0);
            this.planYearly.getRoot().setSelected(mSelectedIndex == 1);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView6, mPlanName);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            boolean subscribed = mCurrentPlan != null && mCurrentPlan != Plans.none;
            this.textView6.setVisibility(subscribed ? View.VISIBLE : View.GONE);
        }
    }

    /* flag 0 (0x1L): selectedIndex, flag 1 (0x2L): planName, flag 2 (0x4L): currentPlan, flag 3 (0x8L): all */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
