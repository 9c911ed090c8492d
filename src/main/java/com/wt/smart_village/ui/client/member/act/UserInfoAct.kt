/*
 * Displays and edits the user's avatar and nickname. initData draws the JSON cached under
 * Configs.Keys.USER_INFO, and pull-to-refresh fetches it again from USER_INFO_URL, redraws it and
 * caches it. Tapping the avatar checks permissions, then opens a photo dialog whose buttons launch
 * BGAPhotoPickerActivity. The chosen image is uploaded, and its returned url is sent to
 * USER_CHANGE_INFO_URL. On success the profile is reloaded and an ACTION_REFRESH_USERINFO
 * broadcast is sent, and nickname edits go through the same change request.
 */
package com.wt.smart_village.ui.client.member.act

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.InputType
import android.view.View

import com.hjq.permissions.XXPermissions
import com.valtavia.library.utils.SPUtils
import com.valtavia.library.utils.image.ImageUtil
import com.wt.smart_village.R
import com.wt.smart_village.config.Configs
import com.wt.smart_village.databinding.ActUserinfoBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.pro.BaseSDPath
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.utils.bga.BGAPhotoPickerActivity
import com.wt.smart_village.utils.dialog.EditDialog
import com.wt.smart_village.utils.dialog.PhotoDialog
import com.wt.smart_village.utils.dialog.TipsDialog

import java.io.File

import org.json.JSONObject

class UserInfoAct : ProAct(), PhotoDialog.OnClick {
    /**
     * Assigned only in getRootView, so every method that touches views relies on getRootView
     * having run first.
     */
    lateinit var infoBinding: ActUserinfoBinding
    override fun getRootView(): View {
        infoBinding = ActUserinfoBinding.inflate(layoutInflater)
        return infoBinding.root
    }

    /**
     * The permission group checked on each avatar tap, and also passed to the settings page when
     * the request is denied.
     */
    private val permissionsGroups = arrayOf(
        "android.permission.CAMERA",
        "android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.READ_MEDIA_IMAGES"
    )

    override fun initView() {
        setTitle("个人信息")
        setLineColor(Color.parseColor("#F2F3F5"))
        initRefreshLayout()
    }

    override fun initListener() {
        infoBinding.imgAvatar.setOnClickListener {
            // When isHasPermissions reports false, a request is made and the dialog opens later
            // from onGranted instead of here.
            if (!isHasPermissions(permissionsGroups)) {
                //缺少相机和存储权限，先申请
                hasRequestPermissions(permissionsGroups)
            } else {
                showPhotoDialog()
            }
        }
        infoBinding.nickNameLayout.setOnClickListener {
            showEditNickNameDialog()
        }
    }

    override fun initData() {
        val infoStr = SPUtils.getString(Configs.Keys.USER_INFO)
        // An empty string means nothing is cached, so the layout defaults stay until a refresh. A
        // non-empty but malformed string would make the JSONObject constructor throw.
        if (infoStr.isNotEmpty()) {
            setUserInfo(JSONObject(infoStr))
        }
    }

    private fun initRefreshLayout() {
        // Load-more is switched off, and its listener only closes the indicator if it fires
        // anyway.
        infoBinding.refreshLayout.setEnableLoadMore(false)
        infoBinding.refreshLayout.setEnableAutoLoadMore(false)
        infoBinding.refreshLayout.setOnRefreshListener {
            loadUserInfoAction()
        }
        infoBinding.refreshLayout.setOnLoadMoreListener {
            infoBinding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * 显示编辑昵称弹框
     */
    @SuppressLint("SetTextI18n")
    fun showEditNickNameDialog() {
        // The current nickname is read from the screen so the dialog opens pre-filled with it.
        val curNickName = infoBinding.textNickName.text.toString()
        val editDialog = EditDialog(context, object : EditDialog.OnClick {
            override fun click(view: View?, content: String) {
                if (view!!.id == R.id.btnConfirm) {
                    // Only the confirm button acts. An empty nickname gets a toast, otherwise the
                    // avatar is passed as empty so the request carries only the nickname.
                    if (content.isEmpty()) {
                        showToast("请输入昵称")
                    } else {
                        changeUserInfoAction(content, "")
                    }
                }
            }
        })
        editDialog.setCancelable(true)
        editDialog.setCanceledOnTouchOutside(false)
        editDialog.show()
        editDialog.setTextTitle("更改昵称")
        editDialog.setEditHint("请输入", Color.parseColor("#919191"))
        editDialog.setEditText(curNickName, Color.parseColor("#585858"))
        editDialog.setEditInputType(InputType.TYPE_CLASS_TEXT)
        editDialog.setBtnCancel("取消", Color.parseColor("#131313"))
        editDialog.setBtnConfirm("确定", Color.parseColor("#E41919"))
    }

    /**
     * 选择照片dialog
     */
    var mPhotoDialog: PhotoDialog? = null
    /**
     * The dialog is built once and reused, and its labels are set again on every show. This
     * activity is its listener, so taps arrive in onClick.
     */
    fun showPhotoDialog() {
        if (mPhotoDialog == null) {
            mPhotoDialog = PhotoDialog(context, this)
            mPhotoDialog!!.setCanceledOnTouchOutside(true)
            mPhotoDialog!!.setCancelable(true)
        }
        mPhotoDialog!!.show()
        mPhotoDialog!!.setBtnFun1("从相册中选")
        mPhotoDialog!!.setBtnFun2("拍摄")
    }

    /**
     * Opens the dialog whatever the value of all, so a partial grant still reaches the picker.
     */
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        showPhotoDialog()
    }

    /**
     * On denial, a tips dialog offers to open the system permission page for the same group
     * through XXPermissions.
     */
    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        val tipsDialog = TipsDialog(context, object : TipsDialog.OnClick {
            override fun click(view: View?) {
                if (view!!.id == R.id.btnConfirm) {
                    //用户授权 -> 跳转授权设置
                    XXPermissions.startPermissionActivity(
                        context, permissionsGroups
                    )
                }
            }
        })
        tipsDialog.show()
        tipsDialog.setTextTitle("温馨提示")
        tipsDialog.setTextTips("请在设置-应用-乡村服务-权限管理中开启拍照和相册权限，否则可能会影响功能体验")
        tipsDialog.setBtnCancel("取消")
        tipsDialog.setBtnConfirm("去设置")
    }

