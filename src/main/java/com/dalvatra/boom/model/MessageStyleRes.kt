package com.dalvatra.boom.model

/**
 * Message display settings; the strings default to empty and the type defaults to 0.
 */
class MessageStyleRes : BaseModel() {
    //跳转页面
    var page: String = ""
    //按钮名字
    var buttonName: String = ""
    //消息标题
    var messageTitle: String = ""
    //消息类型
    var messageType: Int = 0
}
