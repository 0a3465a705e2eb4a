/*
 * Watches a RecyclerView's scrolling and calls onLoadMore for the next page once the last visible
 * item comes within visibleThreshold of the end. A loading flag and the last seen item count form
 * the shared state: a request sets loading, and only a later growth in the item count clears it,
 * so each page is asked for once.
 */
package com.garbeza.upca.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

  RecyclerView.LayoutManager layoutManager;

  private int visibleThreshold = 5;

  private int currentPage = 0;

  private int previousTotalItemCount = 0;

  private boolean loading = true;

  private int startingPageIndex = 0;

  public EndlessScrollListener(LinearLayoutManager layoutManager) {
    this.layoutManager = layoutManager;
  }

  /**
   * Returns the largest entry, e.g. [3, 7, 5] gives 7; an empty array gives 0.
   */
  public int getMaxPosition(int[] positions) {

    int maxPosition = 0;

    for (int i = 0; i < positions.length; i++) {

      if (i == 0) {

        maxPosition = positions[i];
      } else if (positions[i] > maxPosition) {

        maxPosition = positions[i];
      }
    }

    return maxPosition;
  }

  @Override
  public void onScrolled(RecyclerView view, int delta_x, int delta_y) {

    int totalItemCount = layoutManager.getItemCount();

    int lastVisibleItemPosition;

    if (layoutManager instanceof StaggeredGridLayoutManager) {

      int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);

      lastVisibleItemPosition = getMaxPosition(lastVisibleItemPositions);

    } else if (layoutManager instanceof GridLayoutManager) {

      lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();

    } else if (layoutManager instanceof LinearLayoutManager) {

      lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

    } else {

      lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
    }

    // A smaller count means the data was replaced, so paging restarts from startingPageIndex; with
    // no items at all, loading stays set until items arrive.
    if (totalItemCount < previousTotalItemCount) {

      this.currentPage = this.startingPageIndex;
      this.previousTotalItemCount = totalItemCount;

      if (totalItemCount == 0) {

        this.loading = true;
      }
    }

    // Growth while loading means the requested page has arrived, and its count becomes the new
    // baseline.
    if (loading && totalItemCount > previousTotalItemCount) {

      loading = false;
      previousTotalItemCount = totalItemCount;
    }

    // With 20 items and the last visible at 16, 16 + 5 = 21 > 20 asks for page 1; with the last
    // visible at 15 the sum is 20 and nothing happens.
    if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {

      currentPage++;

      onLoadMore(currentPage, totalItemCount, view);

      loading = true;
    }
  }

  /**
   * Pages passed here start at startingPageIndex + 1; the implementation adds the items, which the
   * next scroll sees as a larger count.
   */
  public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
