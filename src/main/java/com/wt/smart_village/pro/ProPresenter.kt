/*
 * An abstract presenter base that declares no members of its own beyond those of BasePresenter.
 */
package com.wt.smart_village.pro

import com.valtavia.library.base.BasePresenter

abstract class ProPresenter : BasePresenter() {
}
