/*
 * Holds the SDK's shared keys, codes, URLs and tuning numbers in one internal object, grouped into
 * nested objects by area such as dialog keys, error codes and messages, request parameter names
 * and header names. Most members are compile-time consts, which Kotlin inlines into their callers,
 * so a changed value only reaches code compiled against it. A few @JvmField vars (BASE_URL, the
 * app and channel identifiers, SHOW_UI and PROMPT_RESULT_CODE) are process-wide mutable state that
 * any class in the module can read and write directly, with no synchronization. The nested objects
 * carry no logic, and several values repeat across groups.
 */
package com.dalvatra.boom

import kotlin.jvm.JvmField

internal object BoomConstants {

    const val MESSAGE_KEY = "message"
    const val CODE_KEY = "code"
    const val RESULT_KEY = "result"
    /**
     * PATH_PREFIX is read only once, by the BASE_URL template below, while the object initializes;
     * reassigning it later leaves BASE_URL unchanged because the template has already become a
     * fixed string.
     */
    private var PATH_PREFIX = "boom/"

    @JvmField
    var BASE_URL = "https://api.vendor.example/$PATH_PREFIX"

    /**
     * APP_KEY, WX_APP_ID, APP_ID and CHANNEL start as empty strings and keep that value until a
     * caller assigns them; each is a bare static field with no setter, so nothing here checks what
     * is stored.
     */
    @JvmField
    var APP_KEY = ""

    @JvmField
    var WX_APP_ID = ""
    @JvmField
    var APP_ID = ""
    @JvmField
    var CHANNEL = ""
    const val WEB_URL_KEY = "web_url"
    const val REFERER_HEADER = "Referer"
    const val REFERER_URL_KEY = "refererUrl"
    const val WECHAT_PACKAGE = "com.tencent.mm"
    const val WECHAT_PAY_STYLE_KEY = "WechatPayActivityStyle"
    const val WEB_REQUEST_STATUS_KEY = "webRequestParamsStatus"
    /** Log Properties.  */
    const val LOG_TAG = "log"
    /**
     * Both are reassignable at runtime; SHOW_UI starts off and PROMPT_RESULT_CODE starts at LEVEL_0.
     */
    @JvmField
    var SHOW_UI = false
    /**
     * PROMPT_RESULT_CODE can name LevelKind before that nested object is declared further down
     * because LEVEL_0 is a compile-time constant inlined here as 0.
     */
    @JvmField
    var PROMPT_RESULT_CODE = LevelKind.LEVEL_0
    /**
     * MobSecTokenCallback passes BOOM_TAG to ILogger.getLogger; LOG_TAG is a separate constant
     * with a different value.
     */
    const val BOOM_TAG = "BOOM"

    object DialogKeys {

        const val PROMPT_CONTENT_KEY = "promptContent"
        const val PROMPT_SCENE_KEY = "promptScene"
        const val PROMPT_TITLE_KEY = "promptTitle"
        const val PROMPT_POSITIVE_BUTTON_KEY = "promptPositiveButtonName"
        const val PROMPT_NEGATIVE_BUTTON_KEY = "promptNegativeButtonName"
        const val RESULT_CODE_KEY = "resultCode"
        const val MESSAGE_TYPE_KEY = "messageType"
        const val MESSAGE_TITLE_KEY = "messageTitle"
        const val MESSAGE_CONTENT_KEY = "messageContent"
        const val POSITIVE_BUTTON_NAME_KEY = "positiveButtonName"
        const val JUMP_URL_KEY = "jumpUrl"
        const val PROMPT_CALLBACK_CONTENT_KEY = "promptCallBackContent"
        const val REAL_NAME_VERIFY_SCENE_KEY = "realNameVerifyScene"
        /**
         * PHONE_NUMBER_DIALOG_KEY has the same text as ParamKeys.PHONE_NUMBER_KEY, so a map lookup
         * by one also matches the other.
         */
        const val PHONE_NUMBER_DIALOG_KEY = "phoneNumber"
        const val REGISTER_TYPE_KEY = "registerType"

        const val RECHARGE_PROMPT_TITLE_KEY = "rechargePromptTitle"
        const val RECHARGE_PROMPT_TOAST_KEY = "rechargePromptToast"
    }

