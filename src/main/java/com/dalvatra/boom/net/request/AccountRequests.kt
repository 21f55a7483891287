/*
 * Most methods here wrap one backend call: they build RequestParams, send them through
 * sendRequest, and turn the NetClient callback into a CommonListener.onResult call with a payload,
 * a code and a message. sendRequest adds whichever stored device and account identifiers in
 * PreferenceUtils are non-empty, so every request picks up the openId that an earlier login
 * callback saved. On success with code 0 and a payload, the four methods that receive
 * ClientLoginRes store openId and token, give the token to ApiClient's headerInterceptor and then
 * call checkAntiaddiction. Many callbacks also feed collectData, which batches event records under
 * the preference key "dataCollectionList" and posts them as JSON once ten are held, or at once
 * when asked. Server prompts go through showMessage.
 */
package com.dalvatra.boom.net.request

import android.os.Bundle
import android.text.TextUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.dalvatra.boom.BoomConstants
import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.net.ApiClient
import com.dalvatra.boom.net.ApiEndpoint
import com.dalvatra.boom.logic.LoginManager
import com.dalvatra.boom.manager.DialogLauncher
import com.dalvatra.boom.model.ClientLoginRes
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.model.CreateOrderRes
import com.dalvatra.boom.model.DataCollectionRequestRes
import com.dalvatra.boom.model.DataCollectionsRequestBodyRes
import com.dalvatra.boom.model.RechargeLimitRes
import com.dalvatra.boom.model.SystemConfigRes
import com.dalvatra.boom.model.UserInfoRes
import com.dalvatra.boom.util.showLongToast
import com.dalvatra.boom.util.showShortToast
import com.dalvatra.boom.util2.CommonUtils
import com.dalvatra.boom.util2.DeviceHelper
import com.dalvatra.boom.util2.PreferenceUtils
import com.dalvatra.lib.log.ILogger
import com.dalvatra.lib.net.NetClient
import com.dalvatra.lib.net.model.ErrorModel
import com.dalvatra.lib.net.model.HttpInterface
import com.dalvatra.lib.net.request.RequestParams
import com.dalvatra.lib.net.response.BaseResponse
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Holds no state of its own. Everything that persists between calls lives in PreferenceUtils under
 * keys such as openId, token, uniqueId, registerType, channel and dataCollectionList.
 */
object AccountRequests {
    /** The object itself, for callers written against an instance field. */
    @JvmField
    val instance = this

    /**
     * 按返回的消息样式提示用户
     */
    private fun showMessage(commonRes: CommonRes<*>?) {
        // Prompts are shown only when SHOW_UI is on. A null response, code 0 or a missing
        // message style shows nothing.
        if (!BoomConstants.SHOW_UI) {
            return
        }

        if (commonRes == null || commonRes.code == 0 || commonRes.messageStyle == null) {
            return
        }

        val bundle: Bundle
        // A null messageType also lands in the dialog branch. If messageStyle is present but
        // messageType is null, the bundle gets messageType 0 from the elvis fallback and
        // DialogLauncher.showCommonPrompt is called, whereas an actual 0 shows a long toast. Type
        // 2 shows nothing at all.
        when (commonRes.messageStyle?.messageType) {
            0 -> showLongToast(commonRes.message)
            1 -> showShortToast(commonRes.message)
            2 -> {
            }
            else -> {
                // The prompt receives every value only through this bundle, including the result
                // code and the style's page under jumpUrl, so the key strings here and in the
                // prompt have to stay in step.
                bundle = Bundle()
                bundle.putInt("messageType", commonRes.messageStyle?.messageType ?: 0)
                bundle.putString("messageTitle", commonRes.messageStyle?.messageTitle)
                bundle.putInt("resultCode", commonRes.code)
                bundle.putString("positiveButtonName", commonRes.messageStyle?.buttonName)
                bundle.putString("jumpUrl", commonRes.messageStyle?.page)
                bundle.putString("messageContent", commonRes.message)
                DialogLauncher.showCommonPrompt(bundle)
            }
        }
    }

    /**
     * 把请求失败转为回调
     */
    private fun handleError(errorModel: ErrorModel?, throwable: Throwable?, listener: CommonListener<String>?) {
        // A server-side error (errorModel present) passes its own code and message through.
        // Otherwise the code is -1001 and the message is the throwable's message, or an empty
        // string when either is null. String listeners therefore get a
        // DeviceHelper.buildMessageJson string on failure, while the typed listeners elsewhere get
        // null.
        if (errorModel != null) {
            listener?.onResult(
                DeviceHelper.buildMessageJson(errorModel.errorMsg, errorModel.errorCode),
                errorModel.errorCode,
                errorModel.errorMsg
            )
        } else {
            listener?.onResult(
                DeviceHelper.buildMessageJson(throwable?.message, -1001),
                -1001,
                throwable?.message ?: ""
            )
        }
    }

    /**
     * 附带设备与账号标识后发送请求
     */
    private fun <T> sendRequest(httpInterface: HttpInterface, requestParams: RequestParams?, response: BaseResponse<T>) {
        // A null RequestParams is replaced by an empty one, so calls sent without params, such as
        // logout, getUserInfo, initConfig and login, still carry the identifiers added below.
        val params: RequestParams = requestParams ?: RequestParams()

        // Each identifier is read at send time rather than captured earlier, so a login callback
        // that stores a new openId affects every later request. Empty values are skipped, which
        // leaves the key out instead of sending it blank.
        val imeiMD5 = PreferenceUtils.getString2("imeiMD5", "")
        val oaidMD5 = PreferenceUtils.getString2("oaidMD5", "")
        val uuid = PreferenceUtils.getString2("uuid", "")
        val openId = PreferenceUtils.getString2("openId", "")

        if (!TextUtils.isEmpty(imeiMD5)) {
            params.put("imeiMD5", imeiMD5)
        }

        if (!TextUtils.isEmpty(oaidMD5)) {
            params.put("oaidMD5", oaidMD5)
        }

        if (!TextUtils.isEmpty(uuid)) {
            params.put("uuid", uuid)
        }

        if (!TextUtils.isEmpty(openId)) {
            params.put("openId", openId)
        }

        // The public request methods return Unit after handing off here, so their results reach
        // callers only through the BaseResponse onSuccess and onFailed overrides.
        NetClient.request(httpInterface, params, response)
    }

