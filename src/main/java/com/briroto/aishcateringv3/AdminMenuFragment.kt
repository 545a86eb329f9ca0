/*
 * Shows the admin's menu items in a list that is narrowed by a category chip row and a search box.
 * Chip clicks and search keystrokes both end in filterList, which filters the full
 * MenuManager.items each time and hands the result to the adapter and the count label. Deleting an
 * item asks for confirmation, sends a Retrofit delete request, and on success reloads MenuManager
 * before filtering again. onResume also reloads the menu, and refreshList only runs once the
 * adapter exists.
 */
package com.briroto.aishcateringv3

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdminMenuFragment : Fragment() {

    private lateinit var rvMenu: RecyclerView
    private lateinit var adapter: AdminMenuAdapter
    /**
     * Holds the selected chip's category. The value "Semua" makes filterList match every category,
     * and only chip clicks change it.
     */
    private var activeCategory = "Semua"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_admin_menu, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            rvMenu = view.findViewById(R.id.rvAdminMenu)
            rvMenu.layoutManager = LinearLayoutManager(requireContext())

            // The adapter starts with a copy of the current items, and filterList replaces its
            // contents later. Edit passes the item's id as the MENU_ID extra.
            adapter = AdminMenuAdapter(MenuManager.items.toMutableList(),
                onDeleteClick = { item -> showDeleteDialog(item) },
                onEditClick   = { item ->
                    val i = Intent(requireContext(), AddMenuActivity::class.java)
                    i.putExtra("MENU_ID", item.id); startActivity(i)
                })
            rvMenu.adapter = adapter

            view.findViewById<View?>(R.id.fabAddMenu)?.setOnClickListener {
                try { startActivity(Intent(requireContext(), AddMenuActivity::class.java)) }
                catch (e: Exception) { AppToast.error(requireContext(), "Gagal membuka form: ${e.message}") }
            }

            view.findViewById<android.widget.EditText>(R.id.etMenuSearch).addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { filterList(s.toString()) }
                override fun afterTextChanged(s: Editable?) {}
            })

            // Build category chips
            buildFilterChips(view)
            // On first creation the search box is empty, so this shows every item in the active
            // category.
            refreshList()
        } catch (e: Exception) {
            android.util.Log.e("AdminMenu", "Crash in onViewCreated: ${e.message}", e)
            AppToast.error(requireContext(), "Error saat memuat menu: ${e.message}")
        }
    }

    private fun buildFilterChips(view: View) {
        val container = view.findViewById<LinearLayout>(R.id.llFilterChips)
        container.removeAllViews()
        // "Semua" comes first, then each distinct category sorted. For example, items in Minuman,
        // Makanan and Minuman give the chips Semua, Makanan, Minuman. Chips are built only here
        // and on chip clicks, so they reflect the items at that moment.
        val categories = listOf("Semua") + MenuManager.items.map { it.category }.distinct().sorted()
        // Converts dp to pixels. At density 2.0, 16dp of padding becomes 32px.
        val dp = resources.displayMetrics.density

        categories.forEach { cat ->
            val tv = TextView(requireContext())
            tv.text = cat
            tv.textSize = 12f
            tv.typeface = android.graphics.Typeface.DEFAULT_BOLD
            tv.setPadding((16*dp).toInt(), (8*dp).toInt(), (16*dp).toInt(), (8*dp).toInt())
            val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.marginEnd = (8*dp).toInt()
            tv.layoutParams = lp
            applyChipStyle(tv, cat == activeCategory)
            tv.setOnClickListener {
                activeCategory = cat
                // The whole row is rebuilt so the previously selected chip loses its highlight.
                buildFilterChips(view) // rebuild with updated selection
                // The current search text is read back so that changing the category keeps the
                // text filter.
                val query = view.findViewById<android.widget.EditText>(R.id.etMenuSearch)
                    ?.text?.toString() ?: ""
                filterList(query)
            }
            container.addView(tv)
        }
    }

    private fun applyChipStyle(tv: TextView, selected: Boolean) {
        val dp = resources.displayMetrics.density
        val bg = android.graphics.drawable.GradientDrawable()
        bg.cornerRadius = 50 * dp
        bg.setColor(
            if (selected) android.graphics.Color.parseColor("#FF6B35")
            else android.graphics.Color.parseColor("#FFFFFF")
        )
        // Only unselected chips get a border. 1.5dp becomes 3px at density 2, but truncates to 1px
        // at density 1.
        if (!selected) bg.setStroke((1.5 * dp).toInt(), android.graphics.Color.parseColor("#E2E8F0"))
        tv.background = bg
        tv.setTextColor(
            if (selected) android.graphics.Color.WHITE
            else android.graphics.Color.parseColor("#64748B")
        )
    }

    /**
     * Filtering always starts from the full MenuManager.items, not the adapter's list, so filters
     * never stack. A blank or all-space query matches every name. For example, with category
     * Makanan and query "ayam", only Makanan items whose names contain "ayam", in any case,
     * remain.
     */
    fun filterList(query: String) {
        val filtered = MenuManager.items.filter { item ->
            val matchCat  = activeCategory == "Semua" || item.category == activeCategory
            val matchQuery = query.isBlank() || item.name.contains(query, ignoreCase = true)
            matchCat && matchQuery
        }
        adapter.updateList(filtered)
        // If the fragment's view is gone, the label update is skipped.
        view?.findViewById<TextView>(R.id.tvMenuCount)?.text = "${filtered.size} Menu"
    }

    private fun showDeleteDialog(item: MenuItem) {
        AlertDialog.Builder(requireContext())
            .setTitle("Hapus Menu")
            .setMessage("Yakin ingin menghapus \"${item.name}\"?")
            .setPositiveButton("Hapus") { _, _ ->
                // Taken now: the reply may come after the fragment has left its activity.
                val ctx = requireContext()
                // The request runs asynchronously. Both callbacks use ctx, captured when the
                // button was pressed.
                RetrofitClient.instance.deleteMenu(item.id).enqueue(object : Callback<ApiResponse> {
                    override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
                        if (response.isSuccessful && response.body()?.status == "success") {
                            AppToast.success(ctx, "Menu berhasil dihapus")
                            // The menu is reloaded from the server before filtering, so the
                            // deleted item disappears once the reload completes.
                            MenuManager.init(ctx) {
                                val q = view?.findViewById<android.widget.EditText>(R.id.etMenuSearch)
                                    ?.text?.toString() ?: ""
                                filterList(q)
                            }
                        } else AppToast.error(ctx, "Gagal hapus menu")
                    }
                    override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                        AppToast.error(ctx, "Gagal koneksi")
                    }
                })
            }
            .setNegativeButton("Batal", null).show()
    }

    override fun onResume() {
        super.onResume()
        // The list is refreshed now with the cached items, and again when the reload finishes, but
        // only if the fragment is still added.
        MenuManager.init(requireContext()) { if (isAdded) refreshList() }
        refreshList()
    }

    private fun refreshList() {
        // This returns early when onViewCreated failed before creating the adapter.
        if (!::adapter.isInitialized) return
        filterList(view?.findViewById<android.widget.EditText>(R.id.etMenuSearch)?.text?.toString() ?: "")
    }
}
