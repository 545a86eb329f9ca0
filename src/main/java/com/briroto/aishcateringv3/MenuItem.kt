/*
 * Defines the menu entry model that MenuAdapter reads field by field, plus a fixed list of
 * fourteen sample entries. The category must exactly match a key in the adapter's gradient map to
 * get its own colours, is_available is an Int where only 1 means orderable, and price is a whole
 * number that the adapter shows after "Rp" with dot grouping. The adapter shows a "best seller"
 * style badge only when sold is at least 100.
 */
package com.briroto.aishcateringv3

/**
 * With the defaults, an entry has an empty description, shows its emoji because image_url is null,
 * is orderable, and shows "0 ulasan".
 */
data class MenuItem(
    val id: Int,
    val name: String,
    val price: Int,
    val category: String,
    val emoji: String,
    val rating: Float,
    val sold: Int,           // units sold
    val description: String = "",
    val image_url: String? = null,
    val is_available: Int = 1,
    val review_count: Int = 0
)

/**
 * Every entry passes eight positional values, so all use the defaults: no photo, available, and
 * review_count 0. All seven categories here have entries in the gradient map. Entry 12 (sold 45)
 * and entry 13 (sold 12) are the only ones whose badge is hidden.
 */
val sampleMenuItems = listOf(
    MenuItem(1,  "Nasi Box Ayam Goreng",      25000,   "Nasi Box",      "🍱", 4.8f, 320, "Nasi putih, ayam goreng crispy, lalapan, sambal"),
    MenuItem(2,  "Nasi Box Rendang",           30000,   "Nasi Box",      "🍛", 4.9f, 215, "Nasi putih, rendang daging sapi, sayur"),
    MenuItem(3,  "Nasi Box Ikan Bakar",        28000,   "Nasi Box",      "🐟", 4.7f, 180, "Nasi putih, ikan bakar bumbu kecap, lalapan"),
    MenuItem(4,  "Nasi Box Ayam Bakar",        27000,   "Nasi Box",      "🍗", 4.8f, 290, "Nasi putih, ayam bakar bumbu rempah"),
    MenuItem(5,  "Snack Box Premium",          15000,   "Snack",         "🧁", 4.7f, 450, "Kue lapis, risoles, lemper, onde-onde"),
    MenuItem(6,  "Snack Box Mini",             10000,   "Snack",         "🍩", 4.6f, 380, "Aneka kue tradisional pilihan"),
    MenuItem(7,  "Gorengan Mix",               8000,    "Snack",         "🥟", 4.5f, 510, "Bakwan, tempe, tahu, pisang"),
    MenuItem(8,  "Es Teh Manis",               5000,    "Minuman",       "🧋", 4.6f, 600, "Teh manis segar dengan es batu"),
    MenuItem(9,  "Jus Alpukat",                12000,   "Minuman",       "🥤", 4.8f, 220, "Jus alpukat segar dengan susu kental"),
    MenuItem(10, "Air Mineral",                3000,    "Minuman",       "💧", 4.9f, 1000,"Air mineral kemasan 600ml"),
    MenuItem(11, "Paket Hemat A",              35000,   "Paket Hemat",   "📦", 4.8f, 150, "Nasi box + snack + minuman"),
    MenuItem(12, "Tumpeng Kuning",             350000,  "Tumpeng",       "🎂", 4.9f, 45,  "Tumpeng nasi kuning lengkap untuk 15 orang"),
    MenuItem(13, "Paket Aqiqah 1",             2500000, "Aqiqah",        "🐑", 4.8f, 12,  "1 ekor kambing jantan, gulai, dan sate"),
    MenuItem(14, "Prasmanan Wedding",          45000,  "Prasmanan",      "🍽️", 4.9f, 2500,"Paket prasmanan lengkap per porsi")
)