    /**
     * 通用错误提示
     */
    object ErrorMessages {
        /**
         * BoomUiManager.createOrderV2 writes the same text as PARAM_MISSING_MSG and
         * AMOUNT_INVALID_MSG inline, so editing these constants does not change that method's
         * messages.
         */
        const val RESPONSE_ERROR_MSG = "返回数据异常"
        const val ALIPAY_RECHARGE_FAILED_MSG = "支付宝充值失败"
        const val PARAM_MISSING_MSG = "参数缺失"
        const val WECHAT_NOT_FOUND_MSG = "未检测到微信客户端,请安装后重试"
        const val AMOUNT_INVALID_MSG = "充值金额异常"
        const val ORDER_CHECK_FAILED_MSG = "订单检查失败"
        const val USER_CLOSE_LOGIN_MSG = "用户关闭登录界面"
        const val USER_CLOSE_PHONE_BIND_MSG = "用户关闭手机号绑定界面"
        const val USER_CLOSE_REAL_NAME_MSG = "用户关闭实名认证界面"
        const val USER_CLOSE_PAY_MSG = "用户关闭支付界面"
        const val SYSTEM_ERROR_MSG = "系统错误"
    }

    /**
     * ResultCode is kept apart from ErrorCodes, but ErrorCodes also holds positive values such as
     * 1005 and 40001, so the sign of a code does not tell which group it belongs to.
     */
    object ResultCode {
        const val CODE_1022 = 1022
        const val CODE_1000 = 1000
        const val CODE_2000 = 2000
    }

    /**
     * Each name spells its own value, e.g. CODE_NEG4001 is -4001, except the three the entry points
     * report: PARAM_MISSING (-4002), WECHAT_NOT_FOUND (-4003) and AMOUNT_INVALID (-4004).
     */
    object ErrorCodes {
        const val CODE_NEG1001 = -1001
        const val CODE_NEG1002 = -1002
        const val CODE_NEG1003 = -1003
        const val CODE_1005 = 1005
        const val CODE_NEG2001 = -2001
        const val CODE_NEG2002 = -2002
        const val CODE_NEG2011 = -2011
        const val CODE_NEG3001 = -3001
        const val CODE_NEG4001 = -4001
        const val PARAM_MISSING = -4002
        const val WECHAT_NOT_FOUND = -4003
        const val AMOUNT_INVALID = -4004
        const val CODE_2001 = 2001
        const val CODE_30031 = 30031
        const val CODE_30032 = 30032
        const val CODE_30033 = 30033
        const val CODE_40001 = 40001
        const val CODE_40002 = 40002
        const val CODE_40003 = 40003
        const val CODE_40004 = 40004
        const val CODE_40005 = 40005
        const val CODE_40006 = 40006
        const val CODE_40007 = 40007
        const val CODE_40015 = 40015
        const val CODE_40016 = 40016
        const val CODE_40017 = 40017
    }

    object WebUrls {

        const val EULA_URL = "https://vendor.example/game/eula.html"
        const val PRIVACY_URL = "https://vendor.example/game/privacy.html"
        const val PHONE_CHANGE_PATH = "app/phoneChange1.html"
    }

    object PayUrlKeys {

        const val MWEB_URL_KEY = "mwebUrl"
        const val REDIRECT_URL_KEY = "redirectUrl"
        const val ORDER_STRING_KEY = "orderString"
    }



    object ChannelKind {




        /**
         * The values are 1, 2, 4 and 5; no constant here holds 3.
         */
        const val WECHAT = 1
        const val ALIPAY = 2
        const val UNIONPAY = 4
        const val OTHER = 5
    }

    object SignKeys {
        const val LEN_KEY = "len"
        const val T_KEY = "t"
    }



    object PayMode {
        const val APP = "APP"
        const val MWEB = "MWEB"
        const val NATIVE = "NATIVE"
    }

    object SceneKind {
        const val SCENE_1 = 1
        const val SCENE_2 = 2
        const val SCENE_3 = 3
    }

    object HttpCode {
        const val OK = 200
    }

    object SwitchKind {
        const val OFF = 0
        const val ON = 1
    }

    object ActionCode {
        const val ACTION_1 = 1
        const val ACTION_10 = 10
        const val ACTION_2 = 2
        const val ACTION_2001 = 2001
        const val ACTION_2002 = 2002
        const val ACTION_3 = 3
        const val ACTION_4 = 4
        const val ACTION_5 = 5
        const val ACTION_6 = 6
        const val ACTION_7 = 7
        const val ACTION_8 = 8
        const val ACTION_9 = 9
    }

