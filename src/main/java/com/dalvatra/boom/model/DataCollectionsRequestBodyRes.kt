/*
 * Wraps a nullable list of event records as one request body.
 */
package com.dalvatra.boom.model

class DataCollectionsRequestBodyRes : BaseModel() {
    var data: List<DataCollectionRequestRes>? = null
}
