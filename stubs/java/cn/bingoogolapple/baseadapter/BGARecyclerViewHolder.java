// Stand-in for bga-baseadapter's cn.bingoogolapple.baseadapter.BGARecyclerViewHolder (not served by the registry).
package cn.bingoogolapple.baseadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of BGARecyclerViewAdapter; its helper finds the row's views.
 */
public class BGARecyclerViewHolder extends RecyclerView.ViewHolder {

    private final BGAViewHolderHelper mViewHolderHelper;

    BGARecyclerViewHolder(BGARecyclerViewAdapter<?> adapter, RecyclerView recyclerView, View itemView) {
        super(itemView);
        mViewHolderHelper = new BGAViewHolderHelper(adapter, recyclerView, this);
    }

    public BGAViewHolderHelper getViewHolderHelper() {
        return mViewHolderHelper;
    }
}
