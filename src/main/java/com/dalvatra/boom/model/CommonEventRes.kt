/*
 * Event with an integer type and optional content; ContentBean declares no fields.
 */
package com.dalvatra.boom.model

class CommonEventRes : BaseModel() {

    var type: Int = 0
    var content: ContentBean? = null

    class ContentBean
}
