package com.ixrara.clubcard.activity.consents

import android.content.Intent
import android.os.Bundle
import app.base.BaseActivity
import app.ui.binding.ActivityConsentsBinding
import feature.consents.ConsentsFragment
import sk.tesco.clubcard.R

class ConsentsActivity : BaseActivity() {

    companion object Launcher {
        /**
         * The extra key must match the one read in onCreate, or the flag is lost and the default
         * applies.
         */
        fun createIntent(source: BaseActivity, hidePushSwitch: Boolean? = false): Intent {
            return Intent(source, ConsentsActivity::class.java)
                .putExtra("key_hide_push_switch", hidePushSwitch)
        }
    }

    private lateinit var binding: ActivityConsentsBinding

    /**
     * While ConsentsFragment is the last fragment in the manager, back shows a message dialog
     * instead of leaving the screen.
     */
    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.fragments.last()

        if (currentFragment is ConsentsFragment) {
            showMessageDialog(R.string.fragment_consents_go_back_message, -1)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityConsentsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra reads as false, so the push switch stays visible unless a launcher asked
        // to hide it.
        replaceFragment(
            ConsentsFragment.factory.newInstance(
                intent.getBooleanExtra(
                    "key_hide_push_switch",
                    false
                )
            )
        )
    }
}
