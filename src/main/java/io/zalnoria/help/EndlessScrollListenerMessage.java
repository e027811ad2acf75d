package io.zalnoria.help;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Scroll listener that asks for the next page when the last loaded item comes into view on a
 * downward scroll, and shows or hides the fab by scroll direction.
 */
public abstract class EndlessScrollListenerMessage extends RecyclerView.OnScrollListener {
    private static final String TAG = EndlessScrollListener.class.getSimpleName();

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
    private ImageView fab;

    public EndlessScrollListenerMessage(LinearLayoutManager layoutManager, int visibleThreshold, ImageView fab) {
        this.layoutManager = layoutManager;
        this.visibleThreshold = visibleThreshold;
        this.fab=fab;


    }





    /**
     * Returns the largest value in the array, or 0 when the array is empty.
     */
    public int getLastVisibleItem(int[] lastVisibleItemPositions) {

        int maxSize = 0;

        for (int i = 0; i < lastVisibleItemPositions.length; i++) {

            if (i == 0) {

                maxSize = lastVisibleItemPositions[i];

            }

            else if (lastVisibleItemPositions[i] > maxSize) {

                maxSize = lastVisibleItemPositions[i];

            }

        }

        return maxSize;

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        // Only downward scrolls (dy > 0) can trigger a load; upward and zero scrolls skip straight
        // to the fab handling.
        if (dy > 0) {

            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            // Stays 0 for layout managers other than the three handled below, which makes the load
            // condition depend on child and item counts only.
            int pastVisibleItems = 0;
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                int[] firstVisibleItemPositions = null;

                firstVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager)
                        .findFirstVisibleItemPositions(firstVisibleItemPositions);

                // For staggered grids this takes the largest of the per-span first positions, e.g.
                // spans at 4 and 7 give 7.
                pastVisibleItems = getLastVisibleItem(firstVisibleItemPositions);

            } else if (layoutManager instanceof GridLayoutManager) {
                // GridLayoutManager extends LinearLayoutManager, so this branch must stay before
                // the linear one to be reachable with its own cast.
                pastVisibleItems = ((GridLayoutManager) layoutManager)
                        .findFirstVisibleItemPosition();
            } else if (layoutManager instanceof LinearLayoutManager) {
                pastVisibleItems = ((LinearLayoutManager) layoutManager)
                        .findFirstVisibleItemPosition();
            }

            // A pending load is finished once the item count differs from the one it fired at;
            // onLoadMore fires at most once per page while the end is in view.
            if (loading && totalItemCount != previousTotalItemCount) {
                loading = false;
            }
            if (!loading && (visibleItemCount + pastVisibleItems) >= totalItemCount) {
                loading = true;
                previousTotalItemCount = totalItemCount;
                onLoadMore(currentPage, totalItemCount, recyclerView);
                Log.v("...", "Last Item Wow !");
                Log.d("onLoadMore",
                        " pastvItem= "
                                + pastVisibleItems
                                + " total= "
                                + totalItemCount);
            }
        }

        // Hide the button when scrolling up, show it when scrolling down
        if (dy < 0 && fab.isShown())
            fab.setVisibility(View.GONE);
        else if (dy > 0 && !fab.isShown())
            fab.setVisibility(View.VISIBLE);

    }


    /**
     * Returns to the starting page and clears the remembered item count, for use when the list is
     * reloaded from the start.
     */
    public void resetState() {
        this.currentPage = this.startingPageIndex;
        this.previousTotalItemCount = 0;
        this.loading = true;
    }
    /**
     * Steps back one page, e.g. from 3 to 2, and rearms loading.
     */
    public void resetState2() {
        this.currentPage = this.currentPage-1;
        // For a non-negative count, (n + 10) % 10 equals n % 10, so this rounds down to a multiple
        // of 10, e.g. 37 becomes 30.
        this.previousTotalItemCount =this.previousTotalItemCount- ((this.previousTotalItemCount+10)%10);
        this.loading = true;
    }
    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
