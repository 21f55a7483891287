/*
 * Feeds a config request's raw reply to ConfigInitializer; the internal constructor keeps creation
 * within this module.
 */
package com.dalvatra.boom.logic

import com.dalvatra.boom.callback.CommonListener

class ConfigResultListener internal constructor() : CommonListener<String> {
    /**
     * Passes the result on even when it is null; errCode and message are ignored.
     */
    override fun onResult(res: String?, errCode: Int, message: String) {
        ConfigInitializer.startInitConfigOn(ConfigInitializer.INSTANCE, res)
    }
}
