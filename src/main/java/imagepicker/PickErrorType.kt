package imagepicker

/** Why processing a picked image failed. */
enum class PickErrorType { UnknownError, ServerError, NetworkError }
