/*
 * Lets the user enter or edit a delivery address: name, mobile, detailed address, a
 * town/village/group region chosen in a three-level picker, and coordinates returned by
 * AddressLocationAct. initData prefills the fields from an "addressInfo" JSON string in the intent
 * extras. Edits to the text fields, the default toggle, a picker selection and a location result
 * all re-run btnCompleteIsClick, which recolors the save button. The region tree is fetched on the
 * first tap of the area field and flattened into three index-aligned lists for the picker, whose
 * selection writes the ids. Saving validates the input and posts JSON to ADDRESS_UPDATE_URL,
 * including "id" when editing, then sets result 9999 and finishes after 500 ms.
 */
package com.wt.smart_village.ui.client.member.act

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valtavia.library.utils.log.HHLog
import com.wt.smart_village.R
import com.wt.smart_village.databinding.ActAddressEditBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.model.AddressInfoPO
import com.wt.smart_village.model.PCACodePO
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import org.json.JSONObject

class AddressEditAct : ProAct() {

    lateinit var editBinding: ActAddressEditBinding
    /**
     * Sent as is_default 1 when true and 2 when false; toggled by imgDefault and prefilled from
     * is_default == 1.
     */
    var isDefult = false  // 是否选择为默认地址
    /**
     * A coordinate equal to 0.0 counts as "no location" in both btnCompleteIsClick and
     * addAddressAction.
     */
    var mLat = 0.0    // 纬度
    var mLon = 0.0    // 经度

    /**
     * Built on the first showOptionsDialog call and reused by later taps, so setPicker binds the
     * lists only once.
     */
    var pvCustomOptions: OptionsPickerView<Any>? = null

    /**
     * -1 marks an unset id; town and village are needed for the active button color, and saving
     * also needs the group.
     */
    var mTownId: Long = -1L    // 乡镇id
    var mVillageId: Long = -1L  // 村id
    var mGroupId: Long = -1L  // 组id

    /**
     * Parallel lists: mVillageItems[i] holds the villages of town i, and mGroupItems[i][j] holds
     * the groups of village j in town i.
     */
    var mTownItems: MutableList<AddressInfoPO> = ArrayList()
    var mVillageItems: MutableList<List<AddressInfoPO>> = ArrayList()
    var mGroupItems: MutableList<MutableList<List<AddressInfoPO>>> = ArrayList()

    override fun getRootView(): View {
        editBinding = ActAddressEditBinding.inflate(layoutInflater)
        return editBinding.root
    }

    override fun initView() {
        setTitle("编辑地址")
    }

    override fun initListener() {
        editBinding.textArea.setOnClickListener {
            // An empty town list means the tree is not loaded yet; on success the loader opens the
            // picker itself.
            if (mTownItems.size == 0) {
                // 地址集合列表
                loadZoneListAction()
            } else {
                showOptionsDialog(mTownItems, mVillageItems, mGroupItems)
            }
        }

        editBinding.locationLayout.setOnClickListener {
            // Request code 8888 is matched in onActivityResult together with result code 7777.
            onIntentForResult(AddressLocationAct::class.java, null,8888)
        }

        editBinding.imgDefault.setOnClickListener {
            isDefult = !isDefult
            checkDefultAddress()
        }

        editBinding.btnSave.setOnClickListener {
            addAddressAction()
        }

        editBinding.editUserName.addTextChangedListener(onEditTextChangeListener)
        editBinding.editMobile.addTextChangedListener(onEditTextChangeListener)
        editBinding.editAddress.addTextChangedListener(onEditTextChangeListener)

    }

    override fun initData() {
        val data = getEditAddressInfo()
        // An empty string means a new address, so nothing is prefilled and the ids stay at -1.
        if (data.isNotEmpty()) {
            val addressObj = JSONObject(data)

            editBinding.editUserName.setText(addressObj.optString("name"))
            editBinding.editMobile.setText(addressObj.optString("mobile"))
            editBinding.textArea.setText(addressObj.optString("region_information"))
            editBinding.editAddress.setText(addressObj.optString("address"))

            // optLong returns 0 when a key is absent, so the id becomes 0 rather than -1 in that
            // case.
            mTownId = addressObj.optLong("town_id")
            mVillageId = addressObj.optLong("village_id")
            mGroupId = addressObj.optLong("group_id")

            mLon = addressObj.optDouble("longitude", 0.0)
            mLat = addressObj.optDouble("latitude", 0.0)

            // Shown as "lat,lon", for example 30.5 and 114.3 give "30.5,114.3".
            editBinding.textLocation.text = mLat.toString() + "," + mLon.toString()
            isDefult = addressObj.optInt("is_default") == 1
            checkDefultAddress()
        }

        // A caller can hide the default toggle with the "isShowDefault" extra; missing extras or a
        // missing key show it.
        if (isShowDefault()) {
            editBinding.defaultLayout.visibility = View.VISIBLE
        } else {
            editBinding.defaultLayout.visibility = View.GONE
        }

        // Runs after the prefill so that an already complete address starts with the active
        // button.
        btnCompleteIsClick()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request or result codes are ignored; only this pair is read for an "address" JSON
        // string.
        if (requestCode == 8888 && resultCode == 7777) {
            val bundle = data!!.extras
            if (bundle != null) {
                val resultAddress = bundle.getString("address","")
                HHLog.e("选择的地址>>>>>>>>>>$resultAddress")
                // An empty string leaves the previous coordinates and the label unchanged.
                if (resultAddress.isNotEmpty()) {
                    val resultJsonObject = JSONObject(resultAddress)

                    mLat = resultJsonObject.optDouble("latitude", 0.0)
                    mLon = resultJsonObject.optDouble("longitude", 0.0)

                    editBinding.textLocation.text = mLat.toString() + "," + mLon.toString()

                    btnCompleteIsClick()
                }
            }
        }
    }

