// Stand-in for the AlphaTabs library's tab listener.
package com.yinglan.alphatabs;

public interface OnTabChangedListner {
    void onTabSelected(int tabNum);
}
