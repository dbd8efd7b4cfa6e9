@file:JvmName("AppIntents")

package app.editor2

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.calvoza.telrevel.R

// The app's own intents that R8 merged into com.bumptech.glide.c_2 (u, t, H, J there).

/** Opens [url] in the browser (c_2.u). */
fun openUrl(context: Context, url: String) {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

/** The app's store page: the Play Store app if one answers, else its web page. */
fun storePageIntent(context: Context): Intent {
    val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
    return if (market.resolveActivity(context.packageManager) != null) market
    else Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}"))
}

/** Opens the app's store page to rate it (c_2.t). */
fun rateApp(context: Context) {
    context.startActivity(storePageIntent(context))
}

/** Shares a link to the app's store page as text (c_2.H). */
fun shareApp(context: Context) {
    val send = Intent(Intent.ACTION_SEND).setType("text/plain")
        .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
        .putExtra(Intent.EXTRA_TEXT, context.getString(R.string.setting_share_text, "https://play.google.com/store/apps/details?id=${context.packageName}"))
    context.startActivity(Intent.createChooser(send, context.getString(R.string.setting_share)))
}

/** Writes a feedback mail to the app's support address (c_2.J). */
fun sendFeedback(context: Context) {
    val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.setting_feedback_email)))
        .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.setting_feedback_subject, context.getString(R.string.app_name)))
    context.startActivity(mail)
}