    override fun onClick(view: View?) {
        // btnFun2 opens the picker in camera mode, and btnFun1 opens it for the gallery. Both
        // allow one photo, keep camera shots under BASE_ALBUM_IMG_PATH and share
        // REQUEST_CODE_CHOOSE_PHOTO, so onActivityResult treats them alike.
        if (view!!.id == R.id.btnFun2) {
            //拍摄
            val takePhotoDir = File(BaseSDPath.BASE_ALBUM_IMG_PATH)
            startActivityForResult(
                BGAPhotoPickerActivity.IntentBuilder(context)
                    .cameraFileDir(takePhotoDir)
                    .maxChooseCount(1)
                    .selectedPhotos(null)
                    .pauseOnScroll(false)
                    .takePhotoAction(true)
                    .build(), REQUEST_CODE_CHOOSE_PHOTO
            )
        } else if (view.id == R.id.btnFun1) {
            //从相册选取
            val takePhotoDir = File(BaseSDPath.BASE_ALBUM_IMG_PATH)
            startActivityForResult(
                BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir)
                    .maxChooseCount(1)
                    .selectedPhotos(null)
                    .pauseOnScroll(false)
                    .build(), REQUEST_CODE_CHOOSE_PHOTO
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, such as a cancelled pick, is ignored.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_CHOOSE_PHOTO ->  //相册中选择，拍摄
                {
                    val selectPhotoList: ArrayList<String> =
                        BGAPhotoPickerActivity.getSelectedPhotos(data)
                    // Only the first path is uploaded, since maxChooseCount is 1, and an empty
                    // list does nothing.
                    if (selectPhotoList.size > 0) {
                        val imgPath = selectPhotoList[0]
                        uploadImgAction(imgPath)
                    }
                }
            }
        }
    }

    private val REQUEST_CODE_CHOOSE_PHOTO = 1

    @SuppressLint("SetTextI18n")
    fun setUserInfo(infoObj: JSONObject) {
        //用户头像
        val avatar = infoObj.optString("avatar")
        // optString yields an empty string for a missing key, so a profile without an avatar falls
        // back to the default header icon.
        if (avatar.isNullOrEmpty()) {
            infoBinding.imgAvatar.setImageResource(R.mipmap.pic_header_icon)
        } else {
            ImageUtil.getInstance()
                .loadImage(context, infoBinding.imgAvatar, avatar)
        }
        //昵称
        infoBinding.textNickName.text = infoObj.optString("nickname")
    }

    /**
     * 加载用户信息
     */
    @SuppressLint("SetTextI18n")
    private fun loadUserInfoAction() {
        val requestObj = JSONObject()
        onPostRequest2JsonAction(HttpUrls.USER_INFO_URL, requestObj, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                // The response must hold data.userinfo. The same object is drawn and written back
                // under the key that initData reads, so the next launch starts from it.
                val userInfo = resObj!!.optJSONObject("data")!!
                    .optJSONObject("userinfo")
                //用户基本信息
                setUserInfo(userInfo)
                //缓存用户信息
                SPUtils.put(Configs.Keys.USER_INFO, userInfo.toString())
            }

            override fun onRequestError(resObj: JSONObject?) {

            }

            override fun onRequestFinish() {
                // Stops the pull-to-refresh indicator that the refresh listener started.
                infoBinding.refreshLayout.finishRefresh()
            }
        })
    }

    /**
     * Uploads the local file at imgPath to UPLOAD_FILE_URL. The url from data.url is then passed
     * as the avatar with an empty nickname, so only the avatar changes.
     */
    private fun uploadImgAction(imgPath: String) {
        showLoading("", false, true)
        val uploadUrl = HttpUrls.UPLOAD_FILE_URL

        onRequestUploadFileAction(uploadUrl, imgPath, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val imgUrl = resObj!!.optJSONObject("data").optString("url")
                //执行更改
                changeUserInfoAction("", imgUrl)
            }

            override fun onRequestError(resObj: JSONObject?) {
            }

            override fun onRequestFinish() {
            }
        })
    }

    /**
     * 修改个人信息
     */
    private fun changeUserInfoAction(nickname: String, avatar: String) {
        showLoading("")
        val requestObj = JSONObject()

        // Empty arguments are left out of the request. For example, ("Tom", "") sends
        // {"nickname":"Tom"}, and ("", url) sends only avatar.
        if (nickname.isNotEmpty()) {
            requestObj.put("nickname", nickname)
        }
        if (avatar.isNotEmpty()) {
            requestObj.put("avatar", avatar)
        }

        onPostRequest2JsonAction(
            HttpUrls.USER_CHANGE_INFO_URL, requestObj, object : IRequestCallback {
                override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                    // Reloading refreshes this screen and the cache, and the broadcast lets any
                    // receiver registered for ACTION_REFRESH_USERINFO update its own copy.
                    loadUserInfoAction()
                    //发送更新广播
                    val intent = Intent(Configs.Keys.ACTION_REFRESH_USERINFO)
                    sendBroadcast(intent)
                }

                override fun onRequestError(resObj: JSONObject?) {
                }

                override fun onRequestFinish() {
                }
            })
    }
}
