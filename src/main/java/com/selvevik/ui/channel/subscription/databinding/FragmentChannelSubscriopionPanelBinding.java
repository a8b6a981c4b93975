/*
 * Wraps the subscription panel layout, whose only required child is the subscribe button, so
 * callers hold a typed reference instead of searching by id. Both inflate overloads end in bind,
 * which looks up the button and casts the root to FrameLayout, so the layout's root must be of
 * that type.
 */
package com.selvevik.ui.channel.subscription.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.channel.subscription.R;

public final class FragmentChannelSubscriopionPanelBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialButton buttonSubscribe;

    /**
     * Private, so instances come only from bind, which has already confirmed that the button
     * exists.
     */
    private FragmentChannelSubscriopionPanelBinding(@NonNull FrameLayout rootView,
            @NonNull MaterialButton buttonSubscribe) {
        this.rootView = rootView;
        this.buttonSubscribe = buttonSubscribe;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChannelSubscriopionPanelBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChannelSubscriopionPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false here, so the inflater returns the panel itself; when the
        // caller asks for it, the view is added to the parent afterwards.
        View root = inflater.inflate(R.layout.fragment_channel_subscriopion_panel, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChannelSubscriopionPanelBinding bind(@NonNull View rootView) {
        int id;
        // A missing button breaks out of this labeled block and reaches the exception below;
        // otherwise the method returns from inside the block.
        missingId: {
            id = R.id.buttonSubscribe;
            MaterialButton buttonSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (buttonSubscribe == null) {
                break missingId;
            }

            // The root is cast only after the button is found, so a root that is not a FrameLayout
            // fails here.
            return new FragmentChannelSubscriopionPanelBinding((FrameLayout) rootView,
                    buttonSubscribe);
        }
        // The exception message carries the full resource name of the button's id, which tells you
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
