package com.dalvatra.boom

import com.dalvatra.boom.logic.LoginManager

/**
 * The holder whose finishLogin hands the login result to the positive listener: LoginManager.
 */
typealias CommonListenerHolder = LoginManager