    /**
     * 登录后检查是否是未成年人账号
     */
    fun checkAntiaddiction() {
        // Without UI this queries the remaining anti-addiction status with no listener and
        // then finishes the login. With UI it does nothing, so LoginManager.finishLogin is
        // not reached from here.
        if (!BoomConstants.SHOW_UI) {
            checkAntiaddictionRemain(null)
            LoginManager.finishLogin()
        }
    }

    /**
     * 上报在线时间
     *
     * @param count 累计上报次数
     * @param interval 上报间隔
     * @param listener 回调监听器
     */
    fun reportAntiaddictionActive(count: Int, interval: Int, listener: CommonListener<CommonRes<Boolean>>?) {
        // openId is put explicitly, and sendRequest puts it again when it is non-empty. When it is
        // empty, this explicit put still adds the key with an empty value.
        val openId = PreferenceUtils.getString2("openId", "")
        val params = RequestParams()
        params.put("interval", interval.toString())
        params.put("count", count.toString())
        params.put("openId", openId)
        sendRequest(ApiEndpoint.ANTIADDICTION_ACTIVE, params, object : BaseResponse<CommonRes<Boolean>>() {
            // Typed listeners get a null payload on failure. The code and message come from
            // errorModel when it is present; otherwise the code is -1001 and the message is the
            // throwable's message or an empty string. checkRechargeLimit,
            // checkAntiaddictionRemain, getUserInfo and queryRechargeOrder use the same shape.
            override fun onFailed(errorModel: ErrorModel?, throwable: Throwable?) {
                if (errorModel != null) {
                    listener?.onResult(null, errorModel.errorCode, errorModel.errorMsg)
                } else {
                    listener?.onResult(null, -1001, throwable?.message ?: "")
                }
                ILogger.getLogger("BOOM").warn("startRechargeOrderQuery onFailed and error is " + throwable?.message)
            }

            // A null result still reaches the listener, as a null payload with code -1002 and the
            // fixed fallback message. A non-null result passes its own code and message even when
            // the code is not 0.
            override fun onSuccess(result: CommonRes<Boolean>?) {
                showMessage(result)
                listener?.onResult(
                    result,
                    result?.code ?: -1002,
                    result?.message ?: "返回数据异常"
                )
            }
        })
    }

    /**
     * 数据收集
     *
     * @param resultCode 结果码
     * @param eventType 事件类型
     * @param resultMessage 结果信息
     * @param timestamp 时间戳
     * @param needUpload 为 true 时不足 10 条只缓存不上传
     * @param needSave 为 true 时不新增记录，只上传已缓存的数据
     */
    @Throws(Exception::class)
    fun collectData(resultCode: Int, eventType: Int, resultMessage: String?, timestamp: Long, needUpload: Boolean = true, needSave: Boolean = false) {
        // Trace with the defaults (needUpload true, needSave false): with 8 records cached, the
        // new record makes 9, which is below 10, so the list is written back and nothing is sent.
        // The next call makes 10 and uploads all of them. With needUpload false the threshold is
        // skipped, so 3 cached records plus the new one are uploaded at once as 4.
        val requestBody = DataCollectionsRequestBodyRes()
        // The cached list comes back from PreferenceUtils as an untyped object and is cast. An
        // absent entry starts a fresh empty ArrayList.
        val requestList: MutableList<DataCollectionRequestRes> =
            PreferenceUtils.getObject("dataCollectionList") as MutableList<DataCollectionRequestRes>? ?: arrayListOf()
        val requestParam = DataCollectionRequestRes(resultCode, eventType, resultMessage, timestamp)

        // With needSave true, the record built above is discarded and only cached records count.
        // An empty cache returns before anything is written or sent, so needSave true together
        // with needUpload false flushes whatever is cached.
        if (needSave) {
            if (requestList.size == 0) {
                return
            }
        } else {
            requestList.add(requestParam)
        }

        // Both conditions must hold to defer the upload. A list of 10 or more, or needUpload
        // false, falls through to sending.
        if (requestList.size < 10 && needUpload) {
            PreferenceUtils.putObject("dataCollectionList", requestList)
            return
        }

        // The whole list becomes the body's data, older records first and the new one last. Gson
        // then serializes it into a UTF-8 JSON request body.
        requestBody.data = requestList

        val json = Gson().toJson(requestBody)
        val body: RequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        // This call is run by NetClient.postRequest, not sendRequest, so none of the stored
        // identifiers are added to the upload.
        val observable = ApiClient.instance.createService().postData(body)
        // The cache is cleared before the upload is issued, so a call made while this request is
        // pending starts from an empty list. On failure the whole batch sent here is written back,
        // ahead of any records cached while it was pending.
        PreferenceUtils.remove("dataCollectionList")
        NetClient.postRequest(observable, object : BaseResponse<String>() {
            override fun onFailed(errorModel: ErrorModel?, throwable: Throwable?) {
                // There is no retry here. The restored records wait for the next collectData call
                // that reaches the upload branch.
                requestList.addAll(PreferenceUtils.getObject("dataCollectionList") as MutableList<DataCollectionRequestRes>? ?: arrayListOf())
                PreferenceUtils.putObject("dataCollectionList", requestList)
                ILogger.getLogger("BOOM").warn("uploadData onFailed and error is " + throwable?.message)
            }

            // On success the cache is left as the remove above made it, so it holds only records
            // added while this request was pending.
            override fun onSuccess(result: String?) {
                ILogger.getLogger("BOOM").debug("uploadData onSuccess and result is $result")
                ILogger.getLogger("BOOM").debug("uploadData onSuccess and json is $json")
            }
        })
    }