    // 获取编辑的地址
    private fun getEditAddressInfo(): String {
        // No extras at all is treated the same as add mode.
        val bundle = intent.extras ?: return ""
        return bundle.getString("addressInfo","")

    }

    // 是否展示默认地址
    private fun isShowDefault(): Boolean {
        val bundle = intent.extras ?: return true
        return bundle.getBoolean("isShowDefault", true)
    }

    /**
     * Redraws the toggle icon for the current isDefult, then re-evaluates the save button.
     */
    fun checkDefultAddress() {
        if (isDefult) {
            editBinding.imgDefault.setImageResource(R.mipmap.pic_address_default_select)
        } else {
            editBinding.imgDefault.setImageResource(R.mipmap.pic_address_default_normal)
        }

        btnCompleteIsClick()
    }

    // 各个地址信息都已填写
    private fun btnCompleteIsClick() {
        // The group id is not checked here, so the button can turn red while addAddressAction
        // still rejects an mGroupId of -1.
        if (editBinding.editUserName.text.toString().isNotEmpty() && editBinding.editMobile.text.toString().isNotEmpty()
                && editBinding.editAddress.text.toString().isNotEmpty() && mTownId != -1L && mVillageId != -1L
                && mLat != 0.0 && mLon != 0.0
        ) {
            // Only the background changes; the button stays clickable and addAddressAction does
            // its own validation.
            editBinding.btnSave.setBackgroundResource(R.drawable.base_radius_fill_e41919_4)
        } else {
            editBinding.btnSave.setBackgroundResource(R.drawable.base_radius_fill_dbdbdb_4)
        }
    }

