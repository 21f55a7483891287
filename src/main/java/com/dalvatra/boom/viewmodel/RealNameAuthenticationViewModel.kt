package com.dalvatra.boom.viewmodel

/**
 * 实名认证
 */
class RealNameAuthenticationViewModel : BaseDialogViewModel()
