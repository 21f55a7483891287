package com.dalvatra.boom.model

import java.io.Serializable

/**
 * Implements java.io.Serializable so an order can be passed whole where Serializable is required.
 */
data class OrderRes(
    val amount: Int, //订单总金额
    val body: String, //商品或支付单简要描述
    val cpOrderNo: String, //CP订单号
    val createTime: Long, //    订单生成的时间
    val openId: String, //用户唯一openId
    val orderNo: String, //盒子订单号
    val orderStatus: Int, //    订单状态
    val payTime: Long, //支付时间
    val purchaseChannel: Int, //支付渠道
    val subject: String, //商品的标题/交易标题/订单标题/订单关键字等
    val clientIp: String
) : Serializable
