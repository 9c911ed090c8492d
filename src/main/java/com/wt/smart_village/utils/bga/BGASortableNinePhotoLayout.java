/*
 * Shows a list of photo paths or URLs in a three-column RecyclerView grid. The inner PhotoAdapter
 * reads the outer fields mData, mMaxItemCount, mEditable and mPlusEnable directly, so each setter
 * that changes what is shown calls notifyDataSetChanged. The adapter adds one extra plus cell
 * after the photos while the grid is editable, plus is enabled and there is room below the
 * maximum. An ItemTouchHelper attached in the constructor moves photos inside mData on a
 * long-press drag and reports each move to the Delegate. Add, delete and photo clicks only go to
 * the Delegate, which must change the data itself, for example through removeItem.
 */
package com.wt.smart_village.utils.bga;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * A grid of up to maxItemCount photos (local paths or URLs), three to a row. When editable, each
 * photo has a delete mark, a "+" cell follows the photos while there is room (plusEnable), and a
 * long press drags a photo to another place (sortable). Clicks are reported to the Delegate; the
 * layout itself only reorders.
 */
public class BGASortableNinePhotoLayout extends RecyclerView {

    /**
     * Every callback receives mData itself, so changes a delegate makes to that list show only
     * after a setter or notify call on this layout.
     */
    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models);
    }

    private static final int COLUMNS = 3;
    /**
     * Positions below mData.size() are photos; the single position after them, when present, is
     * the plus cell.
     */
    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_PLUS = 1;

    /**
     * Shared by the adapter and the drag callback. setData replaces it with the caller's own list,
     * so later outside changes to that list reach the grid only after a notify call.
     */
    private ArrayList<String> mData = new ArrayList<>();
    /**
     * Used only to decide whether the plus cell shows; setData and addMoreData do not trim the
     * list, so more photos than this can still be displayed.
     */
    private int mMaxItemCount = 9;
    private boolean mEditable = true;
    private boolean mPlusEnable = true;
    /**
     * Read by isLongPressDragEnabled each time a long press starts, which is why setSortable needs
     * no refresh.
     */
    private boolean mSortable = true;
    private Delegate mDelegate;
    private final PhotoAdapter mAdapter = new PhotoAdapter();

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setNestedScrollingEnabled(false);
        setLayoutManager(new GridLayoutManager(context, COLUMNS));
        setAdapter(mAdapter);
        // Drag-only touch helper: swipes are off, photos move in all four directions, and the plus
        // cell can neither be picked up nor be a drop target.
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                return mEditable && mSortable;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
                // Zero movement flags keep the plus cell from being dragged.
                if (viewHolder.getItemViewType() == TYPE_PLUS) {
                    return 0;
                }
                int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                return makeMovementFlags(drag, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, ViewHolder source, ViewHolder target) {
                // Refusing the plus cell as a target keeps it after the last photo.
                if (target.getItemViewType() == TYPE_PLUS) {
                    return false;
                }
                int from = source.getAdapterPosition();
                int to = target.getAdapterPosition();
                // Removing and then inserting shifts the items in between, which matches
                // notifyItemMoved; with [a, b, c] and a dragged from 0 to 2, remove gives [b, c]
                // and add gives [b, c, a].
                mData.add(to, mData.remove(from));
                mAdapter.notifyItemMoved(from, to);
                if (mDelegate != null) {
                    mDelegate.onNinePhotoItemExchanged(BGASortableNinePhotoLayout.this, from, to, mData);
                }
                return true;
            }

            @Override
            public void onSwiped(ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(this);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ArrayList<String> getData() {
        return mData;
    }

    /**
     * Stores the given list itself, with null becoming an empty list, so later drags and removals
     * also change the caller's list.
     */
    public void setData(ArrayList<String> photos) {
        mData = photos != null ? photos : new ArrayList<String>();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Appends without checking mMaxItemCount; once the count reaches the maximum, showPlus turns
     * false and the plus cell disappears.
     */
    public void addMoreData(ArrayList<String> photos) {
        if (photos != null) {
            mData.addAll(photos);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * ArrayList.remove throws IndexOutOfBoundsException for a position outside the photos, such as
     * the plus cell's position.
     */
    public void removeItem(int position) {
        mData.remove(position);
        mAdapter.notifyDataSetChanged();
    }

    /** Number of photos (the "+" cell is not counted). */
    public int getItemCount() {
        return mData.size();
    }

    public int getMaxItemCount() {
        return mMaxItemCount;
    }

    public void setMaxItemCount(int maxItemCount) {
        mMaxItemCount = maxItemCount;
        mAdapter.notifyDataSetChanged();
    }

    public boolean isEditable() {
        return mEditable;
    }

    public void setEditable(boolean editable) {
        mEditable = editable;
        mAdapter.notifyDataSetChanged();
    }

    public boolean isPlusEnable() {
        return mPlusEnable;
    }

    public void setPlusEnable(boolean plusEnable) {
        mPlusEnable = plusEnable;
        mAdapter.notifyDataSetChanged();
    }

    public boolean isSortable() {
        return mSortable;
    }

    public void setSortable(boolean sortable) {
        mSortable = sortable;
    }

    /**
     * Converts dp to pixels for the current display and truncates; dp(3) on a density-2 screen
     * gives 6.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** A cell as high as it is wide. */
    private static class SquareLayout extends FrameLayout {
        SquareLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Passing the width spec as the height makes each cell square, as tall as one grid
            // column is wide.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    private class PhotoAdapter extends Adapter<ViewHolder> {

        /**
         * True only when editable, plus is enabled and there is room; with a maximum of 9, eight
         * photos show the plus cell as the ninth and nine photos show none.
         */
        private boolean showPlus() {
            return mEditable && mPlusEnable && mData.size() < mMaxItemCount;
        }

        @Override
        public int getItemCount() {
            return mData.size() + (showPlus() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // Any position past the photos is the plus cell, and getItemCount counts such a
            // position only when showPlus is true.
            return position < mData.size() ? TYPE_PHOTO : TYPE_PLUS;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SquareLayout cell = new SquareLayout(parent.getContext());
            // MATCH_PARENT width fills the column span; the 3dp margin on every side gives 6dp
            // between neighbouring cells and 3dp at the outer edges.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int gap = dp(3);
            params.setMargins(gap, gap, gap, gap);
            cell.setLayoutParams(params);
            if (viewType == TYPE_PLUS) {
                TextView plus = new TextView(parent.getContext());
                plus.setText("+");
                plus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
                plus.setTextColor(Color.parseColor("#B8B8B9"));
                plus.setGravity(Gravity.CENTER);
                plus.setBackgroundColor(Color.parseColor("#F3F5F9"));
                cell.addView(plus, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                ImageView photo = new ImageView(parent.getContext());
                photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                photo.setBackgroundColor(Color.parseColor("#F3F5F9"));
                cell.addView(photo, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The delete mark is a 20dp dark round view in the top-end corner.
                // onBindViewHolder finds the photo as child 0 and this mark as child 1, so the
                // order of the addView calls must stay.
                TextView delete = new TextView(parent.getContext());
                delete.setText("×");
                delete.setTextColor(Color.WHITE);
                delete.setGravity(Gravity.CENTER);
                GradientDrawable round = new GradientDrawable();
                round.setShape(GradientDrawable.OVAL);
                round.setColor(0x99000000);
                delete.setBackground(round);
                cell.addView(delete, new FrameLayout.LayoutParams(dp(20), dp(20), Gravity.TOP | Gravity.END));
            }
            // Anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final FrameLayout cell = (FrameLayout) holder.itemView;
            if (holder.getItemViewType() == TYPE_PLUS) {
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDelegate != null) {
                            // The position is read at click time rather than bind time, so it
                            // stays correct after items move.
                            mDelegate.onClickAddNinePhotoItem(BGASortableNinePhotoLayout.this, v, holder.getAdapterPosition(), mData);
                        }
                    }
                });
                return;
            }
            ImageView photo = (ImageView) cell.getChildAt(0);
            // The same string goes to Glide whether it is a file path or a URL.
            Glide.with(photo).load(mData.get(position)).centerCrop().into(photo);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reading the adapter position at click time follows drags without a rebind;
                    // NO_POSITION, while a layout change is pending, skips the callback.
                    int index = holder.getAdapterPosition();
                    if (mDelegate != null && index != NO_POSITION) {
                        mDelegate.onClickNinePhotoItem(BGASortableNinePhotoLayout.this, v, index, mData.get(index), mData);
                    }
                }
            });
            View delete = cell.getChildAt(1);
            // Hidden when not editable, so a change of mEditable needs a rebind, which setEditable
            // gets through notifyDataSetChanged.
            delete.setVisibility(mEditable ? VISIBLE : GONE);
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = holder.getAdapterPosition();
                    if (mDelegate != null && index != NO_POSITION) {
                        // Only reports the click; the photo stays until the delegate removes it,
                        // for example with removeItem.
                        mDelegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v, index, mData.get(index), mData);
                    }
                }
            });
        }
    }
}
