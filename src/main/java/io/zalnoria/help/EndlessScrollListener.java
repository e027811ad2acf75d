package io.zalnoria.help;

import android.util.Log;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 5;
    // The current offset index of data you have loaded
    public int currentPage = 1;

    // The total number of items in the dataset when the last load was asked for
    private int previousTotalItemCount = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;
    // Sets the starting page index
    private int startingPageIndex = 1;

    public RecyclerView.LayoutManager layoutManager;

    private static final String TAG = "EndlessScrollListener";
    private NestedScrollView mainScrollView;

    public EndlessScrollListener(LinearLayoutManager layoutManager, int visibleThreshold) {
        this.layoutManager = layoutManager;
        this.visibleThreshold = visibleThreshold;
    }

    public EndlessScrollListener(GridLayoutManager layoutManager, int visibleThreshold, NestedScrollView mainScrollView) {
        this.layoutManager = layoutManager;
        this.visibleThreshold = 5 * layoutManager.getSpanCount();
        this.visibleThreshold = visibleThreshold;
        this.mainScrollView = mainScrollView;
    }

    public EndlessScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        // Scales the default of 5 by the span count, so 3 spans give 15.
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }


    /**
     * Returns the largest position, one per span. An empty array gives 0.
     */
    public int getLastVisibleItem(int[] lastVisibleItemPositions) {
        int maxSize = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i];
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i];
            }
        }
        return maxSize;
    }

    // This happens many times a second during a scroll, so be wary of the code you place here.
    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {

        // only when scrolling down
        if (dy > 0) {

            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();

            int firstVisibleItemPositions = 0;

            if (layoutManager instanceof StaggeredGridLayoutManager) {
                firstVisibleItemPositions = getLastVisibleItem(((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null));
            } else if (layoutManager instanceof GridLayoutManager) {
                firstVisibleItemPositions = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            } else if (layoutManager instanceof LinearLayoutManager) {
                firstVisibleItemPositions = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            }

            //reach to end of grid


            if (loading && totalItemCount != previousTotalItemCount) {
                loading = false;
            }
            if (!loading && (visibleItemCount + firstVisibleItemPositions + visibleThreshold) >= totalItemCount) {
                currentPage++;
                loading = true;
                previousTotalItemCount = totalItemCount;
                onLoadMore(currentPage, totalItemCount, view);
                Log.v("...", "Last Item Wow !");
                Log.d("onLoadMore", " pastvItem= " + firstVisibleItemPositions + " total= " + totalItemCount);
            }
        }
    }

    public void moveMainScrollView(int x, int y) {
    }

    // Defines the process for actually loading more data based on page
    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);

    // Call this method whenever performing new searches
    public void resetState() {
        this.currentPage = this.startingPageIndex;
        this.previousTotalItemCount = 0;
        this.loading = true;
    }

    // Steps back one page and trims the item count to a multiple of ten
    public void resetState2() {
        this.currentPage--;
        // (prev + 10) % 10 equals prev % 10, so 47 becomes 40.
        this.previousTotalItemCount = previousTotalItemCount - ((previousTotalItemCount + 10) % 10);
        this.loading = true;
    }
}
