/*
 * Shows a map on which the user searches for a place, checks whether a location qualifies, and
 * then confirms it. Typing or an IME search goes to the presenter, which sends results back
 * through the View callbacks. Suggestions fill a shared list shown in a RecyclerView, and picking
 * one asks for place details. A check result draws a draggable pin; dragging it validates the new
 * spot and shows its distance from the checked location. The stored check response feeds the
 * confirm button, the distance and the fixed pin. The search word is saved in preferences on
 * pause, restored on resume and cleared on destroy.
 */
package th.co.fensalia.android.dtacone.view.fragment.dtacAtHome

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.dtacAtHome.check.CheckDtacAtHomeResponse
import th.co.fensalia.android.dtacone.model.dtacAtHome.placeSuggest.PlaceSuggestionItem
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.presenter.dtacAtHome.CheckMapPresenter
import th.co.fensalia.android.dtacone.view.activity.dtacAtHome.DtacAtHomeActivity
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout
import unnamed.BackPressHandler
import unnamed.BaseFragment
import com.google.android.gms.maps.CameraUpdateFactory
import androidx.core.content.ContextCompat
import unnamed.ConfirmLocationFragment
import unnamed.DependencyInjector
import io.reactivex.disposables.CompositeDisposable
import unnamed.DtacAtHomeComponent
import unnamed.ErrorDialog
import unnamed.ListItemAnimator
import com.google.android.gms.maps.GoogleMap
import unnamed.MapLocationHelper
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import unnamed.PinInfoWindowAdapter
import unnamed.PlaceSuggestionAdapter
import unnamed.PreferenceStore
import unnamed.TypefaceCache

class DtacAtHomeCheckMapFragment : BaseFragment(), OnMapReadyCallback, BackPressHandler, PlaceSuggestionAdapter.OnPlaceClickListener, CheckMapPresenter.View, GoogleMap.OnMarkerDragListener, GoogleMap.OnMarkerClickListener {

  private lateinit var mapFragment: SupportMapFragment
  /**
   * Draggable pin from the last check result, tagged "drag".
   */
  private var dragMarker: Marker? = null
  /**
   * Fixed pin added at drag start at the checked location, tagged "current"; null until the first
   * drag after each check.
   */
  private var currentMarker: Marker? = null
  private lateinit var rootLayout: RelativeLayout
  private lateinit var subviewRootLayout: LinearLayout
  private lateinit var etSearchMap: EditText
  private lateinit var btnConfirm: Button
  private lateinit var recyclerSuggestion: RecyclerView
  private var googleMap: GoogleMap? = null
  @Inject
  lateinit var presenter: CheckMapPresenter
  @Inject
  lateinit var preference: PreferenceStore
  @Inject
  lateinit var locationManager: LocationManager
  private var suggestionAdapter: PlaceSuggestionAdapter? = null
  /**
   * Last result passed to showCheckResult. It is the base point for distances and the fixed pin,
   * and the payload the confirm button forwards.
   */
  private var checkResponse: CheckDtacAtHomeResponse? = null
  private var mapPermissionGranted = false
  /**
   * Records which overlay was last shown, so onResume can restore either the suggestion list or
   * the map-type tabs.
   */
  private var suggestionShown = false
  private lateinit var tabSatellite: DtacTabLayout
  /**
   * Passed to the adapter once and then cleared and refilled in place, so notifyDataSetChanged
   * shows the new items.
   */
  private val placeSuggestions: ArrayList<PlaceSuggestionItem> = ArrayList()
  private val debouncer: CompositeDisposable = CompositeDisposable()
  /**
   * Text to put back in the search box when back is pressed while the suggestion list is hidden.
   */
  private var searchText: String? = ""

