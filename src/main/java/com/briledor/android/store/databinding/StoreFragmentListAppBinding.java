/*
 * Binds the app-list screen layout: a ConstraintLayout root holding a loading/error placeholder, a
 * toolbar, a recycler list and a swipe-refresh container. inflate creates the tree and passes it
 * to bind, which looks up each required child by id and stops at the first one it cannot find, so
 * a returned binding always holds all four views.
 */
package com.briledor.android.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briledor.android.library.components.toolbar.BriledorToolbarView;
import com.briledor.android.library.ui.views.LoadingErrorView;
import com.briledor.android.store.R;

public final class StoreFragmentListAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingErrorView placeholderListAppLoadingErrorView;

  @NonNull
  public final BriledorToolbarView topBarListAppBriledorToolbarView;

  @NonNull
  public final RecyclerView updatesListAppRecyclerView;

  @NonNull
  public final SwipeRefreshLayout updatesListAppSwipeRefreshLayout;

  private StoreFragmentListAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingErrorView placeholderListAppLoadingErrorView,
      @NonNull BriledorToolbarView topBarListAppBriledorToolbarView,
      @NonNull RecyclerView updatesListAppRecyclerView,
      @NonNull SwipeRefreshLayout updatesListAppSwipeRefreshLayout) {
    this.rootView = rootView;
    this.placeholderListAppLoadingErrorView = placeholderListAppLoadingErrorView;
    this.topBarListAppBriledorToolbarView = topBarListAppBriledorToolbarView;
    this.updatesListAppRecyclerView = updatesListAppRecyclerView;
    this.updatesListAppSwipeRefreshLayout = updatesListAppSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreFragmentListAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreFragmentListAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters here, but attachment happens only through addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.store_fragment_list_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreFragmentListAppBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found
    int id;
    // Each lookup assigns id before testing the result, so breaking out leaves id naming the
    // absent view; since the lookups run in this fixed order, only the earliest missing view is
    // reported even if several are absent.
    missingId: {
      id = R.id.placeholderListAppLoadingErrorView;
      LoadingErrorView placeholderListAppLoadingErrorView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderListAppLoadingErrorView == null) {
        break missingId;
      }

      id = R.id.topBarListAppBriledorToolbarView;
      BriledorToolbarView topBarListAppBriledorToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (topBarListAppBriledorToolbarView == null) {
        break missingId;
      }

      id = R.id.updatesListAppRecyclerView;
      RecyclerView updatesListAppRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (updatesListAppRecyclerView == null) {
        break missingId;
      }

      id = R.id.updatesListAppSwipeRefreshLayout;
      SwipeRefreshLayout updatesListAppSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (updatesListAppSwipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a ConstraintLayout or this
      // cast throws.
      return new StoreFragmentListAppBinding((ConstraintLayout) rootView,
          placeholderListAppLoadingErrorView, topBarListAppBriledorToolbarView,
          updatesListAppRecyclerView, updatesListAppSwipeRefreshLayout);
    }
    // getResourceName turns the numeric id into a readable name for the message, such as
    // package:id/placeholderListAppLoadingErrorView when the first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
