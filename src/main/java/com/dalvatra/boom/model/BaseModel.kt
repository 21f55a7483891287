/*
 * Serializable root type that the model classes here extend.
 */
package com.dalvatra.boom.model

import java.io.Serializable

open class BaseModel : Serializable
