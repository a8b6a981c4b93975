/*
 * Binds the invite-by-link layout, fragment_invite_to_globalspace_by_link, to its copy and share
 * buttons, the text view for the link, a description text and a toolbar. inflate creates the views
 * and always passes them to bind. bind resolves each child by id, builds the binding only when all
 * five exist, and otherwise throws naming the first one missing. The fields are final and set
 * once, so a binding keeps pointing at the views it was built from.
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
import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.globalspace.invite.R;

public final class FragmentInviteToGlobalspaceByLinkBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton copyLink;

    /**
     * This class never writes the link text; it only exposes the view.
     */
    @NonNull
    public final AppCompatTextView inviteLink;

    @NonNull
    public final MaterialButton shareLink;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final AppCompatTextView tvInviteDescription;

    private FragmentInviteToGlobalspaceByLinkBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton copyLink, @NonNull AppCompatTextView inviteLink,
            @NonNull MaterialButton shareLink, @NonNull MaterialToolbar toolbar,
            @NonNull AppCompatTextView tvInviteDescription) {
        this.rootView = rootView;
        this.copyLink = copyLink;
        this.inviteLink = inviteLink;
        this.shareLink = shareLink;
        this.toolbar = toolbar;
        this.tvInviteDescription = tvInviteDescription;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInviteToGlobalspaceByLinkBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInviteToGlobalspaceByLinkBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_invite_to_globalspace_by_link, parent, false);
        if (attachToParent) {
            // parent is dereferenced here, so a call with attachToParent true needs a non-null
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInviteToGlobalspaceByLinkBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in the order copyLink, inviteLink, shareLink, toolbar,
            // tvInviteDescription, which is alphabetical by field name; when several views are
            // missing, the error names the first in this sequence.
            id = R.id.copyLink;
            MaterialButton copyLink = ViewBindings.findChildViewById(rootView, id);
            if (copyLink == null) {
                break missingId;
            }

            id = R.id.inviteLink;
            AppCompatTextView inviteLink = ViewBindings.findChildViewById(rootView, id);
            if (inviteLink == null) {
                break missingId;
            }

            id = R.id.shareLink;
            MaterialButton shareLink = ViewBindings.findChildViewById(rootView, id);
            if (shareLink == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvInviteDescription;
            AppCompatTextView tvInviteDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteDescription == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the root cast requires the layout's
            // root to be a LinearLayout.
            return new FragmentInviteToGlobalspaceByLinkBinding((LinearLayout) rootView, copyLink,
                    inviteLink, shareLink, toolbar, tvInviteDescription);
        }
        // Example: if shareLink and tvInviteDescription are both absent, the break at shareLink
        // leaves id as R.id.shareLink, and only that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
