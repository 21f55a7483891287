/*
 * Holds a user's nickname, openId and integer register type.
 */
package com.dalvatra.boom.model

data class UserInfoRes(
    val nickName: String, //用户昵称
    val openId: String, //用户唯一Id
    val registerType: Int
) : BaseModel()
