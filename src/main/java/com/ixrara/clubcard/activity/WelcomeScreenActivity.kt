/*
 * Onboarding screen that reports the user's choice to its caller through result codes. Sign-in
 * returns 31 with a showLogin extra, continuing without login or pressing back returns 32, and a
 * registration that ends with 42 sets 34. Registration runs as a child activity with request code
 * 40. Each choice is logged as an event, and each resume logs a screen view.
 */
package com.ixrara.clubcard.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base.BaseActivity
import app.ui.binding.WelcomeScreenBinding
import app.util.logEvent
import app.util.logScreenView
import app.util.underlineText
import com.ixrara.clubcard.feature.registration.RegistrationActivity
import sk.tesco.clubcard.R

/**
 * Welcome screen offering sign in, registration or continuing without login.
 */
class WelcomeScreenActivity : BaseActivity() {
    private lateinit var binding: WelcomeScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WelcomeScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.continueWithoutLogin.underlineText()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        // One result intent is built up front, and the sign-in click adds the showLogin extra to
        // it.
        val intent = Intent()
        binding.signInButton.setOnClickListener {
            logEvent("onboarding_signin")
            intent.putExtra("showLogin", true)
            setResult(31, intent)
            finish()
        }
        binding.registerButton.setOnClickListener {
            logEvent("onboarding_register")
            val intent = Intent(this, RegistrationActivity::class.java)
            startActivityForResult(intent, 40)
        }
        binding.continueWithoutLogin.setOnClickListener {
            logEvent("onboarding_continue")
            setResult(32)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request and result pairs leave any earlier result in place. In either case the
        // screen stays open.
        if (requestCode == 40 && resultCode == 42) {
            setResult(34)
        }
    }

    override fun onBackPressed() {
        // The result is set before super, because super finishes the activity and a result set
        // afterwards would not be delivered.
        setResult(32)
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        logScreenView(this, R.string.analytics_screen_welcome)
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, WelcomeScreenActivity::class.java)
    }
}
