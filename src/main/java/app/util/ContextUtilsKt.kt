/*
 * Extension helpers on Context and Activity for closing the app, finding the hosting activity
 * through wrapper chains, reading theme attributes, reading version data and permissions, and
 * starting phone, chat or email contact. openContact and sendSupportEmail fill an Intent through
 * dialPhoneNumber or sendEmail and then start it. The version text in the support email comes from
 * getPackageInfo, through getVersionName and getVersionCode.
 */
package app.util

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import kotlin.system.exitProcess

import com.zalrolin.android.R
import com.zalrolin.android.data.enums.ContactMethod
import com.zalrolin.android.data.enums.ContactOrigin
import com.zalrolin.android.features.ZalrolinActivity

/**
 * Does nothing unless the receiver itself is an AppCompatActivity, because a wrapped context is
 * not unwrapped here.
 */
fun Context.finishApp() {
    (this as? AppCompatActivity)?.let {
        it.finish()
        it.finishAffinity()
        // Ends the whole process with status 0 right after the activity and its affinity are
        // finished.
        exitProcess(0)
    }
}

fun Context.findActivity(): AppCompatActivity? {
    var context = this
    // Follows baseContext through nested wrappers and stops at the first AppCompatActivity. It
    // returns null once the chain reaches a context that is not a ContextWrapper.
    while (context is ContextWrapper) {
        if (context is AppCompatActivity) return context
        context = context.baseContext
    }
    return null
}

/**
 * The result is value.data, which is the color int for a color attribute, for example. When the
 * attribute is missing, the TypedValue is left unchanged, so the default fresh instance yields 0.
 */
fun Context.resolveThemeAttribute(@AttrRes attrRes: Int, value: TypedValue = TypedValue(), resolveRefs: Boolean = true): Int {
    theme.resolveAttribute(attrRes, value, resolveRefs)

    return value.data
}

fun Context.getNotificationManager(): NotificationManager {
    return this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}

/**
 * Runs two queries. The first reads column 0 of the first row of fileUri and keeps the text after
 * the first colon as a media id, so "image:42" gives "42". The second looks that id up in the
 * external MediaStore images and returns the last path segment of its DATA column. The result is
 * null when a cursor is null, there is no matching row or the column is absent.
 */
fun Context.getFileNameFromUri(fileUri: Uri): String? {
    val displayName: String?
    val mediaID: String?
    val fileName: String?
    var columnIndex: Int
    //EXTRACT IMAGE MEDIA IDENTIFIER
    val inputCursor = contentResolver.query(fileUri, null,
        null, null, null)
    if (inputCursor != null) {
        try {
            inputCursor.moveToFirst()
            displayName = inputCursor.getString(0)
            // When there is no colon, indexOf returns -1, so the start is 0 and the whole display
            // name becomes the id.
            mediaID = displayName.substring(displayName.indexOf(":") + 1)
        } finally {
            inputCursor.close()
        }
    } else {mediaID = null }
    //USE IMAGE MEDIA ID TO RETRIEVE LOCAL FILE NAME
    val outputCursor = contentResolver.query(
        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
        "_id = ? ", arrayOf(mediaID), null)
    if (outputCursor != null) {
        val hasRow = outputCursor.moveToFirst()
        columnIndex = outputCursor.getColumnIndex(android.provider.MediaStore.Files.FileColumns.DATA)
        fileName = if (hasRow && columnIndex >= 0) {
            Uri.parse(outputCursor.getString(columnIndex)).lastPathSegment.toString()
        } else null
        outputCursor.close()
    } else {fileName = null}
    return fileName
}

/**
 * Get package info
 */
fun Context.getPackageInfo() : PackageInfo {
    val pm = this.packageManager

    return pm.getPackageInfo(this.packageName, 0)
}

/**
 * Get version name
 */
fun Context.getVersionName() : String {
    val packageInfo = this.getPackageInfo()
    return packageInfo.versionName
}

@Suppress("DEPRECATION")
fun Context.getVersionCode(): Long {
    // The deprecated int versionCode is widened to Long.
    return this.getPackageInfo().versionCode.toLong()
}

/**
 * Checks for an unrestricted permission check against the current app
 * @param permission the permission to be checked
 * @return If the permission is unrestricted, returns true. Otherwise, returns false.
 */
fun Context.hasPermission(permission: String) : Boolean {
    return (PackageManager.PERMISSION_GRANTED ==
        ContextCompat.checkSelfPermission(this, permission))
}

/**
 * Chat only works when the hosting activity is a ZalrolinActivity. Other methods do nothing.
 */
fun Context.openContact(action: ContactMethod = ContactMethod.default, origin: ContactOrigin?) {
    when(action) {
        ContactMethod.Phone -> {
            val dialIntent = Intent()
            val phoneNumber = getString(R.string.customer_service_phone)
            dialIntent.dialPhoneNumber(phoneNumber)
            startActivity(dialIntent)
        }

        // Because findActivity unwraps wrappers, a wrapped context still reaches the hosting
        // activity here.
        ContactMethod.Chat -> {
            (this.findActivity() as? ZalrolinActivity<*>)?.launchChat(origin)
        }

        else -> {}
    }
}

fun Context.showContact(action: ContactMethod = ContactMethod.default, origin: ContactOrigin?) = openContact(action, origin)

fun Context.sendSupportEmail() {
    val emailIntent = Intent()
    val subject = resources.getString(R.string.support_email_subject, resources.getString(R.string.app_name))
    val versionInfo = resources.getString(R.string.support_email_version_info, "${getVersionName()}.${getVersionCode()}")
    val emailAddress = resources.getString(R.string.support_email)

    emailIntent.sendEmail(emailAddress, subject, versionInfo)
    startActivity(emailIntent)
}

fun Activity.getSoftInputMode() = window.attributes.softInputMode
fun Activity.setSoftInputMode2(softInputMode: Int) = window.setSoftInputMode(softInputMode)
/**
 * Forwards to setSoftInputMode2, which sets the mode on the window; getSoftInputMode reads the
 * current value back from the window attributes.
 */
fun Activity.applySoftInputMode(softInputMode: Int) = setSoftInputMode2(softInputMode)
