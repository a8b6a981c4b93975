/*
 * Gives typed access to the image, marker and two text views of a selectable two-line item layout.
 * inflate attaches the layout to the given parent and binds against that parent, so the parent is
 * the root. bind succeeds only when all four children are found.
 */
package com.selvevik.ui.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.common.view.CircularImageView;
import com.selvevik.ui.kit.R;

public final class ViewTwoLineItemSelectableBinding implements ViewBinding {

    private final View rootView;


    public final CircularImageView image;


    public final ImageView marker;


    public final TextView textSubtitle;


    public final TextView textTitle;

    private ViewTwoLineItemSelectableBinding(View rootView, CircularImageView image,
            ImageView marker, TextView textSubtitle, TextView textTitle) {
        this.rootView = rootView;
        this.image = image;
        this.marker = marker;
        this.textSubtitle = textSubtitle;
        this.textTitle = textTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }


    public static ViewTwoLineItemSelectableBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // Required because the views are attached to the parent and then looked up inside it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_two_line_item_selectable, parent);
        return bind(parent);
    }


    public static ViewTwoLineItemSelectableBinding bind(View rootView) {
        // Tracks the ID currently being checked, so the error below reports the first missing view
        // in lookup order: image, marker, textSubtitle, then textTitle.
        int id;
        // Breaking out of this block on any null lookup falls through to the exception; reaching
        // the end means every view was found.
        missingId: {
            id = R.id.image;
            CircularImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.marker;
            ImageView marker = ViewBindings.findChildViewById(rootView, id);
            if (marker == null) {
                break missingId;
            }

            id = R.id.textSubtitle;
            TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (textSubtitle == null) {
                break missingId;
            }

            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            return new ViewTwoLineItemSelectableBinding(rootView, image, marker, textSubtitle,
                    textTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
