package com.ixtalor.sdk.core.widget.viewpager;

/**
 * A page of a tabbed view; its title names its tab.
 */
public abstract class OnFragmentResult {
    public abstract String createTitle();
}
