/*
 * Receives ProAct's request outcomes: a code-1 success with its message, an error object, and then
 * finish.
 */
package com.wt.smart_village.pro

import org.json.JSONException
import org.json.JSONObject

interface IRequestCallback : IProCallback {
    @Throws(JSONException::class)
    fun onRequestSuccess(msg: String?, resObj: JSONObject?)
    fun onRequestError(resObj: JSONObject?)
    fun onRequestFinish()
}
