/*
 * Binds the free_servers layout, a FrameLayout root that holds one RecyclerView under the
 * recyclerView_free id. inflate creates the view detached, adds it to the parent only when asked,
 * and then calls bind. bind throws a NullPointerException naming the id if the list is absent.
 */
package com.norroro.azavpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norroro.azavpn.R;

public final class FreeServersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewFree;

  private FreeServersBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerViewFree) {
    this.rootView = rootView;
    this.recyclerViewFree = recyclerViewFree;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeServersBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreeServersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.free_servers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreeServersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView_free;
      RecyclerView recyclerViewFree = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewFree == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout's root is some
      // other ViewGroup.
      return new FreeServersBinding((FrameLayout) rootView, recyclerViewFree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
