package content

/**
 * 通用弹窗的内容
 */
interface DialogContent
