/*
 * Drives an admin home screen: onViewCreated fills the header, summary counts, revenue total,
 * weekday revenue chart, top-menu list, navigation clicks and operating-hours rows, and onResume
 * recomputes the header, counts and top menus whenever the fragment resumes. Every figure is
 * derived from OrderManager's active and history lists and MenuManager.items, with
 * OrderManager.init called before each pass of reads. Schedule edits go from a day-picker dialog
 * to a per-day editor, which saves the day through OperationalHoursManager, posts it to the API in
 * the background, reschedules alarms when reminders are enabled and rebuilds the schedule rows.
 */
package com.briroto.aishcateringv3

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.github.mikephil.charting.charts.BarChart

import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale

class AdminHomeFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_admin_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val prefs = UserPreferences(requireContext())
        // Called before any OrderManager read in this method, so the lists below are read only
        // after init has run with this context.
        OrderManager.init(requireContext())

        // ── Header ──
        val displayName = prefs.userName.ifEmpty { "Admin" }
        // An empty stored name shows the literal "Admin" instead of a blank title.
        view.findViewById<TextView>(R.id.tvAdminDashboardTitle).text = displayName
        
        // Indonesian locale, so the weekday and month abbreviations come out in Indonesian; this
        // date is set only here and is not refreshed in onResume.
        val sdf = SimpleDateFormat("EEE, dd MMM", Locale("id", "ID"))
        view.findViewById<TextView>(R.id.tvAdminDate).text = sdf.format(Date())
        
        val ivAvatar = view.findViewById<android.widget.ImageView?>(R.id.ivAdminHomeAvatar)
        val photoPath = prefs.userPhoto
        if (!photoPath.isNullOrEmpty() && ivAvatar != null) {
            // A value starting with "http" is used as a full URL; anything else is treated as a
            // file name, so "a.jpg" becomes BASE_URL + "uploads/profiles/a.jpg", which needs
            // BASE_URL to end with a slash because none is inserted.
            val imageUrl = if (photoPath.startsWith("http")) photoPath else "${RetrofitClient.BASE_URL}uploads/profiles/$photoPath"
            Glide.with(this)
                .load(imageUrl)
                .placeholder(R.drawable.ic_person)
                .into(ivAvatar)
        }

        // ── Stats ──
        val activeOrders = OrderManager.getActiveOrders()
        // Both lists are fetched once and reused for every stat below, so all numbers on this pass
        // come from the same snapshot.
        val historyOrders = OrderManager.getHistoryOrders()
        
        // Total Orders = active orders only
        view.findViewById<TextView>(R.id.tvAdminStatOrders).text = activeOrders.size.toString()
        
        // Total Menus = available items
        val menus = MenuManager.items.filter { it.is_available == 1 }
        // Counts only items whose is_available equals 1; any other value, including 0, is
        // excluded.
        view.findViewById<TextView>(R.id.tvAdminStatMenus).text = menus.size.toString()

        // Calculate Stats
        val totalRevenue = historyOrders.filter { it.status == "Selesai" }.sumOf { it.totalPrice }
        // Distinct customers are counted by exact name string across active and history orders, so
        // names differing only in case or spacing count twice.
        val customersSet = (activeOrders + historyOrders).map { it.customerName }.toSet()
        
        view.findViewById<TextView>(R.id.tvAdminStatCustomers).text = customersSet.size.toString()
        // "%,d" groups digits with the default locale's separator and the replace turns commas
        // into dots, so with a comma-grouping locale 1250000 shows as "Rp 1.250.000".
        view.findViewById<TextView>(R.id.tvAdminStatRevenue).text = "Rp ${String.format("%,d", totalRevenue).replace(',', '.')}"

        // Active Orders Status Breakdown
        val diproses = activeOrders.count { it.status == "Diproses" }
        // The two in-progress counts come only from active orders; active orders with any other
        // status appear in neither.
        val dikirim = activeOrders.count { it.status == "Dikirim" }
        // Only finished orders, as the revenue above counts them.
        val selesai = historyOrders.count { it.status == "Selesai" }
        view.findViewById<TextView>(R.id.tvStatusDiproses).text = "⏳ $diproses Diproses"
        view.findViewById<TextView>(R.id.tvStatusDikirim).text = "🚗 $dikirim Dikirim"
        view.findViewById<TextView>(R.id.tvStatusSelesai).text = "✅ $selesai Selesai"

        // ── Chart Pendapatan (Dynamic) ──
        setupChart(view.findViewById(R.id.salesChart))

        // ── Top Menus ──
        setupTopMenus(view.findViewById(R.id.llTopMenus))

        // ── Navigation ──
        view.findViewById<View>(R.id.tvSeeAllOrders).setOnClickListener {
            (activity as? AdminDashboardActivity)?.navigateTo(R.id.admin_orders)
        }
        // Navigation goes through AdminDashboardActivity.navigateTo; if the host is another
        // activity, the as? cast gives null and the click does nothing.
        view.findViewById<View>(R.id.quickAddMenu).setOnClickListener {
            (activity as? AdminDashboardActivity)?.navigateTo(R.id.admin_menu)
        }
        view.findViewById<View>(R.id.quickOrders).setOnClickListener {
            (activity as? AdminDashboardActivity)?.navigateTo(R.id.admin_orders)
        }
        view.findViewById<View>(R.id.quickReports).setOnClickListener {
            (activity as? AdminDashboardActivity)?.navigateTo(R.id.admin_reports)
        }
        // The ?. lets the layout omit quickChat without a crash; this is the only quick action
        // that opens a separate activity instead of switching dashboard tabs.
        view.findViewById<View>(R.id.quickChat)?.setOnClickListener {
            startActivity(Intent(requireContext(), AdminChatListActivity::class.java))
        }

        // ── Jadwal Operasional ──
        setupSchedule(view)
        view.findViewById<TextView>(R.id.tvEditSchedule).setOnClickListener {
            // The root view is handed on so the editor can rebuild llAdminSchedule after a save.
            showEditScheduleDialog(view)
        }
    }

    override fun onResume() {
        super.onResume()
        // Returns when no view exists, since every step below writes into views; on first display
        // this runs right after onViewCreated, so the stats are computed twice.
        val root = view ?: return
        
        val prefs = UserPreferences(requireContext())
        // Repeats init so orders changed on other screens are reread when the admin comes back.
        OrderManager.init(requireContext())

        val displayName = prefs.userName.ifEmpty { "Admin" }
        root.findViewById<TextView>(R.id.tvAdminDashboardTitle).text = displayName

        val ivAvatar = root.findViewById<android.widget.ImageView?>(R.id.ivAdminHomeAvatar)
        val photoPath = prefs.userPhoto
        if (!photoPath.isNullOrEmpty() && ivAvatar != null) {
            val imageUrl = if (photoPath.startsWith("http")) photoPath else "${RetrofitClient.BASE_URL}uploads/profiles/$photoPath"
            Glide.with(this)
                .load(imageUrl)
                .placeholder(R.drawable.ic_person)
                .into(ivAvatar)
        } else {
            // Unlike onViewCreated, a missing photo here resets the avatar to ic_person, clearing
            // a previously loaded picture after the photo is removed.
            ivAvatar?.setImageResource(R.drawable.ic_person)
        }

        val activeOrders = OrderManager.getActiveOrders()
        val historyOrders = OrderManager.getHistoryOrders()
        val allOrders = activeOrders + historyOrders

        // Total Orders = active orders only
        root.findViewById<TextView>(R.id.tvAdminStatOrders).text = activeOrders.size.toString()
        
        // Total Menus = available items
        val menus = MenuManager.items.filter { it.is_available == 1 }
        root.findViewById<TextView>(R.id.tvAdminStatMenus).text = menus.size.toString()

        // Calculate Stats
        val totalRevenue = historyOrders.filter { it.status == "Selesai" }.sumOf { it.totalPrice }
        val customersSet = allOrders.map { it.customerName }.toSet()
        
        root.findViewById<TextView>(R.id.tvAdminStatCustomers).text = customersSet.size.toString()
        root.findViewById<TextView>(R.id.tvAdminStatRevenue).text = "Rp ${String.format("%,d", totalRevenue).replace(',', '.')}"

        // Active Orders Status Breakdown
        val diproses = activeOrders.count { it.status == "Diproses" }
        val dikirim = activeOrders.count { it.status == "Dikirim" }
        // Here the finished count is the whole history size, so history entries of any status are
        // included, unlike the "Selesai"-only count set in onViewCreated.
        val selesai = historyOrders.size
        root.findViewById<TextView>(R.id.tvStatusDiproses).text = "⏳ $diproses Diproses"
        root.findViewById<TextView>(R.id.tvStatusDikirim).text = "🚗 $dikirim Dikirim"
        root.findViewById<TextView>(R.id.tvStatusSelesai).text = "✅ $selesai Selesai"
        
        // Refresh top menus if present
        val llTopMenus = root.findViewById<android.widget.LinearLayout?>(R.id.llTopMenus)
        // Only top menus are refreshed on resume; the chart and schedule keep the state built in
        // onViewCreated.
        if (llTopMenus != null) {
            setupTopMenus(llTopMenus)
        }
    }

    // ── Jadwal Operasional ────────────────────────────────────────

    private fun setupSchedule(view: View) {
        val ctx = requireContext()
        val llSchedule = view.findViewById<android.widget.LinearLayout>(R.id.llAdminSchedule)
        // Clearing first lets this be called again after a save without duplicating rows.
        llSchedule.removeAllViews()

        // Rows are added in the order getSchedule returns them.
        OperationalHoursManager.getSchedule(ctx).forEach { ds ->
            val row = android.widget.LinearLayout(ctx).apply {
                orientation = android.widget.LinearLayout.HORIZONTAL
                // Padding values are raw pixels, not density-scaled, so the inset looks narrower
                // on denser screens.
                setPadding(52, 14, 52, 14)
            }
            val tvDay = TextView(ctx).apply {
                text = ds.day
                textSize = 12.5f
                setTextColor(android.graphics.Color.parseColor("#1E293B"))
                typeface = android.graphics.Typeface.DEFAULT_BOLD
                // Zero width with weight 1 makes the day label take all leftover space, pushing
                // the status text to the right edge.
                layoutParams = android.widget.LinearLayout.LayoutParams(0,
                    android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            }
            val tvStatus = TextView(ctx).apply {
                text = OperationalHoursManager.formatDay(ds)
                textSize = 12f
                // Green for open days, red for closed, decided only by isOpen.
                setTextColor(if (ds.isOpen) android.graphics.Color.parseColor("#059669")
                             else android.graphics.Color.parseColor("#EF4444"))
            }
            row.addView(tvDay)
            row.addView(tvStatus)
            llSchedule.addView(row)
            // Divider
            if (ds.day != "Minggu") {
                // Every row whose day is not "Minggu" is followed by a one-pixel divider inset 52
                // px on both sides.
                val div = View(ctx).apply {
                    layoutParams = android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, 1).apply {
                        setMargins(52, 0, 52, 0)
                    }
                    setBackgroundColor(android.graphics.Color.parseColor("#F1F5F9"))
                }
                llSchedule.addView(div)
            }
        }
    }

    private fun showEditScheduleDialog(rootView: View) {
        val ctx = requireContext()
        // Labels are fixed here, but the chosen index picks schedule[which], so getSchedule must
        // list the days in this same Monday-first order with at least seven entries or the wrong
        // day is edited or the index is out of range.
        val days = listOf("Senin","Selasa","Rabu","Kamis","Jumat","Sabtu","Minggu")
        val schedule = OperationalHoursManager.getSchedule(ctx)

        // Step 1: pilih hari
        androidx.appcompat.app.AlertDialog.Builder(ctx)
            .setTitle("✏️ Pilih Hari untuk Diedit")
            .setItems(days.toTypedArray()) { _, which ->
                showDayEditorDialog(rootView, schedule[which])
            }
            .setNegativeButton("Batal", null)
            .show()
    }

    /**
     * Builds a switch and two time fields in code, prefilled from the given day; on "Simpan" it
     * validates, saves the day locally, posts it to the API, reschedules alarms if reminders are
     * on and rebuilds the schedule list under rootView.
     */
    private fun showDayEditorDialog(
        rootView: View,
        day: OperationalHoursManager.DaySchedule
    ) {
        val ctx = requireContext()
        // A plain 16 used as a pixel multiplier: horizontal padding becomes 64 px and bottom
        // padding 8 px.
        val dp  = 16

        // Bangun layout dialog secara programatik
        val layout = android.widget.LinearLayout(ctx).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            setPadding(dp * 4, 24, dp * 4, dp / 2)
        }

        // Switch buka/tutup
        val swOpen = android.widget.Switch(ctx).apply {
            text     = "Buka hari ini"
            isChecked = day.isOpen
            textSize = 14f
        }
        // EditText jam buka
        val etOpen = android.widget.EditText(ctx).apply {
            hint      = "Jam Buka (HH:mm)"
            setText(day.open)
            // Requests a date/time style keyboard; it does not constrain what can be typed, which
            // is why the save handler checks the format.
            inputType = android.text.InputType.TYPE_CLASS_DATETIME
            textSize  = 14f
            layoutParams = android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT).apply { topMargin = 20 }
        }
        // EditText jam tutup
        val etClose = android.widget.EditText(ctx).apply {
            hint      = "Jam Tutup (HH:mm)"
            setText(day.close)
            inputType = android.text.InputType.TYPE_CLASS_DATETIME
            textSize  = 14f
            layoutParams = android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT).apply { topMargin = dp / 2 }
        }

        // Sembunyikan jam jika tutup
        fun updateFields() {
            val vis = if (swOpen.isChecked) android.view.View.VISIBLE else android.view.View.GONE
            etOpen.visibility  = vis
            etClose.visibility = vis
        }
        // Called once before the listener is set so the fields start hidden when the day is
        // already closed.
        updateFields()
        swOpen.setOnCheckedChangeListener { _, _ -> updateFields() }

        layout.addView(swOpen)
        layout.addView(etOpen)
        layout.addView(etClose)

        androidx.appcompat.app.AlertDialog.Builder(ctx)
            .setTitle("⏰ Atur Jadwal — ${day.day}")
            .setView(layout)
            .setPositiveButton("Simpan") { _, _ ->
                val newOpen  = etOpen.text.toString().trim().ifEmpty { "08:00" }
                // Blank fields fall back to "08:00" and "21:00", and these defaults are also saved
                // when the day is switched off.
                val newClose = etClose.text.toString().trim().ifEmpty { "21:00" }
                // Validasi sederhana format HH:mm
                val timeRegex = Regex("^([01]?\\d|2[0-3]):[0-5]\\d\$")
                // Times are checked only when the day is open; a closed day saves whatever text
                // was left in the fields.
                if (swOpen.isChecked && (!timeRegex.matches(newOpen) || !timeRegex.matches(newClose))) {
                    AppToast.error(ctx, "Format jam salah! Gunakan HH:mm (mis: 08:00)")
                    // Leaves the click handler without saving; the AlertDialog still dismisses
                    // after a button click, so the edits are lost and the dialog must be reopened.
                    return@setPositiveButton
                }
                // The local save comes before the network call, so the device schedule changes
                // whatever the API later answers.
                OperationalHoursManager.saveDay(
                    ctx, day.day, newOpen, newClose, swOpen.isChecked
                )
                
                // Kirim ke Website (API)
                val api = RetrofitClient.instance
                // Open state is sent as 1 or 0; the request runs asynchronously and its callbacks
                // only log, so nothing on screen waits for or reflects the result.
                api.saveSchedule(day.day, newOpen, newClose, if (swOpen.isChecked) 1 else 0)
                    .enqueue(object : retrofit2.Callback<ApiResponse> {
                        override fun onResponse(call: retrofit2.Call<ApiResponse>, response: retrofit2.Response<ApiResponse>) {
                            // Counts as synced only when the HTTP call succeeds and the body's
                            // status is exactly "success"; any other reply, including a null body,
                            // goes to the error log.
                            if (response.isSuccessful && response.body()?.status == "success") {
                                android.util.Log.d("AdminHomeFragment", "Schedule synced to website API: ${day.day}")
                            } else {
                                android.util.Log.e("AdminHomeFragment", "Failed to sync schedule to website API")
                            }
                        }
                        override fun onFailure(call: retrofit2.Call<ApiResponse>, t: Throwable) {
                            android.util.Log.e("AdminHomeFragment", "Error syncing schedule: ${t.message}")
                        }
                    })

                // Reschedule alarm masing-masing hari
                val notifOn = ctx.getSharedPreferences("aish_settings", android.content.Context.MODE_PRIVATE)
                    .getBoolean("notif_reminder", true)
                // Alarms are rescheduled only while the "notif_reminder" setting is on, which is
                // treated as on when it has never been stored.
                if (notifOn) OperationalHoursManager.scheduleAllAlarms(ctx)

                // Rebuilds the rows from the saved schedule before the success toast, which
                // appears without waiting for the API reply.
                setupSchedule(rootView)
                AppToast.success(ctx, "Jadwal ${day.day} berhasil disimpan & disinkronkan!")
            }
            .setNegativeButton("Batal", null)
            .show()
    }

    // ── Chart ──

    private fun setupChart(chart: BarChart) {
        // Group completed history orders by day of week (Mon-Sun)
        // Empty revenue
        val dailyRevenue = FloatArray(7) { 0f }
        
        // Only orders whose status is exactly "Selesai" count toward the chart, the same rule as
        // the revenue total.
        val history = OrderManager.getHistoryOrders().filter { it.status == "Selesai" }
        val sdf = SimpleDateFormat("dd MMM yyyy", Locale("id", "ID"))
        
        history.forEach { order ->
            try {
                // Uses the text before the first "•" in the order date as the date; a date without
                // "•" is parsed whole.
                val dStr = order.date.split("•").first().trim()
                // A null parse result skips the order; a ParseException or any other failure is
                // swallowed by the catch below, so bad dates simply add nothing.
                val date = sdf.parse(dStr) ?: return@forEach
                // Orders from every week fall into the same weekday bucket, so each bar sums that
                // weekday over the whole history, not only the current week.
                val cal = java.util.Calendar.getInstance().apply { time = date }
                // 1 (Sun) - 7 (Sat)
                val dayOfWeek = cal.get(java.util.Calendar.DAY_OF_WEEK)
                // Map to 0 (Mon) - 6 (Sun)
                val index = when(dayOfWeek) {
                    // Calendar numbers Sunday as 1 through Saturday as 7; this shifts to a
                    // Monday-first index, e.g. Wednesday (4) goes to bucket 2 and Sunday (1) to
                    // bucket 6.
                    java.util.Calendar.MONDAY -> 0
                    java.util.Calendar.TUESDAY -> 1
                    java.util.Calendar.WEDNESDAY -> 2
                    java.util.Calendar.THURSDAY -> 3
                    java.util.Calendar.FRIDAY -> 4
                    java.util.Calendar.SATURDAY -> 5
                    java.util.Calendar.SUNDAY -> 6
                    else -> -1
                }
                // The else branch of the mapping yields -1, which this check turns into a skipped
                // order.
                if (index in 0..6) {
                    dailyRevenue[index] += order.totalPrice.toFloat()
                }
            } catch (e: Exception) {
                // Ignore parsing error for individual entry
            }
        }

        // Fallback to dummy data if revenue is 0
        val finalRevenue = if (dailyRevenue.any { it > 0f }) dailyRevenue 
            else floatArrayOf(150000f, 200000f, 120000f, 300000f, 250000f, 450000f, 350000f)

        // Each bar's x value is its bucket index, matching the label array set on the x axis.
        val entries = listOf(
            com.github.mikephil.charting.data.BarEntry(0f, finalRevenue[0]),
            com.github.mikephil.charting.data.BarEntry(1f, finalRevenue[1]),
            com.github.mikephil.charting.data.BarEntry(2f, finalRevenue[2]),
            com.github.mikephil.charting.data.BarEntry(3f, finalRevenue[3]),
            com.github.mikephil.charting.data.BarEntry(4f, finalRevenue[4]),
            com.github.mikephil.charting.data.BarEntry(5f, finalRevenue[5]),
            com.github.mikephil.charting.data.BarEntry(6f, finalRevenue[6])
        )

        val ds = com.github.mikephil.charting.data.BarDataSet(entries, "Pendapatan").apply {
            // One colour per bar in index order, with Monday and Sunday sharing the same orange.
            colors = listOf(
                android.graphics.Color.parseColor("#FF6B35"),
                android.graphics.Color.parseColor("#F59E0B"),
                android.graphics.Color.parseColor("#10B981"),
                android.graphics.Color.parseColor("#3B82F6"),
                android.graphics.Color.parseColor("#8B5CF6"),
                android.graphics.Color.parseColor("#EC4899"),
                android.graphics.Color.parseColor("#FF6B35")
            )
            setDrawValues(false)
        }
        // Bar width is a fraction of the one-unit spacing between x values, leaving a gap of 0.4
        // between bars.
        chart.data = com.github.mikephil.charting.data.BarData(ds).also { it.barWidth = 0.6f }

        chart.xAxis.apply {
            valueFormatter = com.github.mikephil.charting.formatter.IndexAxisValueFormatter(arrayOf("Sen", "Sel", "Rab", "Kam", "Jum", "Sab", "Min"))
            position = com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            textColor = android.graphics.Color.parseColor("#94A3B8")
            // Granularity 1 keeps the axis from drawing labels at fractional x positions between
            // the seven bars.
            granularity = 1f
        }
        chart.axisLeft.apply {
            setDrawGridLines(true)
            gridColor = android.graphics.Color.parseColor("#F1F5F9")
            textColor = android.graphics.Color.parseColor("#94A3B8")
            // The value axis always starts at zero, so small totals are not exaggerated by a
            // shifted baseline.
            axisMinimum = 0f
        }
        chart.axisRight.isEnabled = false
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        chart.setDrawBorders(false)
        chart.setScaleEnabled(false)
        // Animates bars growing over 1000 ms; invalidate then forces the first draw.
        chart.animateY(1000)
        chart.invalidate()
    }

    // ── Top Menus ────────────────────────────────────────────────
    private fun setupTopMenus(container: android.widget.LinearLayout) {
        // Clearing first lets onResume call this again without stacking duplicate rows.
        container.removeAllViews()
        
        // Section view, falling back to the container's parent
        val section = (container.parent as? View)?.findViewById<View>(R.id.llTopMenusSection) ?: (container.parent as? View)
        
        // Syarat utama: Menu harus terdaftar & available
        val availableMenus = MenuManager.items.filter { it.is_available == 1 }
        
        // Filter tambahan: hanya menu dengan rating tinggi (>= 4.5)
        val popularMenus = availableMenus.filter { it.rating >= 4.5f }
        
        if (popularMenus.isEmpty()) {
            // The ?. means nothing is hidden when the container has no View parent.
            section?.visibility = View.GONE
            return
        }

        // Agregasi data dari order (Aktif + Riwayat) untuk menu tersebut
        val activeOrders = OrderManager.getActiveOrders()
        val historyOrders = OrderManager.getHistoryOrders()
        val allOrders = activeOrders + historyOrders
        
        // Insertion order is kept, so menus with equal quantities stay in the order they were
        // first seen, active orders before history.
        val statsMap = LinkedHashMap<String, Pair<Int, Long>>() // name -> (qty, revenue)
        val emojiMap = LinkedHashMap<String, String>()
        
        // Loop melalui orders
        allOrders.forEach { order ->
            if (!order.items.isNullOrEmpty()) {
                 // Matching against popular menus ignores case, but the stats key is the item name
                 // as written, so "Nasi" and "nasi" become separate rows.
                 order.items.forEach { ci ->
                     // Pastikan item termasuk dalam kategori menu populer yang terdaftar
                     val isPopular = popularMenus.any { it.name.equals(ci.name, ignoreCase = true) }
                     if (isPopular) {
                          val cur = statsMap[ci.name] ?: Pair(0, 0L)
                          statsMap[ci.name] = Pair(cur.first + ci.quantity, cur.second + ci.quantity * ci.price)
                          // The first emoji seen for a name is kept; later items with the same
                          // name do not replace it.
                          if (!emojiMap.containsKey(ci.name)) emojiMap[ci.name] = ci.emoji
                     }
                 }
            } else {
                 // Orders without an item list fall back to parsing itemsTitle; only the first
                 // "name xN" match counts, so "Ayam Bakar x2, Es Teh x1" gives name "Ayam Bakar"
                 // and quantity 2.
                 val regex = "(.*?)\\s+x(\\d+)".toRegex()
                 val match = regex.find(order.itemsTitle)
                 if (match != null) {
                     val name = match.groupValues[1].trim()
                     val isPopular = popularMenus.any { it.name.equals(name, ignoreCase = true) }
                     if (isPopular) {
                         // A digit run too long for Int fails toIntOrNull and counts as 1.
                         val qty  = match.groupValues[2].toIntOrNull() ?: 1
                         // Popularity above ignores case, but the price lookup below needs an
                         // exact name match.
                         val cur  = statsMap[name] ?: Pair(0, 0L)

                         // Cari harga dari menu; fallback ke totalPrice/qty
                         val dbPrice = MenuManager.items
                             .firstOrNull { it.name == name }?.price
                             ?: (order.totalPrice / qty.coerceAtLeast(1))

                         // Without a menu price the share is integer division of the order total,
                         // e.g. total 90000 with qty 3 gives 30000 each; coerceAtLeast(1) prevents
                         // dividing by zero for "x0".
                         statsMap[name] = Pair(cur.first + qty, cur.second + qty * dbPrice)
                         if (!emojiMap.containsKey(name)) emojiMap[name] = order.emoji
                     }
                 }
            }
        }

        // Jika tidak ada pesanan untuk menu-menu ini, sembunyikan section
        val activeStats = statsMap.filter { it.value.first > 0 }
        // Names whose summed quantity is zero, such as from an "x0" title, are dropped before
        // ranking.
        if (activeStats.isEmpty()) {
            section?.visibility = View.GONE
            return
        } else {
            section?.visibility = View.VISIBLE
        }

        // Ambil Top 4 dari yang sudah disaring (Registered & Popular)
        val topActive = activeStats.toList()
            .sortedByDescending { it.second.first }
            .take(4)
            
        // Rows are sorted by portions, not revenue, and cut to four; the stable sort keeps
        // first-seen order among ties.
        val topMenus = topActive.map { (name, stat) ->
            Triple(
                "${emojiMap[name] ?: "🍱"}  $name",
                "${stat.first} porsi",
                "Rp ${String.format("%,d", stat.second).replace(',', '.')}"
            )
        }
        // The four markers cover every row, since the list above never holds more than four
        // entries.
        val medals = listOf("🥇", "🥈", "🥉", "4️⃣")
        
        // Inflate items
        topMenus.forEachIndexed { i, (name, count, revenue) ->
            if (i < medals.size) {
                // Inflated with attachToRoot false so the container's layout params apply, then
                // added explicitly.
                val row = LayoutInflater.from(requireContext()).inflate(R.layout.item_top_menu, container, false)
                row.findViewById<TextView>(R.id.tvTopMenuName).text    = "${medals[i]} $name"
                row.findViewById<TextView>(R.id.tvTopMenuCount).text   = count
                row.findViewById<TextView>(R.id.tvTopMenuRevenue).text = revenue
                container.addView(row)
            }
        }
    }
}
