/*
 * Lets the user pick one feedback category from a list the server supplies, type a message, and
 * post both to the server. The category list is fetched on start and on pull-to-refresh, then
 * shown in a three-column grid. The selection lives in an "isSelect" flag on each item's own
 * JSONObject, and a tap leaves at most one item flagged. On submit, the selected item's "id" and
 * the trimmed text are read back from the adapter and the edit field, and each must be non-empty.
 * A successful post shows the server message and closes the screen after 500 ms.
 */
package com.wt.smart_village.ui.client.member.act

import android.graphics.Color
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper
import com.wt.smart_village.R
import com.wt.smart_village.app.App
import com.wt.smart_village.databinding.ActFeedbackBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.utils.recyclerview.GridSpacingItemDecoration
import org.json.JSONObject

/**
 * 意见反馈
 */
class FeedbackAct : ProAct() {
    /**
     * Null until initRecyclerView creates it. Every use below dereferences it with !!, so those
     * uses depend on initView having run first.
     */
    private var mTypeAdapter: TypeAdapter? = null
    lateinit var feedbackBinding: ActFeedbackBinding

    override fun getRootView(): View {
        feedbackBinding = ActFeedbackBinding.inflate(layoutInflater)
        return feedbackBinding.root
    }

    override fun initView() {
        setTitle("意见反馈")
        setToolBarColor(Color.parseColor("#F2F3F5"))
        initRefreshLayout()
        initRecyclerView()
        // Sets the counter once for whatever text the field starts with. Later edits update it
        // through the watcher added in initListener.
        setInputCount()
    }

