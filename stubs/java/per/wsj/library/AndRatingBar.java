// Stand-in for AndRatingBar's per.wsj.library.AndRatingBar (not served by the registry).
package per.wsj.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * Star rating bar; rating and indicator mode are those of RatingBar.
 */
public class AndRatingBar extends AppCompatRatingBar {

    public AndRatingBar(Context context) {
        super(context);
    }

    public AndRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AndRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
