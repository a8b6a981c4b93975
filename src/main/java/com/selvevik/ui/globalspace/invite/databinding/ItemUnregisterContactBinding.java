/*
 * Binds one contact row, item_unregister_contact, to an avatar image, an invite text view and a
 * name text view under a LinearLayout root. bind resolves the three children by id and either
 * returns a binding holding all of them or throws naming the first missing one; inflate just
 * creates the row and delegates to bind.
 */
package com.selvevik.ui.globalspace.invite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.common.view.CircularImageView;
import com.selvevik.ui.globalspace.invite.R;

public final class ItemUnregisterContactBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircularImageView avatar;

    @NonNull
    public final AppCompatTextView invite;

    @NonNull
    public final AppCompatTextView name;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private ItemUnregisterContactBinding(@NonNull LinearLayout rootView,
            @NonNull CircularImageView avatar, @NonNull AppCompatTextView invite,
            @NonNull AppCompatTextView name) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.invite = invite;
        this.name = name;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUnregisterContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUnregisterContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing a parent with attachToParent false gives the row layout params from that parent
        // without adding the row to it, for containers that add their children themselves.
        View root = inflater.inflate(R.layout.item_unregister_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUnregisterContactBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.avatar;
            CircularImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.invite;
            AppCompatTextView invite = ViewBindings.findChildViewById(rootView, id);
            if (invite == null) {
                break missingId;
            }

            id = R.id.name;
            AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // The three lookups above ran in avatar, invite, name order, and this line is reached
            // only when none of them returned null.
            return new ItemUnregisterContactBinding((LinearLayout) rootView, avatar, invite, name);
        }
        // Example: a row whose layout lacks the name view ends with id set to R.id.name, so the
        // exception message reports that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
