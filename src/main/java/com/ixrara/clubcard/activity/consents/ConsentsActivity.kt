/*
 * Hosts the consents screen. onCreate inflates the layout and shows a ConsentsFragment built from
 * the hide-push-switch flag, which createIntent stores under the same extra key. While that
 * fragment is on top, Back shows a message dialog and the screen stays open.
 */
package com.ixrara.clubcard.activity.consents

import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.base.BaseActivity
import app.ui.binding.ActivityConsentsBinding
import app.util.fixAlertDialogButtonsColor
import feature.consents.ConsentsFragment
import sk.tesco.clubcard.R

class ConsentsActivity : BaseActivity() {

    companion object Launcher {
        fun createIntent(source: BaseActivity, hidePushSwitch: Boolean? = false): Intent {
            return Intent(source, ConsentsActivity::class.java)
                .putExtra("key_hide_push_switch", hidePushSwitch)
        }
    }

    private lateinit var binding: ActivityConsentsBinding

    override fun onBackPressed() {
        // Only the last fragment in the manager's list is checked.
        val currentFragment = supportFragmentManager.fragments.last()

        if (currentFragment is ConsentsFragment) {
            // A title of -1 gives an untitled dialog, and super.onBackPressed is not called, so
            // Back does not leave this screen.
            showMessageDialog(R.string.fragment_consents_go_back_message, -1)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * A dialog with the message and an OK button; a title of -1 leaves the dialog without a title.
     */
    private fun showMessageDialog(@StringRes messageRes: Int, @StringRes titleRes: Int) {
        val dialog = AlertDialog.Builder(this)
            .setMessage(messageRes)
            .setPositiveButton(R.string.ok, null)
            .apply { if (titleRes != -1) setTitle(titleRes) }
            .show()
        // This runs after show(), once the dialog and its buttons exist.
        dialog.fixAlertDialogButtonsColor(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityConsentsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The flag defaults to false, so an Intent that lacks the extra keeps the push switch
        // visible.
        showTopLevelFragment(
            ConsentsFragment.newInstance(
                intent.getBooleanExtra(
                    "key_hide_push_switch",
                    false
                )
            )
        )
    }
}