    override fun initListener() {
        feedbackBinding.editContent.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Runs after every edit and recounts the trimmed text, so surrounding spaces are not
            // counted. For example, "  ok " shows 2.
            override fun afterTextChanged(s: Editable?) {
                setInputCount()
            }

        })
        feedbackBinding.btnSubmit.setOnClickListener{
            // The category is checked before the text. If both are empty, only the category prompt
            // appears.
            if (getFeedbackType().isEmpty()){
                showToast("请选择反馈类型")
                return@setOnClickListener
            }
            if (getEditContent().isEmpty()){
                showToast("请输入意见或建议")
                return@setOnClickListener
            }
            showLoading("")
            // The request reads the same two values again through getFeedbackType and
            // getEditContent, so they match what was just validated.
            onSubmitFeedbackAction()
        }
    }

    override fun initData() {
        showLoading("")
        loadFeedbackTypeListAction()
    }

    //初始化下拉刷新
    private fun initRefreshLayout() {
        // Load-more is switched off here. The listener below only closes the footer, and
        // pull-to-refresh reloads the category list.
        feedbackBinding.refreshLayout.setEnableLoadMore(false)
        feedbackBinding.refreshLayout.setEnableAutoLoadMore(false)
        feedbackBinding.refreshLayout.setOnRefreshListener {
            loadFeedbackTypeListAction()
        }
        feedbackBinding.refreshLayout.setOnLoadMoreListener {
            feedbackBinding.refreshLayout.finishLoadMore()
        }
    }

    private fun initRecyclerView() {
        //固定宽度，提高RecyclerView性能
        feedbackBinding.recyclerView.setHasFixedSize(true)
        feedbackBinding.recyclerView.isNestedScrollingEnabled = false
        //防止RecyclerView占用焦点
        feedbackBinding.recyclerView.isFocusableInTouchMode = false
        val spacing = App.dp2px(10f)
        val headSpacing = App.dp2px(10f)
        // The span count 3 here must match the GridLayoutManager's 3 on the next line, or the
        // spacing will not line up with the columns.
        feedbackBinding.recyclerView.addItemDecoration(GridSpacingItemDecoration(3, spacing, false))
        feedbackBinding.recyclerView.layoutManager = GridLayoutManager(context,3)
        mTypeAdapter = TypeAdapter(feedbackBinding.recyclerView)
        feedbackBinding.recyclerView.adapter = mTypeAdapter
        feedbackBinding.recyclerView.itemAnimator = DefaultItemAnimator()

        mTypeAdapter!!.setOnItemChildClickListener { _, itemView, position ->
            val item = mTypeAdapter!!.getItem(position)
            when(itemView.id){
                R.id.textTitle->{
                    // Toggles the tapped item and clears all others. For example, with B selected
                    // among A, B, C: tapping B leaves none selected, while tapping C selects C and
                    // clears B.
                    for (i in 0 until mTypeAdapter!!.itemCount){
                        val item = mTypeAdapter!!.getItem(i)
                        if (i==position){
                            item.put("isSelect",!item.optBoolean("isSelect",false))
                        }else{
                            item.put("isSelect",false)
                        }
                    }
                    // Up to two cells change appearance, so the whole grid is redrawn.
                    mTypeAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    //设置输入文字统计
    private fun setInputCount(){
        feedbackBinding.textCount.text = getEditContent().length.toString()
    }

    //获取反馈类型
    private fun getFeedbackType():String{
        // Returns the id of the first flagged item, or "" when nothing is flagged or the list is
        // empty. An item that has no "id" also yields "", so the submit check treats it as no
        // selection.
        for (i in 0 until mTypeAdapter!!.itemCount){
            val item = mTypeAdapter!!.getItem(i)
            if (item.optBoolean("isSelect",false)){
                return item.optString("id")
            }
        }
        return ""
    }

    //获取反馈内容
    private fun getEditContent():String{
       // Because of the trim, whitespace-only input counts as empty and is rejected on submit.
       return  feedbackBinding.editContent.text.toString().trim()
    }

    //填充反馈类型
    private fun setFeedbackList(typeList :ArrayList<JSONObject>){
        // Replaces the grid contents with fresh objects. Flags set on the previous objects are not
        // carried over.
        mTypeAdapter!!.setData(typeList)
    }

    /**
     * 获取反馈类型
     */
    private fun loadFeedbackTypeListAction() {
        val params = JSONObject()
        onPostRequest2JsonAction(HttpUrls.FEEDBACK_TYPE_LIST_URL, params, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val jsonArray = resObj!!.optJSONArray("data")
                val typeList = ArrayList<JSONObject>()
                // If "data" is missing or is not an array, typeList stays empty and setData clears
                // the grid.
                jsonArray?.let {
                    for (i in 0 until jsonArray.length()){
                        typeList.add(jsonArray.optJSONObject(i))
                    }
                }
                setFeedbackList(typeList)
            }

            override fun onRequestError(resObj: JSONObject?) {
            }

            // Called for both success and error, so the refresh spinner stops either way.
            override fun onRequestFinish() {
                feedbackBinding.refreshLayout.finishRefresh()
            }
        })
    }

    /**
     * 提交反馈
     */
    private fun onSubmitFeedbackAction(){
        val params = JSONObject()
        // Sent under "type_id" and "content". The values are recomputed at request time from the
        // current selection and text.
        params.put("type_id",getFeedbackType())
        params.put("content",getEditContent())
        onPostRequest2JsonAction(HttpUrls.FEEDBACK_ADD_URL,params,object :IRequestCallback{
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                showToast(msg)
                val handler = Handler()
                handler.postDelayed({
                    finish()
                },500)
            }

            override fun onRequestFinish() {

            }

            // On failure the screen stays open, keeping the selection and the typed text for
            // another attempt.
            override fun onRequestError(resObj: JSONObject?) {
            }

        })
    }

    /**
     * Binds each JSONObject's "title" and "isSelect" to one cell. Only textTitle is registered for
     * child clicks, which the activity's listener handles.
     */
    class TypeAdapter(recyclerView: RecyclerView) :
        BGARecyclerViewAdapter<JSONObject>(recyclerView, R.layout.item_feedback_type) {
        override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
            helper.setItemChildClickListener(R.id.textTitle)
        }

        override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {
            val textView = helper.getTextView(R.id.textTitle)
            textView.text = model.optString("title")
            // A missing "isSelect" counts as false and gets the unselected colours.
            if (model.optBoolean("isSelect",false)){
                textView.setBackgroundResource(R.drawable.base_radius_fill_f8f0f0_4)
                textView.setTextColor(Color.parseColor("#e41919"))
            }else{
                textView.setBackgroundResource(R.drawable.base_radius_fill_f3f5f9_4)
                textView.setTextColor(Color.parseColor("#6C6C6C"))
            }
        }

    }
}
