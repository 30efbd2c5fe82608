/*
 * Holds direct references to every view of the activity_permission_manager layout, so callers
 * reach them without repeated lookups. The static inflate methods turn the layout into a view tree
 * and hand its root to bind, which looks up each required child id in a fixed order and stops at
 * the first one that is absent. Three included rows are wrapped in their own
 * PartialRecentlyUsedPermissionBinding objects rather than kept as plain views. Once built, the
 * object keeps no state beyond its final fields and the root that getRoot returns.
 */
package com.calvetec.applocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvetec.applocker.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

public final class ActivityPermissionManagerBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and handed out only through getRoot with its
     * concrete ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout btnViewMore;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final ConstraintLayout constraintLayoutPermByApps;

    @NonNull
    public final ConstraintLayout constraintLayoutPermType;

    @NonNull
    public final ConstraintLayout constraintLayoutRecentPermissions;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ShimmerFrameLayout flShimmer1;

    @NonNull
    public final ShimmerFrameLayout flShimmer2;

    @NonNull
    public final ImageView ivDown;

    @NonNull
    public final ImageView ivLock;

    /**
     * perm1 to perm3 are nested bindings, not views, so the inner views of each included row are
     * reached through them, for example perm1 followed by that row's own field.
     */
    @NonNull
    public final PartialRecentlyUsedPermissionBinding perm1;

    @NonNull
    public final PartialRecentlyUsedPermissionBinding perm2;

    @NonNull
    public final PartialRecentlyUsedPermissionBinding perm3;

    @NonNull
    public final RecyclerView rvPermByApps;

    @NonNull
    public final RecyclerView rvPermType;

    @NonNull
    public final RecyclerView rvSearch;

    @NonNull
    public final LinearLayout searchLayout;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvViewMore;

    /**
     * Private, so instances come only from bind, which passes a view for every argument only after
     * each lookup has returned non-null.
     */
    private ActivityPermissionManagerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout btnViewMore, @NonNull MaterialCardView cardView,
            @NonNull ConstraintLayout constraintLayoutPermByApps,
            @NonNull ConstraintLayout constraintLayoutPermType,
            @NonNull ConstraintLayout constraintLayoutRecentPermissions, @NonNull EditText etSearch,
            @NonNull ShimmerFrameLayout flShimmer1, @NonNull ShimmerFrameLayout flShimmer2,
            @NonNull ImageView ivDown, @NonNull ImageView ivLock,
            @NonNull PartialRecentlyUsedPermissionBinding perm1,
            @NonNull PartialRecentlyUsedPermissionBinding perm2,
            @NonNull PartialRecentlyUsedPermissionBinding perm3, @NonNull RecyclerView rvPermByApps,
            @NonNull RecyclerView rvPermType, @NonNull RecyclerView rvSearch,
            @NonNull LinearLayout searchLayout, @NonNull TextView subtitle,
            @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
            @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull TextView tvEmpty,
            @NonNull TextView tvViewMore) {
        this.rootView = rootView;
        this.btnViewMore = btnViewMore;
        this.cardView = cardView;
        this.constraintLayoutPermByApps = constraintLayoutPermByApps;
        this.constraintLayoutPermType = constraintLayoutPermType;
        this.constraintLayoutRecentPermissions = constraintLayoutRecentPermissions;
        this.etSearch = etSearch;
        this.flShimmer1 = flShimmer1;
        this.flShimmer2 = flShimmer2;
        this.ivDown = ivDown;
        this.ivLock = ivLock;
        this.perm1 = perm1;
        this.perm2 = perm2;
        this.perm3 = perm3;
        this.rvPermByApps = rvPermByApps;
        this.rvPermType = rvPermType;
        this.rvSearch = rvSearch;
        this.searchLayout = searchLayout;
        this.subtitle = subtitle;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.title = title;
        this.toolbar = toolbar;
        this.tvEmpty = tvEmpty;
        this.tvViewMore = tvViewMore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object bind received as rootView, already cast, so a root of another
        // type fails inside bind rather than here.
        return rootView;
    }

    @NonNull
    public static ActivityPermissionManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the XML root's layout parameters are not resolved against any
        // container, and the view stays detached until the caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPermissionManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here, even with a parent, lets the parent supply layout parameters while
        // inflate still returns the layout's own root; with true it would return the parent, and
        // bind would cast and search the wrong view.
        View root = inflater.inflate(R.layout.activity_permission_manager, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPermissionManagerBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // The lookups run in this fixed order, so when several ids are absent only the first
        // failure is reported; with btnViewMore and tvViewMore both gone, the error names
        // btnViewMore.
        missingId: {
            id = R.id.btnViewMore;
            ConstraintLayout btnViewMore = ViewBindings.findChildViewById(rootView, id);
            if (btnViewMore == null) {
                break missingId;
            }

            id = R.id.cardView;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.constraintLayoutPermByApps;
            ConstraintLayout constraintLayoutPermByApps = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutPermByApps == null) {
                break missingId;
            }

            id = R.id.constraintLayoutPermType;
            ConstraintLayout constraintLayoutPermType = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutPermType == null) {
                break missingId;
            }

            id = R.id.constraintLayoutRecentPermissions;
            ConstraintLayout constraintLayoutRecentPermissions = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutRecentPermissions == null) {
                break missingId;
            }

            id = app.locker.fingerprint.applock.lockapps.R.id.etSearch;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.flShimmer1;
            ShimmerFrameLayout flShimmer1 = ViewBindings.findChildViewById(rootView, id);
            if (flShimmer1 == null) {
                break missingId;
            }

            id = R.id.flShimmer2;
            ShimmerFrameLayout flShimmer2 = ViewBindings.findChildViewById(rootView, id);
            if (flShimmer2 == null) {
                break missingId;
            }

            id = R.id.ivDown;
            ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
            if (ivDown == null) {
                break missingId;
            }

            id = R.id.ivLock;
            ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
            if (ivLock == null) {
                break missingId;
            }

            id = R.id.perm1;
            // Found as a plain View because it is the root of an included layout; its typed
            // children are resolved by the nested bind call below.
            View perm1 = ViewBindings.findChildViewById(rootView, id);
            if (perm1 == null) {
                break missingId;
            }
            // The nested bind does its own lookups, so a view absent inside this row raises that
            // row's error before the remaining outer ids are checked.
            PartialRecentlyUsedPermissionBinding binding_perm1 = PartialRecentlyUsedPermissionBinding.bind(perm1);

            id = R.id.perm2;
            View perm2 = ViewBindings.findChildViewById(rootView, id);
            if (perm2 == null) {
                break missingId;
            }
            PartialRecentlyUsedPermissionBinding binding_perm2 = PartialRecentlyUsedPermissionBinding.bind(perm2);

            id = R.id.perm3;
            View perm3 = ViewBindings.findChildViewById(rootView, id);
            if (perm3 == null) {
                break missingId;
            }
            PartialRecentlyUsedPermissionBinding binding_perm3 = PartialRecentlyUsedPermissionBinding.bind(perm3);

            id = R.id.rvPermByApps;
            RecyclerView rvPermByApps = ViewBindings.findChildViewById(rootView, id);
            if (rvPermByApps == null) {
                break missingId;
            }

            id = R.id.rvPermType;
            RecyclerView rvPermType = ViewBindings.findChildViewById(rootView, id);
            if (rvPermType == null) {
                break missingId;
            }

            id = R.id.rvSearch;
            RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
            if (rvSearch == null) {
                break missingId;
            }

            id = R.id.searchLayout;
            LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.textView5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.textView6;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tvViewMore;
            TextView tvViewMore = ViewBindings.findChildViewById(rootView, id);
            if (tvViewMore == null) {
                break missingId;
            }

            // Reached only when all 25 lookups succeeded; the cast throws ClassCastException if
            // the layout's root is not a ConstraintLayout.
            return new ActivityPermissionManagerBinding((ConstraintLayout) rootView, btnViewMore,
                    cardView, constraintLayoutPermByApps, constraintLayoutPermType,
                    constraintLayoutRecentPermissions, etSearch, flShimmer1, flShimmer2, ivDown,
                    ivLock, binding_perm1, binding_perm2, binding_perm3, rvPermByApps, rvPermType,
                    rvSearch, searchLayout, subtitle, textView4, textView5, textView6, title,
                    toolbar, tvEmpty, tvViewMore);
        }
        // getResourceName turns the failed integer id into its readable package:type/entry name,
        // so an absent tvViewMore yields a name ending in id/tvViewMore.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller never receives a binding with some
        // fields left empty.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
