/*
 * Pairs a Credential with the created order; order can be reassigned, credential cannot.
 */
package com.dalvatra.boom.model

data class CreateOrderRes(
        val credential: Credential,
        var order: OrderRes
) : BaseModel()