    /**
     * 充值前置验证
     *
     * @param amount 充值金额
     * @param listener 回调监听器
     */
    @Throws(Exception::class)
    fun checkRechargeLimit(amount: Int, listener: CommonListener<CommonRes<RechargeLimitRes>>?) {
        // amount is sent as its decimal string, so 600 becomes "600". No unit conversion happens
        // here.
        val openId = PreferenceUtils.getString2("openId", "")
        val params = RequestParams()
        params.put("openId", openId)
        params.put("amount", amount.toString())
        sendRequest(ApiEndpoint.RESULT_RECHARGE_CHECK, params, object : BaseResponse<CommonRes<RechargeLimitRes>>() {
            override fun onFailed(errorModel: ErrorModel?, throwable: Throwable?) {
                if (errorModel != null) {
                    listener?.onResult(null, errorModel.errorCode, errorModel.errorMsg)
                } else {
                    listener?.onResult(null, -1001, throwable?.message ?: "")
                }
                ILogger.getLogger("BOOM").warn("startRechargeCheck onFailed and error is " + throwable?.message)
            }

            override fun onSuccess(result: CommonRes<RechargeLimitRes>?) {
                showMessage(result)
                listener?.onResult(
                    result,
                    result?.code ?: -1002,
                    result?.message ?: "返回数据异常"
                )
            }
        })
    }

    /**
     * 创建充值订单
     *
     * @param amount 充值金额
     * @param body 商品描述
     * @param cpOrderNo CP订单号
     * @param extraData 通知内容
     * @param purchaseChannel 充值支付方式
     * @param subject 商品标题
     * @param listener 回调监听器
     */
    @Throws(Exception::class)
    fun createRechargeOrderV2(
        amount: Int,
        body: String,
        cpOrderNo: String,
        extraData: String?,
        purchaseChannel: Int,
        subject: String,
        listener: CommonListener<String>?
    ) {
        // The click record is added before any request and keeps the default needUpload, so it is
        // only cached until ten records accumulate. It is recorded even if the order request later
        // fails.
        collectData(
            0,
            6,
            "cashier click",
            System.currentTimeMillis()
        )
        val openId = PreferenceUtils.getString2("openId", "")
        val params = RequestParams()
        params.put("body", body)
        params.put("cpOrderNo", cpOrderNo)
        // extra comes from DeviceHelper.buildNotifyJson with a null key and extraData as the
        // value. createRechargeOrder passes its own extraKey in that position instead.
        params.put("extra", DeviceHelper.buildNotifyJson(null, extraData))
        params.put("openId", openId)
        params.put("subject", subject)
        params.put("amount", amount.toString())
        params.put("purchaseChannel", purchaseChannel.toString())
        sendRequest(ApiEndpoint.RECHARGE_ORDER_CREATE_V2, params, object : BaseResponse<CommonRes<CreateOrderRes>>() {
            // handleError answers the listener first, and then the failure is logged. A record
            // with event type 9 and the default needUpload is added only when a throwable is
            // present; it uses errorModel's code and message when errorModel is available.
            override fun onFailed(errorModel: ErrorModel?, throwable: Throwable?) {
                handleError(errorModel, throwable, listener)
                ILogger.getLogger("BOOM").warn("startCreateOrderV2 onFailed and error is " + throwable?.message)
                if (throwable != null) {
                    collectData(
                        errorModel?.errorCode ?: -1001,
                        9,
                        if (errorModel != null) errorModel.errorMsg else throwable.message,
                        System.currentTimeMillis()
                    )
                }
            }

            // A non-null result with code 0 adds event type 8 with no message. Anything else adds
            // event type 9, and a null result is recorded as code -1002. These records are added
            // before the listener runs. The listener receives Gson's JSON of the whole CommonRes,
            // which is the text null when result is null.
            override fun onSuccess(result: CommonRes<CreateOrderRes>?) {
                showMessage(result)
                if (result != null && result.code == 0) {
                    collectData(0, 8, null, System.currentTimeMillis())
                } else {
                    collectData(
                        result?.code ?: -1002,
                        9,
                        null,
                        System.currentTimeMillis()
                    )
                }
                listener?.onResult(
                    Gson().toJson(result),
                    result?.code ?: -1002,
                    result?.message ?: "返回数据异常"
                )
            }
        })
    }

