/*
 * Renders address suggestion strings as a two-line row, splitting a name with parenthesised
 * details into a title and a Singkawang subtitle.
 */
package com.briroto.aishcateringv3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class AddressSuggestionAdapter(
    context: Context,
    private val items: List<String>
) : ArrayAdapter<String>(context, R.layout.item_address_suggestion, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused when one is passed in.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_address_suggestion, parent, false)
        
        val fullName = getItem(position) ?: ""
        
        val tvName = view.findViewById<TextView>(R.id.tvSuggestionName)
        val tvSub = view.findViewById<TextView>(R.id.tvSuggestionSub)
        
        // Format: Nama Lokasi (Kelurahan - Kecamatan)
        if (fullName.contains(" (")) {
            // Example: "Alpha (Beta - Gamma)" gives the title "Alpha" and the subtitle "Kel. Beta,
            // Kec. Gamma, Singkawang, Kalbar". Only the first " (" splits, and every ")" is
            // removed.
            val name = fullName.substringBefore(" (")
            val sub = fullName.substringAfter(" (").replace(")", "")
            tvName.text = name
            tvSub.text = "Kel. ${sub.replace(" - ", ", Kec. ")}, Singkawang, Kalbar"
        } else {
            tvName.text = fullName
            tvSub.text = "Singkawang, Kalimantan Barat"
        }
        
        return view
    }
}
