/*
 * Presents a row whose content is a two-row horizontal grid, where the first item fills a whole
 * column and the others fill columns of two. Each ViewHolder sets up its grid once, with a
 * span-aware layout manager, spacing decoration and item focus scrolling. onBindViewHolder takes
 * the TypeSeven's widget list and builds a fresh ArrayObjectAdapter of TypeSevenContentPresenter
 * tiles, wrapped in a TypeSevenBridgeAdapter. It attaches that adapter to the grid and then fills
 * it.
 */
package com.selrevik.video.tv.page.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.Presenter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrevik.video.tv.bean.Content;
import com.selrevik.video.tv.bean.TypeSeven;
import com.selrevik.video.tv.english.R;

import java.util.List;

import app.utils.DensityUtils;

public class TypeSevenPresenter extends Presenter {

    public Context context;

    public static class ViewHolder extends Presenter.ViewHolder {
        public final HorizontalGridView grid;
        public GridLayoutManager layoutManager;

        @SuppressLint("RestrictedApi")
        public ViewHolder(View view) {
            super(view);
            grid = view.findViewById(R.id.hg_seven);
            grid.setNumRows(2);
            // Two spans laid out horizontally, so each span is one row and items fill a column top
            // to bottom before moving right.
            layoutManager = new GridLayoutManager(view.getContext(), 2, LinearLayout.HORIZONTAL, false);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    // Position 0 takes both spans and so stands alone in the first column. With 6
                    // items the columns are [0], [1,2], [3,4], [5].
                    if (i == 0) {
                        return 2;
                    } else {
                        return 1;
                    }
                }
            });
            // Spacing for the two-row grid; the first item spans both rows
            grid.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    RecyclerView.Adapter adapter = parent.getAdapter();
                    // Offsets depend on the item count, so none are applied until an adapter is
                    // set.
                    if (adapter == null) {
                        return;
                    }
                    int count = adapter.getItemCount();
                    int position = parent.getChildAdapterPosition(view);
                    // Offsets: the lead tile gets 24 dp on its right. The items of the last column
                    // get only 12 dp of vertical gap between them, with no right margin. Other items
                    // get 12 dp of vertical gap and 24 dp on the right. Even positions (bottom row)
                    // get their gap on top and odd positions (top row) get it on the bottom, because
                    // position 0 uses one full column.
                    if (position == 0) {
                        outRect.set(0, 0, DensityUtils.dpToPx(view.getContext(), 24), 0);
                    } else if (position == count - 1) {
                        int gap = DensityUtils.dpToPx(view.getContext(), 12);
                        outRect.set(0, position % 2 == 0 ? gap : 0, 0, position % 2 == 0 ? 0 : gap);
                    } else if (position == count - 2 && count % 2 == 1) {
                        outRect.set(0, 0, 0, DensityUtils.dpToPx(view.getContext(), 12));
                    } else {
                        if (position % 2 == 0) {
                            outRect.set(0, DensityUtils.dpToPx(view.getContext(), 12), DensityUtils.dpToPx(view.getContext(), 24), 0);
                        } else {
                            outRect.set(0, 0, DensityUtils.dpToPx(view.getContext(), 24), DensityUtils.dpToPx(view.getContext(), 12));
                        }
                    }
                }
            });
            grid.setFocusScrollStrategy(HorizontalGridView.FOCUS_SCROLL_ITEM);
            // The span-aware manager built above replaces the grid's own, so the two-row spans
            // come from it.
            grid.setLayoutManager(layoutManager);
        }
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {

        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.type_seven_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (item instanceof TypeSeven) {
            ViewHolder holder = (ViewHolder) viewHolder;
            List<Content.DataBean.WidgetsBean> list = ((TypeSeven) item).getWidgetsBeanList();

            // A new adapter chain is built on every bind, so a recycled row holder drops its old
            // tiles instead of mixing them with the new list.
            ArrayObjectAdapter arrayObjectAdapter = new ArrayObjectAdapter(new TypeSevenContentPresenter());

            TypeSevenBridgeAdapter typeSevenBridgeAdapter = new TypeSevenBridgeAdapter(holder, arrayObjectAdapter);
            holder.grid.setAdapter(typeSevenBridgeAdapter);
            // Items are added after the adapter is attached, so the grid learns of them as an
            // insertion at index 0. The list must not be null.
            arrayObjectAdapter.addAll(0, list);
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {}
}
