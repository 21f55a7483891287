/*
 * Phone number info response that can be built from the inner code alone, leaving the six text
 * fields as empty strings, or from all seven values through the secondary constructor.
 */
package com.dalvatra.boom.model

/**
 * 闪验手机号信息返回数据
 */
class ShanYanPhoneInfoRes(
    var innerCode: Int,
) : BaseModel() {
    var innerDesc = ""
    var message = ""
    var number = ""
    var protocolName = ""
    var protocolUrl = ""
    var telecom = ""

    /**
     * Calls the primary constructor first, then overwrites each empty default.
     */
    constructor(
        innerCode: Int,
        innerDesc: String,
        message: String,
        number: String,
        protocolName: String,
        protocolUrl: String,
        telecom: String,
    ) : this(innerCode) {
        this.innerDesc = innerDesc
        this.message = message
        this.number = number
        this.protocolName = protocolName
        this.protocolUrl = protocolUrl
        this.telecom = telecom
    }
}
