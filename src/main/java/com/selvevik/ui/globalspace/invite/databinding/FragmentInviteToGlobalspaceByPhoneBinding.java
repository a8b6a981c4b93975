/*
 * Binds the invite-by-phone layout, fragment_invite_to_globalspace_by_phone, whose root is a
 * ConstraintLayout. The root holds a RecyclerView of contacts, two LinearLayout containers, a
 * subtitle TextView and a SearchToolbar. inflate builds the tree and passes it to bind, which
 * checks the five children in alphabetical order and throws on the first absent id; otherwise
 * every field is non-null.
 */
package com.selvevik.ui.globalspace.invite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.globalspace.invite.R;
import com.selvevik.ui.kit.view.SearchToolbar;

public final class FragmentInviteToGlobalspaceByPhoneBinding implements ViewBinding {
    /**
     * Unlike the other invite screens, this root is a ConstraintLayout, so getRoot returns that
     * type and bind casts to it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView contacts;

    /**
     * Both containers are always bound. The binding never changes their visibility, so showing one
     * or the other is left to the code that holds the binding.
     */
    @NonNull
    public final LinearLayout containerContacts;

    @NonNull
    public final LinearLayout containerNoContacts;

    @NonNull
    public final TextView textSubtitle;

    @NonNull
    public final SearchToolbar toolbar;

    private FragmentInviteToGlobalspaceByPhoneBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView contacts, @NonNull LinearLayout containerContacts,
            @NonNull LinearLayout containerNoContacts, @NonNull TextView textSubtitle,
            @NonNull SearchToolbar toolbar) {
        this.rootView = rootView;
        this.contacts = contacts;
        this.containerContacts = containerContacts;
        this.containerNoContacts = containerNoContacts;
        this.textSubtitle = textSubtitle;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInviteToGlobalspaceByPhoneBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInviteToGlobalspaceByPhoneBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment happens after inflating with false so that root is the layout's own root,
        // which is the view bind must receive.
        View root = inflater.inflate(R.layout.fragment_invite_to_globalspace_by_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInviteToGlobalspaceByPhoneBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.contacts;
            RecyclerView contacts = ViewBindings.findChildViewById(rootView, id);
            if (contacts == null) {
                break missingId;
            }

            id = R.id.containerContacts;
            LinearLayout containerContacts = ViewBindings.findChildViewById(rootView, id);
            if (containerContacts == null) {
                break missingId;
            }

            id = R.id.containerNoContacts;
            LinearLayout containerNoContacts = ViewBindings.findChildViewById(rootView, id);
            if (containerNoContacts == null) {
                break missingId;
            }

            id = R.id.textSubtitle;
            TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (textSubtitle == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // The id toolbar is shared with the other invite layouts, but here it must resolve to
            // a SearchToolbar; the generic lookup casts to that type at this assignment.
            SearchToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Only reached once all five views were found; a root that is not a ConstraintLayout
            // throws ClassCastException at this cast.
            return new FragmentInviteToGlobalspaceByPhoneBinding((ConstraintLayout) rootView,
                    contacts, containerContacts, containerNoContacts, textSubtitle, toolbar);
        }
        // Example: if contacts is present but containerContacts is absent, id is
        // R.id.containerContacts, and getResourceName turns it into a name ending in
        // id/containerContacts.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
