// Stand-in for bga-photopicker's cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity
// (the served 1.1.9 is built on the old support library and has no IntentBuilder / getSelectedPhotos).
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Preview of picked photos: swipe between them, tick or untick the shown one ("选择"), and
 * confirm with "完成". The activity always returns the selection (getSelectedPhotos): with
 * RESULT_OK after "完成", with RESULT_CANCELED after back.
 */
public class BGAPhotoPickerPreviewActivity extends Activity {

    private static final String EXTRA_PREVIEW_PHOTOS = "EXTRA_PREVIEW_PHOTOS";
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    private static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    private static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";
    private static final String EXTRA_IS_FROM_TAKE_PHOTO = "EXTRA_IS_FROM_TAKE_PHOTO";

    private ArrayList<String> mPreviewPhotos;
    private ArrayList<String> mSelectedPhotos;
    private int mMaxChooseCount;
    private PhotoPager mPager;
    private TextView mTitle;
    private TextView mSubmit;
    private TextView mChoose;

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

        public IntentBuilder isFromTakePhoto(boolean isFromTakePhoto) {
            mIntent.putExtra(EXTRA_IS_FROM_TAKE_PHOTO, isFromTakePhoto);
            return this;
        }

        public Intent build() {
            return mIntent;
        }
    }

    /**
     * The selection carried by this activity's result intent.
     */
    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        return intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mPreviewPhotos = intent.getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS);
        if (mPreviewPhotos == null) {
            mPreviewPhotos = new ArrayList<>();
        }
        ArrayList<String> selected = savedInstanceState != null
                ? savedInstanceState.getStringArrayList(EXTRA_SELECTED_PHOTOS)
                : intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        mSelectedPhotos = selected != null ? new ArrayList<>(selected) : new ArrayList<String>();
        mMaxChooseCount = Math.max(1, intent.getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1));
        int position = intent.getIntExtra(EXTRA_CURRENT_POSITION, 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mPager = new PhotoPager(this, mPreviewPhotos, position, null, new PhotoPager.OnPageChangedListener() {
            @Override
            public void onPageChanged(int position) {
                updateViews();
            }
        });
        root.addView(mPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout top = new LinearLayout(this);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setBackgroundColor(0x66000000);
        top.setPadding(pad, pad, pad, pad);
        mTitle = new TextView(this);
        mTitle.setTextColor(Color.WHITE);
        top.addView(mTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mSubmit = new TextView(this);
        mSubmit.setTextColor(Color.WHITE);
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelection(RESULT_OK);
            }
        });
        top.addView(mSubmit);
        root.addView(top, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mChoose = new TextView(this);
        mChoose.setTextColor(Color.WHITE);
        mChoose.setBackgroundColor(0x66000000);
        mChoose.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        mChoose.setPadding(pad, pad, pad, pad);
        mChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCurrent();
            }
        });
        root.addView(mChoose, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
        updateViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(EXTRA_SELECTED_PHOTOS, mSelectedPhotos);
    }

    private void toggleCurrent() {
        if (mPreviewPhotos.isEmpty()) {
            return;
        }
        String photo = mPreviewPhotos.get(mPager.getCurrentPosition());
        if (mSelectedPhotos.contains(photo)) {
            mSelectedPhotos.remove(photo);
        } else if (mSelectedPhotos.size() >= mMaxChooseCount) {
            Toast.makeText(this, "最多只能选择" + mMaxChooseCount + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            mSelectedPhotos.add(photo);
        }
        updateViews();
    }

    private void updateViews() {
        int current = mPager.getCurrentPosition();
        mTitle.setText(mPreviewPhotos.isEmpty() ? "" : (current + 1) + "/" + mPreviewPhotos.size());
        mSubmit.setText("完成(" + mSelectedPhotos.size() + "/" + mMaxChooseCount + ")");
        boolean chosen = !mPreviewPhotos.isEmpty() && mSelectedPhotos.contains(mPreviewPhotos.get(current));
        mChoose.setText(chosen ? "☑ 选择" : "☐ 选择");
    }

    private void returnSelection(int resultCode) {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, mSelectedPhotos);
        data.putExtra(EXTRA_IS_FROM_TAKE_PHOTO, getIntent().getBooleanExtra(EXTRA_IS_FROM_TAKE_PHOTO, false));
        setResult(resultCode, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        returnSelection(RESULT_CANCELED);
    }
}
