/*
 * Gives the contacts screen typed access to the views of the fragment_contacts layout. These are a
 * SearchToolbar, the contacts RecyclerView, three LinearLayout sections, a bind-phone button,
 * create-group, create-channel and invite buttons, a subtitle, and empty-state title and content
 * texts. Both inflate methods build the layout and delegate to bind. bind resolves every view once
 * and returns a binding with all fields non-null, or throws naming the first absent id. The root
 * LinearLayout is exposed twice, through getRoot and through llRoot, and both refer to the same
 * object.
 */
package com.selvevik.ui.create.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.create.chat.R;
import com.selvevik.ui.kit.view.SearchToolbar;

public final class FragmentContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton bindPhone;

  @NonNull
  public final RecyclerView contacts;

  @NonNull
  public final LinearLayout containerBindPhone;

  @NonNull
  public final LinearLayout containerContactBook;

  @NonNull
  public final LinearLayout containerNoContacts;

  @NonNull
  public final MaterialButton createChannel;

  @NonNull
  public final MaterialButton createGroup;

  @NonNull
  public final MaterialButton invite;

  /**
   * llRoot is the root view itself, not a separate child, so code may use it or getRoot
   * interchangeably.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final SearchToolbar toolbar;

  @NonNull
  public final TextView tvContentEmpty;

  @NonNull
  public final TextView tvTitleEmpty;

  /**
   * The constructor is private, so bind is the only way to create a binding, and its checks are
   * what guarantee the non-null fields.
   */
  private FragmentContactsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton bindPhone, @NonNull RecyclerView contacts,
      @NonNull LinearLayout containerBindPhone, @NonNull LinearLayout containerContactBook,
      @NonNull LinearLayout containerNoContacts, @NonNull MaterialButton createChannel,
      @NonNull MaterialButton createGroup, @NonNull MaterialButton invite,
      @NonNull LinearLayout llRoot, @NonNull TextView textSubtitle, @NonNull SearchToolbar toolbar,
      @NonNull TextView tvContentEmpty, @NonNull TextView tvTitleEmpty) {
    this.rootView = rootView;
    this.bindPhone = bindPhone;
    this.contacts = contacts;
    this.containerBindPhone = containerBindPhone;
    this.containerContactBook = containerContactBook;
    this.containerNoContacts = containerNoContacts;
    this.createChannel = createChannel;
    this.createGroup = createGroup;
    this.invite = invite;
    this.llRoot = llRoot;
    this.textSubtitle = textSubtitle;
    this.toolbar = toolbar;
    this.tvContentEmpty = tvContentEmpty;
    this.tvTitleEmpty = tvTitleEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params, with attaching done manually
    // below. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Lookups follow field order; with a layout lacking both invite and toolbar, the exception
      // names invite, since the first failed lookup ends the search.
      id = R.id.bindPhone;
      AppCompatButton bindPhone = ViewBindings.findChildViewById(rootView, id);
      if (bindPhone == null) {
        break missingId;
      }

      id = R.id.contacts;
      RecyclerView contacts = ViewBindings.findChildViewById(rootView, id);
      if (contacts == null) {
        break missingId;
      }

      id = R.id.containerBindPhone;
      LinearLayout containerBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (containerBindPhone == null) {
        break missingId;
      }

      id = R.id.containerContactBook;
      LinearLayout containerContactBook = ViewBindings.findChildViewById(rootView, id);
      if (containerContactBook == null) {
        break missingId;
      }

      id = R.id.containerNoContacts;
      LinearLayout containerNoContacts = ViewBindings.findChildViewById(rootView, id);
      if (containerNoContacts == null) {
        break missingId;
      }

      id = R.id.createChannel;
      MaterialButton createChannel = ViewBindings.findChildViewById(rootView, id);
      if (createChannel == null) {
        break missingId;
      }

      id = R.id.createGroup;
      MaterialButton createGroup = ViewBindings.findChildViewById(rootView, id);
      if (createGroup == null) {
        break missingId;
      }

      id = R.id.invite;
      MaterialButton invite = ViewBindings.findChildViewById(rootView, id);
      if (invite == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root's own id would never match;
      // llRoot is taken by casting rootView instead. A root of another type throws
      // ClassCastException here, before the remaining four lookups run.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.textSubtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SearchToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvContentEmpty;
      TextView tvContentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvContentEmpty == null) {
        break missingId;
      }

      id = R.id.tvTitleEmpty;
      TextView tvTitleEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEmpty == null) {
        break missingId;
      }

      // rootView and llRoot come from the same object, so the two fields can never differ.
      return new FragmentContactsBinding((LinearLayout) rootView, bindPhone, contacts,
          containerBindPhone, containerContactBook, containerNoContacts, createChannel, createGroup,
          invite, llRoot, textSubtitle, toolbar, tvContentEmpty, tvTitleEmpty);
    }
    // id still holds the failed lookup's id, and getResourceName gives its package:type/name form
    // so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
