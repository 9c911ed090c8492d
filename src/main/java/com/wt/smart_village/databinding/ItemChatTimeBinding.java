/*
 * Binds the item_chat_time layout: a LinearLayout root that holds a nested RecyclerView and a
 * MediumTextView named textTime. inflate creates the view tree and calls bind. bind finds both
 * children in order and fails with a NullPointerException carrying the missing id's resource name
 * if either is absent. The binding only exposes the RecyclerView; it sets no adapter or layout
 * manager on it.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

public final class ItemChatTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MediumTextView textTime;

  /**
   * Private; only bind calls this, once both lookups have succeeded.
   */
  private ItemChatTimeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull MediumTextView textTime) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no parent LayoutParams are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps attaching separate: addView does it afterwards, and
    // it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // recyclerView is searched for first. If it exists but textTime does not, id ends as
      // R.id.textTime.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textTime;
      MediumTextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      // Casts the root without checking its type, so a non-LinearLayout root throws
      // ClassCastException here.
      return new ItemChatTimeBinding((LinearLayout) rootView, recyclerView, textTime);
    }
    // Only reachable through a break. The numeric id becomes a full resource name in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