    object ParamKeys {
        const val VERIFICATION_CODE_KEY = "verificationCode"
        const val COUNT_KEY = "count"
        const val INTERVAL_KEY = "interval"
        const val PHONE_NUMBER_KEY = "phoneNumber"
        const val OPEN_ID_KEY = "openId"
        const val REAL_NAME_KEY = "realName"
        const val ID_CARD_NUMBER_KEY = "idCardNumber"
        const val TOKEN_KEY = "token"
        const val CHANNEL_KEY = "channel"

        const val SIGNATURE_KEY = "signature"
        const val PACKAGE_NAME_KEY = "packageName"
        const val OAID_MD5_KEY = "oaidMD5"
        const val IMEI_MD5_KEY = "imeiMD5"
        const val UNIQUE_ID_KEY = "uniqueId"
        const val UUID_KEY = "uuid"
        const val CP_NOTIFY_URL_KEY = "cpNotifyUrl"
        const val SUBJECT_KEY = "subject"
        const val TRADE_TYPE_KEY = "tradeType"
        const val PURCHASE_CHANNEL_KEY = "purchaseChannel"
        const val CLIENT_IP_KEY = "clientIp"
        const val AMOUNT_KEY = "amount"
        const val BODY_KEY = "body"
        const val CP_ORDER_NO_KEY = "cpOrderNo"
        const val EXTRA_KEY = "extra"
    }

    object FlagKind {
        const val FLAG_0 = 0
        const val FLAG_1 = 1
    }

    object SignatureKey {

        const val appId = "boom-app-id"
        const val ts = "boom-timestamp"
        const val nonce = "boom-nonce"
        const val signature = "boom-signature"
        const val signatureMethod = "boom-signature-method"
        const val uuid = "boom-client-uuid"
        const val token = "boom-client-token"
        const val version = "boom-version"
        const val clientPtype = "boom-client-ptype"
        const val cNickname = "boom-c-nickname"
        const val cToken = "boom-c-token"
    }

    object ModeKind {
        const val MODE_0 = 0
        const val MODE_1 = 1
        const val MODE_2 = 2
    }

    object LevelKind {
        const val LEVEL_0 = 0
        const val LEVEL_1 = 1
        const val LEVEL_2 = 2
        const val LEVEL_3 = 3
        const val LEVEL_4 = 4
        const val LEVEL_5 = 5
    }

    object CategoryKind {
        const val CATEGORY_1 = 1
        const val CATEGORY_2 = 2
        const val CATEGORY_3 = 3
        const val CATEGORY_4 = 4
    }

    object PayStatusCode {

        const val CODE_9000 = 9000
    }

    object StatusKind {
        const val VALUE_0 = 0
        const val VALUE_1 = 1
        const val VALUE_2 = 2
    }

    object OptionKind {
        const val OPTION_0 = 0
        const val OPTION_1 = 1
    }

    /**
     * STATUS_OFF equals the zero entries in ToggleKind, SwitchKind, FlagKind and the other nested
     * kinds, so comparing against any of them gives the same result.
     */
    const val STATUS_OFF = 0

    object ToggleKind {
        const val OFF = 0
        const val ON = 1
    }

    /**
     * CodeHolder.CODE_NEG2002 is a separate constant with the same value as
     * ErrorCodes.CODE_NEG2002; changing one leaves the other at -2002.
     */
    object CodeHolder {
        const val CODE_NEG2002 = -2002
    }


    const val CHARSET_NAME = "utf_8"
    const val SDK_VERSION = "2.2.1"
    /**
     * READ_TIMEOUT_MS and CONNECT_TIMEOUT_MS are Int milliseconds, 2 seconds each, while
     * TIMEOUT_MS and RETRY_DELAY_MS are Long; TIMEOUT_MS is 20 seconds, ten times the other two.
     */
    const val READ_TIMEOUT_MS = 2000
    const val TIMEOUT_MS = 20000L
    const val CONNECT_TIMEOUT_MS = 2000
    const val ENABLED_FLAG = 1
    const val POOL_SIZE = 10
    const val LIST_LIMIT = 30
    const val RETRY_DELAY_MS = 1000L
    /**
     * MAX_ATTEMPTS and RETRY_COUNT are separate constants that both equal 3, so either can change
     * without the other.
     */
    const val MAX_ATTEMPTS = 3
    const val MAX_COUNT = 40
    const val RETRY_COUNT = 3
    /**
     * 8 * 1024 * 1024 is evaluated as Int, giving 8,388,608 bytes (8 MiB), and then widened to
     * Long; a product above 2,147,483,647 would overflow before the conversion.
     */
    const val MAX_FILE_SIZE = (8 * 1024 * 1024).toLong()


    const val SIGN_ALGORITHM = "HMAC-SHA1"

}
