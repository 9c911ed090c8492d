/*
 * Shows one chat conversation, chosen by the "chatId" intent extra, and lets the user send text
 * and single images into it. History arrives in pages from CHAT_RECORD_URL and goes into
 * ChatTimeAdapter as time-group objects, each holding a "message_content" array. The latest page
 * replaces the list, and older pages pulled down by refresh are put in front. A sent message is
 * drawn at once by addLastMsgItem, posted by sendMsgAction, then patched in place by
 * updateLastMsgItem when the server accepts it. An image goes through the picker, then
 * uploadImgAction, then sendMsgAction. mPage is shared by the pull-to-refresh paging, the initial
 * load and the ACTION_UNREAD_COUNT broadcast reload.
 */
package com.wt.smart_village.ui.message.act

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.bingoogolapple.baseadapter.BGARVVerticalScrollHelper

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.valtavia.library.utils.SPUtils
import com.valtavia.library.utils.log.HHLog
import com.wt.smart_village.R
import com.wt.smart_village.app.App
import com.wt.smart_village.config.Configs
import com.wt.smart_village.databinding.ActChatBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.pro.BaseSDPath
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.ui.message.adapter.ChatTimeAdapter
import com.wt.smart_village.utils.bga.BGAPhotoPickerActivity
import com.wt.smart_village.utils.dialog.PhotoDialog
import com.wt.smart_village.utils.dialog.TipsDialog
import com.wt.smart_village.utils.recyclerview.LinearSpacingItemDecoration

import java.io.File

import org.json.JSONArray
import org.json.JSONObject

/**
 * 会话
 */
class ChatAct : ProAct() {

    /**
     * Assigned in getRootView. Every other method reads it, so none of them may run before
     * getRootView.
     */
    lateinit var chatBinding: ActChatBinding
    /**
     * Whether the photo/camera panel is open. Only checkShowOrHidMoreView applies it to the views,
     * so callers set it and then call that method.
     */
    var isShowMore = false

    /**
     * These three are replaced on each successful history load and stay null until the first one.
     * showCallDialog reads them to build its labels and dial targets.
     */
    var mCourierInfo: JSONObject? = null //配送员信息
    var mStoreInfo: JSONObject? = null //门店信息
    var mClientInfo: JSONObject? = null //用户信息

    var mTimeAdapter: ChatTimeAdapter? = null
    /**
     * Needed before showCallDialog can dial. It is requested through XXPermissions in
     * hasRequestCallPhonePermissions.
     */
    val permissionsGroups1 = arrayOf(android.Manifest.permission.CALL_PHONE)
    /**
     * Both the album and the camera action check this set. Missing ones are requested by the base
     * hasRequestPermissions, and the results come back to onGranted/onDenied below.
     */
    private val permissionsGroups =
            arrayOf(
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_MEDIA_IMAGES,
            )
    /**
     * The album and the camera share this code, so onActivityResult treats both results the same
     * way.
     */
    private val RC_CHOOSE_PHOTO = 0X01
    /**
     * Page 1 is the newest page. Each pull-to-refresh raises it to fetch older messages, and
     * initData and the broadcast reset it to 1.
     */
    var mPage = 1
    /**
     * fullurl of the last uploaded image. updateLastMsgItem writes it into the local bubble after
     * the send succeeds.
     */
    var mSendImgUrl = ""
    /**
     * Records which action asked for permissions, so onGranted can reopen the same one.
     */
    private var isCamera = false

    override fun getRootView(): View {
        chatBinding = ActChatBinding.inflate(layoutInflater)
        return chatBinding.root
    }

    override fun initView() {
        showLightMode()
        // Pads the title bar down by the status bar height so it sits below the status bar.
        chatBinding.titleBarLayout.setPadding(0, getStatusBarHeight(), 0, 0)
        chatBinding.textTitle.text = "会话"

        initRefreshLayout()
        initRecyclerView()
        registerRefreshMsgReciver()

        // checkShowOrHidMoreView dereferences mTimeAdapter, so this must come after
        // initRecyclerView.
        isShowMore = false
        checkShowOrHidMoreView()
    }