    /**
     * 创建充值订单
     *
     * @param amount 充值金额
     * @param body 商品描述
     * @param cpOrderNo CP订单号
     * @param extraKey 通知内容
     * @param extraValue 通知内容
     * @param purchaseChannel 充值支付方式
     * @param subject 商品标题
     * @param listener 回调监听器
     */
    @Throws(Exception::class)
    fun createRechargeOrder(
        amount: Int,
        body: String,
        cpOrderNo: String,
        extraKey: String?,
        extraValue: String?,
        purchaseChannel: Int,
        subject: String,
        listener: CommonListener<String>?
    ) {
        // This follows the same flow as createRechargeOrderV2. The differences are the endpoint,
        // the extraKey passed to buildNotifyJson and a CommonRes<String> response; both methods
        // record the click before sending.
        collectData(
            0,
            6,
            "cashier click",
            System.currentTimeMillis()
        )
        val openId = PreferenceUtils.getString2("openId", "")
        val params = RequestParams()
        params.put("body", body)
        params.put("cpOrderNo", cpOrderNo)
        params.put("extra", DeviceHelper.buildNotifyJson(extraKey, extraValue))
        params.put("openId", openId)
        params.put("amount", amount.toString())
        params.put("purchaseChannel", purchaseChannel.toString())
        params.put("subject", subject)
        sendRequest(ApiEndpoint.RECHARGE_ORDER_CREATE, params, object : BaseResponse<CommonRes<String>>() {
            override fun onFailed(errorModel: ErrorModel?, throwable: Throwable?) {
                handleError(errorModel, throwable, listener)
                ILogger.getLogger("BOOM").warn("startCreateOrder onFailed and error is " + throwable?.message)
                if (throwable != null) {
                    collectData(
                        errorModel?.errorCode ?: -1001,
                        9,
                        if (errorModel != null) errorModel.errorMsg else throwable.message,
                        System.currentTimeMillis()
                    )
                }
            }

            override fun onSuccess(result: CommonRes<String>?) {
                showMessage(result)
                if (result != null && result.code == 0) {
                    collectData(0, 8, null, System.currentTimeMillis())
                } else {
                    collectData(
                        result?.code ?: -1002,
                        9,
                        null,
                        System.currentTimeMillis()
                    )
                }
                listener?.onResult(
                    Gson().toJson(result),
                    result?.code ?: -1002,
                    result?.message ?: "返回数据异常"
                )
            }
        })
    }

    /**
     * 退出登录
     *
     * @param listener 回调监听器
     */
    @Throws(Exception::class)
    fun logout(listener: CommonListener<String>?) {
        // No params are passed, so the request carries only what sendRequest adds from
        // preferences. Neither callback changes openId, token or the header token.
        sendRequest(ApiEndpoint.SECURITY_LOGOUT, null, object : BaseResponse<CommonRes<String>>() {
            override fun onFailed(errorModel: ErrorModel?, throwable: Throwable?) {
                handleError(errorModel, throwable, listener)
                ILogger.getLogger("BOOM").warn("startGuestCheck onFailed and error is " + throwable?.message)
                // A failure with a throwable adds a record with event type 4 and the default
                // needUpload, so it is cached rather than sent at once.
                if (throwable != null) {
                    collectData(
                        errorModel?.errorCode ?: -1001,
                        4,
                        if (errorModel != null) errorModel.errorMsg else throwable.message,
                        System.currentTimeMillis()
                    )
                }
            }

            // Success calls no showMessage, so no prompt appears. The result goes to the listener
            // as JSON whatever its code.
            override fun onSuccess(result: CommonRes<String>?) {
                listener?.onResult(
                    Gson().toJson(result),
                    result?.code ?: -1002,
                    result?.message ?: "返回数据异常"
                )
            }
        })
    }

    /**
     * 创蓝一键登录
     *
     * @param token 一键登录令牌
     * @param listener 回调监听器
     */
    fun loginByChuanglan(token: String, listener: CommonListener<String>?) {
        // imeiMD5 and oaidMD5 are put here and again in sendRequest, which reads the same
        // preference keys.
        val imeiMD5 = PreferenceUtils.getString2("imeiMD5", "")
        val oaidMD5 = PreferenceUtils.getString2("oaidMD5", "")
        val params = RequestParams()
        params.put("token", token)
        if (!TextUtils.isEmpty(imeiMD5)) {
            params.put("imeiMD5", imeiMD5)
        }

        if (!TextUtils.isEmpty(oaidMD5)) {
            params.put("oaidMD5", oaidMD5)
        }

        sendRequest(ApiEndpoint.SECURITY_CHUANGLAN_LOGIN, params, object : BaseResponse<CommonRes<ClientLoginRes>>() {
            override fun onFailed(errorModel: ErrorModel?, throwable: Throwable?) {
                handleError(errorModel, throwable, listener)
                ILogger.getLogger("BOOM").warn("chuanglanLogin onFailed and error is " + throwable?.message)
                // Login failures pass needUpload false, unlike the records in the order methods,
                // so this record and any cached ones are uploaded immediately.
                if (throwable != null) {
                    collectData(
                        errorModel?.errorCode ?: -1001,
                        4,
                        if (errorModel != null) errorModel.errorMsg else throwable.message,
                        System.currentTimeMillis(),
                        false
                    )
                }
            }

            override fun onSuccess(result: CommonRes<ClientLoginRes>?) {
                showMessage(result)
                // The success steps need both code 0 and a non-null result payload. The token goes
                // to ApiClient's headerInterceptor, and openId and token go into preferences,
                // before checkAntiaddiction runs. This order matters because
                // checkAntiaddictionRemain reads openId from preferences when it sends.
                if (result?.result != null && result.code == 0) {
                    ApiClient.instance.headerInterceptor.setClientToken(result.result!!.token)
                    PreferenceUtils.putString("openId", result.result!!.openId)
                    PreferenceUtils.putString("token", result.result!!.token)
                    PreferenceUtils.putInt("registerType", 0)
                    // register selects event type 3 when true and 5 when false. needUpload false
                    // sends the batch right away.
                    collectData(
                        0,
                        if (result.result!!.register) 3 else 5,
                        null,
                        System.currentTimeMillis(),
                        false
                    )
                    checkAntiaddiction()
                }
                // The listener is called after checkAntiaddiction has started, and also for
                // non-zero codes. A non-zero code stores nothing locally.
                listener?.onResult(
                    Gson().toJson(result),
                    result?.code ?: -1002,
                    result?.message ?: "返回数据异常"
                )
            }
        })

    }

