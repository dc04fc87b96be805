/*
 * Screen with a single button that calls AppUtils.openPlayStore and then finishes this activity.
 * createIntent builds the launch intent from any BaseActivity.
 */
package com.ixrara.clubcard.activity

import android.content.Intent
import android.os.Bundle
import app.base.BaseActivity
import app.ui.binding.ForceUpdateBinding
import com.ixrara.clubcard.util.AppUtils

class ForceUpdateActivity : BaseActivity() {
    private lateinit var binding: ForceUpdateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ForceUpdateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnUpdate.setOnClickListener {
            AppUtils.openPlayStore(this)
            finish()
        }
    }

    companion object {
        fun createIntent(source: BaseActivity) = Intent(source, ForceUpdateActivity::class.java)
    }
}
