/*
 * Binds the members screen layout to typed fields so callers read views from fields instead of
 * searching the hierarchy each time. inflate loads R.layout.fragment_workspace_members, adds it to
 * a parent only on request and hands the root to bind. bind looks up the five required child views
 * by id and fails at once if any is absent.
 */
package com.selvevik.ui.workspace.members.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.kit.view.SearchToolbar;
import com.selvevik.ui.workspace.members.R;

public final class FragmentWorkspaceMembersBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton inviteMembers;

    @NonNull
    public final RecyclerView members;

    @NonNull
    public final AppCompatTextView membersCount;

    @NonNull
    public final AppCompatTextView membersNotFound;

    @NonNull
    public final SearchToolbar toolbar;

    private FragmentWorkspaceMembersBinding(
            @NonNull LinearLayout rootView,
            @NonNull MaterialButton inviteMembers,
            @NonNull RecyclerView members,
            @NonNull AppCompatTextView membersCount,
            @NonNull AppCompatTextView membersNotFound,
            @NonNull SearchToolbar toolbar
    ) {
        this.rootView = rootView;
        this.inviteMembers = inviteMembers;
        this.members = members;
        this.membersCount = membersCount;
        this.membersNotFound = membersNotFound;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWorkspaceMembersBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false); the root gets no parent-derived layout
        // params, and the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWorkspaceMembersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params suited to
        // parent while leaving the view detached; attaching happens below only when asked, and
        // attachToParent true with a null parent throws from addView.
        View root = inflater.inflate(R.layout.fragment_workspace_members, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWorkspaceMembersBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks to the single throw below; id is set before every lookup so
        // that after a break it still names the view that was not found. For example, if members
        // is missing, id holds R.id.members and the message carries that resource name.
        missingId: {
        id = R.id.inviteMembers;

        MaterialButton inviteMembers = ViewBindings.findChildViewById(rootView, id);

        if (inviteMembers == null) {
            break missingId;
        }

        id = R.id.members;

        RecyclerView members = ViewBindings.findChildViewById(rootView, id);

        if (members == null) {
            break missingId;
        }

        id = R.id.membersCount;

        AppCompatTextView membersCount = ViewBindings.findChildViewById(rootView, id);

        if (membersCount == null) {
            break missingId;
        }

        id = R.id.membersNotFound;

        AppCompatTextView membersNotFound = ViewBindings.findChildViewById(rootView, id);

        if (membersNotFound == null) {
            break missingId;
        }

        id = R.id.toolbar;

        SearchToolbar toolbar = ViewBindings.findChildViewById(rootView, id);

        if (toolbar == null) {
            break missingId;
        }

        // The cast requires the layout's root to be a LinearLayout; a root of another type throws
        // ClassCastException here even when all five children exist.
        return new FragmentWorkspaceMembersBinding((LinearLayout) rootView, inviteMembers, members, membersCount, membersNotFound, toolbar);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
