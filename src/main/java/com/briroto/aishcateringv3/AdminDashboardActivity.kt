/*
 * Hosts the admin screens, with a bottom navigation bar swapping one fragment at a time into
 * adminFragmentContainer using a fade. The home tab is loaded only on a fresh start. navigateTo
 * lets other code switch tabs by setting the selected item, which runs the same listener a user
 * tap does.
 */
package com.briroto.aishcateringv3

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.briroto.aishcateringv3.databinding.ActivityAdminDashboardBinding

class AdminDashboardActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAdminDashboardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityAdminDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Muat AdminHomeFragment di awal
        if (savedInstanceState == null) {
            // This runs only on a fresh start. After recreation the fragment manager restores the
            // shown fragment itself, and HomeActivity.initNotificationWorker is not called a
            // second time.
            loadFragment(AdminHomeFragment())
            HomeActivity.initNotificationWorker(this)
        }

        // Each selection builds a new fragment instance, so a tab's screen state is not kept when
        // switching away. An unknown id falls back to home, and returning true marks the item as
        // selected.
        binding.adminBottomNav.setOnItemSelectedListener { item ->
            val fragment = when (item.itemId) {
                R.id.admin_home -> AdminHomeFragment()
                R.id.admin_orders -> AdminOrderFragment()
                R.id.admin_menu -> AdminMenuFragment()
                R.id.admin_reports -> AdminReportFragment()
                R.id.admin_profile -> AdminProfileFragment()
                else -> AdminHomeFragment()
            }
            loadFragment(fragment)
            true
        }
    }

    private fun loadFragment(fragment: Fragment) {
        // replace keeps a single admin fragment in the container. No back stack entry is added, so
        // Back leaves the activity instead of returning to the previous tab.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
            .replace(R.id.adminFragmentContainer, fragment)
            .commit()
    }

    /** Pindah tab */
    fun navigateTo(itemId: Int) {
        // Setting selectedItemId fires the item-selected listener above, so the highlighted tab
        // and the shown fragment change together.
        binding.adminBottomNav.selectedItemId = itemId
    }
}
