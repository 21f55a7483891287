package com.dalvatra.boom.viewmodel

/**
 * 通用提示框
 */
class CommonPromptViewModel : BaseDialogViewModel()
