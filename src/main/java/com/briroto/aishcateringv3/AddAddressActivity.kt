/*
 * Collects a recipient name, phone, city and full address, plus a delivery point on a map, and
 * returns them to the caller in a result intent. Edit mode comes from the launching intent's
 * extras and prefills both the form and the point. The point, held in deliveryLocation, can come
 * from those extras, from the last known GPS fix after a fine-location permission check, or from
 * the map centre while picking mode is on. GoogleMap arrives later in onMapReady, so each handler
 * that reaches mMap checks isInitialized first or runs only after it is set.
 */
package com.briroto.aishcateringv3

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton

class AddAddressActivity : AppCompatActivity(), OnMapReadyCallback {

    /**
     * Assigned only in onMapReady.
     */
    private lateinit var mMap: GoogleMap
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    // Lokasi Aish Catering (Dapur)
    private val KITCHEN_LOCATION = LatLng(0.9080, 108.9882)

    // Lokasi pengiriman default (sedikit bergeser dari dapur)
    private var deliveryLocation = LatLng(0.9150, 108.9950)

    private lateinit var ivCenterPin: ImageView
    private lateinit var tvPickMapText: TextView
    private lateinit var btnPickOnMap: LinearLayout
    /**
     * True while the user pans the map to choose the point. It gates the touch listener and
     * decides whether a GPS fix redraws the markers.
     */
    private var isMapPickingMode = false

