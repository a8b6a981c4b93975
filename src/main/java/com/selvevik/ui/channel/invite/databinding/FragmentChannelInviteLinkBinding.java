/*
 * Wraps the invite-link screen's layout, finding its ten required child views once by id and
 * keeping them in final fields so callers never look them up again. There are two ways in: inflate
 * builds a fresh view from the layout resource and can add it to a parent, while bind wraps a view
 * that already exists. Both end in bind, which checks the children in a fixed order and throws on
 * the first one it cannot find. The root view must be a ConstraintLayout, because bind casts it to
 * that type.
 */
package com.selvevik.ui.channel.invite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.selvevik.ui.channel.invite.R;

public final class FragmentChannelInviteLinkBinding implements ViewBinding {
    /**
     * Root of the layout, handed out only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView copyLink;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView generateLink;

    @NonNull
    public final AppCompatTextView generateLinkDescription;

    @NonNull
    public final AppCompatTextView inviteDescription;

    @NonNull
    public final AppCompatTextView inviteHint;

    @NonNull
    public final AppCompatTextView inviteLink;

    @NonNull
    public final AppCompatTextView inviteTitle;

    @NonNull
    public final AppCompatTextView shareLink;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found.
     */
    private FragmentChannelInviteLinkBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView copyLink, @NonNull View divider,
            @NonNull AppCompatTextView generateLink,
            @NonNull AppCompatTextView generateLinkDescription,
            @NonNull AppCompatTextView inviteDescription, @NonNull AppCompatTextView inviteHint,
            @NonNull AppCompatTextView inviteLink, @NonNull AppCompatTextView inviteTitle,
            @NonNull AppCompatTextView shareLink, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.copyLink = copyLink;
        this.divider = divider;
        this.generateLink = generateLink;
        this.generateLinkDescription = generateLinkDescription;
        this.inviteDescription = inviteDescription;
        this.inviteHint = inviteHint;
        this.inviteLink = inviteLink;
        this.inviteTitle = inviteTitle;
        this.shareLink = shareLink;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChannelInviteLinkBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChannelInviteLinkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so it can supply layout params; attaching is always false
        // here, because with attachment LayoutInflater would return the parent rather than the
        // layout's own root.
        View root = inflater.inflate(R.layout.fragment_channel_invite_link, parent, false);
        // A caller that asks to attach must pass a non-null parent, because addView is called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChannelInviteLinkBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so the code after the block can name the view
        // that was absent.
        int id;
        // Each failed lookup breaks out of this labeled block and skips the return, falling
        // through to the exception below; a full pass returns from inside the block.
        missingId: {
            id = R.id.copyLink;
            AppCompatTextView copyLink = ViewBindings.findChildViewById(rootView, id);
            if (copyLink == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.generateLink;
            AppCompatTextView generateLink = ViewBindings.findChildViewById(rootView, id);
            if (generateLink == null) {
                break missingId;
            }

            id = R.id.generateLinkDescription;
            AppCompatTextView generateLinkDescription = ViewBindings.findChildViewById(rootView, id);
            if (generateLinkDescription == null) {
                break missingId;
            }

            id = R.id.inviteDescription;
            AppCompatTextView inviteDescription = ViewBindings.findChildViewById(rootView, id);
            if (inviteDescription == null) {
                break missingId;
            }

            id = R.id.inviteHint;
            AppCompatTextView inviteHint = ViewBindings.findChildViewById(rootView, id);
            if (inviteHint == null) {
                break missingId;
            }

            id = R.id.inviteLink;
            AppCompatTextView inviteLink = ViewBindings.findChildViewById(rootView, id);
            if (inviteLink == null) {
                break missingId;
            }

            id = R.id.inviteTitle;
            AppCompatTextView inviteTitle = ViewBindings.findChildViewById(rootView, id);
            if (inviteTitle == null) {
                break missingId;
            }

            id = R.id.shareLink;
            AppCompatTextView shareLink = ViewBindings.findChildViewById(rootView, id);
            if (shareLink == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast happens only after all ten children are found, so a root of another type
            // fails here with a ClassCastException.
            return new FragmentChannelInviteLinkBinding((ConstraintLayout) rootView, copyLink,
                    divider, generateLink, generateLinkDescription, inviteDescription, inviteHint,
                    inviteLink, inviteTitle, shareLink, toolbar);
        }
        // The id still holds the lookup that failed. For example, if copyLink is found but divider
        // is not, the message names divider and no later view is checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
