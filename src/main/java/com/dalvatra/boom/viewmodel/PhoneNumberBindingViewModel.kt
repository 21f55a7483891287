package com.dalvatra.boom.viewmodel

/**
 * 提示手机号绑定的界面
 */
class PhoneNumberBindingViewModel : BaseDialogViewModel()
