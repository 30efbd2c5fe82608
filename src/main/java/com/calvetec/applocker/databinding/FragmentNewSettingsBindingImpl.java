/*
 * Connects the new settings screen's view tree to fourteen included setting cards and one
 * isPremium value. The constructor has mapBindings fill a 24-slot array, hands the named views and
 * card bindings to the superclass, registers each card as a contained binding and calls
 * invalidateAll. All state lives in mDirtyFlags, read and written under synchronized(this): bits
 * 0–13 mark a changed card, bit 14 marks isPremium and bit 15 marks a full refresh. invalidateAll,
 * setIsPremium and the onChange handlers only set bits and request a rebind. executeBindings later
 * takes and clears the bits, pushes titles, icons and premium flags into the cards, and then runs
 * each card's own bindings.
 */
package com.calvetec.applocker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calvetec.applocker.R;

public class FragmentNewSettingsBindingImpl extends FragmentNewSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        // The fourteen card layouts included under the view in slot 1 land in slots 4 through 17.
        // Each slot is paired with the layout name and resource id at the same array position, so
        // the three arrays must stay equal in length and order; for example, slot 7 is the fourth
        // entry and holds a settings_fragment_item_card_2 layout.
        sIncludes.setIncludes(1, 
            new String[] {"settings_fragment_item_card_1", "settings_fragment_item_card_1", "settings_fragment_item_card_1", "settings_fragment_item_card_2", "settings_fragment_item_card_2", "settings_fragment_item_card_1", "settings_fragment_item_card_2", "settings_fragment_item_card_2", "settings_fragment_item_card_1", "settings_fragment_item_card_1", "settings_fragment_item_card_1", "settings_fragment_item_card_1", "settings_fragment_item_card_1", "settings_fragment_item_card_1"},
            new int[] {4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17},
            new int[] {com.calvetec.applocker.R.layout.settings_fragment_item_card_1, com.calvetec.applocker.R.layout.settings_fragment_item_card_1, com.calvetec.applocker.R.layout.settings_fragment_item_card_1, com.calvetec.applocker.R.layout.settings_fragment_item_card_2, com.calvetec.applocker.R.layout.settings_fragment_item_card_2, com.calvetec.applocker.R.layout.settings_fragment_item_card_1, com.calvetec.applocker.R.layout.settings_fragment_item_card_2, com.calvetec.applocker.R.layout.settings_fragment_item_card_2, com.calvetec.applocker.R.layout.settings_fragment_item_card_1, com.calvetec.applocker.R.layout.settings_fragment_item_card_1, com.calvetec.applocker.R.layout.settings_fragment_item_card_1, com.calvetec.applocker.R.layout.settings_fragment_item_card_1, com.calvetec.applocker.R.layout.settings_fragment_item_card_1, com.calvetec.applocker.R.layout.settings_fragment_item_card_1});
        // Views that are found by id rather than by binding tag get fixed slots: 3 and 18 to 23.
        // Slot 3 is later wrapped with PartialTelegramCardBinding.bind instead of being cast like
        // the others.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calvetec.applocker.R.id.cardTelegram, 3);
        sViewsWithIds.put(com.calvetec.applocker.R.id.analytics_fragment, 18);
        sViewsWithIds.put(com.calvetec.applocker.R.id.analytics_icon, 19);
        sViewsWithIds.put(com.calvetec.applocker.R.id.analytics_textview, 20);
        sViewsWithIds.put(com.calvetec.applocker.R.id.analytics_description, 21);
        sViewsWithIds.put(com.calvetec.applocker.R.id.appCompatImageView, 22);
        sViewsWithIds.put(com.calvetec.applocker.R.id.svSetting, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slots 0 to 2 hold the root ConstraintLayout and two LinearLayoutCompat containers. Their
     * binding tags are cleared in the constructor, and no setter ever targets them.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView1;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView2;

    /**
     * mapBindings walks the root view and returns a 24-element array laid out by sIncludes and
     * sViewsWithIds. That array is then unpacked by the private constructor below.
     */
    public FragmentNewSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentNewSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 14 passed here is the local field count, one per observed card, and it matches cases
        // 0–13 in onFieldChange. Arguments follow the superclass constructor's parameter order
        // rather than slot order, which is why slot 21 comes first. If slot 3 is null, the
        // Telegram card binding is passed as null.
        super(bindingComponent, root, 14
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , bindings[3] != null ? com.calvetec.applocker.databinding.PartialTelegramCardBinding.bind((android.view.View) bindings[3]) : null
            , (com.calvetec.applocker.databinding.SettingsFragmentItemCard1Binding) bindings[14]
            , (com.calvetec.applocker.databinding.SettingsFragmentItemCard1Binding) bindings[5]
            , (com.calvetec.applocker.databinding.SettingsFragmentItemCard1Binding) bindings[9]
            , (com.calvetec.applocker.databinding.SettingsFragmentItemCard2Binding) bindings[11]
            , (com.calvetec.applocker.databinding.SettingsFragmentItemCard1Binding) bindings[6]
            , (com.calvetec.applocker.databinding.SettingsFragmentItemCard1Binding) bindings[4]
            , (com.calvetec.applocker.databinding.SettingsFragmentItemCard2Binding) bindings[10]
            , (com.calvetec.applocker.databinding.SettingsFragmentItemCard1Binding) bindings[17]
            , (com.calvetec.applocker.databinding.SettingsFragmentItemCard1Binding) bindings[15]
            , (com.calvetec.applocker.databinding.SettingsFragmentItemCard1Binding) bindings[13]
            , (com.calvetec.applocker.databinding.SettingsFragmentItemCard2Binding) bindings[8]
            , (com.calvetec.applocker.databinding.SettingsFragmentItemCard1Binding) bindings[16]
            , (com.calvetec.applocker.databinding.SettingsFragmentItemCard1Binding) bindings[12]
            , (com.calvetec.applocker.databinding.SettingsFragmentItemCard2Binding) bindings[7]
            , (android.widget.ScrollView) bindings[23]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags on slots 0–2 removes the binding markers from the inflated layout, now
        // that the views have been captured in fields.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[2];
        this.mboundView2.setTag(null);
        // Each card is registered with this binding, so a rebind request from a card is routed
        // through this binding. The same fourteen cards receive invalidation, lifecycle owner and
        // executeBindingsOn further down.
        setContainedBinding(this.rlChangeIcon);
        setContainedBinding(this.rlChangeSecurityQuestion);
        setContainedBinding(this.rlIntrude);
        setContainedBinding(this.rlNewApp);
        setContainedBinding(this.rlPasscode);
        setContainedBinding(this.rlPattern);
        setContainedBinding(this.rlRandomKeyboard);
        setContainedBinding(this.rlRate);
        setContainedBinding(this.rlRecovery);
        setContainedBinding(this.rlScreenLockTime);
        setContainedBinding(this.rlScreenOff);
        setContainedBinding(this.rlShare);
        setContainedBinding(this.rlThemes);
        setContainedBinding(this.rlTouchId);
        // The root view is tagged with this binding before invalidateAll runs. invalidateAll
        // replaces the all-ones field initializer with bit 15 alone and schedules the first full
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any pending card or isPremium bits. Nothing
                // is lost, because 0x8000 alone satisfies both the 0x8000 and the 0xc000 tests in
                // executeBindings, so isPremium is re-applied anyway.
                mDirtyFlags = 0x8000L;
        }
        rlPattern.invalidateAll();
        rlChangeSecurityQuestion.invalidateAll();
        rlPasscode.invalidateAll();
        rlTouchId.invalidateAll();
        rlScreenOff.invalidateAll();
        rlIntrude.invalidateAll();
        rlRandomKeyboard.invalidateAll();
        rlNewApp.invalidateAll();
        rlThemes.invalidateAll();
        rlScreenLockTime.invalidateAll();
        rlChangeIcon.invalidateAll();
        rlRecovery.invalidateAll();
        rlShare.invalidateAll();
        rlRate.invalidateAll();
        // The cards are invalidated first, so the single rebind scheduled here sees every card
        // dirty as well.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The binding reports work pending if its own flags are non-zero or if any card reports
        // pending bindings. Cards are checked in a fixed order, and the check stops at the first
        // card that returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (rlPattern.hasPendingBindings()) {
            return true;
        }
        if (rlChangeSecurityQuestion.hasPendingBindings()) {
            return true;
        }
        if (rlPasscode.hasPendingBindings()) {
            return true;
        }
        if (rlTouchId.hasPendingBindings()) {
            return true;
        }
        if (rlScreenOff.hasPendingBindings()) {
            return true;
        }
        if (rlIntrude.hasPendingBindings()) {
            return true;
        }
        if (rlRandomKeyboard.hasPendingBindings()) {
            return true;
        }
        if (rlNewApp.hasPendingBindings()) {
            return true;
        }
        if (rlThemes.hasPendingBindings()) {
            return true;
        }
        if (rlScreenLockTime.hasPendingBindings()) {
            return true;
        }
        if (rlChangeIcon.hasPendingBindings()) {
            return true;
        }
        if (rlRecovery.hasPendingBindings()) {
            return true;
        }
        if (rlShare.hasPendingBindings()) {
            return true;
        }
        if (rlRate.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false so the caller knows the variable was not handled here. A
        // non-Boolean value for id 7 fails the cast with a ClassCastException, while null is
        // accepted and passed on.
        boolean variableSet = true;
        // 7 is the binding id of isPremium
        if (7 == variableId) {
            setIsPremium((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsPremium(@Nullable Boolean IsPremium) {
        // The value is stored before bit 14 is set, so executeBindings reads the new value.
        // Example: flags at 0 become 0x4000. In executeBindings, 0x4000 & 0x8000 is 0, so the
        // static block is skipped, but 0x4000 & 0xc000 is non-zero, so only rlIntrude and rlThemes
        // receive the new value.
        this.mIsPremium = IsPremium;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is applied to this binding first and then to each of the fourteen cards, so
        // observation inside a card follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        rlPattern.setLifecycleOwner(lifecycleOwner);
        rlChangeSecurityQuestion.setLifecycleOwner(lifecycleOwner);
        rlPasscode.setLifecycleOwner(lifecycleOwner);
        rlTouchId.setLifecycleOwner(lifecycleOwner);
        rlScreenOff.setLifecycleOwner(lifecycleOwner);
        rlIntrude.setLifecycleOwner(lifecycleOwner);
        rlRandomKeyboard.setLifecycleOwner(lifecycleOwner);
        rlNewApp.setLifecycleOwner(lifecycleOwner);
        rlThemes.setLifecycleOwner(lifecycleOwner);
        rlScreenLockTime.setLifecycleOwner(lifecycleOwner);
        rlChangeIcon.setLifecycleOwner(lifecycleOwner);
        rlRecovery.setLifecycleOwner(lifecycleOwner);
        rlShare.setLifecycleOwner(lifecycleOwner);
        rlRate.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects the card handler; ids outside 0–13 return false. In each handler
        // the bit index equals the localFieldId: for example, id 5 (rlShare) sets 0x20, which is 1
        // << 5.
        switch (localFieldId) {
            case 0 :
                return onChangeRlTouchId((com.calvetec.applocker.databinding.SettingsFragmentItemCard2Binding) object, fieldId);
            case 1 :
                return onChangeRlNewApp((com.calvetec.applocker.databinding.SettingsFragmentItemCard2Binding) object, fieldId);
            case 2 :
                return onChangeRlScreenLockTime((com.calvetec.applocker.databinding.SettingsFragmentItemCard1Binding) object, fieldId);
            case 3 :
                return onChangeRlThemes((com.calvetec.applocker.databinding.SettingsFragmentItemCard1Binding) object, fieldId);
            case 4 :
                return onChangeRlRate((com.calvetec.applocker.databinding.SettingsFragmentItemCard1Binding) object, fieldId);
            case 5 :
                return onChangeRlShare((com.calvetec.applocker.databinding.SettingsFragmentItemCard1Binding) object, fieldId);
            case 6 :
                return onChangeRlPasscode((com.calvetec.applocker.databinding.SettingsFragmentItemCard1Binding) object, fieldId);
            case 7 :
                return onChangeRlChangeIcon((com.calvetec.applocker.databinding.SettingsFragmentItemCard1Binding) object, fieldId);
            case 8 :
                return onChangeRlRandomKeyboard((com.calvetec.applocker.databinding.SettingsFragmentItemCard2Binding) object, fieldId);
            case 9 :
                return onChangeRlPattern((com.calvetec.applocker.databinding.SettingsFragmentItemCard1Binding) object, fieldId);
            case 10 :
                return onChangeRlRecovery((com.calvetec.applocker.databinding.SettingsFragmentItemCard1Binding) object, fieldId);
            case 11 :
                return onChangeRlChangeSecurityQuestion((com.calvetec.applocker.databinding.SettingsFragmentItemCard1Binding) object, fieldId);
            case 12 :
                return onChangeRlIntrude((com.calvetec.applocker.databinding.SettingsFragmentItemCard1Binding) object, fieldId);
            case 13 :
                return onChangeRlScreenOff((com.calvetec.applocker.databinding.SettingsFragmentItemCard2Binding) object, fieldId);
        }
        return false;
    }
    /**
     * The handlers below follow one pattern: only fieldId 0 sets the card's bit and returns true,
     * and any other fieldId returns false with the flags untouched.
     */
    private boolean onChangeRlTouchId(com.calvetec.applocker.databinding.SettingsFragmentItemCard2Binding RlTouchId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRlNewApp(com.calvetec.applocker.databinding.SettingsFragmentItemCard2Binding RlNewApp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRlScreenLockTime(com.calvetec.applocker.databinding.SettingsFragmentItemCard1Binding RlScreenLockTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRlThemes(com.calvetec.applocker.databinding.SettingsFragmentItemCard1Binding RlThemes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRlRate(com.calvetec.applocker.databinding.SettingsFragmentItemCard1Binding RlRate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRlShare(com.calvetec.applocker.databinding.SettingsFragmentItemCard1Binding RlShare, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRlPasscode(com.calvetec.applocker.databinding.SettingsFragmentItemCard1Binding RlPasscode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRlChangeIcon(com.calvetec.applocker.databinding.SettingsFragmentItemCard1Binding RlChangeIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRlRandomKeyboard(com.calvetec.applocker.databinding.SettingsFragmentItemCard2Binding RlRandomKeyboard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRlPattern(com.calvetec.applocker.databinding.SettingsFragmentItemCard1Binding RlPattern, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRlRecovery(com.calvetec.applocker.databinding.SettingsFragmentItemCard1Binding RlRecovery, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRlChangeSecurityQuestion(com.calvetec.applocker.databinding.SettingsFragmentItemCard1Binding RlChangeSecurityQuestion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRlIntrude(com.calvetec.applocker.databinding.SettingsFragmentItemCard1Binding RlIntrude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRlScreenOff(com.calvetec.applocker.databinding.SettingsFragmentItemCard2Binding RlScreenOff, int fieldId) {
        // Bit 13 is the highest card bit. Card bits alone satisfy neither mask in executeBindings,
        // so a card-only change leads just to the per-card executeBindingsOn calls.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a change that arrives while
            // binding runs sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isPremium = mIsPremium;

        if ((dirtyFlags & 0x8000L) != 0) {
            // static titles, icons and premium flags, set after invalidateAll()
            rlTouchId.setTitle(getRoot().getResources().getString(R.string.touch_id));
            rlNewApp.setTitle(getRoot().getResources().getString(R.string.suggest_appstolock_oninstall));
            rlScreenLockTime.setTitle(getRoot().getResources().getString(R.string.screen_lock_time));
            rlThemes.setTitle(getRoot().getResources().getString(R.string.themes));
            rlRate.setTitle(getRoot().getResources().getString(R.string.rate_us));
            rlShare.setTitle(getRoot().getResources().getString(R.string.share_with_friends));
            rlPasscode.setTitle(getRoot().getResources().getString(R.string.change_password));
            rlChangeIcon.setTitle(getRoot().getResources().getString(R.string.change_app_icon));
            rlRandomKeyboard.setTitle(getRoot().getResources().getString(R.string.random_keyboard));
            rlPattern.setTitle(getRoot().getResources().getString(R.string.passcode));
            rlRecovery.setTitle(getRoot().getResources().getString(R.string.recovery_backup));
            rlChangeSecurityQuestion.setTitle(getRoot().getResources().getString(R.string.change_security_question));
            rlIntrude.setTitle(getRoot().getResources().getString(R.string.intruder_selfie));
            rlScreenOff.setTitle(getRoot().getResources().getString(R.string.lock_apps_after_sleep));
            rlTouchId.setImageId(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_touch_id));
            rlNewApp.setImageId(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_suggest_appstolock));
            rlScreenLockTime.setImageId(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_screen_lock_time));
            rlThemes.setImageId(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_themes));
            rlRate.setImageId(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_rate_us));
            rlShare.setImageId(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_share_with_friends));
            rlPasscode.setImageId(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_change_password));
            rlChangeIcon.setImageId(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_change_app_icon));
            rlRandomKeyboard.setImageId(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_random_keyboard));
            rlPattern.setImageId(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_change_password));
            rlRecovery.setImageId(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_recovery_backup));
            rlChangeSecurityQuestion.setImageId(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_change_security_question));
            rlIntrude.setImageId(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_intruder_selfie));
            rlScreenOff.setImageId(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_lock_app_after_sleep));
            // Eight cards get a fixed false here. rlIntrude and rlThemes take isPremium below, and
            // the four SettingsFragmentItemCard2Binding cards (touch id, new app, random keyboard,
            // screen off) receive no premium value in this method.
            rlChangeIcon.setIsPremium(false);
            rlChangeSecurityQuestion.setIsPremium(false);
            rlPasscode.setIsPremium(false);
            rlPattern.setIsPremium(false);
            rlRate.setIsPremium(false);
            rlRecovery.setIsPremium(false);
            rlScreenLockTime.setIsPremium(false);
            rlShare.setIsPremium(false);
        }
        // 0xc000 covers bits 14 and 15, so both an isPremium change and a full refresh push the
        // current value. A null isPremium is passed through unchanged.
        if ((dirtyFlags & 0xc000L) != 0) {
            rlIntrude.setIsPremium(isPremium);
            rlThemes.setIsPremium(isPremium);
        }
            // This runs after the setters above so that each card applies the new titles, icons
            // and premium flags in the same pass. It runs on every pass, whatever bits were set.
            executeBindingsOn(rlPattern);
            executeBindingsOn(rlChangeSecurityQuestion);
            executeBindingsOn(rlPasscode);
            executeBindingsOn(rlTouchId);
            executeBindingsOn(rlScreenOff);
            executeBindingsOn(rlIntrude);
            executeBindingsOn(rlRandomKeyboard);
            executeBindingsOn(rlNewApp);
            executeBindingsOn(rlThemes);
            executeBindingsOn(rlScreenLockTime);
            executeBindingsOn(rlChangeIcon);
            executeBindingsOn(rlRecovery);
            executeBindingsOn(rlShare);
            executeBindingsOn(rlRate);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rlTouchId
        flag 1 (0x2L): rlNewApp
        flag 2 (0x4L): rlScreenLockTime
        flag 3 (0x8L): rlThemes
        flag 4 (0x10L): rlRate
        flag 5 (0x20L): rlShare
        flag 6 (0x40L): rlPasscode
        flag 7 (0x80L): rlChangeIcon
        flag 8 (0x100L): rlRandomKeyboard
        flag 9 (0x200L): rlPattern
        flag 10 (0x400L): rlRecovery
        flag 11 (0x800L): rlChangeSecurityQuestion
        flag 12 (0x1000L): rlIntrude
        flag 13 (0x2000L): rlScreenOff
        flag 14 (0x4000L): isPremium
        flag 15 (0x8000L): null
    flag mapping end*/
}
