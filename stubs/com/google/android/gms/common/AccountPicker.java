// Stand-in for Play services' AccountPicker (com.google.android.gms:play-services-base), which is
// not on the reachable registries: returns the platform's account chooser intent
// (AccountManager.newChooseAccountIntent) over the accounts of the allowed types that
// AccountManager holds; the chosen name comes back in AccountManager.KEY_ACCOUNT_NAME.
package com.google.android.gms.common;

import android.accounts.AccountManager;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public final class AccountPicker {

    private AccountPicker() {
    }

    @NonNull
    public static Intent newChooseAccountIntent(@NonNull AccountChooserOptions options) {
        String[] types = options.allowableAccountTypes == null
                ? null : options.allowableAccountTypes.toArray(new String[0]);
        return AccountManager.newChooseAccountIntent(null, null, types, null, null, null, null);
    }

    public static class AccountChooserOptions {
        @Nullable
        private final List<String> allowableAccountTypes;

        private AccountChooserOptions(@Nullable List<String> allowableAccountTypes) {
            this.allowableAccountTypes = allowableAccountTypes;
        }

        public static class Builder {
            @Nullable
            private List<String> allowableAccountTypes;

            @NonNull
            public Builder setAllowableAccountsTypes(@Nullable List<String> allowableAccountTypes) {
                this.allowableAccountTypes = allowableAccountTypes;
                return this;
            }

            @NonNull
            public AccountChooserOptions build() {
                return new AccountChooserOptions(allowableAccountTypes);
            }
        }
    }
}