    override fun initListener() {
        chatBinding.imgBack.setOnClickListener { finish() }
        chatBinding.callLayout.setOnClickListener {
            // Without CALL_PHONE, the permission is requested first and the dialog opens from its
            // granted callback.
            if (isHasPermissions(permissionsGroups1).not()) {
                hasRequestCallPhonePermissions()
            } else {
                showCallDialog()
            }
        }
        chatBinding.editContent.setOnEditorActionListener(
                object : TextView.OnEditorActionListener {
                    override fun onEditorAction(
                            v: TextView?,
                            actionId: Int,
                            event: KeyEvent?
                    ): Boolean {
                        // The keyboard's send action hides the keyboard, draws the text locally
                        // and posts it.
                        if (actionId == EditorInfo.IME_ACTION_SEND) {
                            onHideSoftInput(chatBinding.editContent)

                            // Read before addLastMsgItem, because that method clears the field for
                            // text messages.
                            val s = getEditContent()
                            addLastMsgItem(0, s)
                            sendMsgAction(0, s)
                            return true
                        }
                        return false
                    }
                }
        )
        chatBinding.editContent.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                    ) {}

                    override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                    ) {}

                    // Runs after every edit: it swaps the more button and the send button, and
                    // closes the panel.
                    override fun afterTextChanged(s: Editable?) {
                        checkMoreOrSend()
                    }
                }
        )

        // The cursor stays hidden until the field is touched. The more button hides it again.
        chatBinding.editContent.setCursorVisible(false)
        chatBinding.editContent.setOnTouchListener(
                object : View.OnTouchListener {
                    override fun onTouch(v: View?, event: MotionEvent): Boolean {
                        // Touching the field closes the panel and scrolls to the newest message.
                        // Returning false lets the EditText still take focus and open the
                        // keyboard.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            chatBinding.editContent.setCursorVisible(true)
                            isShowMore = false
                            checkShowOrHidMoreView()
                            onScrollToBottom()
                        }
                        return false
                    }
                }
        )

        chatBinding.imgMore.setOnClickListener {
            chatBinding.editContent.setCursorVisible(false)
            // Toggles the panel. checkShowOrHidMoreView then shows or hides it and scrolls to the
            // end.
            isShowMore = !isShowMore
            checkShowOrHidMoreView()
        }

        chatBinding.photoLayout.setOnClickListener { showPhotoAction() }
        chatBinding.cameraLayout.setOnClickListener { showCameraAction() }
        chatBinding.btnSend.setOnClickListener {
            // Only non-empty trimmed text is sent. The button is visible only while there is text
            // anyway.
            if (getEditContent().isNotEmpty()) {
                val s = getEditContent()
                addLastMsgItem(0, s)
                sendMsgAction(0, s)
            }
        }

        registerObserver()
    }

    private fun registerObserver() {
        val rootLayout = chatBinding.root
        // Treats a visible frame that ends more than 15% of the root height above the bottom as an
        // open keyboard, and scrolls to the end. Example: root 2000 and frame bottom 1300 give a
        // difference of 700, which is above 300, so it scrolls. This runs on every layout pass.
        chatBinding.root.viewTreeObserver.addOnGlobalLayoutListener {
            val rectangle = Rect()
            rootLayout.getWindowVisibleDisplayFrame(rectangle)
            val diffHeight = rootLayout.rootView.height - rectangle.bottom
            if (diffHeight > (rootLayout.rootView.height * 0.15)) {
                onScrollToBottom()
            }
        }

        // Touching the list hides the panel directly, without the scroll that
        // checkShowOrHidMoreView would add. Returning false keeps normal list scrolling.
        chatBinding.recyclerView.setOnTouchListener { _, _ ->
            isShowMore = false
            chatBinding.moreLayout.visibility = View.GONE
            false
        }

        chatBinding.recyclerView.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Reaching the bottom is only logged here.
                        if (isSlideToBottom(recyclerView)) {
                            HHLog.e(">>>>>>>>>>>滑动底部")
                        }
                    }
                }
        )
    }
    //判断RecyclerView是否滑到底部
    private fun isSlideToBottom(rv: RecyclerView?): Boolean {
        if (rv == null) return false
        // The bottom is reached when the visible extent plus the scroll offset covers the whole
        // range. Example: range 5000, extent 1200 and offset 3800 give true.
        if (rv.computeVerticalScrollExtent() + rv.computeVerticalScrollOffset() >=
                        rv.computeVerticalScrollRange()
        )
                return true
        return false
    }

    override fun initData() {
        // The first load always starts from the newest page.
        showLoading("")
        mPage = 1
        loadMsgListAction()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Handles the album and the camera results alike. Only the first path is used, matching
        // maxChooseCount(1). It is drawn at once as an image bubble (type 1) with its local path,
        // then uploaded.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            val choicePhotoPaths = BGAPhotoPickerActivity.getSelectedPhotos(data)
            if (choicePhotoPaths.size > 0) {
                val s = choicePhotoPaths[0]
                addLastMsgItem(1, s)
                uploadImgAction(s)
            }
        }
    }

    /** 初始化刷新加载布局 */
    fun initRefreshLayout() {
        // Pull-down refresh, not load-more, fetches older history. mPage is raised before the
        // request, and onRequestError lowers it again.
        chatBinding.refreshLayout.setEnableLoadMore(false)
        chatBinding.refreshLayout.setEnableRefresh(true)
        chatBinding.refreshLayout.setOnRefreshListener {
            mPage++
            loadMsgListAction()
        }
    }

    /** 初始化消息列表 */
    fun initRecyclerView() {
        // 15dp spacing goes into the last two arguments of LinearSpacingItemDecoration for each
        // item.
        val spacing = App.dp2px(15f)
        chatBinding.recyclerView.addItemDecoration(
                LinearSpacingItemDecoration(0, 0, spacing, spacing)
        )
        val layoutManger = LinearLayoutManager(getContext())
        chatBinding.recyclerView.layoutManager = layoutManger

        mTimeAdapter = ChatTimeAdapter(chatBinding.recyclerView)
        mTimeAdapter!!.setMAvatarLongClick(
                object : ChatTimeAdapter.IAvatarLongListener {
                    // A long press on an avatar closes the panel and adds an "@nickname" mention.
                    // A tab goes before it when text already exists, and one always goes after it.
                    // The cursor then moves to the end.
                    override fun onAvatarLongClick(model: JSONObject) {
                        isShowMore = false
                        chatBinding.moreLayout.visibility = View.GONE
                        var s = getEditContent()
                        if (s.isNotEmpty()) {
                            s += "\t@" + model.optString("user_nickname") + "\t"
                        } else {
                            s = "@" + model.optString("user_nickname") + "\t"
                        }
                        chatBinding.editContent.setText(s)
                        chatBinding.editContent.setSelection(s.length)
                    }
                }
        )
        chatBinding.recyclerView.setAdapter(mTimeAdapter)
    }

    /**
     * Trimmed text, so whitespace-only input counts as empty.
     */
    private fun getEditContent() = chatBinding.editContent.text.toString().trim()
    /**
     * The launching Intent must carry extras. A missing key yields "", which is then sent as
     * group_number.
     */
    private fun getChatId() = intent.extras!!.getString("chatId", "")

    /** 检查是否有内容，有内容显示发送，没内容显示更多功能 */
    private fun checkMoreOrSend() {
        // Empty input shows the more button, and any text shows the send button. The panel is
        // closed in both cases.
        if (getEditContent().isEmpty()) {
            chatBinding.imgMore.visibility = View.VISIBLE
            chatBinding.btnSend.visibility = View.GONE
        } else {
            chatBinding.imgMore.visibility = View.GONE
            chatBinding.btnSend.visibility = View.VISIBLE
        }
        isShowMore = false
        checkShowOrHidMoreView()
    }

    /** 检查是否显示更多功能 */
    private fun checkShowOrHidMoreView() {
        // Opening the panel also forces both entries visible. Closing it hides only the outer
        // layout.
        if (isShowMore) {
            chatBinding.moreLayout.visibility = View.VISIBLE
            chatBinding.photoLayout.visibility = View.VISIBLE
            chatBinding.cameraLayout.visibility = View.VISIBLE
        } else {
            chatBinding.moreLayout.visibility = View.GONE
        }
        // Posted so the scroll to the last item runs after the pending layout.
        chatBinding.recyclerView.post {
            BGARVVerticalScrollHelper.newInstance(chatBinding.recyclerView).scrollToPosition(mTimeAdapter!!.itemCount - 1)
        }
    }

    private fun showPhotoAction() {
        // The flag is set before the permission check, so a grant reopens the album and not the
        // camera.
        isCamera = false
        if (isHasPermissions(permissionsGroups)) {
            val file = File(BaseSDPath.BASE_ALBUM_IMG_PATH)
            startActivityForResult(
                    BGAPhotoPickerActivity.IntentBuilder(this) // 启动相册的Activity
                            .cameraFileDir(file) // 拍照后照片的存放目录
                            .maxChooseCount(1) // 最多选择照片的数量
                            .selectedPhotos(null) // 当前已选中的照片集合
                            .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                            .build(),
                    RC_CHOOSE_PHOTO
            )
        } else {
            hasRequestPermissions(permissionsGroups)
        }
    }
    private fun showCameraAction() {
        // Same as showPhotoAction, but takePhotoAction(true) opens the camera directly. The result
        // still comes back on RC_CHOOSE_PHOTO.
        isCamera = true
        if (isHasPermissions(permissionsGroups)) {
            val file = File(BaseSDPath.BASE_ALBUM_IMG_PATH)
            startActivityForResult(
                    BGAPhotoPickerActivity.IntentBuilder(getContext()) // 启动相册的Activity
                            .cameraFileDir(file) // 拍照后照片的存放目录
                            .maxChooseCount(1) // 最多选择照片的数量
                            .selectedPhotos(null) // 当前已选中的照片集合
                            .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                            .takePhotoAction(true)
                            .build(),
                    RC_CHOOSE_PHOTO
            )
        } else {
            hasRequestPermissions(permissionsGroups)
        }
    }

    private fun showCallDialog() {
        // The role is read from SPUtils and defaults to 1. Role 1 gets courier and store buttons,
        // role 2 gets client and courier, and any other role gets client and store. Each label is
        // "nickname：mobile", or empty when that info is null.
        val i = SPUtils.getInt(Configs.Keys.USER_ROLE, 1)
        var fun1 = ""
        var fun2 = ""
        when (i) {
            1 -> {
                if (mCourierInfo != null) {
                    fun1 = mCourierInfo!!.optString("nickname") + "：" + mCourierInfo!!.optString("mobile")
                }
                if (mStoreInfo != null) {
                    fun2 = mStoreInfo!!.optString("nickname") + "：" + mStoreInfo!!.optString("mobile")
                }
            }
            2 -> {
                if (mClientInfo != null) {
                    fun1 = mClientInfo!!.optString("nickname") + "：" + mClientInfo!!.optString("mobile")
                }
                if (mCourierInfo != null) {
                    fun2 = mCourierInfo!!.optString("nickname") + "：" + mCourierInfo!!.optString("mobile")
                }
            }
            else -> {
                if (mClientInfo != null) {
                    fun1 = mClientInfo!!.optString("nickname") + "：" + mClientInfo!!.optString("mobile")
                }
                if (mStoreInfo != null) {
                    fun2 = mStoreInfo!!.optString("nickname") + "：" + mStoreInfo!!.optString("mobile")
                }
            }
        }
        val dialog =
                PhotoDialog(
                        getContext(),
                        object : PhotoDialog.OnClick {
                            override fun onClick(view: View) {
                                when (view.id) {
                                    R.id.btnFun1 -> {
                                        // The dial targets mirror the labels: button 1 calls the
                                        // courier for role 1 and the client otherwise; button 2
                                        // calls the courier for role 2 and the store otherwise.
                                        callPhoneAction(if (i == 1) mCourierInfo?.optString("mobile") ?: "" else mClientInfo?.optString("mobile") ?: "")
                                    }
                                    R.id.btnFun2 -> {
                                        callPhoneAction(if (i == 2) mCourierInfo?.optString("mobile") ?: "" else mStoreInfo?.optString("mobile") ?: "")
                                    }
                                }
                            }
                        }
                )
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
        dialog.setBtnFun1(fun1)
        dialog.setBtnFun2(fun2)
        dialog.setBtnCancel("取消")
    }

    fun callPhoneAction(mobile: String) {
        // ACTION_DIAL only opens the dialer with the number filled in. An empty number shows an
        // error toast instead.
        if (mobile.isNotEmpty()) {
            var intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile))
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            this.startActivity(intent)
        } else {
            showToast("联系电话有误！")
        }
    }

    private fun setChatMsgList(msgList: ArrayList<JSONObject>) {
        // An empty page marks the refresh layout as having no more data. On page 1 this happens
        // even when the list is simply empty.
        if (msgList.size==0) {
            chatBinding.refreshLayout.finishRefreshWithNoMoreData()
        }
        // Page 1 replaces the adapter data and jumps to the end. With at least 5 chat items, the
        // layout manager is also set not to stack from the end and is positioned at the last item.
        if (mPage == 1) {
            mTimeAdapter!!.setData(msgList)
            if (mTimeAdapter!!.chatItemCount>=5) {
                val linearLayoutManager = BGARVVerticalScrollHelper.newInstance(chatBinding.recyclerView).linearLayoutManager
                linearLayoutManager.setStackFromEnd(false)
                linearLayoutManager.scrollToPositionWithOffset(mTimeAdapter!!.itemCount-1,Int.MIN_VALUE)
            }
            onScrollToBottom()
        }else{
            // Goes from last to first, so each addFirstItem puts an older item in front. Example:
            // [a,b,c] inserts c, then b, then a, which keeps a,b,c ahead of the existing rows.
            for (i in msgList.size-1 downTo 0) {
                mTimeAdapter!!.addFirstItem(msgList[i])
            }
        }
    }
    private fun addLastMsgItem(type: Int, msg: String) {
        // Only text messages clear the input. Image messages come from the picker, not the field.
        if (type == 0) {
            chatBinding.editContent.setText("")
        }
        // With existing rows, the new entry is added to the last time group's "message_content"
        // array, in place, and that row is rebound. Otherwise a new group stamped with the current
        // time is created.
        if (mTimeAdapter!!.itemCount>0) {
            val index = mTimeAdapter!!.itemCount-1
            val jsonArray = mTimeAdapter!!.getItem(index).optJSONArray("message_content")
            val jsonObject = JSONObject()
            jsonObject.put("type", type)
            jsonObject.put("user_id", getUid())
            jsonObject.put("content", msg)
            jsonArray.put(jsonObject)
            mTimeAdapter!!.notifyItemChanged(index)
        } else {
            val jsonObject = JSONObject()
            jsonObject.put("group_time_text", getCurrentDateFormat("yyyy-MM-dd HH:mm:ss"))

            val jsonArray = JSONArray()
            val jsonObjectItem = JSONObject()
            jsonObjectItem.put("type", type)
            jsonObjectItem.put("user_id", getUid())
            jsonObjectItem.put("content", msg)
            jsonArray.put(jsonObjectItem)

            jsonObject.put("message_content", jsonArray)
            mTimeAdapter!!.addLastItem(jsonObject)
        }
        onScrollToBottom()
    }
    private fun onScrollToBottom(){
        // Posted so the scroll to the last item happens after pending adapter changes are laid
        // out.
        chatBinding.recyclerView.post {
            BGARVVerticalScrollHelper.newInstance(chatBinding.recyclerView).scrollToPosition(mTimeAdapter!!.itemCount - 1)
        }
    }
    private fun updateLastMsgItem(type: Int, msg: String) {
        // Takes the last entry of the last group to be the message just sent, because
        // addLastMsgItem appended it there.
        val index = mTimeAdapter!!.itemCount-1
        val jsonArray = mTimeAdapter!!.getItem(index).optJSONArray("message_content")
        val jsonObject = jsonArray.optJSONObject(jsonArray.length()-1)

        // Text only has its content put back, with no rebind. Images swap the local path for the
        // uploaded fullurl and rebind the row.
        if (type == 0) {
            chatBinding.editContent.setText("")
            jsonObject.put("content", msg)
        } else {
            jsonObject.put("content", mSendImgUrl)
            mTimeAdapter!!.notifyItemChanged(index)
        }
    }

    private fun loadMsgListAction() {
        val jsonParams = JSONObject()
        // Requests page mPage of 30 records for this conversation's group_number.
        jsonParams.put("group_number", getChatId())
        jsonParams.put("limit", 30)
        jsonParams.put("page", mPage)
        onPostRequest2JsonAction(
                HttpUrls.CHAT_RECORD_URL,
                jsonParams,
                object : IRequestCallback {
                    override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                        val dataObj = resObj!!.optJSONObject("data")
                        dataObj.optInt("total")
                        // Each element of data.list becomes one adapter row.
                        val jsonArray = dataObj.optJSONArray("list")
                        val list = ArrayList<JSONObject>()
                        for (i in 0 until jsonArray.length()) {
                            list.add(jsonArray.optJSONObject(i))
                        }
                        setChatMsgList(list)
                        // Contact info is refreshed on every load, including older pages.
                        mCourierInfo = dataObj.optJSONObject("delivery_info")
                        mStoreInfo = dataObj.optJSONObject("merchant_info")
                        mClientInfo = dataObj.optJSONObject("user_info")
                    }
                    override fun onRequestError(resObj: JSONObject?) {
                        // Undoes the refresh's increment, so the next pull asks for the same page
                        // again.
                        if (mPage > 1) mPage--
                    }
                    override fun onRequestFinish() {
                        // Runs whether the request succeeded or failed, so the refresh spinner
                        // always stops.
                        chatBinding.refreshLayout.finishRefresh()
                    }
                }
        )
    }

    /**
     * 发送消息
     * @param type Int 0文字，1图片
     */
    private fun sendMsgAction(type: Int, sendMsg: String) {
        // Sends content with type 0 for text or 1 for image. For images the content is the
        // upload's relative url. Only success touches the UI, through updateLastMsgItem.
        val jsonParams = JSONObject()
        jsonParams.put("group_number", getChatId())
        jsonParams.put("type", type)
        jsonParams.put("content", sendMsg)
        onPostRequest2JsonAction(HttpUrls.CHAT_SEND_URL, jsonParams, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                updateLastMsgItem(type, sendMsg)
            }
            override fun onRequestError(resObj: JSONObject?) {}
            override fun onRequestFinish() {}
        })
    }

    private fun uploadImgAction(imgPath: String) {
        // On success, data.url is sent as the message and data.fullurl is kept for the local
        // bubble.
        showLoading("", false,true)
        onRequestUploadFileAction(HttpUrls.UPLOAD_FILE_URL, imgPath, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val dataObj = resObj!!.optJSONObject("data")
                val url = dataObj.optString("url")
                val fullurl = dataObj.optString("fullurl")
                mSendImgUrl = fullurl
                sendMsgAction(1, url)
            }
            override fun onRequestError(resObj: JSONObject?) {}
            override fun onRequestFinish() {}
        })
    }

    private fun hasRequestCallPhonePermissions() {
        // Asks for CALL_PHONE at runtime. A grant opens the call dialog. A denial offers a jump to
        // the app's permission settings.
        XXPermissions.with(this).permission(
            arrayOf(*permissionsGroups1)
        )

            .request(object : OnPermissionCallback {
                override fun onGranted(
                    permissions: MutableList<String>,
                    allGranted: Boolean
                ) {
                    showCallDialog()
                }

                override fun onDenied(
                    permissions: MutableList<String>,
                    doNotAskAgain: Boolean
                ) {
                    val dialog = TipsDialog(getContext(), object : TipsDialog.OnClick {
                        override fun click(view: View) {
                            when (view.id) {
                                R.id.btnConfirm -> {
                                    XXPermissions.startPermissionActivity(getContext(), arrayOf(*permissionsGroups1))
                                }
                            }
                        }
                    })
                    dialog.show()
                    dialog.setTextTitle("温馨提示")
                    dialog.setTextTips("请在设置-应用-乡村服务-权限管理中开启电话权限，否则可能会影响功能体验")
                    dialog.setBtnCancel("取消")
                    dialog.setBtnConfirm("去设置")
                }
            })
    }

    /**
     * Result of the base permission request for permissionsGroups. It re-runs whichever picker
     * action triggered the request.
     */
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        if (isCamera) {
            showCameraAction()
        } else {
            showPhotoAction()
        }
    }

    /**
     * On denial, shows a tip whose confirm button opens the permission settings for the camera and
     * storage set.
     */
    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        val dialog = TipsDialog(getContext(), object : TipsDialog.OnClick {
            override fun click(view: View) {
                when (view.id) {
                    R.id.btnConfirm -> {
                        XXPermissions.startPermissionActivity(getContext(), arrayOf(*permissionsGroups))
                    }
                }
            }
        })
        dialog.show()
        dialog.setTextTitle("温馨提示")
        dialog.setTextTips("请在设置-应用-乡村服务-权限管理中开启拍照和相册权限，否则可能会影响功能体验")
        dialog.setBtnCancel("取消")
        dialog.setBtnConfirm("去设置")
    }

    /**
     * Holds the activity and forwards every received broadcast to onRecevierEvent.
     */
    class MsgRefreshRecevier(var act: ChatAct) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            act.onRecevierEvent(intent)
        }
    }

    private var mRecevier: MsgRefreshRecevier? = null
    /**
     * Registered from initView and unregistered in onDestroy. The null check covers a destroy that
     * happens before registration.
     */
    private fun registerRefreshMsgReciver() {
        mRecevier = MsgRefreshRecevier(this)
        val filter = IntentFilter()
        filter.addAction(Configs.Keys.ACTION_UNREAD_COUNT)
        registerReceiver(mRecevier, filter)
    }
    private fun onRecevierEvent(intent: Intent) {
        // An unread-count broadcast reloads the newest page, which replaces the whole list.
        if (intent.action == Configs.Keys.ACTION_UNREAD_COUNT) {
            mPage = 1
            loadMsgListAction()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mRecevier != null){
            unregisterReceiver(mRecevier);
        }
    }

}
