/*
 * Shows the admin's orders in three tabs, with counters for each status. After OrderManager.init,
 * refreshStats counts the active and history orders into the stat TextViews. loadOrdersByTab then
 * picks the list for the current tab, hands it to the adapter and swaps between the list and the
 * empty placeholder. Both run on first view creation, on each resume and whenever the adapter
 * fires its callback.
 */
package com.briroto.aishcateringv3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout

class AdminOrderFragment : Fragment() {

    private lateinit var rvOrders: RecyclerView
    private lateinit var tabLayout: TabLayout
    private lateinit var llEmpty: LinearLayout
    private lateinit var adapter: AdminOrderAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_admin_order, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rvOrders   = view.findViewById(R.id.rvAdminOrders)
        tabLayout  = view.findViewById(R.id.orderTabs)
        llEmpty    = view.findViewById(R.id.llEmptyState)

        rvOrders.layoutManager = LinearLayoutManager(requireContext())
        // The adapter starts with no rows. Its callback recounts the stats and reloads the
        // selected tab, so the list and the counters stay in step.
        adapter = AdminOrderAdapter(emptyList()) {
            refreshStats(view)
            loadOrdersByTab(tabLayout.selectedTabPosition, view)
        }
        rvOrders.adapter = adapter

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                loadOrdersByTab(tab?.position ?: 0, view)
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // OrderManager.init is called before the first read of orders here, and again in onResume.
        OrderManager.init(requireContext())
        refreshStats(view)
        loadOrdersByTab(0, view)
    }

    override fun onResume() {
        super.onResume()
        // This re-reads the store on each resume, but only while a view exists.
        view?.let {
            OrderManager.init(requireContext())
            refreshStats(it)
            loadOrdersByTab(tabLayout.selectedTabPosition, it)
        }
    }

    private fun refreshStats(view: View) {
        val active  = OrderManager.getActiveOrders()
        val history = OrderManager.getHistoryOrders()

        // Example: three "Diproses" and two "Dikirim" active orders give a badge of "5 Aktif".
        // "Selesai" is the full history size, whatever each order's status.
        val diproses = active.count { it.status == "Diproses" }
        val dikirim  = active.count { it.status == "Dikirim" }
        val selesai  = history.size

        view.findViewById<TextView>(R.id.tvStatPending).text   = diproses.toString()
        view.findViewById<TextView>(R.id.tvStatDikirim).text   = dikirim.toString()
        view.findViewById<TextView>(R.id.tvStatSelesai).text   = selesai.toString()

        // badge total aktif
        view.findViewById<TextView>(R.id.tvOrderTotalBadge).text = "${diproses + dikirim} Aktif"
    }

    private fun loadOrdersByTab(position: Int, view: View) {
        // Tab 0 shows "Diproses" and tab 1 shows "Dikirim" orders, and tab 2 shows history. Any
        // other position, such as -1 when no tab is selected, yields an empty list.
        val orders = when (position) {
            0 -> OrderManager.getActiveOrders().filter { it.status == "Diproses" }
            1 -> OrderManager.getActiveOrders().filter { it.status == "Dikirim" }
            2 -> OrderManager.getHistoryOrders()
            else -> emptyList()
        }
        adapter.updateData(orders)

        // Exactly one of the list and the empty-state layout is visible after each load.
        if (orders.isEmpty()) {
            rvOrders.visibility = View.GONE
            llEmpty.visibility  = View.VISIBLE
        } else {
            rvOrders.visibility = View.VISIBLE
            llEmpty.visibility  = View.GONE
        }
    }
}
