/*
 * Binds the invite-to-globalspace screen to typed fields: a toolbar, a title text and four text
 * views for inviting by contact, email, link or phone. inflate creates the view tree from
 * fragment_invite_to_globalspace and hands it to bind; callers that already hold an inflated view
 * call bind directly, so both paths run the same checks. bind looks up each child by id and stops
 * at the first absent one with a NullPointerException naming it. Otherwise it returns an immutable
 * binding whose fields are all non-null.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.selvevik.ui.globalspace.invite.R;

public final class FragmentInviteToGlobalspaceBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot; its type is LinearLayout only because bind casts
     * the root to that.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView btnInviteByContact;

    @NonNull
    public final AppCompatTextView btnInviteByEmail;

    @NonNull
    public final AppCompatTextView btnInviteByLink;

    @NonNull
    public final AppCompatTextView btnInviteByPhone;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final AppCompatTextView tvInviteTitle;

    private FragmentInviteToGlobalspaceBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView btnInviteByContact,
            @NonNull AppCompatTextView btnInviteByEmail,
            @NonNull AppCompatTextView btnInviteByLink,
            @NonNull AppCompatTextView btnInviteByPhone,
            @NonNull MaterialToolbar toolbar,
            @NonNull AppCompatTextView tvInviteTitle) {
        this.rootView = rootView;
        this.btnInviteByContact = btnInviteByContact;
        this.btnInviteByEmail = btnInviteByEmail;
        this.btnInviteByLink = btnInviteByLink;
        this.btnInviteByPhone = btnInviteByPhone;
        this.toolbar = toolbar;
        this.tvInviteTitle = tvInviteTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInviteToGlobalspaceBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the view is created detached, and no parent supplies layout params for
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInviteToGlobalspaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false and the attach is done by hand, because with true it
        // would return the parent rather than the new root, and bind would then search the wrong
        // view. Passing parent still lets the inflater create fitting layout params. When
        // attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_invite_to_globalspace, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInviteToGlobalspaceBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.btnInviteByContact;
            AppCompatTextView btnInviteByContact = ViewBindings.findChildViewById(rootView, id);
            if (btnInviteByContact == null) {
                break missingId;
            }

            id = R.id.btnInviteByEmail;
            AppCompatTextView btnInviteByEmail = ViewBindings.findChildViewById(rootView, id);
            if (btnInviteByEmail == null) {
                break missingId;
            }

            id = R.id.btnInviteByLink;
            AppCompatTextView btnInviteByLink = ViewBindings.findChildViewById(rootView, id);
            if (btnInviteByLink == null) {
                break missingId;
            }

            id = R.id.btnInviteByPhone;
            AppCompatTextView btnInviteByPhone = ViewBindings.findChildViewById(rootView, id);
            if (btnInviteByPhone == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvInviteTitle;
            AppCompatTextView tvInviteTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteTitle == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException here, after every child was found.
            return new FragmentInviteToGlobalspaceBinding((LinearLayout) rootView,
                    btnInviteByContact, btnInviteByEmail, btnInviteByLink, btnInviteByPhone,
                    toolbar, tvInviteTitle);
        }
        // id still holds the id last tried. For example, if the contact view is found but the
        // email view is not, id is R.id.btnInviteByEmail and the message ends with a name of the
        // form package:id/btnInviteByEmail.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
