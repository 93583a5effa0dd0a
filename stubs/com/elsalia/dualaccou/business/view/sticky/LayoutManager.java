// Stand-in for the SuperSLiM sectioned list's layout manager (business.view.sticky.LayoutManager):
// a vertical RecyclerView layout of sections, each a header followed by its items. An item's
// params name its section by the header's position (setFirstPosition); the header is the item at
// that position. headerDisplay is a set of bits: HEADER_INLINE (the header is a row of its own),
// HEADER_ALIGN_START / HEADER_ALIGN_END (otherwise it sits beside the section, which keeps a
// margin for it when the margin is auto), HEADER_OVERLAY (beside, over the items, no margin) and
// HEADER_STICKY (the header stays at the top while its section scrolls under it).
package com.elsalia.dualaccou.business.view.sticky;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class LayoutManager extends RecyclerView.LayoutManager {

    public static class LayoutParams extends RecyclerView.LayoutParams {
        public static final int HEADER_INLINE = 0x01;
        public static final int HEADER_ALIGN_START = 0x02;
        public static final int HEADER_ALIGN_END = 0x04;
        public static final int HEADER_OVERLAY = 0x08;
        public static final int HEADER_STICKY = 0x10;

        public int headerDisplay = HEADER_INLINE | HEADER_STICKY;
        public boolean headerStartMarginIsAuto = true;
        public boolean headerEndMarginIsAuto = true;
        int slm = LinearSLM.ID;
        int firstPosition;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public boolean isHeaderInline() {
            return (headerDisplay & HEADER_INLINE) != 0;
        }

        public boolean isHeaderOverlay() {
            return (headerDisplay & HEADER_OVERLAY) != 0;
        }

        boolean isHeaderSticky() {
            return (headerDisplay & HEADER_STICKY) != 0;
        }

        boolean isHeaderAtEnd() {
            return (headerDisplay & HEADER_ALIGN_END) != 0;
        }

        public void setSlm(int slm) {
            this.slm = slm;
        }

        public void setFirstPosition(int firstPosition) {
            this.firstPosition = firstPosition;
        }
    }

    /** Where one adapter position goes, in content coordinates. */
    private static final class Slot {
        int left, top, right, bottom;
        boolean header;
        boolean sticky;
        int sectionBottom;
    }

    private final List<Slot> slots = new ArrayList<>();
    private int contentHeight;
    private int scrollY;
    private int pendingPosition = RecyclerView.NO_POSITION;

    public LayoutManager(Context context) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new GridSLM.LayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new GridSLM.LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return GridSLM.LayoutParams.from(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof GridSLM.LayoutParams;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    /** Headers wrap their content when their width says so; items fill their cell. */
    private int measure(View view, int width, boolean header) {
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, width - lp.leftMargin - lp.rightMargin),
                header && lp.width == ViewGroup.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY);
        int heightSpec = getChildMeasureSpec(getHeight(), getHeightMode(),
                getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height, true);
        view.measure(widthSpec, heightSpec);
        return view.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }

    /** Binds and measures every position once, and works out where each goes. */
    private void computeSlots(RecyclerView.Recycler recycler, RecyclerView.State state) {
        slots.clear();
        int count = state.getItemCount();
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int y = getPaddingTop();
        int i = 0;
        while (i < count) {
            // one section: its header (the item at its own firstPosition), then its items
            View first = recycler.getViewForPosition(i);
            LayoutParams hlp = (LayoutParams) first.getLayoutParams();
            int section = hlp.firstPosition;
            int itemsLeft = left, itemsRight = right;
            Slot header = null;
            if (section == i) {
                header = new Slot();
                header.header = true;
                header.sticky = hlp.isHeaderSticky();
                int h = measure(first, right - left, true);
                int w = first.getMeasuredWidth() + hlp.leftMargin + hlp.rightMargin;
                header.top = y;
                header.bottom = y + h;
                if (hlp.isHeaderInline()) {
                    header.left = left;
                    header.right = right;
                    y += h;
                } else if (hlp.isHeaderAtEnd()) {
                    header.left = right - w;
                    header.right = right;
                    if (!hlp.isHeaderOverlay() && hlp.headerEndMarginIsAuto) {
                        itemsRight -= w;
                    }
                } else {
                    header.left = left;
                    header.right = left + w;
                    if (!hlp.isHeaderOverlay() && hlp.headerStartMarginIsAuto) {
                        itemsLeft += w;
                    }
                }
                slots.add(header);
                i++;
            }
            recycler.recycleView(first);

            int column = 0, rowHeight = 0;
            while (i < count) {
                View view = recycler.getViewForPosition(i);
                GridSLM.LayoutParams lp = (GridSLM.LayoutParams) view.getLayoutParams();
                if (lp.firstPosition != section || lp.firstPosition == i) {
                    recycler.recycleView(view);
                    break;
                }
                int columns = 1;
                if (lp.slm == GridSLM.ID) {
                    columns = lp.numColumns > 0 ? lp.numColumns
                            : Math.max(1, lp.columnWidth > 0 ? (itemsRight - itemsLeft) / lp.columnWidth : 1);
                }
                int cellWidth = (itemsRight - itemsLeft) / columns;
                int h = measure(view, cellWidth, false);
                recycler.recycleView(view);
                Slot slot = new Slot();
                slot.left = itemsLeft + column * cellWidth;
                slot.right = slot.left + cellWidth;
                slot.top = y;
                slot.bottom = y + h;
                slots.add(slot);
                rowHeight = Math.max(rowHeight, h);
                if (++column == columns) {
                    y += rowHeight;
                    column = 0;
                    rowHeight = 0;
                }
                i++;
            }
            y += rowHeight;
            if (header != null) {
                y = Math.max(y, header.bottom);
                header.sectionBottom = y;
            }
        }
        contentHeight = y + getPaddingBottom();
    }

    /**
     * Each full layout binds and measures every adapter position through computeSlots before
     * placing anything, where SuperSLiM's layout manager binds only the views it fills into the
     * visible area, so here the cost of a layout grows with the whole adapter.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.isPreLayout()) {
            return;
        }
        detachAndScrapAttachedViews(recycler);
        if (state.getItemCount() == 0) {
            slots.clear();
            contentHeight = 0;
            scrollY = 0;
            return;
        }
        computeSlots(recycler, state);
        if (pendingPosition != RecyclerView.NO_POSITION && pendingPosition < slots.size()) {
            scrollY = slots.get(pendingPosition).top - getPaddingTop();
            pendingPosition = RecyclerView.NO_POSITION;
        }
        scrollY = Math.max(0, Math.min(scrollY, maxScroll()));
        fill(recycler);
    }

    private int maxScroll() {
        return Math.max(0, contentHeight - getHeight());
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int top = scrollY, bottom = scrollY + getHeight();
        int pinTop = scrollY + getPaddingTop();
        List<Integer> stuck = new ArrayList<>();
        for (int i = 0; i < slots.size(); i++) {
            Slot s = slots.get(i);
            if (s.header && s.sticky && s.top < pinTop && s.sectionBottom > pinTop) {
                stuck.add(i);
                continue;
            }
            if (s.bottom > top && s.top < bottom && s.bottom > s.top) {
                View view = recycler.getViewForPosition(i);
                addView(view);
                place(view, s, s.top - scrollY);
            }
        }
        // pinned headers go last so they draw over the items scrolling under them
        for (int i : stuck) {
            Slot s = slots.get(i);
            int height = s.bottom - s.top;
            int y = Math.min(getPaddingTop(), s.sectionBottom - scrollY - height);
            View view = recycler.getViewForPosition(i);
            addView(view);
            place(view, s, y);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    private void place(View view, Slot s, int y) {
        measure(view, s.right - s.left, s.header);
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        int left = s.left + lp.leftMargin;
        int t = y + lp.topMargin;
        layoutDecorated(view, left, t, left + view.getMeasuredWidth(), t + view.getMeasuredHeight());
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(scrollY + dy, maxScroll()));
        int consumed = target - scrollY;
        if (consumed != 0) {
            scrollY = target;
            fill(recycler);
        }
        return consumed;
    }

    /**
     * Only the instant jump is provided; smoothScrollToPosition is not overridden, so it falls to
     * RecyclerView.LayoutManager's default, which just logs an error, unlike SuperSLiM, which
     * scrolls smoothly to the position.
     */
    @Override
    public void scrollToPosition(int position) {
        pendingPosition = position;
        requestLayout();
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return scrollY;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return getHeight();
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return contentHeight;
    }
}
