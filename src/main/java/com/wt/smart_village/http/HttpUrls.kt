/*
 * Holds every server address the app uses as a string, each built by appending a path to one base
 * host in IP. The companion object computes these once, on first access, and its initializers run
 * top to bottom. IP must therefore stay above every URL that reads it. Setting smart_village.host
 * changes every address, but only if it is set before HttpUrls is first touched. Paths split into
 * /api/ routes, grouped by common, user, personal, merchant, delivery_personnel, order, message
 * and comment, and a few /h5/ pages.
 */
package com.wt.smart_village.http

/**
 * 接口链接
 */
class HttpUrls {
    /**
     * Callers read HttpUrls.X without creating an instance. These fields are plain vals, so
     * nothing changes them after startup.
     */
    companion object {
        /**
         * Only IP's initializer reads this flag. Both of its branches give the same host, so
         * setting it to false changes no address.
         */
        private val isDebug = true

        /**
         * Both branches hold the same host, so isDebug currently selects nothing. The system
         * property smart_village.host, when set, takes the place of both.
         */
        val IP = System.getProperty("smart_village.host") ?: if (isDebug) "https://api.example" else
            "https://api.example"

        val SHARE_URL = "${IP}/h5/download_app.html"

        /**
         * This address and YINSI_URL point to the same agreement.html page. Only the type query
         * value differs.
         */
        val XIYI_URL = "${IP}/h5/agreement.html?type=User_Service_Agreement"

        val YINSI_URL = "${IP}/h5/agreement.html?type=Privacy_Policy"

        /**
         * Unlike the /h5/ page addresses above, this and the later addresses sit under /api/.
         */
        val AGREEMENT_URL = "$IP/api/common/agreement"

        val ABOUT_US_URL = "$IP/api/common/about_us"

        val UPLOAD_FILE_URL = "$IP/api/common/upload"

        val VERSION_URL = "$IP/api/common/version"

        val HELP_LIST_URL = "$IP/api/common/help_center"

        val GUIDE_VIDEO_URL = "$IP/api/common/guided_video"

        val ZONE_LIST_URL = "$IP/api/common/area"

        val BANNER_URL = "$IP/api/common/banner"

        val INFO_BRAND_URL = "$IP/api/common/homepage_classification"

        val INFO_LIST_URL = "$IP/api/common/business_listings"

        val INFO_DETAILS_URL = "$IP/api/common/business_listings_details"

        val EXPRESS_COMPANY_LIST_URL = "$IP/api/common/express_delivery"

        /**
         * This is the merchant-side counterpart of EXPRESS_COMPANY_LIST_URL above. It has the same
         * final segment but sits under the merchant path.
         */
        val EXPRESS_COMPANY_LIST_BUY_STORE_URL = "$IP/api/merchant/express_delivery"

        val EXPRESS_STATION_LIST_URL = "$IP/api/merchant/list"

        val REGION_LIST_URL = "$IP/api/merchant/region"

        /**
         * Differs from REGION_LIST_URL only in its final segment, register_region versus region.
         */
        val REGION_LIST_ALL_URL = "$IP/api/merchant/register_region"

        val REGION_COURIER_LIST_URL = "$IP/api/delivery_personnel/head"

        val PACKAGE_SIZE_URL = "$IP/api/common/fast_mail_standard"

        val STORE_SCAN_RESULT_IDENTIFY_URL = "$IP/api/merchant/scan_identify"

        /**
         * Uses the same scan_identify segment as the merchant address above, but under the
         * delivery_personnel path.
         */
        val COURIER_SCAN_RESULT_IDENTIFY_URL = "$IP/api/delivery_personnel/scan_identify"

        val CAPTCHA_SEND_MOBILE_URL = "$IP/api/sms/send"

        val CAPTCHA_CHECK_MOBILE_URL = "$IP/api/sms/check"

        val REGISTER_USER_URL = "$IP/api/user/register"

        val REGISTER_STORE_URL = "$IP/api/merchant/apply_for"

        val LOGIN_CODE_URL = "$IP/api/user/mobilelogin"

        val LOGIN_PWD_URL = "$IP/api/user/login"

        val LOGIN_WEICHAT_URL = "$IP/api/user/wxLogin"

        val PWD_RESET_URL = "$IP/api/user/resetpwd"

        val ADDRESS_LIST_URL = "$IP/api/personal/AddressList"

        val ADDRESS_UPDATE_URL = "$IP/api/personal/AddressRenew"

        val ADDRESS_DEFAULT_URL = "$IP/api/personal/AddressDefault"

        val ADDRESS_LIST_STORE_URL = "$IP/api/merchant/address_list"

        val ORDER_CREATE_URL = "$IP/api/order/add_order"

        val ORDER_PAY_URL = "$IP/api/pay/paymentProduct"

        val ORDER_LIST_URL = "$IP/api/order/order_list"

        val ORDER_DETAILS_URL = "$IP/api/order/order_details"

        val ORDER_PRICE_URL = "$IP/api/order/order_info"

        val ORDER_CONFIRM_URL = "$IP/api/order/confirm_receipt"

        val ORDER_LIST_MERCHANT_URL = "$IP/api/merchant/order_list"

        val ORDER_DETAILS_MERCHANT_URL = "$IP/api/merchant/order_details"

        val ORDER_STATISTICS_MERCHANT_URL = "$IP/api/merchant/statistics"

        val ORDER_CANCEL_MERCHANT_URL = "$IP/api/merchant/order_cancellation"

        val ORDER_SORTING_MERCHANT_URL = "$IP/api/merchant/sorting"

        val ORDER_RETURN_SCAN_MERCHANT_URL = "$IP/api/merchant/scan_recovery"

        val ORDER_RETURN_COMPLETE_MERCHANT_URL = "$IP/api/merchant/recovery"

        val ORDER_CREATE_MERCHANT_URL = "$IP/api/merchant/add_order"

        val ORDER_LIST_COURIER_URL = "$IP/api/delivery_personnel/order_list"

        val ORDER_DETAILS_COURIER_URL = "$IP/api/delivery_personnel/order_details"

        val ORDER_STATISTICS_COURIER_URL = "$IP/api/delivery_personnel/statistics"

        val ORDER_TAKE_COURIER_URL = "$IP/api/delivery_personnel/receiving_orders"

        val ORDER_TAKE_OUT_COURIER_URL = "$IP/api/delivery_personnel/scan"

        val ORDER_COMPLETE_COURIER_URL = "$IP/api/delivery_personnel/modify_state"

        val MESSAGE_LIST_URL = "$IP/api/message/system_message"

        val MESSAGE_READ_URL = "$IP/api/message/all_read"

        val MESSAGE_UNREAD_COUNT_URL = "$IP/api/message/unread_count"

        val CHAT_CONTACTS_LIST_URL = "$IP/api/message/chat_list"

        val CHAT_RECORD_URL = "$IP/api/message/chat_record"

        val CHAT_SEND_URL = "$IP/api/message/send_message"

        /**
         * Bare /api/personal with nothing appended. The other personal addresses add a segment to
         * this path.
         */
        val USER_INFO_URL = "$IP/api/personal"

        val USER_CHANGE_MOBILE_URL = "$IP/api/user/changemobile"

        val USER_CHANGE_INFO_URL = "$IP/api/personal/profile"

        val USER_WITHDRAWAL_URL = "$IP/api/personal/withdrawal_application"

        val STORE_INFO_URL = "$IP/api/merchant/merchantDetails"

        val BANK_OPEN_LIST_URL = "$IP/api/common/bank_list"

        val BANK_EDIT_URL = "$IP/api/personal/BankRenew"

        val BANK_LIST_URL = "$IP/api/personal/bank_list"

        val FEEDBACK_TYPE_LIST_URL = "$IP/api/common/feedback_type"

        val FEEDBACK_ADD_URL = "$IP/api/personal/feedback"

        val COMMENT_TYPE_LIST_URL = "$IP/api/comment/comment_type"

        val COMMENT_CREATE_URL = "$IP/api/comment/post_comments"

        val COMMENT_DETAILS_URL = "$IP/api/comment/view_comments"

        val COMMENT_DELETE_URL = "$IP/api/comment/detele_comment"

        val COMMENT_LIST_URL = "$IP/api/comment/comment_list"

        val USER_REVENUE_LIST_URL = "$IP/api/personal/money_details"

        val USER_WITHDRAWAL_LIST_URL = "$IP/api/personal/withdrawal_details"

        /**
         * Sits under /api/user, like the register, login and password-reset addresses.
         */
        val USER_UNSUBSCRIBE_URL = "$IP/api/user/unsubscribe"
    }
}
