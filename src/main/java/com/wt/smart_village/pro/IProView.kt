/*
 * Empty view interface that only inherits the members of IBaseView.
 */
package com.wt.smart_village.pro

import com.valtavia.library.base.IBaseView

interface IProView : IBaseView {
}
