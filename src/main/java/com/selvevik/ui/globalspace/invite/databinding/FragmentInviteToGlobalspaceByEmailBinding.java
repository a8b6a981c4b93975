/*
 * Binds the email-invite layout, fragment_invite_to_globalspace_by_email, to a toolbar, an
 * InviteViaEmailView and a MaterialButton. Both inflate overloads end in bind, which either
 * returns a binding with every view present or throws naming the first absent id, so no field of a
 * binding is ever null.
 */
package com.selvevik.ui.globalspace.invite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.globalspace.invite.R;
import com.selvevik.ui.globalspace.invite.email.InviteViaEmailView;

public final class FragmentInviteToGlobalspaceByEmailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnInviteViaEmails;

    @NonNull
    public final InviteViaEmailView inviteViaEmailView;

    @NonNull
    public final MaterialToolbar toolbar;

    private FragmentInviteToGlobalspaceByEmailBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton btnInviteViaEmails, @NonNull InviteViaEmailView inviteViaEmailView,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.btnInviteViaEmails = btnInviteViaEmails;
        this.inviteViaEmailView = inviteViaEmailView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInviteToGlobalspaceByEmailBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes null and false, so the attach branch in the other overload never runs and no
        // parent is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInviteToGlobalspaceByEmailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps root as the new layout's own root view, which is what
        // bind expects; the optional attach happens just after.
        View root = inflater.inflate(R.layout.fragment_invite_to_globalspace_by_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInviteToGlobalspaceByEmailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.btnInviteViaEmails;
            MaterialButton btnInviteViaEmails = ViewBindings.findChildViewById(rootView, id);
            if (btnInviteViaEmails == null) {
                break missingId;
            }

            id = R.id.inviteViaEmailView;
            // findChildViewById takes its return type from this variable. A view of another class
            // under this id therefore fails with ClassCastException here rather than taking the
            // missing-id path.
            InviteViaEmailView inviteViaEmailView = ViewBindings.findChildViewById(rootView, id);
            if (inviteViaEmailView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new FragmentInviteToGlobalspaceByEmailBinding((LinearLayout) rootView,
                    btnInviteViaEmails, inviteViaEmailView, toolbar);
        }
        // Example: with the button and the email view present but the toolbar absent, id was last
        // set to R.id.toolbar, so the message names the toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
