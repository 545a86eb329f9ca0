/*
 * Declares the Retrofit calls to the PHP endpoints for accounts, menus, profiles, reviews,
 * schedules, chat, notifications, stats, membership and vouchers. Each method only builds a Call,
 * which the caller must execute or enqueue, and each path is resolved against the Retrofit base
 * URL. Form methods send url-encoded fields and multipart methods send separate parts, and each
 * call decodes into the response type it declares.
 */
package com.briroto.aishcateringv3

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Sends the five fields as a form body; the reply carries only a status and a message, with no
 * user object.
 */
interface ApiService {

    // --- AUTHENTICATION ---

    @FormUrlEncoded
    @POST("register.php")
    fun registerUser(
        @Field("name") name: String,
        @Field("email") email: String,
        @Field("phone") phone: String,
        @Field("address") address: String,
        @Field("password") pass: String
    ): Call<ApiResponse>

    /**
     * Returns a UserResponse rather than an ApiResponse, so user details come back with the login
     * result.
     */
    @FormUrlEncoded
    @POST("login.php")
    fun loginUser(
        @Field("email") email: String,
        @Field("password") pass: String
    ): Call<UserResponse>

    /**
     * Sends only a name and an email, with no password field.
     */
    @FormUrlEncoded
    @POST("google_auth.php")
    fun googleLogin(
        @Field("name") name: String,
        @Field("email") email: String
    ): Call<UserResponse>

    // --- MENUS ---

    @POST("get_menus.php")
    fun getMenus(): Call<MenuResponse>

    /**
     * Shares its endpoint with saveMenu but sends multipart. Retrofit leaves out a null id or a
     * null image part.
     */
    @Multipart
    @POST("save_menu.php")
    fun saveMenuWithImage(
        @Part("id") id: RequestBody?,
        @Part("name") name: RequestBody,
        @Part("price") price: RequestBody,
        @Part("category") category: RequestBody,
        @Part("emoji") emoji: RequestBody,
        @Part("description") description: RequestBody,
        @Part("is_available") isAvailable: RequestBody,
        @Part image: MultipartBody.Part?
    ): Call<ApiResponse>

    /**
     * A null id leaves the field out of the form, because Retrofit skips null field values.
     * isAvailable defaults to 1 when the caller gives none.
     */
    @FormUrlEncoded
    @POST("save_menu.php")
    fun saveMenu(
        @Field("id") id: Int?,
        @Field("name") name: String,
        @Field("price") price: Int,
        @Field("category") category: String,
        @Field("emoji") emoji: String,
        @Field("description") description: String,
        @Field("is_available") isAvailable: Int = 1
    ): Call<ApiResponse>

    /**
     * Only the numeric id identifies the menu.
     */
    @FormUrlEncoded
    @POST("delete_menu.php")
    fun deleteMenu(
        @Field("id") id: Int
    ): Call<ApiResponse>

    // --- USER PROFILE ---

    @FormUrlEncoded
    @POST("update_profile.php")
    fun updateProfile(
        @Field("email") currentEmail: String, // Email lama user (identifier)
        @Field("new_email") newEmail: String, // Email baru
        @Field("name") name: String,
        @Field("phone") phone: String,
        @Field("address") address: String
    ): Call<UserResponse>

    /**
     * All text values go as RequestBody parts beside the optional image; a null image part is left
     * out.
     */
    @Multipart
    @POST("update_profile_with_image.php")
    fun updateProfileWithImage(
        @Part("email") email: RequestBody,
        @Part("new_email") newEmail: RequestBody,
        @Part("name") name: RequestBody,
        @Part("phone") phone: RequestBody,
        @Part("address") address: RequestBody,

        @Part image: MultipartBody.Part?
    ): Call<UserResponse>



    /**
     * Returns only a status and a message, not an updated user.
     */
    @FormUrlEncoded
    @POST("delete_profile_image.php")
    fun deleteProfileImage(
        @Field("email") email: String // Email user yang fotonya ingin dihapus
    ): Call<ApiResponse>

    // --- REVIEWS ---

    @FormUrlEncoded
    @POST("add_review.php")
    fun addReview(
        @Field("menu_id") menuId: Int,
        @Field("menu_name") menuName: String,
        @Field("user_name") userName: String,
        @Field("user_email") userEmail: String,
        @Field("rating") rating: Int,
        @Field("review_text") reviewText: String
    ): Call<ApiResponse>

    /**
     * Sends both id and name as URL query parameters on a GET, not as a form body.
     */
    @GET("get_reviews.php")
    fun getReviews(
        @Query("menu_id") menuId: Int,
        @Query("menu_name") menuName: String
    ): Call<ReviewResponse>

    // --- SCHEDULES ---

    @GET("get_schedules.php")
    fun getSchedules(): Call<ScheduleResponse>

    /**
     * Each call sends one day's schedule, with is_open as an int flag.
     */
    @FormUrlEncoded
    @POST("save_schedule.php")
    fun saveSchedule(
        @Field("day_name") dayName: String,
        @Field("open_time") openTime: String,
        @Field("close_time") closeTime: String,
        @Field("is_open") isOpen: Int
    ): Call<ApiResponse>

    // --- CHAT SYSTEM ---

    @FormUrlEncoded
    @POST("send_message.php")
    fun sendMessage(
        @Field("sender_email") sender: String,
        @Field("receiver_email") receiver: String,
        @Field("message") message: String,
        @Field("sender_type") type: String
    ): Call<ApiResponse>

    /**
     * Kotlin evaluates the default from email at each call, so both fields are always sent.
     */
    @FormUrlEncoded
    @POST("get_chat_history.php")
    fun getChatHistory(
        @Field("user_email") email: String, // Email user
        @Field("reader_email") reader: String = email // Whose unread messages this read clears
    ): Call<ChatHistoryResponse>

    /**
     * POST with no body; the server decides which conversations to return.
     */
    @POST("get_chat_list.php")
    fun getChatList(): Call<ChatListResponse>

    // --- CHAT MANAGEMENT ---

    @FormUrlEncoded
    @POST("delete_message.php")
    fun deleteMessage(
        @Field("message_id") id: Int,
        @Field("sender_email") email: String
    ): Call<ApiResponse>

    /**
     * Sends the sender's email with the message id, like deleteMessage.
     */
    @FormUrlEncoded
    @POST("edit_message.php")
    fun editMessage(
        @Field("message_id") id: Int,
        @Field("sender_email") email: String,
        @Field("new_message") message: String
    ): Call<ApiResponse>

    // --- NOTIFICATION SYSTEM ---

    @FormUrlEncoded
    @POST("get_notifications.php")
    fun getNotificationStatus(
        @Field("email") email: String
    ): Call<NotificationResponse>

    // --- USER STATS ---

    @FormUrlEncoded
    @POST("get_user_stats.php")
    fun getUserStats(
        @Field("email") email: String
    ): Call<UserStatsResponse>

    // --- MEMBERSHIP ---

    @FormUrlEncoded
    @POST("join_membership.php")
    fun joinMembership(
        @Field("email") email: String
    ): Call<ApiResponse>

    // --- VOUCHERS ---

    @POST("get_active_vouchers.php")
    fun getActiveVouchers(): Call<VoucherListResponse>


}
