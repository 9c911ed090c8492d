// Stand-in for bga-baseadapter's cn.bingoogolapple.baseadapter.BGARVVerticalScrollHelper (not served by the registry).
package cn.bingoogolapple.baseadapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls a RecyclerView laid out by a LinearLayoutManager so that a row sits at the top.
 */
public class BGARVVerticalScrollHelper {

    private final RecyclerView mRecyclerView;

    private BGARVVerticalScrollHelper(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public static BGARVVerticalScrollHelper newInstance(RecyclerView recyclerView) {
        return new BGARVVerticalScrollHelper(recyclerView);
    }

    public LinearLayoutManager getLinearLayoutManager() {
        return (LinearLayoutManager) mRecyclerView.getLayoutManager();
    }

    /**
     * Out-of-range positions (e.g. -1 for an empty list) are ignored.
     */
    public void scrollToPosition(int position) {
        RecyclerView.Adapter<?> adapter = mRecyclerView.getAdapter();
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        getLinearLayoutManager().scrollToPositionWithOffset(position, 0);
    }
}
