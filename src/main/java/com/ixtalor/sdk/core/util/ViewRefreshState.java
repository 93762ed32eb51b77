package com.ixtalor.sdk.core.util;

/**
 * Why a list loads: the first load, a pull-down refresh, or a pull-up for the next page.
 */
public enum ViewRefreshState {
    Default, Refresh, LoadMore
}
