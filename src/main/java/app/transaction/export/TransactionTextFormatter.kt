/*
 * Turns one captured HTTP transaction into a multi-line plain-text report built from localized
 * labels read through the given Context. toText passes each piece, in order, to e0 on a new g_2.
 * It writes a summary block (URL, method, protocol, status, response summary and SSL), then
 * timing, then sizes, then a request section and a response section. Each section writes its
 * headers, joined through HeaderJoinFormatter, followed by either a body or an omission notice.
 */
package app.transaction.export

import android.content.Context
import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import eb.g_2

/**
 * urlFormatFlag is used only as the argument to getFormattedUrl on the report's first line.
 */
internal class TransactionTextFormatter(
    private val transaction: HttpTransaction,
    private val urlFormatFlag: Boolean
) : TextFormatter {

    override fun toText(context: Context): g_2 {
        return g_2().apply {
            e0("${context.getString(R.string.chuck_transaction_url)}: ${transaction.getFormattedUrl(urlFormatFlag)}\n")

            e0("${context.getString(R.string.chuck_transaction_method)}: ${transaction.method}\n")
            e0("${context.getString(R.string.chuck_transaction_protocol)}: ${transaction.protocol}\n")
            e0("${context.getString(R.string.chuck_transaction_status)}: ${transaction.status}\n")
            e0("${context.getString(R.string.chuck_transaction_response)}: ${transaction.responseSummaryText}\n")
            // The SSL flag is rendered as the localized yes or no string, not as true or false.
            val sslString = context.getString(if (transaction.isSsl) R.string.chuck_yes else R.string.chuck_no)
            e0("${context.getString(R.string.chuck_transaction_ssl)}: $sslString\n")
            e0("\n")

            e0("${context.getString(R.string.chuck_transaction_request_time)}: ${transaction.requestDateString}\n")
            e0("${context.getString(R.string.chuck_transaction_response_time)}: ${transaction.responseDateString}\n")
            e0("${context.getString(R.string.chuck_transaction_duration)}: ${transaction.durationString}\n")

            e0("\n")
            e0("${context.getString(R.string.chuck_transaction_request_size)}: ${transaction.requestSizeString}\n")
            e0("${context.getString(R.string.chuck_transaction_response_size)}: ${transaction.responseSizeString}\n")
            e0("${context.getString(R.string.chuck_transaction_total_size)}: ${transaction.totalSizeString}\n")

            e0("\n")
            e0("---------- ${context.getString(R.string.chuck_transaction_request)} ----------\n\n")
            // A null header list becomes an empty string, and when the result is blank both the
            // headers and their following newline are skipped. Entries are joined with no
            // separator, exactly as HeaderJoinFormatter returns them.
            val filteredHeaders = transaction
                .parsedRequestHeaders
                ?.joinToString(separator = "", transform = HeaderJoinFormatter(isResponse = false))
                .orEmpty()
            if (filteredHeaders.isNotBlank()) {
                e0(filteredHeaders)
                e0("\n")
            }
            // A body that is not plain text gets the binary notice. A plain-text body that is null
            // or blank, such as an empty request, gets the omitted notice instead.
            e0(
                if (transaction.isRequestBodyPlainText) {
                    if (transaction.requestBody.isNullOrBlank()) context.getString(R.string.chuck_body_omitted)
                    else transaction.formattedRequestBody
                } else {
                    context.getString(R.string.chuck_body_omitted_binary)
                }
            )
            e0("\n\n")

            e0("---------- ${context.getString(R.string.chuck_transaction_response)} ----------\n\n")
            val responseHeaders = transaction
                .parsedResponseHeaders
                ?.joinToString(separator = "", transform = HeaderJoinFormatter(isResponse = true))
                .orEmpty()
            if (responseHeaders.isNotBlank()) {
                e0(responseHeaders)
                e0("\n")
            }
            // Unlike the request body, nothing is written after the response body, so the report
            // ends there.
            e0(
                if (transaction.isResponseBodyPlainText) {
                    if (transaction.responseBody.isNullOrBlank()) context.getString(R.string.chuck_body_omitted)
                    else transaction.formattedResponseBody
                } else {
                    context.getString(R.string.chuck_body_omitted_binary)
                }
            )
        }
    }
}