    /**
     * 实名认证
     *
     * @param idCardNumber 身份证号码
     * @param realName 真实姓名
     * @param listener 回调监听器
     */
    @Throws(Exception::class)
    fun verifyIdentity(idCardNumber: String, realName: String, listener: CommonListener<String>?) {
        // The ID card number and real name are put into the params as given. Nothing local changes
        // on either outcome.
        val openId = PreferenceUtils.getString2("openId", "")
        val params = RequestParams()
        params.put("idCardNumber", idCardNumber)
        params.put("openId", openId)
        params.put("realName", realName)
        sendRequest(ApiEndpoint.IDENTITY_VERIFY, params, object : BaseResponse<CommonRes<String>>() {
            override fun onFailed(errorModel: ErrorModel?, throwable: Throwable?) {
                handleError(errorModel, throwable, listener)
                ILogger.getLogger("BOOM").warn("startIdentityVerify onFailed and error is " + throwable?.message)
            }

            override fun onSuccess(result: CommonRes<String>?) {
                showMessage(result)
                listener?.onResult(
                    Gson().toJson(result),
                    result?.code ?: -1002,
                    result?.message ?: "返回数据异常"
                )
            }
        })
    }

    /**
     * 游客账号绑定手机号
     *
     * @param phoneNumber 手机号码
     * @param verificationCode 验证码
     * @param uniqueId 唯一标识
     * @param listener 回调监听器
     */
    @Throws(Exception::class)
    fun bindGuestAccount(phoneNumber: String, verificationCode: String, uniqueId: String?, listener: CommonListener<String>?) {
        // An empty or null uniqueId argument falls back to the stored one, so passing "" with
        // "abc" stored sends "abc". The same choice is made again on success when the value is
        // saved back.
        val storedUniqueId = PreferenceUtils.getString2("uniqueId", "")
        val params = RequestParams()
        params.put("phoneNumber", phoneNumber)
        params.put("uniqueId", if (TextUtils.isEmpty(uniqueId)) storedUniqueId else uniqueId)
        params.put("verificationCode", verificationCode)
        sendRequest(ApiEndpoint.SECURITY_GUEST_BOUND, params, object : BaseResponse<CommonRes<String>>() {
            override fun onFailed(errorModel: ErrorModel?, throwable: Throwable?) {
                handleError(errorModel, throwable, listener)
                ILogger.getLogger("BOOM").warn("startGuestBound onFailed and error is " + throwable?.message)
                if (throwable != null) {
                    collectData(
                        errorModel?.errorCode ?: -1001,
                        4,
                        if (errorModel != null) errorModel.errorMsg else throwable.message,
                        System.currentTimeMillis(),
                        false
                    )
                }
            }

            override fun onSuccess(result: CommonRes<String>?) {
                showMessage(result)
                // Only code 0 updates local state: nickName becomes CommonUtils.maskPhoneNumber of
                // the number and registerType becomes 0. openId and token are left as they are.
                if (result != null && result.code == 0) {
                    PreferenceUtils.putString("nickName", CommonUtils.maskPhoneNumber(phoneNumber))
                    PreferenceUtils.putInt("registerType", 0)
                    PreferenceUtils.putString("uniqueId", if (TextUtils.isEmpty(uniqueId)) storedUniqueId else uniqueId)
                    collectData(
                        0,
                        5,
                        null,
                        System.currentTimeMillis(),
                        false
                    )
                }
                listener?.onResult(
                    Gson().toJson(result),
                    result?.code ?: -1002,
                    result?.message ?: "返回数据异常"
                )
            }
        })
    }

    /**
     * 获取实名认证状态
     *
     * @param listener 回调监听器
     */
    @Throws(Exception::class)
    fun getIdentityStatus(listener: CommonListener<String>?) {
        // The Boolean status reaches the String listener inside Gson's JSON of the whole
        // CommonRes, so callers read it from that text.
        val openId = PreferenceUtils.getString2("openId", "")
        val params = RequestParams()
        params.put("openId", openId)
        sendRequest(ApiEndpoint.IDENTITY_STATUS, params, object : BaseResponse<CommonRes<Boolean>>() {
            override fun onFailed(errorModel: ErrorModel?, throwable: Throwable?) {
                handleError(errorModel, throwable, listener)
                ILogger.getLogger("BOOM").warn("getIdentityStatus onFailed and error is " + throwable?.message)
            }

            override fun onSuccess(result: CommonRes<Boolean>?) {
                showMessage(result)
                listener?.onResult(
                    Gson().toJson(result),
                    result?.code ?: -1002,
                    result?.message ?: "返回数据异常"
                )
            }
        })
    }

    /**
     * 激活
     *
     * @param listener 回调监听器
     */
    @Throws(Exception::class)
    fun activate(channel: String, listener: CommonListener<String>?) {
        // channel is saved in preferences before the request, so it stays stored even if
        // activation fails.
        val imeiMD5 = PreferenceUtils.getString2("imeiMD5", "")
        val oaidMD5 = PreferenceUtils.getString2("oaidMD5", "")

        PreferenceUtils.putString("channel", channel)

        val params = RequestParams()
        params.put("channel", channel)

        if (!TextUtils.isEmpty(imeiMD5)) {
            params.put("imeiMD5", imeiMD5)
        }

        if (!TextUtils.isEmpty(oaidMD5)) {
            params.put("oaidMD5", oaidMD5)
        }

        sendRequest(ApiEndpoint.SECURITY_ACTIVATE, params, object : BaseResponse<CommonRes<Boolean>>() {
            override fun onFailed(errorModel: ErrorModel?, throwable: Throwable?) {
                handleError(errorModel, throwable, listener)
                ILogger.getLogger("BOOM").warn("startActivate onFailed and error is " + throwable?.message)
            }

            // No showMessage is called, so activation never raises a prompt.
            override fun onSuccess(result: CommonRes<Boolean>?) {
                listener?.onResult(
                    Gson().toJson(result),
                    result?.code ?: -1002,
                    result?.message ?: "返回数据异常"
                )
            }
        })

    }

