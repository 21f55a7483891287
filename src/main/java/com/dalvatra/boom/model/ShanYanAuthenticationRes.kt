package com.dalvatra.boom.model

/**
 * 闪验授权返回数据
 */
data class ShanYanAuthenticationRes(
    /**
     * 闪验的授权密钥
     */
    val token: String = "",
) : BaseModel()
