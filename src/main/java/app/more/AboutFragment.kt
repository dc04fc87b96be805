/*
 * Shows an about screen with the installed version, a button that opens a web page in an external
 * viewer, and a vertical list of options taken from the injected SupportMenuProvider. The
 * presenter is filled by fragmentComponent.inject in setUpViews, and onViewCreated later reads its
 * menu items. A tap on a list option is logged as an analytics event and then opens the feedback
 * form or calls the app store helper.
 */
package app.more

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.MvpFragment
import app.base.ViewContract
import app.feedback.form.FeedbackFormFragment
import app.home.actions.SupportOption
import app.home.actions.SupportOptionDiffCallback
import app.ui.binding.FragmentAboutBinding
import app.util.logEvent
import com.ixrara.clubcard.util.AppUtils
import sk.tesco.clubcard.R

class AboutFragment : MvpFragment<SupportMenuProvider, ViewContract>(), ViewContract {

    companion object {
        fun newInstance() = AboutFragment()
    }

    private lateinit var binding: FragmentAboutBinding

    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater, not attached to container. The lateinit
        // binding is read by every later method and throws if it is accessed before this runs.
        binding = FragmentAboutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getTitleResId() = R.string.analytics_screen_about

    override fun hasUpButton(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindVersionInfo()
        setupMenu()
    }

    private fun bindVersionInfo() {
        // Without a context the version text is skipped, but the website click listener below is
        // still set.
        context?.let {
            try {
                // Each step is null-safe, so a null versionName is passed to the format string
                // unchanged.
                val versionName = it.packageManager?.getPackageInfo(it.packageName, 0)?.versionName

                binding.textVersion.text = getString(
                    R.string.format_two_params,
                    getString(R.string.version),
                    versionName
                )
            } catch (e: PackageManager.NameNotFoundException) {
                // When the package name is not found, the version view keeps whatever text its
                // layout gives it.
                e.printStackTrace()
            }
        }
        binding.websiteButton.setOnClickListener {
            openWebsite()
        }
    }

    private fun openWebsite() {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("https://developer.example/")
        }
        startActivity(intent)
    }

    private fun setupMenu() {
        val context = context ?: return

        binding.recyclerAboutMenu.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val adapter = AboutMenuAdapter(context, SupportOptionDiffCallback())
        binding.recyclerAboutMenu.adapter = adapter

        // Each read of menuItems builds a new list, so this submits a fresh instance every time
        // setupMenu runs.
        adapter.submitList(presenter.menuItems)
        // Only FEEDBACK and RATE_APP do anything; any other option falls into the empty else
        // branch and is ignored.
        adapter.itemClickListener = { item, _ ->
            when (item) {
                SupportOption.FEEDBACK -> {
                    context.logEvent("more_about_feedback")
                    baseActivity?.showFragment(FeedbackFormFragment.create())
                }
                SupportOption.RATE_APP -> {
                    context.logEvent("more_about_rate")
                    AppUtils.openPlayStore(context)
                }
                else -> Unit
            }
        }
    }
}
