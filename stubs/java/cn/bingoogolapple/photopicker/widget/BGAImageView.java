// Stand-in for bga-photopicker's cn.bingoogolapple.photopicker.widget.BGAImageView (the served 1.1.9 is built on the old support library).
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view used in the app's layouts; it behaves as a plain ImageView.
 */
public class BGAImageView extends AppCompatImageView {

    public BGAImageView(Context context) {
        super(context);
    }

    public BGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
