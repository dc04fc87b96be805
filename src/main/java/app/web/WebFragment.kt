/*
 * Shows a URL passed as a fragment argument in a WebView with pull-to-refresh. newInstance stores
 * the URL, and onViewCreated reads it, wires the refresh gesture, then calls loadUrl. loadUrl
 * installs a WebViewClient that keeps navigation in this WebView and drives the spinner.
 */
package app.web

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import app.base.MvpFragment
import app.base.ViewContract
import app.ui.binding.WebViewFragmentBinding
import sk.tesco.clubcard.R

class WebFragment : MvpFragment<WebViewModel, ViewContract>(), ViewContract {

	companion object {
		const val ARG_WEB_URL = "arg_web_url"

		/**
		 * Always sets ARG_WEB_URL, so fragments made here pass the mandatory check in
		 * onViewCreated.
		 */
		fun newInstance(webUrl: String) = WebFragment().apply {
			arguments = Bundle().apply {
				putString(ARG_WEB_URL, webUrl)
			}
		}
	}

	private lateinit var binding: WebViewFragmentBinding

	private fun setupRefresh() = binding.run {
		// A reload fires onPageStarted again, which turns the spinner on; onPageFinished later
		// turns it off.
		swipeRefreshLayoutWebView.setOnRefreshListener {
			webView.reload()
		}
	}

	private fun loadUrl(webUrl: String) = binding.run {
		// These flags are locals captured by the client, so each loadUrl call starts fresh with
		// initialLoad true and redirected false.
		var initialLoad = true
		var redirected = false
		webView.webViewClient = object : WebViewClient() {
			override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
				timber.log.Timber.d("onPageStarted: $url")
				initialLoad = false
				swipeRefreshLayoutWebView.isRefreshing = true
			}

			override fun shouldOverrideUrlLoading(view: WebView, urlNewString: String): Boolean {
				timber.log.Timber.d("shouldOverrideUrlLoading: $urlNewString")
				// An override that comes after a page has already started counts as a redirect, so
				// the spinner is kept on for the next page.
				if (!initialLoad) {
					redirected = true
				}
				initialLoad = false
				// Loading the URL here and returning true keeps the navigation inside this
				// WebView.
				webView.loadUrl(urlNewString)
				return true
			}

			override fun onPageFinished(view: WebView, url: String) {
				timber.log.Timber.d("onPageFinished: $url")
				// Net effect: with no redirect, initialLoad resets to true and the spinner hides;
				// after a redirect, the flag is cleared and the spinner stays on. Example: start
				// A, override to B, finish A (still spinning), start B, finish B (spinner hidden).
				if (!redirected) {
					initialLoad = true
				}
				if (!initialLoad || redirected) {
					redirected = false
				} else {
					swipeRefreshLayoutWebView.isRefreshing = false
				}
			}
		}

		webView.settings.apply {
			// support localStorage storage
			javaScriptEnabled = true
			domStorageEnabled = true
		}
		webView.loadUrl(webUrl)
	}

	override fun setUpViews() {
		fragmentComponent.inject(this)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = WebViewFragmentBinding.inflate(layoutInflater)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// A missing URL argument throws IllegalArgumentException rather than showing an empty
		// page.
		val url = arguments?.getString(ARG_WEB_URL) ?: throw IllegalArgumentException("url is mandatory")
		setupRefresh()
		// setupRefresh and loadUrl both use binding, which onCreateView has already assigned at
		// this point.
		loadUrl(url)
	}

	override fun getTitleResId(): Int? = R.string.analytics_screen_web
	override fun hasUpButton() = true
}