    /**
     * 手机号短信登录
     *
     * @param phoneNumber 手机号码
     * @param verificationCode 短信验证码
     * @param listener 回调监听器
     */
    @Throws(Exception::class)
    fun loginByPhone(phoneNumber: String, verificationCode: String, listener: CommonListener<String>?) {
        // Only the phone number and code are put explicitly. The device identifiers and any stored
        // openId come from sendRequest.
        val params = RequestParams()
        params.put("phoneNumber", phoneNumber)
        params.put("verificationCode", verificationCode)
        sendRequest(ApiEndpoint.SECURITY_PHONE_LOGIN, params, object : BaseResponse<CommonRes<ClientLoginRes>>() {
            override fun onFailed(errorModel: ErrorModel?, throwable: Throwable?) {
                handleError(errorModel, throwable, listener)
                ILogger.getLogger("BOOM").warn("startPhoneLogin onFailed and error is " + throwable?.message)
                if (throwable != null) {
                    collectData(
                        errorModel?.errorCode ?: -1001,
                        4,
                        if (errorModel != null) errorModel.errorMsg else throwable.message,
                        System.currentTimeMillis(),
                        false
                    )
                }
            }

            override fun onSuccess(result: CommonRes<ClientLoginRes>?) {
                showMessage(result)
                // These are the same success steps as the token login, plus nickName set to the
                // masked phone number. openId and token are stored before checkAntiaddiction reads
                // them.
                if (result?.result != null && result.code == 0) {
                    ApiClient.instance.headerInterceptor.setClientToken(result.result!!.token)
                    PreferenceUtils.putString("openId", result.result!!.openId)
                    PreferenceUtils.putString("token", result.result!!.token)
                    PreferenceUtils.putInt("registerType", 0)
                    PreferenceUtils.putString(
                        "nickName",
                        CommonUtils.maskPhoneNumber(phoneNumber)
                    )
                    collectData(
                        0,
                        if (result.result!!.register) 3 else 5,
                        null,
                        System.currentTimeMillis(),
                        false
                    )
                    checkAntiaddiction()
                }
                listener?.onResult(
                    Gson().toJson(result),
                    result?.code ?: -1002,
                    result?.message ?: "返回数据异常"
                )
            }
        })
    }

    /**
     * 查询未成年人防沉迷剩余状态
     *
     * @param listener 回调监听器
     */
    fun checkAntiaddictionRemain(listener: CommonListener<CommonRes<Boolean>>?) {
        // checkAntiaddiction calls this with a null listener, and then only showMessage acts on
        // the response. Callers that pass a listener receive the CommonRes object itself, not
        // JSON.
        val openId = PreferenceUtils.getString2("openId", "")
        val params = RequestParams()
        params.put("openId", openId)
        sendRequest(ApiEndpoint.ANTIADDICTION_REMAIN, params, object : BaseResponse<CommonRes<Boolean>>() {
            override fun onFailed(errorModel: ErrorModel?, throwable: Throwable?) {
                if (errorModel != null) {
                    listener?.onResult(null, errorModel.errorCode, errorModel.errorMsg)
                } else {
                    listener?.onResult(null, -1001, throwable?.message ?: "")
                }
                ILogger.getLogger("BOOM").warn("startCheckAntiaddictionRemain onFailed and error is " + throwable?.message)
            }

            override fun onSuccess(result: CommonRes<Boolean>?) {
                showMessage(result)
                listener?.onResult(
                    result,
                    result?.code ?: -1002,
                    result?.message ?: "返回数据异常"
                )
            }
        })
    }

    /**
     * 在新线程中执行 AliPayTask
     */
    @Throws(Exception::class)
    fun startAliPay(orderInfo: String, listener: CommonListener<String>?) {
        // Each call starts a new Thread for the task built from orderInfo and listener, and
        // returns without waiting for it.
        Thread(AliPayTask(orderInfo, listener)).start()
    }

    /**
     * 获取个人信息
     *
     * @param listener 回调监听器
     */
    fun getUserInfo(listener: CommonListener<CommonRes<UserInfoRes>>?) {
        // There are no explicit params and no showMessage. The typed listener receives the
        // CommonRes carrying UserInfoRes directly on success, or null on failure.
        sendRequest(ApiEndpoint.SECURITY_USER_INFO, null, object : BaseResponse<CommonRes<UserInfoRes>>() {
            override fun onFailed(errorModel: ErrorModel?, throwable: Throwable?) {
                if (errorModel != null) {
                    listener?.onResult(null, errorModel.errorCode, errorModel.errorMsg)
                } else {
                    listener?.onResult(null, -1001, throwable?.message ?: "")
                }
                ILogger.getLogger("BOOM").warn("startGetUserInfo onFailed and error is " + throwable?.message)
            }

            override fun onSuccess(result: CommonRes<UserInfoRes>?) {
                listener?.onResult(
                    result,
                    result?.code ?: -1002,
                    result?.message ?: "返回数据异常"
                )
            }
        })
    }

    /**
     * 获取验证码
     *
     * @param phoneNumber 手机号码
     * @param listener 回调监听器
     */
    @Throws(Exception::class)
    fun sendVerificationCode(phoneNumber: String, listener: CommonListener<String>?) {
        // The Boolean result is not inspected here. The listener gets its JSON and decides from
        // the code.
        val params = RequestParams()
        params.put("phoneNumber", phoneNumber)
        sendRequest(ApiEndpoint.SECURITY_VERIFICATION_CODE, params, object : BaseResponse<CommonRes<Boolean>>() {
            override fun onFailed(errorModel: ErrorModel?, throwable: Throwable?) {
                handleError(errorModel, throwable, listener)
                ILogger.getLogger("BOOM").warn("startGetVerificationCode onFailed and error is " + throwable?.message)
            }

            override fun onSuccess(result: CommonRes<Boolean>?) {
                showMessage(result)
                listener?.onResult(
                    Gson().toJson(result),
                    result?.code ?: -1002,
                    result?.message ?: "返回数据异常"
                )
            }
        })
    }

