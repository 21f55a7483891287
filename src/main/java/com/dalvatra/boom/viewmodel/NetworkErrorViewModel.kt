package com.dalvatra.boom.viewmodel

/**
 * 网络请求异常的提示框
 */
class NetworkErrorViewModel: BaseDialogViewModel()
