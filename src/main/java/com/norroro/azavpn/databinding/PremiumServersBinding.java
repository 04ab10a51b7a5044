/*
 * Wraps the premium_servers layout, a FrameLayout root holding one RecyclerView, so callers reach
 * that list directly. inflate creates the tree, and bind confirms the list exists before building
 * the binding.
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

public final class PremiumServersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewPremium;

  private PremiumServersBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerViewPremium) {
    this.rootView = rootView;
    this.recyclerViewPremium = recyclerViewPremium;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumServersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumServersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag means the inflater never attaches; attaching is left to addView so bind
    // always gets the layout's own root.
    View root = inflater.inflate(R.layout.premium_servers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumServersBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labelled block only guards recyclerView_premium: if it is absent,
    // id still holds its ID and the message names it. The FrameLayout cast throws
    // ClassCastException if the root is some other type.
    missingId: {
      id = R.id.recyclerView_premium;
      RecyclerView recyclerViewPremium = rootView.findViewById(id);
      if (recyclerViewPremium == null) {
        break missingId;
      }

      return new PremiumServersBinding((FrameLayout) rootView, recyclerViewPremium);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