    /**
     * 上报应用包名和签名进行初始化
     *
     * @param listener 回调监听器
     */
    @Throws(Exception::class)
    fun initAndroid(listener: CommonListener<String>?) {
        // Utils.getApp() supplies the application whose package name, and whose signature MD5 from
        // CommonUtils.getAppSignatureMd5, are sent. A null from either becomes an empty string
        // rather than leaving the key out.
        val packageName = Utils.getApp()?.packageName
        val signature = CommonUtils.getAppSignatureMd5(Utils.getApp())
        val params = RequestParams()
        params.put("packageName", packageName ?: "")
        params.put("signature", signature ?: "")

        sendRequest(ApiEndpoint.INIT_ANDROID, params, object : BaseResponse<CommonRes<Boolean>>() {
            override fun onFailed(errorModel: ErrorModel?, throwable: Throwable?) {
                handleError(errorModel, throwable, listener)
                ILogger.getLogger("BOOM").warn("startInitAndroid onFailed and error is " + throwable?.message)
            }

            override fun onSuccess(result: CommonRes<Boolean>?) {
                listener?.onResult(
                    Gson().toJson(result),
                    result?.code ?: -1002,
                    result?.message ?: "返回数据异常"
                )
            }
        })
    }

    /**
     * 游客账号检查
     *
     * @param uniqueId 唯一编号
     * @param listener 回调监听器
     */
    @Throws(Exception::class)
    fun guestCheck(uniqueId: String?, listener: CommonListener<String>?) {
        // uniqueId falls back to the stored value when it is empty, as in bindGuestAccount and
        // guestLogin, but nothing is saved on success.
        val storedUniqueId = PreferenceUtils.getString2("uniqueId", "")
        val params = RequestParams()
        params.put("uniqueId", if (TextUtils.isEmpty(uniqueId)) storedUniqueId else uniqueId)
        sendRequest(ApiEndpoint.SECURITY_GUEST_CHECK, params, object : BaseResponse<CommonRes<Boolean>>() {
            override fun onFailed(errorModel: ErrorModel?, throwable: Throwable?) {
                handleError(errorModel, throwable, listener)
                ILogger.getLogger("BOOM").warn("startGuestCheck onFailed and error is " + throwable?.message)
                // This failure record keeps the default needUpload, unlike guestLogin's. It waits
                // in the cache until ten records build up or an upload is forced.
                if (throwable != null) {
                    collectData(
                        errorModel?.errorCode ?: -1001,
                        4,
                        if (errorModel != null) errorModel.errorMsg else throwable.message,
                        System.currentTimeMillis()
                    )
                }
            }

            override fun onSuccess(result: CommonRes<Boolean>?) {
                showMessage(result)
                listener?.onResult(
                    Gson().toJson(result),
                    result?.code ?: -1002,
                    result?.message ?: "返回数据异常"
                )
            }
        })
    }

    /**
     * 获取系统全局配置
     *
     * @param listener 回调监听器
     */
    fun initConfig(listener: CommonListener<String>?) {
        // The request is sent with no params. Its success callback records an event for every
        // response, not only for failures.
        sendRequest(ApiEndpoint.INIT_CONFIG, null, object : BaseResponse<CommonRes<SystemConfigRes>>() {
            override fun onFailed(errorModel: ErrorModel?, throwable: Throwable?) {
                handleError(errorModel, throwable, listener)
                ILogger.getLogger("BOOM").warn("startInitConfig onFailed and error is " + throwable?.message)
                if (throwable != null) {
                    collectData(
                        errorModel?.errorCode ?: -1001,
                        2,
                        if (errorModel != null) errorModel.errorMsg else throwable.message,
                        System.currentTimeMillis(),
                        false
                    )
                }
            }

            override fun onSuccess(result: CommonRes<SystemConfigRes>?) {
                // A null result stores a fresh SystemConfigRes. A non-null result stores
                // result.result as it is, which is null when the response carried no payload. The
                // entry is overwritten whatever the code is.
                PreferenceUtils.putObject("systemConfigRes", if (result != null) result.result else SystemConfigRes())

                // Trace: code 0 gives event type 1 with no message, and code 5 gives event type 2
                // with the server message. A null result gives code -1001, event type 2 and a null
                // message, because null != 0 is true but result?.message is null. needUpload false
                // sends the batch at once.
                collectData(
                    result?.code ?: -1001,
                    if (result != null && result.code == 0) 1 else 2,
                    if (result?.code != 0) result?.message else null,
                    System.currentTimeMillis(),
                    false
                )

                listener?.onResult(
                    Gson().toJson(result),
                    result?.code ?: -1002,
                    result?.message ?: "返回数据异常"
                )
            }
        })
    }

