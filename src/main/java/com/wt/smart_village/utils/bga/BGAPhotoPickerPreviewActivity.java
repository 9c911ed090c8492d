/*
 * Extras are read once in initView: empty paths are dropped, the count is raised to at least 1 and
 * the start page is clamped into the list. The pages form a horizontal RecyclerView with a
 * PagerSnapHelper, and a scroll listener moves mCurrentPosition to the snapped page whenever
 * scrolling stops. The check label toggles the current photo in mSelectedPhotos. Each change goes
 * through updateViews, which refreshes the title, the label and the count and sets a fresh cancel
 * result. The toolbar button then replaces that with RESULT_OK over the same data.
 */
package com.wt.smart_village.utils.bga;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.wt.smart_village.pro.ProAct;

import java.util.ArrayList;

/**
 * Shows the photos one at a time (swipe between them) and lets the user (un)check each one, up to
 * maxChooseCount. "确定" returns RESULT_OK; leaving any other way returns RESULT_CANCELED. Both
 * carry the checked photos, read with getSelectedPhotos.
 */
public class BGAPhotoPickerPreviewActivity extends ProAct {

    private static final String EXTRA_PREVIEW_PHOTOS = "EXTRA_PREVIEW_PHOTOS";
    /**
     * Same string as the picker's key, so the picker's getSelectedPhotos would read this
     * activity's result as well.
     */
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    private static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    private static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";
    private static final String EXTRA_IS_FROM_TAKE_PHOTO = "EXTRA_IS_FROM_TAKE_PHOTO";

    private final ArrayList<String> mPreviewPhotos = new ArrayList<>();
    private final ArrayList<String> mSelectedPhotos = new ArrayList<>();
    private int mMaxChooseCount;
    /**
     * Index into mPreviewPhotos, clamped in initView and afterwards set only from the snapped
     * page.
     */
    private int mCurrentPosition;
    private RecyclerView mPager;
    private TextView mCheckView;

    public static class IntentBuilder {
        private final Intent mIntent;

        public IntentBuilder(Context context) {
            mIntent = new Intent(context, BGAPhotoPickerPreviewActivity.class);
        }

        public IntentBuilder previewPhotos(ArrayList<String> previewPhotos) {
            mIntent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, previewPhotos);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            mIntent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            mIntent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        public IntentBuilder currentPosition(int currentPosition) {
            mIntent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
            return this;
        }

        /** Handed back in the result unchanged. */
        public IntentBuilder isFromTakePhoto(boolean isFromTakePhoto) {
            mIntent.putExtra(EXTRA_IS_FROM_TAKE_PHOTO, isFromTakePhoto);
            return this;
        }

        public Intent build() {
            return mIntent;
        }
    }

    /** The checked photos; empty for a result without data. */
    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        ArrayList<String> photos = intent == null ? null : intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        return photos != null ? photos : new ArrayList<String>();
    }

    @Override
    protected View getRootView() {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mPager = new RecyclerView(this);
        mPager.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        root.addView(mPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mCheckView = new TextView(this);
        mCheckView.setTextColor(Color.WHITE);
        mCheckView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // 16 dp on each side enlarges the label's tap area.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        mCheckView.setPadding(pad, pad, pad, pad);
        root.addView(mCheckView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        return root;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Null and empty paths are dropped; duplicates are kept.
        addNonEmpty(mPreviewPhotos, intent.getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS));
        addNonEmpty(mSelectedPhotos, intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS));
        mMaxChooseCount = Math.max(1, intent.getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1));
        // Clamped into 0..size-1: with five photos, a requested 9 becomes 4 and -2 becomes 0; with
        // no photos, min gives -1 and max lifts it to 0.
        mCurrentPosition = Math.max(0, Math.min(intent.getIntExtra(EXTRA_CURRENT_POSITION, 0), mPreviewPhotos.size() - 1));
        showRightView();
        mPager.setAdapter(new PageAdapter());
        final PagerSnapHelper snapHelper = new PagerSnapHelper();
        // Makes each fling settle on a single page.
        snapHelper.attachToRecyclerView(mPager);
        // Jumps to the start page without animation; the listener added next reacts only to later
        // scrolls.
        mPager.scrollToPosition(mCurrentPosition);
        mPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                View page = snapHelper.findSnapView(recyclerView.getLayoutManager());
                // findSnapView returns null when no page is laid out, so the position is updated
                // only for a settled, visible page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && page != null) {
                    mCurrentPosition = recyclerView.getChildAdapterPosition(page);
                    updateViews();
                }
            }
        });
        // Also sets the first cancel result, so leaving before any tap still returns the incoming
        // selection.
        updateViews();
    }

    @Override
    protected void initListener() {
        toolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the cancel result set by updateViews with RESULT_OK over the same data.
                setResult(RESULT_OK, resultData());
                finish();
            }
        });
        mCheckView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards get, which would throw on an empty list, where mCurrentPosition is 0.
                if (mPreviewPhotos.isEmpty()) {
                    return;
                }
                String photo = mPreviewPhotos.get(mCurrentPosition);
                if (mSelectedPhotos.contains(photo)) {
                    mSelectedPhotos.remove(photo);
                } else if (mSelectedPhotos.size() >= mMaxChooseCount) {
                    showToast("您最多只能选择" + mMaxChooseCount + "张图片");
                    return;
                } else {
                    mSelectedPhotos.add(photo);
                }
                updateViews();
            }
        });
    }

    @Override
    protected void initData() {
    }

    private static void addNonEmpty(ArrayList<String> to, ArrayList<String> from) {
        if (from != null) {
            for (String photo : from) {
                if (photo != null && !photo.isEmpty()) {
                    to.add(photo);
                }
            }
        }
    }

    private Intent resultData() {
        Intent data = new Intent();
        // Copied so that the result holds the selection as of this call, unaffected by later
        // toggles.
        data.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, new ArrayList<>(mSelectedPhotos));
        // Echoes the incoming flag, or false when it was not given.
        data.putExtra(EXTRA_IS_FROM_TAKE_PHOTO, getIntent().getBooleanExtra(EXTRA_IS_FROM_TAKE_PHOTO, false));
        return data;
    }

    /** Title "n/total", the check of the current photo and the count; the cancel result follows the checks. */
    private void updateViews() {
        // Position 2 of five photos reads "3/5"; with no photos the title is empty.
        setTitle(mPreviewPhotos.isEmpty() ? "" : (mCurrentPosition + 1) + "/" + mPreviewPhotos.size());
        boolean checked = !mPreviewPhotos.isEmpty() && mSelectedPhotos.contains(mPreviewPhotos.get(mCurrentPosition));
        mCheckView.setText(checked ? "☑ 已选择" : "☐ 选择");
        setRightText("确定(" + mSelectedPhotos.size() + "/" + mMaxChooseCount + ")");
        // Renewed on every change, so leaving by back carries the latest checks.
        setResult(RESULT_CANCELED, resultData());
    }

    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return mPreviewPhotos.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // FIT_CENTER shows the whole photo, with the black root filling the margins.
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Glide.with(holder.itemView).load(mPreviewPhotos.get(position)).into((ImageView) holder.itemView);
        }
    }
}
