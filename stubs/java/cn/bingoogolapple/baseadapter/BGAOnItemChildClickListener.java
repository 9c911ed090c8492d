// Stand-in for bga-baseadapter's cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener (not served by the registry).
package cn.bingoogolapple.baseadapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Click on a child view that was registered with BGAViewHolderHelper.setItemChildClickListener.
 * parent is the RecyclerView, position the adapter position of the row.
 */
public interface BGAOnItemChildClickListener {

    void onItemChildClick(ViewGroup parent, View childView, int position);
}