    /**
     * 游客模式登录
     *
     * @param listener 回调监听器
     */
    @Throws(Exception::class)
    fun guestLogin(uniqueId: String?, listener: CommonListener<String>?) {
        // uniqueId uses the same fallback to the stored value. The chosen value is saved on
        // success, so later calls without an argument reuse it.
        val imeiMD5 = PreferenceUtils.getString2("imeiMD5", "")
        val oaidMD5 = PreferenceUtils.getString2("oaidMD5", "")
        val storedUniqueId = PreferenceUtils.getString2("uniqueId", "")

        val params = RequestParams()

        if (!TextUtils.isEmpty(imeiMD5)) {
            params.put("imeiMD5", imeiMD5)
        }

        if (!TextUtils.isEmpty(oaidMD5)) {
            params.put("oaidMD5", oaidMD5)
        }

        params.put("uniqueId", if (TextUtils.isEmpty(uniqueId)) storedUniqueId else uniqueId)

        sendRequest(ApiEndpoint.SECURITY_GUEST_LOGIN, params, object : BaseResponse<CommonRes<ClientLoginRes>>() {
            override fun onFailed(errorModel: ErrorModel?, throwable: Throwable?) {
                handleError(errorModel, throwable, listener)
                ILogger.getLogger("BOOM").warn("startGuestRegister onFailed and error is " + throwable?.message)
                if (throwable != null) {
                    collectData(
                        errorModel?.errorCode ?: -1001,
                        4,
                        if (errorModel != null) errorModel.errorMsg else throwable.message,
                        System.currentTimeMillis(),
                        false
                    )
                }
            }

            override fun onSuccess(result: CommonRes<ClientLoginRes>?) {
                showMessage(result)
                if (result?.result != null && result.code == 0) {
                    ApiClient.instance.headerInterceptor.setClientToken(result.result!!.token)
                    PreferenceUtils.putString("openId", result.result!!.openId)
                    PreferenceUtils.putString("token", result.result!!.token)
                    // registerType 1 is stored only on this path. The token, phone and
                    // guest-binding paths store 0, and login leaves it unchanged.
                    PreferenceUtils.putInt("registerType", 1)
                    PreferenceUtils.putString("uniqueId", if (TextUtils.isEmpty(uniqueId)) storedUniqueId else uniqueId)
                    collectData(
                        0,
                        if (result.result!!.register) 3 else 5,
                        null,
                        System.currentTimeMillis(),
                        false
                    )
                    checkAntiaddiction()
                }
                listener?.onResult(
                    Gson().toJson(result),
                    result?.code ?: -1002,
                    result?.message ?: "返回数据异常"
                )
            }
        })
    }

    /**
     * 换绑手机号验证
     *
     * @param phoneNumber 绑定的手机
     * @param listener 回调监听器
     */
    fun verifyPhoneChange(phoneNumber: String?, listener: CommonListener<String>?) {
        // A null phone number is sent as an empty string. No failure record is added here.
        val params = RequestParams()
        params.put("phoneNumber", phoneNumber ?: "")
        sendRequest(ApiEndpoint.SECURITY_PHONE_CHANGE_VERIFY, params, object : BaseResponse<CommonRes<Boolean>>() {
            override fun onFailed(errorModel: ErrorModel?, throwable: Throwable?) {
                handleError(errorModel, throwable, listener)
                ILogger.getLogger("BOOM").warn("startGuestCheck onFailed and error is " + throwable?.message)
            }

            override fun onSuccess(result: CommonRes<Boolean>?) {
                showMessage(result)
                listener?.onResult(
                    Gson().toJson(result),
                    result?.code ?: -1002,
                    result?.message ?: "返回数据异常"
                )
            }
        })
    }

    /**
     * 登录
     *
     * @param listener 回调监听器
     */
    @Throws(Exception::class)
    fun login(listener: CommonListener<String>?) {
        // The request is sent with no explicit params, so it relies on sendRequest to add the
        // stored identifiers such as openId and uuid.
        sendRequest(ApiEndpoint.SECURITY_LOGIN, null, object : BaseResponse<CommonRes<ClientLoginRes>>() {
            override fun onFailed(errorModel: ErrorModel?, throwable: Throwable?) {
                handleError(errorModel, throwable, listener)
                ILogger.getLogger("BOOM").warn("startLogin onFailed and error is " + throwable?.message)
                if (throwable != null) {
                    collectData(
                        errorModel?.errorCode ?: -1001,
                        4,
                        if (errorModel != null) errorModel.errorMsg else throwable.message,
                        System.currentTimeMillis(),
                        false
                    )
                }
            }

            override fun onSuccess(result: CommonRes<ClientLoginRes>?) {
                // Unlike the other login paths, this one calls no showMessage and leaves
                // registerType and nickName unchanged. openId and token are still stored before
                // checkAntiaddiction runs.
                if (result?.result != null && result.code == 0) {
                    ApiClient.instance.headerInterceptor.setClientToken(result.result!!.token)
                    PreferenceUtils.putString("openId", result.result!!.openId)
                    PreferenceUtils.putString("token", result.result!!.token)
                    collectData(
                        0,
                        if (result.result!!.register) 3 else 5,
                        null,
                        System.currentTimeMillis(),
                        false
                    )
                    checkAntiaddiction()
                }
                listener?.onResult(
                    Gson().toJson(result),
                    result?.code ?: -1002,
                    result?.message ?: "返回数据异常"
                )
            }
        })
    }

    /**
     * 充值订单结果查询
     *
     * @param cpOrderNo 商户订单号
     * @param listener 回调监听器
     */
    @Throws(Exception::class)
    fun queryRechargeOrder(cpOrderNo: String, listener: CommonListener<CommonRes<Boolean>>?) {
        // Only cpOrderNo is put explicitly. The typed listener gets the CommonRes itself on
        // success, and null with the failure code otherwise.
        val params = RequestParams()
        params.put("cpOrderNo", cpOrderNo)
        sendRequest(ApiEndpoint.RECHARGE_ORDER_QUERY, params, object : BaseResponse<CommonRes<Boolean>>() {
            override fun onFailed(errorModel: ErrorModel?, throwable: Throwable?) {
                if (errorModel != null) {
                    listener?.onResult(null, errorModel.errorCode, errorModel.errorMsg)
                } else {
                    listener?.onResult(null, -1001, throwable?.message ?: "")
                }
                ILogger.getLogger("BOOM").warn("startRechargeOrderQuery onFailed and error is " + throwable?.message)
            }

            override fun onSuccess(result: CommonRes<Boolean>?) {
                // Prompts follow showMessage, so nothing is shown without UI or for code
                // 0.
                showMessage(result)
                listener?.onResult(
                    result,
                    result?.code ?: -1002,
                    result?.message ?: "返回数据异常"
                )
            }
        })
    }
}
