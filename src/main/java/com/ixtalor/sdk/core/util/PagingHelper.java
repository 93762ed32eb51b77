package com.ixtalor.sdk.core.util;

/**
 * Keeps the page number of a paged list. Pages start at 1.
 */
public class PagingHelper {
    private static final int FIRST_PAGE = 1;
    private int currentPage = FIRST_PAGE;

    public static PagingHelper create() {
        return new PagingHelper();
    }

    /**
     * Default and Refresh start again at the first page; LoadMore moves on to the next one.
     */
    public int getCurrentPage(ViewRefreshState state) {
        if (state == ViewRefreshState.LoadMore) {
            currentPage++;
        } else {
            currentPage = FIRST_PAGE;
        }
        return currentPage;
    }
}
