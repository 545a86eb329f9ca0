/*
 * Shows the help screen drawn edge to edge, with the system-bar insets applied as padding on the
 * root view. An optional "HELP_TYPE" extra selects one of seven built-in topics as a title and
 * body pair. That text is written into a card that is then made visible; a missing or unknown type
 * leaves the card as the layout defines it. Two contact rows hand off to other apps through
 * implicit intents: one opens a chat URL, the other starts an email through a chooser. The back
 * icon only finishes the activity.
 */
package com.briroto.aishcateringv3

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class HelpActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is drawn behind the status and navigation bars from here on, which is why the
        // insets listener below is needed.
        enableEdgeToEdge()
        setContentView(R.layout.activity_help)
        // Pads help_root by the current system-bar insets, so no content sits under the bars; this
        // runs again whenever the insets change.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.help_root)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            // Returning the insets unchanged passes them on to the child views.
            insets
        }

        // Closing the activity returns to whichever screen started it.
        findViewById<ImageView>(R.id.btnBackHelp).setOnClickListener { finish() }

        // LOGIKA DINAMIS BANTUAN
        val helpType = intent.getStringExtra("HELP_TYPE")
        // Covers both a missing extra (null) and an empty string; in either case the card is never
        // looked up or changed.
        if (!helpType.isNullOrEmpty()) {
            val cvDynamic = findViewById<CardView>(R.id.cvDynamicHelp)
            val tvTitle = findViewById<TextView>(R.id.tvDynamicHelpTitle)
            val tvContent = findViewById<TextView>(R.id.tvDynamicHelpContent)

            // Maps each known key to a Pair of (title, body). Any other key yields an empty title,
            // which the check below treats as "no topic". For example, "cart" gives the
            // shopping-cart guide and "xyz" gives nothing.
            val helpDetails = when (helpType) {
                "add_address" -> Pair("💡 Bantuan Peta & Alamat", "1. Cari Alamat: Isi data penerima, nomor HP aktif, dan alamat lengkap di kolom input.\n\n2. Pilih Lewat Peta: Klik tombol 'Pilih lewat Peta' untuk mengaktifkan mode geser peta. Geser pin peta tepat di atas lokasi rumah Anda, lalu klik 'Selesai Memilih'.\n\n3. Lokasi Saya: Klik tombol GPS bulat di kanan bawah peta untuk mengarahkan peta ke koordinat GPS perangkat Anda secara otomatis.\n\n4. Batasan Wilayah: Aish Catering saat ini hanya melayani pengiriman area Kota Singkawang. Alamat di luar kota akan ditandai dengan peringatan luar jangkauan.")
                "payment" -> Pair("💡 Bantuan Checkout & Pembayaran", "1. Alamat Pengiriman: Klik area alamat untuk memilih alamat tersimpan atau menambahkan alamat baru.\n\n2. Metode Pengiriman: Kurir Aish mengantarkan makanan secara GRATIS ongkir ke seluruh area Kota Singkawang.\n\n3. Gunakan Voucher: Klik tombol voucher untuk mengklaim potongan harga Rp 10.000 atau Rp 20.000 sesuai syarat minimal belanja.\n\n4. Metode Pembayaran: Pilih salah satu metode pembayaran:\n   - Transfer Bank (akan memunculkan nomor rekening katering Aish)\n   - E-Wallet (menggunakan saldo digital)\n   - COD (Bayar Tunai di tempat saat makanan tiba).\n\n5. Konfirmasi Pembayaran: Klik tombol 'Konfirmasi Pembayaran' untuk memproses pesanan Anda ke dapur katering.")
                "cart" -> Pair("💡 Bantuan Keranjang Belanja", "1. Mengubah Jumlah: Klik tombol minus (-) untuk mengurangi jumlah porsi atau plus (+) untuk menambah porsi.\n\n2. Menghapus Item: Klik ikon tempat sampah merah di samping kanan menu untuk menghapusnya dari keranjang belanja.\n\n3. Minimal Pemesanan: Pastikan Anda memenuhi minimal porsi katering pada masing-masing item menu jika ada.\n\n4. Lanjut Pemesanan: Klik tombol 'Pesan Sekarang' di bagian bawah untuk melanjutkan ke halaman pengisian alamat dan pembayaran.")
                "add_menu" -> Pair("💡 Bantuan Pengisian Menu", "1. Foto Menu: Klik area abu-abu untuk mengambil foto dari galeri. Pastikan gambar jelas.\n\n2. Status Ketersediaan: Aktifkan tombol agar menu dapat dipesan konsumen. Matikan jika stok bahan habis.\n\n3. Nama & Deskripsi: Tulis nama menu dengan jelas dan deskripsi mengenai porsi, lauk pauk, rasa, atau bahan.\n\n4. Harga (Rp): Cukup ketik angka saja. Sistem secara otomatis memformat titik pemisah ribuan agar Anda tidak salah memasukkan harga (contoh: 25.000).\n\n5. Kategori: Klik kolom kategori untuk memunculkan pilihan dropdown (Nasi Box, Snack, dll) untuk mempermudah konsumen memfilter menu.")
                "about" -> Pair("💡 Tentang Aish Catering", "Aish Catering adalah layanan katering kuliner terkemuka berbasis di Singkawang, menyajikan masakan tradisional Indonesia yang higienis, lezat, dan bersertifikasi halal.\n\nKami melayani katering harian, nasi box kantoran, tumpeng syukuran, aqiqah prasmanan, serta paket pernikahan premium.\n\nKomitmen kami adalah menyajikan hidangan berkualitas terbaik tepat waktu dengan pelayanan bintang lima langsung ke depan pintu Anda.")
                "chat" -> Pair("💡 Panduan Fitur Obrolan", "1. Asisten Virtual (Bot): Ketika memulai chat, Anda akan dilayani oleh chatbot asisten pintar kami untuk menjawab FAQ katering secara instan.\n\n2. Hubungi Admin Nyata: Jika membutuhkan bantuan khusus, klik chip saran cepat untuk menghubungkan percakapan langsung ke admin manusia.\n\n3. Mengirim Pesan: Ketik pesan Anda di kolom input bawah dan ketuk ikon kirim orange di sebelah kanan.\n\n4. Pintasan Cepat: Gunakan tombol-tombol chip saran di bagian atas kolom input untuk mengirim pertanyaan instan seputar menu favorit, promo katering, atau status pesanan.")
                "settings" -> Pair("💡 Bantuan Pengaturan Preferensi", "1. Notifikasi Aplikasi: Aktifkan switch notifikasi untuk menerima kabar real-time seputar status pesanan, pengiriman kurir, dan voucher diskon.\n\n2. Waktu Pengiriman Default: Atur jadwal waktu pengiriman favorit Anda (Pagi, Siang, Sore, atau Malam) agar pengisian form pesanan berikutnya menjadi lebih otomatis.\n\n3. Ganti Password: Klik ganti password untuk memperbarui kata sandi Anda. Password baru minimal harus terdiri dari 6 karakter.\n\n4. Hapus Akun & Privasi: Untuk pengajuan penghapusan seluruh data pribadi Anda dari server katering, silakan hubungi kami di cs@helpdesk.example.")
                else -> Pair("", "")
            }

            // Only a recognised topic fills the texts and reveals the card; otherwise it keeps its
            // layout-defined visibility.
            if (helpDetails.first.isNotEmpty()) {
                tvTitle?.text = helpDetails.first
                tvContent?.text = helpDetails.second
                // View is written fully qualified here because android.view.View is not imported
                // in this file.
                cvDynamic?.visibility = android.view.View.VISIBLE
            }
        }

        findViewById<LinearLayout>(R.id.btnContactWA).setOnClickListener {
            // The prefilled message is already URL-encoded, with "+" for spaces, so it can be
            // parsed directly as the URI.
            val url = "https://wa.me/620000000000?text=Halo+Aish+Catering,+saya+butuh+bantuan."
            // ACTION_VIEW lets the system choose whichever installed app handles this URL.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

        findViewById<LinearLayout>(R.id.btnContactEmail).setOnClickListener {
            // ACTION_SENDTO with a mailto: URI limits the handlers to email apps; the recipient
            // comes from the URI and the subject from EXTRA_SUBJECT.
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:cs@helpdesk.example")
                putExtra(Intent.EXTRA_SUBJECT, "Bantuan - Aish Catering App")
            }
            // The chooser asks the user to pick an email app each time instead of reusing a saved
            // default.
            startActivity(Intent.createChooser(intent, "Kirim Email"))
        }
    }
}
