/*
 * Builds a plain-text support email from the app version, a masked card number and device details,
 * then opens it in a mail app only when one can handle the intent.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import sk.tesco.clubcard.R

fun Context.createReportMail(clubcardNumber: String?) {
    // Only an 18-character number is masked: characters 0 to 4 are kept, 5 to 13 are replaced by
    // the encoded_code string and 14 to 17 are kept; null or any other length gives an empty
    // value.
    val maskedClubcardNumber = if (clubcardNumber?.length == 18) {
        clubcardNumber.substring(0, 5) + getString(R.string.encoded_code) + clubcardNumber.substring(14, 18)
    } else {
        ""
    }
    var messageBody = getString(R.string.activity_contact_support_email_subtitle).addRow()
    messageBody += "${getString(R.string.activity_contact_support_email_version_name_prefix)} 3.2.7"
    messageBody = messageBody.addRow()
    messageBody += "${getString(R.string.activity_contact_support_email_version_code_prefix)} 1912003636"
    messageBody = messageBody.addRow()
    messageBody += getString(R.string.activity_contact_support_email_clubcard_prefix) + " $maskedClubcardNumber"
    messageBody = messageBody.addRow()
    messageBody += "${getString(R.string.activity_contact_support_email_phone_prefix)} " +
            "${Build.MANUFACTURER}, ${Build.MODEL}, ${Build.VERSION.SDK_INT}(${Build.VERSION.RELEASE})"
    messageBody = messageBody.addRow()
    messageBody = messageBody.addRow()
    messageBody += getString(R.string.activity_contact_support_email_user_introduce_line)
    messageBody = messageBody.addRow()
    Intent(Intent.ACTION_SENDTO).let {
        // The mailto: data limits ACTION_SENDTO to email apps, while the recipient itself comes
        // from EXTRA_EMAIL.
        it.data = Uri.parse("mailto:")
        it.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.fragment_contact_support_email)))
        it.putExtra(Intent.EXTRA_TEXT, messageBody)
        it.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.activity_contact_support_email_subject))
        // Without a matching activity, startActivity would throw ActivityNotFoundException, so the
        // mail is silently skipped instead.
        if (it.resolveActivity(packageManager) != null) {
            startActivity(it)
        }
    }
}
