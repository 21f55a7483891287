package com.dalvatra.boom.viewmodel

/**
 * 第一次使用，提示的界面
 */
class PromptViewModel : BaseDialogViewModel()
