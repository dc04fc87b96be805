/*
 * Supplies one page per URL. Each page is inflated with a zoomable image, a spinner and a failure
 * image and text, then its image is loaded asynchronously with Coil. Status changes are posted to
 * the main dispatcher, and tapping the failure image repeats the load. pageViews tracks only the
 * pages currently in the container, so resetZoomExcept works only on live pages.
 */
package leaflet.detail

import android.content.Context
import android.graphics.Matrix
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.util.goneAll
import app.util.visibleAll
import coil.Coil
import coil.request.ImageRequest
import com.github.chrisbanes.photoview.PhotoView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import sk.tesco.clubcard.R

class LeafletPagerAdapter(
	private val context: Context,
	private val urls: List<String>
) : PagerAdapter() {

	/**
	 * instantiateItem returns the page view itself as the key, so identity comparison is enough.
	 */
	override fun isViewFromObject(view: View, theObject: Any) = view == theObject

	override fun getCount(): Int = urls.size

	private fun loadPageImage(view: View, imagePage: PhotoView, imageUrl: String) {
		// Every attempt, including a retry, first shows the spinner and hides the failure views.
		showLoading(view)
		val context = imagePage.context
		val imageLoader = Coil.imageLoader(context)
		// On success the drawable is set and all status views hidden; on error the failure views
		// appear.
		val request = ImageRequest.Builder(context)
			.data(imageUrl)
			.target(imagePage)
			.target(
				onSuccess = { result ->
					showSuccess(view)
					imagePage.setImageDrawable(result)
				},
				onError = {
					showFailure(view)
				}
			).build()
		imageLoader.enqueue(request)
	}

	private fun showFailure(view: View) {
		GlobalScope.launch(Dispatchers.Main) {
			val textFail = view.findViewById<TextView>(R.id.textLeafletPageInfo)
			val imageFail = view.findViewById<ImageView>(R.id.imageNoLeafletPage)
			val progressPage = view.findViewById<ProgressBar>(R.id.progressLeafletPage)
			goneAll(progressPage)
			visibleAll(textFail, imageFail)
		}
	}

	private fun showSuccess(view: View) {
		GlobalScope.launch(Dispatchers.Main) {
			val textFail = view.findViewById<TextView>(R.id.textLeafletPageInfo)
			val imageFail = view.findViewById<ImageView>(R.id.imageNoLeafletPage)
			val progressPage = view.findViewById<ProgressBar>(R.id.progressLeafletPage)
			goneAll(textFail, imageFail, progressPage)
		}
	}

	private fun showLoading(view: View) {
		GlobalScope.launch(Dispatchers.Main) {
			val textFail = view.findViewById<TextView>(R.id.textLeafletPageInfo)
			val imageFail = view.findViewById<ImageView>(R.id.imageNoLeafletPage)
			val progressPage = view.findViewById<ProgressBar>(R.id.progressLeafletPage)
			visibleAll(progressPage)
			goneAll(imageFail, textFail)
		}
	}

	private fun resetZoom(view: View) {
		val pageImage = view.findViewById<PhotoView>(R.id.imageSamplingView)
		// An empty matrix clears PhotoView's extra zoom and pan, returning the page to its base
		// fit.
		pageImage.setSuppMatrix(Matrix())
	}

	/**
	 * Maps each instantiated page position to its view. Entries are added in instantiateItem and
	 * removed in destroyItem.
	 */
	private val pageViews = mutableMapOf<Int, View>()

	// Resets the zoom of every live page except the one at the given position
	fun resetZoomExcept(position: Int) {
		// For example, with pages 2, 3 and 4 live and position 3, pages 2 and 4 are reset.
		pageViews.filter { (i, _) -> i != position }.forEach { (_, v) -> resetZoom(v) }
	}

	override fun instantiateItem(container: ViewGroup, position: Int): Any {
		val inflater = LayoutInflater.from(context)
		val imageUrl = urls[position]
		return inflater.inflate(R.layout.layout_leaflet_page, container, false).apply {
			val imagePage = findViewById<PhotoView>(R.id.imageSamplingView)
			// Tapping the failure image retries the download
			findViewById<ImageView>(R.id.imageNoLeafletPage).setOnClickListener {
				loadPageImage(this, imagePage, imageUrl)
			}
			loadPageImage(this, imagePage, imageUrl)
			container.addView(this)
			// Registers the page for resetZoomExcept. A reused position overwrites its older
			// entry.
			pageViews[position] = this
		}
	}

	override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
		// The entry is dropped so resetZoomExcept never touches a view removed from the container.
		pageViews -= position
		container.removeView(view as View)
	}
}
