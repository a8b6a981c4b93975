/*
 * Wraps the member row layout R.layout.item_workspace_member with typed references to its avatar
 * image and its job title, name and role text views under a ConstraintLayout root. inflate creates
 * the view and passes it to bind. bind resolves the four children and either builds the binding or
 * throws, naming the first child it could not find.
 */
package com.selvevik.ui.workspace.members.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.common.view.CircularImageView;
import com.selvevik.ui.workspace.members.R;

public final class ItemWorkspaceMemberBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircularImageView imageAvatar;

    @NonNull
    public final AppCompatTextView textJobTitle;

    @NonNull
    public final AppCompatTextView textName;

    @NonNull
    public final AppCompatTextView textRole;

    private ItemWorkspaceMemberBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CircularImageView imageAvatar,
            @NonNull AppCompatTextView textJobTitle,
            @NonNull AppCompatTextView textName,
            @NonNull AppCompatTextView textRole
    ) {
        this.rootView = rootView;
        this.imageAvatar = imageAvatar;
        this.textJobTitle = textJobTitle;
        this.textName = textName;
        this.textRole = textRole;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWorkspaceMemberBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the row is created detached and without layout
        // params taken from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWorkspaceMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can size layout params for it; the view is
        // added to parent in the next step and only when attachToParent is true, which then needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.item_workspace_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWorkspaceMemberBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order imageAvatar, textJobTitle, textName, textRole, and the first
        // miss leaves the block. For example, if only textRole is absent, the first three succeed,
        // id ends as R.id.textRole and the exception names that view.
        missingId: {
        id = R.id.imageAvatar;

        CircularImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);

        if (imageAvatar == null) {
            break missingId;
        }

        id = R.id.textJobTitle;

        AppCompatTextView textJobTitle = ViewBindings.findChildViewById(rootView, id);

        if (textJobTitle == null) {
            break missingId;
        }

        id = R.id.textName;

        AppCompatTextView textName = ViewBindings.findChildViewById(rootView, id);

        if (textName == null) {
            break missingId;
        }

        id = R.id.textRole;

        AppCompatTextView textRole = ViewBindings.findChildViewById(rootView, id);

        if (textRole == null) {
            break missingId;
        }

        // Reached only when all four views were found; the cast requires the layout root to be a
        // ConstraintLayout.
        return new ItemWorkspaceMemberBinding((ConstraintLayout) rootView, imageAvatar, textJobTitle, textName, textRole);
        }

        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/name form so the message identifies the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
