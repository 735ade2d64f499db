/*
 * A GridLayoutManager that lays rows out right to left, lets vertical scrolling be switched off,
 * and gives a header or footer row the full width. spanSizeLookup reads hasHeader, hasFooter and
 * the items list at layout time, so changes to them take effect on the next layout.
 */
package com.evderex.barbi.moshahadat_aflam_barbie.adapters;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

import java.util.List;

public class MyGridLayoutManager extends GridLayoutManager {
    private int spanCount;
    private List<?> items;

    private boolean hasHeader = false;
    private boolean hasFooter = false;
    private boolean scrollEnabled = true;

    public MyGridLayoutManager(Context context, int spanCount, List<?> items) {
        super(context, spanCount);
        this.spanCount = spanCount;
        this.items = items;

        setSpanSizeLookup(spanSizeLookup);
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    public GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            int listItems = (hasHeader) ? items.size()+1 : items.size();
            // With a header and 10 items, listItems is 11. Position 0 spans all spanCount columns,
            // position 11 does too when hasFooter is set, and every other position takes one
            // column.
            return ((position == 0 && hasHeader) || (position == listItems && hasFooter)) ? spanCount : 1;
        }
    };

    @Override
    protected boolean isLayoutRTL() {
        return true;
    }
}
