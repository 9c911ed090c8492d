package com.wt.smart_village.pro

import java.io.Serializable

/**
 * Empty base for the app's beans (ListDialog.ItemBean).
 */
abstract class ProBean : Serializable {
}
