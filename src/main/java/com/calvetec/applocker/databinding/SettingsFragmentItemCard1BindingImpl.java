/*
 * Implements the card-1 binding by keeping a bit set of which inputs changed and applying only
 * those to the views when executeBindings runs. Each setter stores its value, sets its dirty bit
 * under a lock and requests a rebind. invalidateAll sets a bit that every mask below includes, so
 * a full refresh touches all three views. executeBindings snapshots and clears the bits, then
 * updates the image, the visibility of mboundView3 and the title text.
 */
package com.calvetec.applocker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.locker.fingerprint.applock.lockapps.R;

public class SettingsFragmentItemCard1BindingImpl extends SettingsFragmentItemCard1Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The two views listed here have ids but no bound values, so mapBindings places them in
        // slots 4 and 5, after the bound views in slots 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvBadge, 4);
        sViewsWithIds.put(R.id.ivNudge, 5);
    }
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;

    public SettingsFragmentItemCard1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count: clCard 0, imageView 1, textView 2, mboundView3 3, tvBadge 4,
        // ivNudge 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SettingsFragmentItemCard1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags used while mapping; the root gets the binding's own tag from setRootTag
        // instead.
        this.clCard.setTag(null);
        this.imageView.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to set all three views even though no setter has run
        // yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but 0x8 appears in every mask in executeBindings, so no
                // pending change is lost.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id leaves every value unchanged and returns false.
        if (7 == variableId) {
            setIsPremium((java.lang.Boolean) variable);
        }
        else if (4 == variableId) {
            setImageId((android.graphics.drawable.Drawable) variable);
        }
        else if (16 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsPremium(@Nullable java.lang.Boolean IsPremium) {
        this.mIsPremium = IsPremium;
        synchronized(this) {
            // Written under the same lock that executeBindings uses to read and clear the bits, so
            // a change made during a bind is kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setImageId(@Nullable android.graphics.drawable.Drawable ImageId) {
        this.mImageId = ImageId;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isPremium = mIsPremium;
        android.graphics.drawable.Drawable imageId = mImageId;
        java.lang.String title = mTitle;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsPremium = false;
        int isPremiumViewVISIBLEViewGONE = 0;

        // 0x9 covers isPremium and the full-refresh bit. safeUnbox turns a null isPremium into
        // false, so a null flag gives GONE instead of throwing.
        if ((dirtyFlags & 0x9L) != 0) {



                // read safeUnbox(isPremium)
                androidxDatabindingViewDataBindingSafeUnboxIsPremium = androidx.databinding.ViewDataBinding.safeUnbox(isPremium);
            if((dirtyFlags & 0x9L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsPremium) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read androidxDatabindingViewDataBindingSafeUnboxIsPremium ? View.VISIBLE : View.GONE
                isPremiumViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsPremium) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, imageId);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.mboundView3.setVisibility(isPremiumViewVISIBLEViewGONE);
        }
        // Example: after only setTitle the bits are 0x4. Both 0x4 & 0x9 and 0x4 & 0xa are 0, and
        // 0x4 & 0xc is not, so only the text is reset.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, title);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x8 before the
     * first bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isPremium
        flag 1 (0x2L): imageId
        flag 2 (0x4L): title
        flag 3 (0x8L): null
        flag 4 (0x10L): isPremium ? View.VISIBLE : View.GONE
        flag 5 (0x20L): isPremium ? View.VISIBLE : View.GONE
    flag mapping end*/
}