    // Launcher untuk izin lokasi
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            // The launcher is registered in a property initializer, so registration happens during
            // construction and before the activity is started, as the Activity Result API
            // requires. A grant continues straight into the location fetch.
            getCurrentLocation()
        } else {
            Toast.makeText(this, "Izin lokasi ditolak", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_add_address)

        // Menangani Padding agar tidak tertutup Status Bar
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.add_address)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        ivCenterPin = findViewById(R.id.ivCenterPin)
        tvPickMapText = findViewById(R.id.tvPickMapText)
        btnPickOnMap = findViewById(R.id.btnPickOnMap)

        // Inisialisasi View Form
        val etName = findViewById<EditText>(R.id.etRecipientName)
        val etPhone = findViewById<EditText>(R.id.etPhoneNumber)
        val etCity = findViewById<EditText>(R.id.etCity)
        // In edit mode this value is overwritten below, even with an empty string when edit_city
        // is missing. An empty city then blocks saving until it is typed again.
        etCity.setText("Singkawang") // Auto-fill kota
        val etFull = findViewById<EditText>(R.id.etFullAddress)

        // Cek apakah ini mode edit
        val isEditMode = intent.getBooleanExtra("edit_mode", false)
        if (isEditMode) {
            // Pre-populate form dengan data yang ada
            val editName = intent.getStringExtra("edit_name") ?: ""
            val editPhone = intent.getStringExtra("edit_phone") ?: ""
            val editCity = intent.getStringExtra("edit_city") ?: ""
            val editAddress = intent.getStringExtra("edit_address") ?: ""
            // The fallback coordinates equal the initial deliveryLocation, so a caller that omits
            // them keeps the default point.
            val editLat = intent.getDoubleExtra("edit_latitude", 0.9150)
            val editLon = intent.getDoubleExtra("edit_longitude", 108.9950)

            etName.setText(editName)
            etPhone.setText(editPhone)
            etCity.setText(editCity)
            etFull.setText(editAddress)
            deliveryLocation = LatLng(editLat, editLon)
            
            // Update judul halaman
            findViewById<TextView>(R.id.tvAddAddressTitle)?.text = "Edit Alamat"
            findViewById<TextView>(R.id.tvAddAddressSubtitle)?.text = "Perbarui detail alamat pengiriman Anda"
            
            // Update tombol simpan
            findViewById<Button>(R.id.btnSaveAddress)?.text = "Simpan Perubahan"
        }

        // Navigasi Back
        findViewById<ImageView>(R.id.btnBackAddAddress).setOnClickListener {
            finish()
        }

        // Tombol bantuan di header -> pergi ke HelpActivity tipe "add_address"
        findViewById<ImageView>(R.id.btnHelpHeader)?.setOnClickListener {
            val intent = Intent(this, HelpActivity::class.java)
            intent.putExtra("HELP_TYPE", "add_address")
            startActivity(intent)
        }

        // Inisialisasi Peta
        val mapFragment = supportFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment
        mapFragment.getMapAsync(this)

        // Listener sentuhan peta: saat mode pilih, ambil posisi tengah peta ketika jari diangkat
        val mapFragmentView = findViewById<View>(R.id.mapFragment)
        // While picking, the parent is told not to intercept touches, so a drag pans the map
        // instead of scrolling the container. On ACTION_UP the camera centre becomes the delivery
        // point and interception is allowed again.
        mapFragmentView.setOnTouchListener { v, event ->
            if (isMapPickingMode && ::mMap.isInitialized) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) {
                    updateDeliveryLocation()
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            false // Biarkan event lanjut ke SupportMapFragment untuk panning
        }

        // Event Listener Button "Pilih lewat Peta" mode interaktif
        btnPickOnMap.setOnClickListener {
            if (!::mMap.isInitialized) {
                Toast.makeText(this, "Peta belum siap, mohon tunggu sebentar.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            
            // Example: the first tap turns picking on, clears the markers and enables panning.
            // After the user drags, a second tap disables panning, stores the centre under the
            // pin, and redraws both markers and the line.
            isMapPickingMode = !isMapPickingMode
            if (isMapPickingMode) {
                ivCenterPin.visibility = View.VISIBLE
                tvPickMapText.text = "Selesai Memilih"
                // Ubah background tombol untuk menunjukkan mode aktif
                btnPickOnMap.setBackgroundResource(R.drawable.badge_bg_shape)
                mMap.clear() // Hapus marker dan garis rute
                mMap.uiSettings.isScrollGesturesEnabled = true
            } else {
                ivCenterPin.visibility = View.GONE
                tvPickMapText.text = "Pilih lewat Peta"
                // Matikan geser peta, simpan posisi tengah, lalu gambar ulang marker dan rute
                mMap.uiSettings.isScrollGesturesEnabled = false
                updateDeliveryLocation()
                drawRouteAndMarkers()
            }
        }

        // FAB untuk Lokasi Saat Ini (GPS)
        findViewById<FloatingActionButton>(R.id.fabMyLocation).setOnClickListener {
            // Either fetches the location at once or asks for the permission first; a grant then
            // continues into getCurrentLocation.
            checkLocationPermission()
        }

        // Tombol Simpan Alamat
        val btnSave = findViewById<Button>(R.id.btnSaveAddress)
        btnSave.setOnClickListener {
            // Trimming means a field holding only spaces, such as "  ", counts as empty and fails
            // the check below.
            val name = etName.text.toString().trim()
            val phone = etPhone.text.toString().trim()
            val city = etCity.text.toString().trim()
            val addr = etFull.text.toString().trim()

            if (name.isNotEmpty() && phone.isNotEmpty() && city.isNotEmpty() && addr.isNotEmpty()) {
                val resultIntent = Intent()
                resultIntent.putExtra("new_name", name)
                resultIntent.putExtra("new_phone", phone)
                resultIntent.putExtra("new_city", city)
                resultIntent.putExtra("new_address", addr)
                
                // Simpan lokasi peta
                resultIntent.putExtra("new_latitude", deliveryLocation.latitude)
                resultIntent.putExtra("new_longitude", deliveryLocation.longitude)
                
                // Tambahkan flag edit mode jika diperlukan
                if (isEditMode) {
                    resultIntent.putExtra("edit_mode", true)
                    // Echoes the caller's edit_index back, or -1 when the launching intent carried
                    // none.
                    resultIntent.putExtra("edit_index", intent.getIntExtra("edit_index", -1))
                }
                
                // The result is set only on a valid save. Leaving by the back button finishes
                // without setting one, so the caller gets the default canceled result.
                setResult(RESULT_OK, resultIntent)
                val message = if (isEditMode) "Alamat Berhasil Diperbarui!" else "Alamat Berhasil Disimpan!"
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                finish()
            } else {
                Toast.makeText(this, "Mohon lengkapi semua data!", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap

        // Konfigurasi UI Map agar bersih
        mMap.uiSettings.isMapToolbarEnabled = false
        mMap.uiSettings.isCompassEnabled = false
        // Panning stays off until picking mode turns it on.
        mMap.uiSettings.isScrollGesturesEnabled = false // Mulai dengan geser peta nonaktif

        // Gambar Marker Dapur, Marker Pengiriman & Rute
        drawRouteAndMarkers()

        // Pindah & Zoom kamera ke lokasi pengiriman
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(deliveryLocation, 14f))
    }

    /**
     * Only fine location is checked and requested.
     */
    private fun checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            getCurrentLocation()
        } else {
            requestPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    private fun getCurrentLocation() {
        // This early return also covers a permission grant that arrives before the map is ready;
        // the user must then tap the button again.
        if (!::mMap.isInitialized) return // Peta belum siap (atau tidak tersedia di perangkat)
        try {
            // Setting this without the location permission throws SecurityException, which the
            // catch below absorbs.
            mMap.isMyLocationEnabled = true // Tampilkan titik biru native Google Maps GPS
            // lastLocation gives a cached fix and can be null when the device has none. In that
            // case nothing changes.
            fusedLocationClient.lastLocation.addOnSuccessListener { location ->
                if (location != null) {
                    deliveryLocation = LatLng(location.latitude, location.longitude)
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(deliveryLocation, 16f))
                    
                    // Jika tidak di mode pilih manual, gambar rute
                    if (!isMapPickingMode) {
                        // In picking mode the point and camera still update, but the markers stay
                        // cleared until picking ends. At that point the camera centre replaces
                        // this point.
                        drawRouteAndMarkers()
                    }
                }
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }

    /**
     * Callers must make sure mMap is initialized; both callers check this first.
     */
    private fun updateDeliveryLocation() {
        // Ambil posisi tengah kamera Google Map sebagai lokasi pengiriman baru
        deliveryLocation = mMap.cameraPosition.target
    }

    private fun drawRouteAndMarkers() {
        // Clearing first keeps repeated calls from stacking duplicate markers and lines. It also
        // removes anything else drawn on the map.
        mMap.clear()

        // Pin Dapur
        mMap.addMarker(
            MarkerOptions()
                .position(KITCHEN_LOCATION)
                .title("Aish Catering (Dapur)")
        )

        // Pin Tujuan Pengantaran
        mMap.addMarker(
            MarkerOptions()
                .position(deliveryLocation)
                .title("Lokasi Pengiriman")
        )

        // Gambar Polyline rute (garis oranye dari dapur ke lokasi pengiriman)
        val polylineOptions = PolylineOptions()
            .add(KITCHEN_LOCATION)
            .add(deliveryLocation)
            .color(Color.parseColor("#FF6B35"))
            .width(8f)
            .geodesic(true)

        // Geodesic makes the line follow the shortest path over the Earth's surface. It is a
        // direct link between the two points, not a road route.
        mMap.addPolyline(polylineOptions)
    }
}
