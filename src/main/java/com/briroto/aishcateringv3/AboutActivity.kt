/*
 * Shows a static about screen whose header has two actions: the back image closes the activity,
 * and the help image opens HelpActivity with HELP_TYPE set to "about".
 */
package com.briroto.aishcateringv3

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class AboutActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_about)
        // Edge-to-edge lets content draw under the system bars, so the root is padded by their
        // insets. Returning the insets unconsumed lets child views still read them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.about_root)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Back button dari header
        findViewById<ImageView>(R.id.btnBackAbout).setOnClickListener {
            finish()
        }

        // Tombol bantuan di header -> pergi ke HelpActivity tipe "about"
        findViewById<ImageView>(R.id.btnHelpHeader)?.setOnClickListener {
            val intent = Intent(this, HelpActivity::class.java)
            intent.putExtra("HELP_TYPE", "about")
            startActivity(intent)
        }
    }
}
