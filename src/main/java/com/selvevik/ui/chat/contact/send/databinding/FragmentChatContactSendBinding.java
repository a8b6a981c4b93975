/*
 * Binds the contact-send screen: a LinearLayout root holding a marker view, a list of selected
 * contacts, tabs, a search toolbar and a pager of contact pages. inflate builds the tree and hands
 * it to bind, which checks five children in a fixed order. All five must be present for a binding
 * to be returned; otherwise an exception names the first one missing.
 */
package com.selvevik.ui.chat.contact.send.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.selvevik.ui.chat.contact.send.R;
import com.selvevik.ui.kit.view.SearchToolbar;

public final class FragmentChatContactSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so callers get no widget-specific methods from it.
   */
  @NonNull
  public final View marker;

  @NonNull
  public final RecyclerView rvSelectedContacts;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final SearchToolbar toolbar;

  @NonNull
  public final ViewPager2 vpContacts;

  private FragmentChatContactSendBinding(@NonNull LinearLayout rootView, @NonNull View marker,
      @NonNull RecyclerView rvSelectedContacts, @NonNull TabLayout tabs,
      @NonNull SearchToolbar toolbar, @NonNull ViewPager2 vpContacts) {
    this.rootView = rootView;
    this.marker = marker;
    this.rvSelectedContacts = rvSelectedContacts;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.vpContacts = vpContacts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatContactSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatContactSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the check below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_chat_contact_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatContactSendBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run marker, rvSelectedContacts, tabs, toolbar, vpContacts; that order decides
      // which id gets reported when several are absent.
      id = R.id.marker;
      View marker = ViewBindings.findChildViewById(rootView, id);
      if (marker == null) {
        break missingId;
      }

      id = R.id.rvSelectedContacts;
      RecyclerView rvSelectedContacts = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedContacts == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // SearchToolbar is a project widget, so a layout that puts a different view type under this
      // id will not match the declared type.
      SearchToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vpContacts;
      ViewPager2 vpContacts = ViewBindings.findChildViewById(rootView, id);
      if (vpContacts == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all lookups succeed, so a wrong root type
      // shows up as ClassCastException, not as a missing-view error.
      return new FragmentChatContactSendBinding((LinearLayout) rootView, marker,
          rvSelectedContacts, tabs, toolbar, vpContacts);
    }
    // Example: with tabs and toolbar both absent, the loop breaks at tabs, id is R.id.tabs, and
    // only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
