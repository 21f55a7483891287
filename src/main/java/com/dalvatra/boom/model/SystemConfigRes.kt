/*
 * System config response whose fields all start at zero, an empty string or an empty list, so any
 * value that is never set keeps that default.
 */
package com.dalvatra.boom.model

class SystemConfigRes: BaseModel() {
    var codeLength = 0
    var loginStyle: List<String> = arrayListOf()//登录方式
    var antiAddictionSwitch = 0
    var privacyPolicy = ""//隐私政策地址
    var privacyPolicyVersion = 0
    var loginSwitchTime = 0//登录开关更改时间戳
    /**
     * The only nullable field here, so readers must handle null.
     */
    var purchaseNotice: String? = ""
    var loginRealNameVerify = 0//是否需要登陆时实名验证
    var payRealNameVerify = 0//是否需要充值时实名验证
    var realNameRechargeLimit = 0//是否限制实名充值
    var antiAddictionInterval = 0//未成年时间段弹窗
    var purchaseChannel: List<String> = arrayListOf()
    var antiAddictionWarmPrompt: String = ""//温馨提示内容
    var antiAddictionGuestLimitMinute = 0
    var serviceTel: String = ""//客服电话
    var serviceMail: String = ""//客服邮箱
}
