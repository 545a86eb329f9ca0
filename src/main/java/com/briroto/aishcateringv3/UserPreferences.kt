/*
 * Wraps one private SharedPreferences file with a property per stored field. Each getter reads and
 * each setter writes straight through with apply, so every instance sees the same values and they
 * survive restarts. Missing strings read as empty, except userPhoto, which reads as null, and
 * missing flags read as false. Membership is read through isMember and written only through
 * setMember.
 */
package com.briroto.aishcateringv3

import android.content.Context

/**
 * The logged-in user, kept in SharedPreferences. The login screen fills it; logout clears it.
 */
class UserPreferences(context: Context) {

    /**
     * Uses the application context, so an instance never keeps an Activity alive.
     */
    private val prefs = context.applicationContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    var userName: String
        get() = prefs.getString(KEY_NAME, "") ?: ""
        set(value) = prefs.edit().putString(KEY_NAME, value).apply()

    var userEmail: String
        get() = prefs.getString(KEY_EMAIL, "") ?: ""
        set(value) = prefs.edit().putString(KEY_EMAIL, value).apply()

    var userPhone: String
        get() = prefs.getString(KEY_PHONE, "") ?: ""
        set(value) = prefs.edit().putString(KEY_PHONE, value).apply()

    var userAddress: String
        get() = prefs.getString(KEY_ADDRESS, "") ?: ""
        set(value) = prefs.edit().putString(KEY_ADDRESS, value).apply()

    // A file name under the server's profile uploads, or a full URL; null when there is no photo.
    var userPhoto: String?
        get() = prefs.getString(KEY_PHOTO, null)
        set(value) = prefs.edit().putString(KEY_PHOTO, value).apply()

    /**
     * Holds the password given at login. Google log-ins store an empty string here.
     */
    var userPassword: String
        get() = prefs.getString(KEY_PASSWORD, "") ?: ""
        set(value) = prefs.edit().putString(KEY_PASSWORD, value).apply()

    var isLoggedIn: Boolean
        get() = prefs.getBoolean(KEY_LOGGED_IN, false)
        set(value) = prefs.edit().putBoolean(KEY_LOGGED_IN, value).apply()

    var isAdmin: Boolean
        get() = prefs.getBoolean(KEY_ADMIN, false)
        set(value) = prefs.edit().putBoolean(KEY_ADMIN, value).apply()

    /**
     * This is read-only, so membership changes must go through setMember.
     */
    val isMember: Boolean
        get() = prefs.getBoolean(KEY_MEMBER, false)

    fun setMember(member: Boolean) {
        prefs.edit().putBoolean(KEY_MEMBER, member).apply()
    }

    // Forgets the whole user, so the next start opens the login screen.
    fun logout() {
        // Removes every key in this file, including the admin and member flags, so all getters
        // return their defaults afterwards.
        prefs.edit().clear().apply()
    }

    companion object {
        /**
         * Renaming this file name would make every stored user unreadable, so everyone would
         * appear logged out.
         */
        private const val PREF_NAME = "aish_user_prefs"
        private const val KEY_NAME = "user_name"
        private const val KEY_EMAIL = "user_email"
        private const val KEY_PHONE = "user_phone"
        private const val KEY_ADDRESS = "user_address"
        private const val KEY_PHOTO = "user_photo"
        private const val KEY_PASSWORD = "user_password"
        private const val KEY_LOGGED_IN = "is_logged_in"
        private const val KEY_ADMIN = "is_admin"
        private const val KEY_MEMBER = "is_member"
    }
}
