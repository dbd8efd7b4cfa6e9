package toast

/** A toast's content: ToastMessage and the paywall's showToast only carry it. */
class ToastData