  private val myLocationClickListener = View.OnClickListener {
    // If the permission check fails, nothing happens. If GPS is off, the system location settings
    // are opened instead of clicking the button.
    if (MapLocationHelper.checkLocationPermission(activity, googleMap)) {
      if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
        // Clicks the map's built-in "my location" button, found beside the view with id 1
        val parent = mapFragment.view!!.findViewById<View>(Integer.parseInt("1")).parent as View
        parent.findViewById<ImageView>(Integer.parseInt("2")).performClick()
      } else {
        requestLocationPermission()
      }
    }
  }

  override fun onMarkerDragEnd(marker: Marker?) {
    // Sends the pin's final position to the presenter for validation.
    onLocationPicked(marker!!.position)
  }

  override fun showLocationResult(result: CheckDtacAtHomeResponse) {
    // Before onMapReady the map is null and the result is dropped.
    val map = googleMap ?: return

    val moveTo = LatLng(result.latitude!!, result.longitude!!)
    // The base point stays the last showCheckResult location, because this method does not replace
    // checkResponse. Successive drags are all measured from that same point.
    val locationPin = LatLng(checkResponse?.latitude!!, checkResponse?.longitude!!)
    val distance = MapLocationHelper.calculateDistance(locationPin, moveTo)

    map.setInfoWindowAdapter(PinInfoWindowAdapter(activity!!, result, distance))
    btnConfirm.isEnabled = result.result
    // Despite its name, removeMarker shows the drag pin's info window, which now uses the adapter
    // just set.
    removeMarker(dragMarker)

    map.moveCamera(CameraUpdateFactory.newLatLngZoom(moveTo, 15f))
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Injection must come before attachView, because presenter is a lateinit field filled here.
    DependencyInjector.getComponent(activity, DtacAtHomeComponent::class.java).inject(this)
    presenter.attachView(this)
  }

  override fun onMarkerDrag(marker: Marker?) {
  }

  override fun start() = start3()

  override fun showCheckResult(result: CheckDtacAtHomeResponse) {
    checkResponse = result

    val map = googleMap
    if (map != null) {
      map.clear()

      // The non-null assertions make a response without coordinates throw here.
      val moveTo = LatLng(result.latitude!!, result.longitude!!)

      map.setInfoWindowAdapter(PinInfoWindowAdapter(activity!!, result, 0.0))
      btnConfirm.isEnabled = result.result
      // clearMarker removes the old fixed pin and returns null. The next drag start then creates a
      // new one at this new checked location.
      currentMarker = clearMarker(currentMarker)
      dragMarker = map.addMarker(MarkerOptions()
          .position(moveTo)
          .title(result.locationName)
          .icon(BitmapDescriptorFactory.fromResource(R.drawable.image_pin))
          .draggable(true))

      // Opens the info window of the new pin, which uses the adapter set above.
      removeMarker(dragMarker)
      dragMarker!!.setTag("drag")
      map.moveCamera(CameraUpdateFactory.newLatLngZoom(moveTo, 15f))
    }

    // Switches from the suggestion list back to the map-type tabs and drops keyboard focus,
    // leaving the map free for dragging.
    showSatelliteTab()
    hideKeyboard()
    etSearchMap.clearFocus()
  }

  override fun showCheckError(error: ErrorCollection) {
    ErrorDialog(activity).apply {
      setMessage(error.desc)
      setCode(error.code)
    }.show()
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_dtac_at_home_check_map, container, false).apply {
      bindViews(this)
      setupRecyclerView()
      setupTabs()
    }
  }

  override fun onDestroy() {
    presenter.detachView()
    // Blanks the saved word, so a fresh instance starts with an empty search box.
    preference.putString("DTAC_AT_HOME_SEARCH_WORD", "")
    super.onDestroy()
  }

  private fun bindViews(view: View) {
    rootLayout = view.findViewById(R.id.rootLayout)
    btnConfirm = view.findViewById(R.id.btnConfirm)
    mapFragment =
        (childFragmentManager.findFragmentById(R.id.fmg_dtac_at_home_map_check) as? SupportMapFragment)!!
    mapFragment.getMapAsync(this)
    etSearchMap = view.findViewById(R.id.etSearchMap)
    subviewRootLayout = view.findViewById(R.id.subviewRootLayout)
    recyclerSuggestion = view.findViewById(R.id.recyclerSuggestion)
    tabSatellite = view.findViewById(R.id.tab_satellite)
  }

  private fun onLocationPicked(latLng: LatLng) {
    presenter.validateLocation(latLng)
  }

  private fun getPlaceDetail(
      placeId: String
  ) {
    presenter.searchById(placeId)
  }

  private fun searchPlace(
      string: String
  ) {
    searchText = string
    presenter.searchByWord(string)
  }

  private fun setupTabs() {
    tabSatellite.addTab(
        tabSatellite.newTab().setText(getString(R.string.check_word_normal)).setTag(TypeMap.normal))
    tabSatellite.addTab(
        tabSatellite.newTab().setText(getString(R.string.check_word_satellite)).setTag(TypeMap.satellite))
    tabSatellite.addOnTabSelectedListener(tabSelectedListener)

    // Treats the first child of the tab layout as the container of tab views and gives each a
    // custom TextView. With two tabs, tab 0 gets the left background and white text, and tab 1
    // (the last) gets the right background. Only a third or later middle tab would get the centre
    // background.
    val viewGroup = tabSatellite.getChildAt(0) as ViewGroup
    for (j in 0 until tabSatellite.tabCount) {
      val view = viewGroup.getChildAt(j)
      val tabView =
          LayoutInflater.from(activity!!).inflate(R.layout.lib_tab, null) as TextView
      /*Set font*/TypefaceCache.applyTypeface(tabView, context, null)
      tabSatellite.getTabAt(j)!!.setCustomView(tabView)
      if (view != null) {
        if (j == 0) {
          tabView.setTextColor(ContextCompat.getColor(activity!!, R.color.opaque_white))
          view.setBackgroundResource(R.drawable.bg_satellite_left_normal_map)
        } else if (j == tabSatellite.tabCount - 1) {
          view.setBackgroundResource(R.drawable.bg_satellite_right_satellite_map)
        } else {
          view.setBackgroundResource(R.drawable.bg_satellite_center_map)
        }
      }
    }
  }

  private val tabSelectedListener: TabLayout.OnTabSelectedListener = object :
      TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
      // The custom view set in setupTabs carries the text colour; selected tabs turn white and
      // unselected ones turn periwinkle.
      val tabTextView = tab?.customView as TextView?
      tabTextView!!.setTextColor(ContextCompat.getColor(activity!!, R.color.opaque_white))

      // The TypeMap tag set in setupTabs picks the map type. The map must already be ready here,
      // or the assertion throws.
      when (tab?.tag) {
        TypeMap.normal -> googleMap!!.setMapType(1)
        TypeMap.satellite -> googleMap!!.setMapType(2)
      }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
      val tabTextView = tab?.customView as TextView?

      tabTextView!!.setTextColor(ContextCompat.getColor(activity!!, R.color.dark_periwinkle))
    }
  }

  private val dtacActivity: DtacAtHomeActivity
    get() = activity as DtacAtHomeActivity

  override fun onPlaceSelected(
      suggest: PlaceSuggestionItem
  ) {
    // Saves what the user typed before it is replaced by the place name. Because setText fires the
    // text watcher, an autocomplete request for the place name is sent as well.
    searchText = etSearchMap.text.toString()
    debouncer.clear()
    etSearchMap.setText(suggest.locationName)
    // Puts the cursor at the start so the beginning of a long place name is visible.
    etSearchMap.setSelection(0)
    suggest.locationId?.let { getPlaceDetail(it) }
  }

  private fun setupRecyclerView() {
    // The loading state lasts until onMapReady calls hideLoading.
    showLoading()
    suggestionAdapter = PlaceSuggestionAdapter(activity!!, placeSuggestions)
    suggestionAdapter?.setOnPlaceClickListener(this)
    recyclerSuggestion.setAdapter(suggestionAdapter)
    recyclerSuggestion.setHasFixedSize(true)
    var layoutManager: RecyclerView.LayoutManager
    layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
    recyclerSuggestion.setLayoutManager(layoutManager)
    recyclerSuggestion.setItemAnimator(ListItemAnimator())
    subviewRootLayout.setBackgroundResource(R.color.opaque_white)

    // Tapping the overlay background takes focus off the search box.
    subviewRootLayout.setOnClickListener { etSearchMap.clearFocus() }
    // Only the IME search action triggers a word search; other actions are not consumed.
    etSearchMap.setOnEditorActionListener { _, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        searchPlace(etSearchMap.text.toString())
        true
      } else {
        false
      }
    }
    etSearchMap.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(
          charSequence: CharSequence?,
          i: Int,
          i1: Int,
          i2: Int
      ) {
      }

      override fun onTextChanged(
          charSequence: CharSequence?,
          i: Int,
          i1: Int,
          i2: Int
      ) {
      }

      override fun afterTextChanged(editable: Editable?) {
        // Every change, including programmatic setText calls in onPlaceSelected, onResume and
        // onBackPressed, sends an autocomplete request.
        requestSearch((etSearchMap) .getText().toString())
      }
    })

    btnConfirm.setOnClickListener {
      // Does nothing until a check result exists.
      checkResponse?.let { dtacActivity.replaceFragment(ConfirmLocationFragment.newInstance(it)) }
    }
  }

  private fun requestSearch(
      string: String
  ) {
    presenter.autoComplete(string)
  }

  override fun onMapReady(
      map: GoogleMap?
  ) {
    googleMap = map
    // Enables the my-location layer, and the drag and click callbacks are wired to this fragment.
    // requireView is safe here because getMapAsync is only called from onCreateView.
    MapLocationHelper.enableMyLocation(activity, googleMap, mapFragment)
    googleMap!!.setOnMarkerDragListener(this)
    googleMap!!.setOnMarkerClickListener(this)

    requireView().findViewById<FloatingActionButton>(R.id.fabDtacAtHomeReturnToCurrentLocation)
        .apply {
          setOnClickListener(myLocationClickListener)
        }

    hideLoading()
  }

  override fun onRequestPermissionsResult(
      requestCode: Int, permissions: Array<String>, grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // For this request code, a non-empty result array enables the my-location layer and sets the
    // flag that onResume reads.
    if (requestCode == 2) {
      if (grantResults.isNotEmpty()) {
        MapLocationHelper.enableMyLocation(activity, googleMap, mapFragment)

        mapPermissionGranted = true
      }
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Returning with this request code enables the my-location layer and sets the flag that
    // onResume reads.
    if (requestCode == 199) {
      MapLocationHelper.enableMyLocation(activity, googleMap, mapFragment)
      mapPermissionGranted = true
    }
  }

  override fun getScreenName(): String {
    return "Acme at home : Map"
  }

  override fun onPause() {
    // Saves the current text so it can be put back when the fragment resumes.
    preference.putString("DTAC_AT_HOME_SEARCH_WORD", etSearchMap.text.toString())
    super.onPause()
  }

  override fun onResume() {
    val searchWord = preference.getString("DTAC_AT_HOME_SEARCH_WORD", "")
    if (searchWord.isNotEmpty()) {
      // After a permission or settings round trip the flag is set, and the text still in the box
      // is kept rather than overwritten. Either way, the flag is reset right after.
      if (!mapPermissionGranted) {
        etSearchMap.setText(searchWord)
      }

      if (suggestionShown) {
        showSuggestionList()
      } else {
        showSatelliteTab()
      }
    }
    mapPermissionGranted = false
    super.onResume()
  }

  override fun onBackPressed(): Boolean {
    // While the suggestion list is hidden, back reopens it with the earlier search text and is
    // consumed. When the list is visible, false lets the host handle back.
    if (recyclerSuggestion.visibility != View.VISIBLE) {
      etSearchMap.setText(searchText)
      etSearchMap.requestFocus()
      showSuggestionList()
      return true
    }
    return false
  }

  override fun onMarkerDragStart(currentPin: Marker?) {
    // Closes the drag pin's info window while it moves.
    hideMarker(dragMarker)
    if (currentMarker == null) {
      // The coordinates are read from checkResponse before the map null check. The fixed pin is
      // non-draggable and is created once per check, marking where the check was made.
      val currentLatlng = LatLng(checkResponse?.latitude!!, checkResponse?.longitude!!)
      val map = googleMap ?: return

      currentMarker = map.addMarker(MarkerOptions().position(currentLatlng)
          .icon(BitmapDescriptorFactory.fromResource(R.drawable.image_pin))
          .draggable(false))

      currentMarker!!.hideInfoWindow()
      currentMarker!!.setTag("current")
    }
  }

  override fun showSuggestions(placeSuggestionItems: List<PlaceSuggestionItem>) {
    placeSuggestions.clear()
    placeSuggestions.addAll(placeSuggestionItems)

    // The adapter is given the current box text as its keyword for these results.
    suggestionAdapter?.setKeyword(etSearchMap.text.toString())
    suggestionAdapter?.notifyDataSetChanged()

    showSuggestionList()
  }

  override fun showNoResults() {
    placeSuggestions.clear()
    // Empties the list and resets the keyword, but leaves the overlay in whichever state it was.
    suggestionAdapter?.setKeyword("")
    suggestionAdapter?.notifyDataSetChanged()
  }

  override fun showSuggestionError(error: ErrorCollection) {
    ErrorDialog(activity).apply {
      setMessage(error.desc)
      setCode(error.code)
    }.show()
  }

  override fun showLocationError(error: ErrorCollection) {
    ErrorDialog(activity).apply {
      setMessage(error.desc)
      setCode(error.code)
    }.show()
  }

  override fun onMarkerClick(currentPin: Marker?): Boolean {
    // Returning true consumes clicks on the fixed pin, so the map's default click handling is
    // skipped for it. Other pins keep the default behaviour.
    return currentPin!!.tag.toString() == "current"
  }

  private fun showSuggestionList() {
    // Makes the overlay opaque and clickable, so it covers the map and absorbs touches while
    // suggestions are shown.
    subviewRootLayout.setBackgroundResource(R.color.opaque_white)
    subviewRootLayout.isClickable = true
    subviewRootLayout.isFocusable = true
    recyclerSuggestion.visibility = View.VISIBLE
    tabSatellite.visibility = View.GONE
    suggestionShown = true
  }

  private fun requestLocationPermission() {
    MapLocationHelper.openLocationSettings(activity)
  }

  private fun clearMarker(
      marker: Marker?
  ): Marker? {
    // Always returns null, so the caller can clear its field in the same assignment.
    marker?.remove()
    return null
  }

  private fun hideMarker(marker: Marker?) {
    marker?.hideInfoWindow()
  }

  private fun removeMarker(marker: Marker?) {
    marker?.showInfoWindow()
  }

  private fun showSatelliteTab() {
    // The reverse of showSuggestionList: the overlay becomes transparent and non-clickable, so
    // touches reach the map again.
    subviewRootLayout.setBackgroundResource(R.color.transparent)
    subviewRootLayout.isClickable = false
    subviewRootLayout.isFocusable = false
    recyclerSuggestion.visibility = View.GONE
    tabSatellite.visibility = View.VISIBLE
    suggestionShown = false
  }

  /**
   * Tags for the map-type tabs, matched in onTabSelected.
   */
  enum class TypeMap {
    normal,
    satellite
  }

  companion object {

    fun newInstance(): DtacAtHomeCheckMapFragment {
      // The arguments bundle is empty; nothing is read from it in this class.
      val args = Bundle()
      val fragment =
          DtacAtHomeCheckMapFragment()
      fragment.arguments = args
      return fragment
    }
  }
}
