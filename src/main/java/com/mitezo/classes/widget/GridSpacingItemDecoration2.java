package com.mitezo.classes.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid: horizontalSpacing between columns, verticalSpacing
 * between rows, and with includeEdge the same gaps along the outer edges. The first "skip" items
 * (such as a header) get no gaps. Made with newBuilder().
 */
public class GridSpacingItemDecoration2 extends RecyclerView.ItemDecoration {

    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final boolean includeEdge;
    private int skip;

    private GridSpacingItemDecoration2(Builder builder) {
        this.horizontalSpacing = builder.horizontalSpacing;
        this.verticalSpacing = builder.verticalSpacing;
        this.includeEdge = builder.includeEdge;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int adapterPosition = parent.getChildAdapterPosition(view);
        if (adapterPosition == RecyclerView.NO_POSITION || adapterPosition < skip) {
            return;
        }
        int spanCount = 1;
        int spanIndex = 0;
        int spanSize = 1;
        int row = adapterPosition - skip;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            spanCount = gridLayoutManager.getSpanCount();
            spanIndex = params.getSpanIndex();
            spanSize = params.getSpanSize();
            GridLayoutManager.SpanSizeLookup lookup = gridLayoutManager.getSpanSizeLookup();
            row = lookup.getSpanGroupIndex(adapterPosition, spanCount) - lookup.getSpanGroupIndex(skip, spanCount);
        }
        if (includeEdge) {
            outRect.left = horizontalSpacing - spanIndex * horizontalSpacing / spanCount;
            outRect.right = (spanIndex + spanSize) * horizontalSpacing / spanCount;
            if (row == 0) {
                outRect.top = verticalSpacing;
            }
            outRect.bottom = verticalSpacing;
        } else {
            outRect.left = spanIndex * horizontalSpacing / spanCount;
            outRect.right = horizontalSpacing - (spanIndex + spanSize) * horizontalSpacing / spanCount;
            if (row > 0) {
                outRect.top = verticalSpacing;
            }
        }
    }

    public static class Builder {
        private int horizontalSpacing;
        private int verticalSpacing;
        private boolean includeEdge;

        public Builder horizontalSpacing(int horizontalSpacing) {
            this.horizontalSpacing = horizontalSpacing;
            return this;
        }

        public Builder verticalSpacing(int verticalSpacing) {
            this.verticalSpacing = verticalSpacing;
            return this;
        }

        public Builder includeEdge(boolean includeEdge) {
            this.includeEdge = includeEdge;
            return this;
        }

        public GridSpacingItemDecoration2 build() {
            return new GridSpacingItemDecoration2(this);
        }
    }
}
