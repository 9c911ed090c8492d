/*
 * Wraps the order-comment-info layout in typed, final view references, so callers reach its rating
 * bar, photo grid, flex box and text views without repeated lookups. Callers get an instance from
 * either inflate overload, which builds the view tree and hands it to bind, or by calling bind on
 * a tree they already have. bind resolves each required child by id in a fixed order. It either
 * builds the object or throws, naming the first id it could not find. The refresh layout is the
 * root itself, so getRoot and refreshLayout return the same object.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.valtavia.library.weight.font.MediumTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wt.smart_village.R;
import com.wt.smart_village.utils.bga.BGASortableNinePhotoLayout;

import per.wsj.library.AndRatingBar;

public final class ActOrderCommentInfoBinding implements ViewBinding {
    /**
     * Root of the inflated tree, also exposed publicly as refreshLayout; callers reach it through
     * getRoot.
     */
    @NonNull
    private final com.scwang.smart.refresh.layout.SmartRefreshLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout deleteLayout;

    @NonNull
    public final FlexboxLayout flexBox;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final AndRatingBar ratingBar;

    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

    /**
     * The layout element with this id must be this nine-photo layout class or a subclass,
     * otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final BGASortableNinePhotoLayout snplPhotos;

    @NonNull
    public final MediumTextView textCreateTime;

    @NonNull
    public final MediumTextView textRemark;

    @NonNull
    public final MediumTextView textUserName;

    private ActOrderCommentInfoBinding(@NonNull com.scwang.smart.refresh.layout.SmartRefreshLayout rootView,
            @NonNull LinearLayout contentLayout, @NonNull LinearLayout deleteLayout,
            @NonNull FlexboxLayout flexBox, @NonNull NestedScrollView nestedScrollView,
            @NonNull AndRatingBar ratingBar, @NonNull com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout,
            @NonNull BGASortableNinePhotoLayout snplPhotos, @NonNull MediumTextView textCreateTime,
            @NonNull MediumTextView textRemark, @NonNull MediumTextView textUserName) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.deleteLayout = deleteLayout;
        this.flexBox = flexBox;
        this.nestedScrollView = nestedScrollView;
        this.ratingBar = ratingBar;
        this.refreshLayout = refreshLayout;
        this.snplPhotos = snplPhotos;
        this.textCreateTime = textCreateTime;
        this.textRemark = textRemark;
        this.textUserName = textUserName;
    }

    @Override
    @NonNull
    public com.scwang.smart.refresh.layout.SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActOrderCommentInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout parameters from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActOrderCommentInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout parameters for the root, but
        // attachToRoot stays false and attaching happens below; when attachToParent is true,
        // parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.act_order_comment_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActOrderCommentInfoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores its id in id before searching, so a null result breaks out with id
        // holding the id that failed and skips every later lookup; for example, a missing
        // deleteLayout leaves R.id.deleteLayout for the message below.
        missingId: {
            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.deleteLayout;
            LinearLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
            if (deleteLayout == null) {
                break missingId;
            }

            id = R.id.flexBox;
            FlexboxLayout flexBox = ViewBindings.findChildViewById(rootView, id);
            if (flexBox == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.ratingBar;
            AndRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            // Not looked up by id: the root itself is cast, so this throws ClassCastException when
            // bind gets a root that is not a SmartRefreshLayout, and no missing-id check applies
            // to it.
            com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout = (com.scwang.smart.refresh.layout.SmartRefreshLayout) rootView;

            id = R.id.snplPhotos;
            BGASortableNinePhotoLayout snplPhotos = ViewBindings.findChildViewById(rootView, id);
            if (snplPhotos == null) {
                break missingId;
            }

            id = R.id.textCreateTime;
            MediumTextView textCreateTime = ViewBindings.findChildViewById(rootView, id);
            if (textCreateTime == null) {
                break missingId;
            }

            id = R.id.textRemark;
            MediumTextView textRemark = ViewBindings.findChildViewById(rootView, id);
            if (textRemark == null) {
                break missingId;
            }

            id = R.id.textUserName;
            MediumTextView textUserName = ViewBindings.findChildViewById(rootView, id);
            if (textUserName == null) {
                break missingId;
            }

            return new ActOrderCommentInfoBinding((com.scwang.smart.refresh.layout.SmartRefreshLayout) rootView, contentLayout, deleteLayout,
                    flexBox, nestedScrollView, ratingBar, refreshLayout, snplPhotos, textCreateTime,
                    textRemark, textUserName);
        }
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name so the message identifies the view, and the failure is raised as
        // NullPointerException instead of leaving a null field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
