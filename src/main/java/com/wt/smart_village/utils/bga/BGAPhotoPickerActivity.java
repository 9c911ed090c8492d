/*
 * A caller builds the launch Intent with IntentBuilder and reads the answer with
 * getSelectedPhotos, both using the same extra key. initView reads the extras, raising the allowed
 * count to at least 1 and copying the preselected paths up to that count. initData then either
 * jumps to takePhoto or lists the gallery into mPhotos and attaches PhotoAdapter. mSelectedPhotos
 * is the state shared by the grid's check marks, the "确定(n/max)" toolbar text and the result. Each
 * result is sent through returnPhotos with RESULT_OK; the camera's failure paths finish without
 * setting a result, so the caller then sees RESULT_CANCELED.
 */
package com.wt.smart_village.utils.bga;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.wt.smart_village.pro.BaseSDPath;
import com.wt.smart_village.pro.ProAct;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * Picks photos from the gallery, or takes one with the camera. Both are devices this machine
 * lacks: the gallery is the folder named by the system property "smart_village.gallery" (default
 * the app's album folder, BaseSDPath.BASE_ALBUM_IMG_PATH), newest first; the camera "shoots" the
 * image file named by "smart_village.camera" (default the newest gallery image) into
 * cameraFileDir. The result (RESULT_OK) carries the chosen paths, read with getSelectedPhotos.
 */
public class BGAPhotoPickerActivity extends ProAct {

    /**
     * EXTRA_SELECTED_PHOTOS names both the preselected paths passed in and the chosen paths passed
     * back.
     */
    private static final String EXTRA_CAMERA_FILE_DIR = "EXTRA_CAMERA_FILE_DIR";
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    private static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    private static final String EXTRA_PAUSE_ON_SCROLL = "EXTRA_PAUSE_ON_SCROLL";
    private static final String EXTRA_TAKE_PHOTO_ACTION = "EXTRA_TAKE_PHOTO_ACTION";
    /**
     * Matched against the lower-cased file name, so "A.JPG" counts as an image too.
     */
    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".webp", ".gif", ".bmp"};

    private File mCameraFileDir;
    private int mMaxChooseCount;
    /**
     * Keeps tap order, which is the order the paths are returned in; initView and onPhotoClick
     * keep it at most mMaxChooseCount long.
     */
    private final ArrayList<String> mSelectedPhotos = new ArrayList<>();
    /**
     * Filled in initData; adapter positions are offset from it by one when the camera cell is
     * shown.
     */
    private final ArrayList<String> mPhotos = new ArrayList<>();
    private RecyclerView mRecyclerView;

    public static class IntentBuilder {
        private final Intent mIntent;

        public IntentBuilder(Context context) {
            mIntent = new Intent(context, BGAPhotoPickerActivity.class);
        }

        /** Folder for photos taken with the camera; null offers no camera. */
        public IntentBuilder cameraFileDir(File cameraFileDir) {
            // File is Serializable, so it travels as a serializable extra and initView reads it
            // back with getSerializableExtra.
            mIntent.putExtra(EXTRA_CAMERA_FILE_DIR, cameraFileDir);
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            mIntent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            mIntent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        /** Kept for the caller; the thumbnails here are few and load at once. */
        public IntentBuilder pauseOnScroll(boolean pauseOnScroll) {
            mIntent.putExtra(EXTRA_PAUSE_ON_SCROLL, pauseOnScroll);
            return this;
        }

        /** Goes straight to the camera instead of showing the gallery. */
        public IntentBuilder takePhotoAction(boolean takePhotoAction) {
            mIntent.putExtra(EXTRA_TAKE_PHOTO_ACTION, takePhotoAction);
            return this;
        }

        public Intent build() {
            return mIntent;
        }
    }

    /** The chosen photo paths; empty for a result without data. */
    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        // A canceled result often has no data, so a null intent or a missing extra yields an empty
        // list instead of null.
        ArrayList<String> photos = intent == null ? null : intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        return photos != null ? photos : new ArrayList<String>();
    }

    @Override
    protected View getRootView() {
        mRecyclerView = new RecyclerView(this);
        mRecyclerView.setBackgroundColor(Color.WHITE);
        // Four equal columns; each cell makes itself square in onCreateViewHolder.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        return mRecyclerView;
    }

    @Override
    protected void initView() {
        setTitle("选择图片");
        showRightView();
        Intent intent = getIntent();
        mCameraFileDir = (File) intent.getSerializableExtra(EXTRA_CAMERA_FILE_DIR);
        // A missing, zero or negative count becomes 1, the single-pick mode in which a tap returns
        // at once.
        mMaxChooseCount = Math.max(1, intent.getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1));
        ArrayList<String> selected = intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        if (selected != null) {
            for (String photo : selected) {
                // Null and empty paths are dropped, and the rest are kept only while below the
                // limit: with a limit of 3 and five paths passed in, the first three stay.
                if (photo != null && !photo.isEmpty() && mSelectedPhotos.size() < mMaxChooseCount) {
                    mSelectedPhotos.add(photo);
                }
            }
        }
        updateRightText();
    }

    @Override
    protected void initListener() {
        toolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the current selection even when it is empty.
                returnPhotos(mSelectedPhotos);
            }
        });
    }

    @Override
    protected void initData() {
        // takePhoto finishes the activity on every path, so no adapter is attached in this case.
        if (getIntent().getBooleanExtra(EXTRA_TAKE_PHOTO_ACTION, false)) {
            takePhoto();
            return;
        }
        mPhotos.addAll(galleryPhotos());
        mRecyclerView.setAdapter(new PhotoAdapter());
    }

    private void updateRightText() {
        setRightText("确定(" + mSelectedPhotos.size() + "/" + mMaxChooseCount + ")");
    }

    private void returnPhotos(ArrayList<String> photos) {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, photos);
        setResult(RESULT_OK, data);
        finish();
    }

    /** Image files of the gallery folder, newest first. */
    private static ArrayList<String> galleryPhotos() {
        // The property is read on every call. listFiles gives null when the folder is missing or
        // is not a directory, which yields an empty list.
        File[] files = new File(System.getProperty("smart_village.gallery", BaseSDPath.BASE_ALBUM_IMG_PATH)).listFiles();
        ArrayList<String> photos = new ArrayList<>();
        if (files == null) {
            return photos;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // The arguments are reversed so that larger timestamps, the newer files, sort
                // first.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            for (String suffix : IMAGE_SUFFIXES) {
                // isFile skips folders, and the break adds each file once even if several suffixes
                // could match.
                if (file.isFile() && name.endsWith(suffix)) {
                    photos.add(file.getAbsolutePath());
                    break;
                }
            }
        }
        return photos;
    }

    /**
     * Saves a new photo into cameraFileDir and returns it with the photos already chosen (only it
     * when one photo is allowed).
     */
    private void takePhoto() {
        String shot = System.getProperty("smart_village.camera");
        if (shot == null) {
            ArrayList<String> gallery = galleryPhotos();
            // Without the property the newest gallery image is copied, or nothing when the gallery
            // is empty.
            shot = gallery.isEmpty() ? null : gallery.get(0);
        }
        // Without a camera folder, or without a source that is a regular file, the activity
        // finishes with no result set.
        if (mCameraFileDir == null || shot == null || !new File(shot).isFile()) {
            showToast("相机不可用");
            finish();
            return;
        }
        // The name carries the time down to milliseconds and ends in .jpg whatever the source's
        // format.
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.ROOT).format(new Date()) + ".jpg";
        File photo = new File(mCameraFileDir, name);
        try {
            // mkdirs also creates missing parent folders; if it fails, the code takes the same
            // 拍照失败 path as a copy error.
            if (!mCameraFileDir.exists() && !mCameraFileDir.mkdirs()) {
                throw new IOException("cannot create " + mCameraFileDir);
            }
            // try-with-resources closes both streams on success or error; bytes are copied in 8
            // KiB chunks until read returns -1.
            try (InputStream in = new FileInputStream(shot); OutputStream out = new FileOutputStream(photo)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (IOException e) {
            showToast("拍照失败");
            finish();
            return;
        }
        ArrayList<String> photos = new ArrayList<>();
        // Leaves room for the new shot: with a limit of 3 and selection [a, b, c] the result is
        // [a, b, new]; with a limit of 1 it is the new photo alone.
        if (mMaxChooseCount > 1) {
            photos.addAll(mSelectedPhotos.subList(0, Math.min(mSelectedPhotos.size(), mMaxChooseCount - 1)));
        }
        photos.add(photo.getAbsolutePath());
        returnPhotos(photos);
    }

    /** Taps a gallery photo: with one photo allowed it is returned at once, else it is (un)checked. */
    private void onPhotoClick(String photo, int position) {
        // Single-pick mode bypasses mSelectedPhotos and answers with the tapped photo alone.
        if (mMaxChooseCount == 1) {
            ArrayList<String> photos = new ArrayList<>();
            photos.add(photo);
            returnPhotos(photos);
            return;
        }
        // Paths are compared with equals, so tapping a checked photo unchecks it.
        if (mSelectedPhotos.contains(photo)) {
            mSelectedPhotos.remove(photo);
        } else if (mSelectedPhotos.size() >= mMaxChooseCount) {
            showToast("您最多只能选择" + mMaxChooseCount + "张图片");
            return;
        } else {
            mSelectedPhotos.add(photo);
        }
        // Rebinds only the tapped cell so that its check mark shows the new state.
        mRecyclerView.getAdapter().notifyItemChanged(position);
        updateRightText();
    }

    private int dp(float value) {
        // Converts dp to pixels for the current display, dropping the fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** A camera cell (with cameraFileDir) followed by the gallery photos, each with a check mark. */
    private class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private int offset() {
            // Returns 1 when the camera cell occupies position 0, else 0; every photo position is
            // shifted by this amount.
            return mCameraFileDir != null ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            return mPhotos.size() + offset();
        }

        @Override
        public int getItemViewType(int position) {
            // View type 1 is the camera cell, 0 a photo cell.
            return position < offset() ? 1 : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout cell = new FrameLayout(parent.getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    // Measuring the height with the width spec makes each cell a square as wide as
                    // its grid column.
                    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                }
            };
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int gap = dp(1);
            // A 1 dp margin on every side leaves thin gaps between cells.
            params.setMargins(gap, gap, gap, gap);
            cell.setLayoutParams(params);
            if (viewType == 1) {
                TextView camera = new TextView(parent.getContext());
                camera.setText("拍照");
                camera.setGravity(Gravity.CENTER);
                camera.setTextColor(Color.parseColor("#788087"));
                camera.setBackgroundColor(Color.parseColor("#F3F5F9"));
                cell.addView(camera, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                ImageView image = new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView check = new TextView(parent.getContext());
                check.setGravity(Gravity.CENTER);
                check.setTextColor(Color.WHITE);
                FrameLayout.LayoutParams checkParams = new FrameLayout.LayoutParams(dp(22), dp(22), Gravity.TOP | Gravity.END);
                checkParams.setMargins(0, dp(4), dp(4), 0);
                // The image is child 0 and the check mark child 1; onBindViewHolder finds them by
                // these indices.
                cell.addView(check, checkParams);
            }
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            FrameLayout cell = (FrameLayout) holder.itemView;
            if (holder.getItemViewType() == 1) {
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Takes the photo and returns at once, finishing the picker.
                        takePhoto();
                    }
                });
                return;
            }
            // With the camera cell shown, position 1 maps to mPhotos index 0.
            final String photo = mPhotos.get(position - offset());
            ImageView image = (ImageView) cell.getChildAt(0);
            Glide.with(image).load(photo).centerCrop().into(image);
            TextView check = (TextView) cell.getChildAt(1);
            boolean selected = mSelectedPhotos.contains(photo);
            GradientDrawable round = new GradientDrawable();
            round.setShape(GradientDrawable.OVAL);
            // Checked photos get a filled #E41919 circle and the others a semi-transparent black
            // one, both with a 1 dp white ring.
            round.setColor(selected ? Color.parseColor("#E41919") : 0x66000000);
            round.setStroke(dp(1), Color.WHITE);
            check.setBackground(round);
            check.setText(selected ? "✓" : "");
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, because the one bound here can be out of
                    // date after other changes to the list.
                    onPhotoClick(photo, holder.getAdapterPosition());
                }
            });
        }
    }
}
