/*
 * Lists the users the admin has chats with and opens AdminChatActivity for the one tapped, passing
 * that user's email under "USER_EMAIL". The list is fetched again on every onResume. Each accepted
 * reply installs a fresh ChatListAdapter, while a failed or non-"success" reply leaves the
 * previous list on screen.
 */
package com.briroto.aishcateringv3

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.briroto.aishcateringv3.databinding.ActivityAdminChatListBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdminChatListActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAdminChatListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityAdminChatListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Edge-to-edge drawing places content under the system bars, so padding the root by their
        // insets keeps the back button and the list clear of them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        binding.btnBack.setOnClickListener { finish() }
        // Only the layout manager is set here; the adapter arrives with the first successful load
        // in loadChatList.
        binding.rvChatList.layoutManager = LinearLayoutManager(this)
    }

    override fun onResume() {
        super.onResume()
        // Dimuat ulang setiap kembali dari layar chat
        loadChatList()
    }

    private fun loadChatList() {
        RetrofitClient.instance.getChatList().enqueue(object : Callback<ChatListResponse> {
            override fun onResponse(call: Call<ChatListResponse>, response: Response<ChatListResponse>) {
                // When status is "success" but chat_list is null, an empty list is shown instead
                // of the call failing.
                if (response.isSuccessful && response.body()?.status == "success") {
                    val list = response.body()?.chat_list ?: emptyList()
                    binding.rvChatList.adapter = ChatListAdapter(list) {
                        startActivity(Intent(this@AdminChatListActivity, AdminChatActivity::class.java).putExtra("USER_EMAIL", it.email))
                    }
                }
            }
            // Network errors are only logged, so the screen keeps whatever list it showed before.
            override fun onFailure(call: Call<ChatListResponse>, t: Throwable) {
                Log.e("AdminChatList", "Error: ${t.message}")
            }
        })
    }
}
