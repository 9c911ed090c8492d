/*
 * Hosts a MessageFragment, created with true, in the container of the empty-state layout, with
 * light mode turned on just before the fragment is added.
 */
package com.wt.smart_village.ui.message.act

import android.view.View

import com.wt.smart_village.R
import com.wt.smart_village.databinding.IncludeEmptyBinding
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.ui.client.home.MessageFragment

class MsgAct :ProAct(){

    lateinit var emptyBinding: IncludeEmptyBinding

    override fun getRootView(): View {
        emptyBinding = IncludeEmptyBinding.inflate(layoutInflater)
        return emptyBinding.root
    }

    override fun initView() {
        showLightMode()
        replaceContainerFragement(R.id.container, MessageFragment(true))
    }

    override fun initData() {

    }

    override fun initListener() {

    }
}
