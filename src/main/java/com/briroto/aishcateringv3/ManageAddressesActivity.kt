/*
 * Shows the saved addresses as cards with edit and delete controls. Adding and editing happen in
 * AddAddressActivity, and the extras it returns are applied through AddressManager.
 * refreshAddressList rebuilds every card from AddressManager whenever the stored list changes.
 * Each card's handlers capture that card's list position, which goes straight to deleteAddress or
 * travels through the edit intent and back to editAddress. onActivityResult tells add and edit
 * results apart by the request codes 1001 and 1002.
 */
package com.briroto.aishcateringv3

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

class ManageAddressesActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before the first refreshAddressList call; a refresh before that
     * assignment would throw UninitializedPropertyAccessException.
     */
    private lateinit var llManageAddrListContainer: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_addresses)

        findViewById<android.view.View>(R.id.btnBackManageAddresses).setOnClickListener { finish() }

        llManageAddrListContainer = findViewById(R.id.llManageAddrListContainer)

        findViewById<Button>(R.id.btnManageAddAddress).setOnClickListener {
            val intent = Intent(this, AddAddressActivity::class.java)
            startActivityForResult(intent, 1001)
        }

        refreshAddressList()
    }

    private fun refreshAddressList() {
        // Each refresh appends one card per address, so clearing first keeps cards from piling up
        // across refreshes.
        llManageAddrListContainer.removeAllViews()
        
        val list = AddressManager.getAddresses(this)
        
        // i is the address's position in the list fetched by this refresh, and both card handlers
        // below rely on it.
        for (i in list.indices) {
            val addr = list[i]
            // The parent is passed so layout params resolve, but attachToRoot is false because the
            // card is added explicitly at the end of the loop.
            val cardView = layoutInflater.inflate(R.layout.item_select_address, llManageAddrListContainer, false)
            
            val flBadge = cardView.findViewById<android.view.View>(R.id.flAddrBadge)
            val tvEmoji = cardView.findViewById<TextView>(R.id.tvAddrBadgeEmoji)
            val tvTitle = cardView.findViewById<TextView>(R.id.tvAddrTitle)
            val tvDesc = cardView.findViewById<TextView>(R.id.tvAddrDesc)
            val rbSelect = cardView.findViewById<RadioButton>(R.id.rbAddrSelect)
            val btnDelete = cardView.findViewById<ImageView>(R.id.btnDeleteAddress)
            val btnEdit = cardView.findViewById<ImageView>(R.id.btnEditAddress)

            // The radio button is hidden and the edit and delete icons are shown, so this card
            // layout acts as a management row here.
            rbSelect.visibility = android.view.View.GONE
            btnDelete.visibility = android.view.View.VISIBLE
            btnEdit.visibility = android.view.View.VISIBLE

            // For a stored phone "812345", the title reads "name | (+62) 812345", because the
            // leading zero was removed when the address was saved.
            tvTitle.text = "${addr.name} | (+62) ${addr.phone}"
            tvDesc.text = "${addr.address}, ${addr.city}"

            // The branches are tested in order and the first match wins. A name "Kantor Rumah"
            // gets the house badge, and the pontianak city check only runs if neither name check
            // matched. The red text colour set in that branch cannot leak to other cards because
            // every card is inflated fresh.
            if (addr.name.lowercase().contains("rumah") || addr.address.lowercase().contains("raya singkawang")) {
                tvEmoji.text = "🏠"
                flBadge.backgroundTintList = android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor("#FFF0EA"))
            } else if (addr.name.lowercase().contains("kantor")) {
                tvEmoji.text = "🏢"
                flBadge.backgroundTintList = android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor("#E0F2FE"))
            } else if (addr.city.lowercase().contains("pontianak")) {
                tvEmoji.text = "⚠️"
                flBadge.backgroundTintList = android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor("#FEE2E2"))
                tvDesc.setTextColor(android.graphics.Color.parseColor("#EF4444"))
            } else {
                tvEmoji.text = "📍"
                flBadge.backgroundTintList = android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor("#EFF6FF"))
            }

            // Setup Edit button
            // The stored index and field values are those of this render.
            btnEdit.setOnClickListener {
                val intent = Intent(this, AddAddressActivity::class.java)
                intent.putExtra("edit_mode", true)
                // This index is expected back under the same "edit_index" key when the edit result
                // arrives.
                intent.putExtra("edit_index", i)
                intent.putExtra("edit_name", addr.name)
                intent.putExtra("edit_phone", addr.phone)
                intent.putExtra("edit_address", addr.address)
                intent.putExtra("edit_city", addr.city)
                intent.putExtra("edit_latitude", addr.latitude)
                intent.putExtra("edit_longitude", addr.longitude)
                startActivityForResult(intent, 1002)
            }

            // Setup Delete button
            btnDelete.setOnClickListener {
                AlertDialog.Builder(this)
                    .setTitle("Hapus Alamat")
                    .setMessage("Apakah Anda yakin ingin menghapus alamat ini?")
                    .setPositiveButton("Ya, Hapus") { _, _ ->
                        AddressManager.deleteAddress(this, i)
                        // Rebuilding after a delete gives the remaining cards handlers with their
                        // new positions.
                        refreshAddressList()
                        AppToast.success(this, "Alamat berhasil dihapus 🗑️")
                    }
                    .setNegativeButton("Batal", null)
                    .show()
            }

            llManageAddrListContainer.addView(cardView)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        
        // The request codes must match those of the add (1001) and edit (1002) buttons.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            val name = data.getStringExtra("new_name") ?: ""
            val rawPhone = data.getStringExtra("new_phone") ?: ""
            val city = data.getStringExtra("new_city") ?: ""
            val fullAddress = data.getStringExtra("new_address") ?: ""
            val lat = data.getDoubleExtra("new_latitude", 0.0)
            val long = data.getDoubleExtra("new_longitude", 0.0)
            // Only one leading zero is removed: "0812" becomes "812", but "00812" becomes "0812".
            val phone = if (rawPhone.startsWith("0")) rawPhone.substring(1) else rawPhone

            if (name.isNotEmpty() && fullAddress.isNotEmpty()) {
                val newAddr = UserAddress(name, phone, fullAddress, city, lat, long)
                AddressManager.addAddress(this, newAddr)
                refreshAddressList()
                AppToast.success(this, "Alamat baru berhasil ditambahkan! 📍")
            }
        } else if (requestCode == 1002 && resultCode == RESULT_OK && data != null) {
            // -1 means no index came back, and such a result is skipped by the check below.
            val index = data.getIntExtra("edit_index", -1)
            val name = data.getStringExtra("new_name") ?: ""
            val rawPhone = data.getStringExtra("new_phone") ?: ""
            val city = data.getStringExtra("new_city") ?: ""
            val fullAddress = data.getStringExtra("new_address") ?: ""
            val lat = data.getDoubleExtra("new_latitude", 0.0)
            val long = data.getDoubleExtra("new_longitude", 0.0)
            val phone = if (rawPhone.startsWith("0")) rawPhone.substring(1) else rawPhone

            if (index != -1 && name.isNotEmpty() && fullAddress.isNotEmpty()) {
                val updatedAddr = UserAddress(name, phone, fullAddress, city, lat, long)
                // The address at the returned position is replaced with the rebuilt UserAddress,
                // and the list is then redrawn.
                AddressManager.editAddress(this, index, updatedAddr)
                refreshAddressList()
                AppToast.success(this, "Alamat berhasil diperbarui! ✏️")
            }
        }
    }
}