    /**
     * One watcher is shared by the name, mobile and detail fields, and every finished edit
     * rechecks the button.
     */
    private val onEditTextChangeListener = object: TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        override fun afterTextChanged(p0: Editable?) {
            btnCompleteIsClick()
        }
    }

    // 选择区域
    private fun showOptionsDialog(
            provinceItems: MutableList<AddressInfoPO>,
            cityItems: MutableList<List<AddressInfoPO>>,
            areaItems: MutableList<MutableList<List<AddressInfoPO>>>
    ) {
        // 使用自定义样式
        if (pvCustomOptions == null) {
            // Receives the three wheel indexes. For example, 2, 0 and 1 select town 2, that town's
            // first village and its second group, and the text becomes "Town Village Group".
            pvCustomOptions = OptionsPickerBuilder(getContext()) { options1, options2, options3, _ ->
                var tx = ""
                if (provinceItems.size > 0) {
                    mTownId = provinceItems[options1].id
                    tx = provinceItems[options1].name
                }

                // If the chosen town has no villages, mVillageId keeps whatever value it had
                // before.
                if (cityItems[options1].size > 0) {
                    mVillageId = cityItems[options1][options2].id
                    tx += " " + cityItems[options1][options2].name
                }

                // When the chosen village has no groups, mGroupId falls back to -1, which blocks
                // saving.
                if (areaItems[options1].size > options2 && areaItems[options1][options2].size > 0) {
                    mGroupId = areaItems[options1][options2][options3].id
                    tx += " " + areaItems[options1][options2][options3].name
                } else {
                    mGroupId = -1 // 如果选项不是三级联动，则默认无id
                }

                editBinding.textArea.text = tx

                btnCompleteIsClick()
            }.setLayoutRes(R.layout.pickerview_custom_options) { v ->

                val tvSubmit = v.findViewById<TextView>(R.id.btnConfirm)
                val tvCancel = v.findViewById<TextView>(R.id.btnCancel)

                // The custom layout supplies its own confirm and cancel buttons, so their handlers
                // are wired here.
                tvCancel.setOnClickListener { pvCustomOptions!!.dismiss() }

                tvSubmit.setOnClickListener {
                    //点击确定按钮后，先执行returnData方法返回数据
                    pvCustomOptions!!.returnData()
                    // returnData runs first so that the selection callback above fires with the
                    // current wheel positions before the dialog closes.
                    pvCustomOptions!!.dismiss()
                }

            }
                .setTitleText("所在地区")
                .setTitleColor(Color.parseColor("#999999"))
                .setSubmitColor(Color.parseColor("#E41919"))
                .setCancelColor(Color.parseColor("#000000"))
                .setDividerColor(Color.parseColor("#00000000"))
                .setTextColorOut(Color.parseColor("#66000000"))
                .setTextColorCenter(Color.parseColor("#E41919"))
                .setContentTextSize(14)
                .setLineSpacingMultiplier(2.5f)
                .setTextXOffset(40, 40, 40)
                .isAlphaGradient(true)
                .setItemVisibleCount(5)
                .build()

            // The casts satisfy the picker's Any type parameter; the objects passed in are still
            // the AddressInfoPO lists.
            pvCustomOptions!!.setPicker(provinceItems as MutableList<Nothing?>?, cityItems as MutableList<Nothing?>, areaItems as MutableList<Nothing?>)
        }
        pvCustomOptions!!.show()

    }
    // 获取地址集合
    private fun loadZoneListAction() {
        showLoading("")

        val json = JSONObject()
        // Requests the whole list: "letter" is "0" and the search string is empty.
        json.put("letter", "0")
        json.put("search", "")

        onPostRequest2JsonAction(HttpUrls.ZONE_LIST_URL, json, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {

                // data.lists is parsed as a JSON array of PCACodePO in which each town's children
                // are villages and each village's children are groups.
                val dataList = resObj!!.optJSONObject("data").optString("lists")
                val pcaCodePOs: MutableList<PCACodePO> = Gson().fromJson<MutableList<PCACodePO>>(dataList, object : TypeToken<MutableList<PCACodePO>>() {}.type)
                // Example: town A with villages V1 (groups G1 and G2) and V2 (no groups) appends A
                // to mTownItems, [V1, V2] to mVillageItems and [[G1, G2], []] to mGroupItems.
                for (pca in pcaCodePOs) {
                    val lowList: MutableList<AddressInfoPO> = ArrayList<AddressInfoPO>()
                    val midList: MutableList<List<AddressInfoPO>> = ArrayList<List<AddressInfoPO>>()

                    // A town without children still gets an empty village list and an empty group
                    // list, which keeps all three lists index-aligned.
                    if (pca.children != null) {
                        for (childrens in pca.children) {
                            val item = AddressInfoPO(childrens.id, childrens.pid, childrens.name, childrens.lng, childrens.lat)
                            lowList.add(item)

                            val addressInfoPOList: MutableList<AddressInfoPO> =  ArrayList()

                            // A village without children gets an empty group list, so midList has
                            // one entry per village.
                            if (childrens.children != null) {
                                for (ad in childrens.children) {
                                    addressInfoPOList.add(ad)
                                }
                            }
                            midList.add(addressInfoPOList)

                        }
                    }
                    // All three lists get an entry in the same iteration, so index i always refers
                    // to the same town.
                    mTownItems.add(AddressInfoPO(pca.id, pca.pid, pca.name, pca.lng, pca.lat))
                    mVillageItems.add(lowList)
                    mGroupItems.add(midList)
                }

                // 选择地址
                showOptionsDialog(mTownItems, mVillageItems, mGroupItems)

            }

            // Error and finish callbacks do nothing here, and the town list stays empty so the
            // next tap retries the load.
            override fun onRequestError(resObj: JSONObject?) {
            }

            override fun onRequestFinish() {
            }
        })
    }

    // 保存收货地址
    private fun addAddressAction() {
        val userName = editBinding.editUserName.text.toString().trim()
        if (userName.isEmpty()) {
            showToast("请输入收货人姓名")
            return
        }
        val mobile = editBinding.editMobile.text.toString().trim()
        if (mobile.isEmpty()) {
            showToast("请输入收货人手机号码")
            return
        }
        // Unlike the button check, this also requires a group id, so picking a village that has no
        // groups blocks saving.
        if (mTownId == -1L || mVillageId == -1L || mGroupId == -1L) {
            showToast("请选择乡镇/村/组")
            return
        }
        if (mLat == 0.0 || mLon == 0.0) {
            showToast("请选择定位")
            return
        }
        val address = editBinding.editAddress.text.toString().trim()
        if (address.isEmpty()) {
            showToast("请输入详细地址具体到门牌号")
            return
        }

        showLoading("")

        val json = JSONObject()
        json.put("name", userName)

        json.put("mobile", mobile)

        json.put("town_id", mTownId)

        json.put("village_id", mVillageId)

        json.put("group_id", mGroupId)

        json.put("address", address)

        // 1 means default and 2 means not default.
        json.put("is_default", if (isDefult) 1 else 2)

        val data = getEditAddressInfo()
        // In edit mode the id of the address being edited is read again and sent; a new address is
        // sent without an id.
        if (data.isNotEmpty()) {
            val addressObj = JSONObject(data)
            json.put("id", addressObj.optString("id"))
        }

        json.put("longitude", mLon)
        json.put("latitude", mLat)

        onPostRequest2JsonAction(HttpUrls.ADDRESS_UPDATE_URL, json, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                showToast(msg)
                // After 500 ms the screen returns result code 9999 to the caller and closes.
                Handler().postDelayed({
                    setResult(9999)
                    finish()
                }, 500)
            }

            override fun onRequestError(resObj: JSONObject?) {
            }

            override fun onRequestFinish() {
            }
        })
    }
}
