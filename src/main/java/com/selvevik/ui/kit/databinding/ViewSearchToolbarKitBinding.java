/*
 * Gives typed access to the five child views of the search toolbar layout, so callers avoid
 * repeated ID lookups. inflate attaches the layout's views directly to the given parent and then
 * binds against that parent, which becomes the root. bind looks up each child in a fixed order and
 * builds the binding only when all are present; otherwise it throws, naming the first ID it could
 * not find.
 */
package com.selvevik.ui.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.kit.R;

public final class ViewSearchToolbarKitBinding implements ViewBinding {

    /**
     * The view the children were found under; after inflate this is the caller's parent, not a
     * newly created view.
     */
    private final View rootView;


    public final MaterialButton buttonBack;


    public final MaterialButton buttonCancel;


    public final MaterialButton buttonSearch;


    public final EditText editSearchQuery;


    public final TextView textTitle;

    private ViewSearchToolbarKitBinding(View rootView, MaterialButton buttonBack,
            MaterialButton buttonCancel, MaterialButton buttonSearch, EditText editSearchQuery,
            TextView textTitle) {
        this.rootView = rootView;
        this.buttonBack = buttonBack;
        this.buttonCancel = buttonCancel;
        this.buttonSearch = buttonSearch;
        this.editSearchQuery = editSearchQuery;
        this.textTitle = textTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }


    public static ViewSearchToolbarKitBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // A null parent is rejected because the layout is attached to the parent and bind then
        // searches the parent; without one there is nothing to search.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_search_toolbar_kit, parent);
        return bind(parent);
    }


    public static ViewSearchToolbarKitBinding bind(View rootView) {
        // Always holds the last ID tried, so after a break it identifies the view that was not
        // found.
        int id;
        // Any failed lookup breaks out of this block and skips the constructor. For example, if
        // buttonCancel is absent the message names buttonCancel even when later views are missing
        // too.
        missingId: {
            id = R.id.buttonBack;
            MaterialButton buttonBack = ViewBindings.findChildViewById(rootView, id);
            if (buttonBack == null) {
                break missingId;
            }

            id = R.id.buttonCancel;
            MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.buttonSearch;
            MaterialButton buttonSearch = ViewBindings.findChildViewById(rootView, id);
            if (buttonSearch == null) {
                break missingId;
            }

            id = R.id.editSearchQuery;
            EditText editSearchQuery = ViewBindings.findChildViewById(rootView, id);
            if (editSearchQuery == null) {
                break missingId;
            }

            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            return new ViewSearchToolbarKitBinding(rootView, buttonBack, buttonCancel, buttonSearch,
                    editSearchQuery, textTitle);
        }
        // Converts the numeric ID into its resource name so the message identifies the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
