/*
 * Wraps a ToastData as a BaseLayoutHolder with value equality, so equals, hashCode and toString
 * all depend only on that one toastData value.
 */
package app.editor2

import toast.ToastData

class ToastMessage : BaseLayoutHolder
{

    val toastData: ToastData

    constructor(toastData: ToastData) {
        this.toastData = toastData
    }

    override operator fun equals(other: Any?): Boolean {
        var `throw` = this === other
        if (`throw`) {
            return true
        }
        if (other !is ToastMessage) {
            return false
        }
        if (toastData != other.toastData) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return toastData.hashCode()
    }

    override fun toString(): String {
        return "Toast(toastData=" + toastData + ")"
    }
}
