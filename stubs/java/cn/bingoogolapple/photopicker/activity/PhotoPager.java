// Part of the stand-in for bga-photopicker (cn.bingoogolapple.photopicker): the swipeable photo pages
// shared by BGAPhotoPreviewActivity and BGAPhotoPickerPreviewActivity.
package cn.bingoogolapple.photopicker.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * A horizontal, one-photo-per-screen pager. Photos are local paths or URLs loaded with Glide.
 * A tap on a photo calls onTap; settling on another page calls onPageChanged.
 */
final class PhotoPager extends RecyclerView {

    interface OnPageChangedListener {
        void onPageChanged(int position);
    }

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private int currentPosition;

    PhotoPager(Context context, final List<String> photos, int position, final View.OnClickListener onTap,
               final OnPageChangedListener onPageChanged) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // A plain ImageView with no pinch or double-tap zoom, unlike the library's preview
                // pages, which make each photo zoomable.
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(onTap);
                return new ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                Glide.with(holder.itemView).load(photos.get(position)).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return photos.size();
            }
        });
        snapHelper.attachToRecyclerView(this);
        currentPosition = Math.max(0, Math.min(position, photos.size() - 1));
        scrollToPosition(currentPosition);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState != SCROLL_STATE_IDLE) {
                    return;
                }
                View snapView = snapHelper.findSnapView(getLayoutManager());
                if (snapView == null) {
                    return;
                }
                int position = getChildAdapterPosition(snapView);
                if (position != NO_POSITION && position != currentPosition) {
                    currentPosition = position;
                    onPageChanged.onPageChanged(position);
                }
            }
        });
    }

    int getCurrentPosition() {
        return currentPosition;
    }
}
