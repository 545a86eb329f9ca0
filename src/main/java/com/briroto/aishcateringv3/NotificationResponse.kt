package com.briroto.aishcateringv3

/**
 * Reply of get_notifications.php, read by NotificationWorker. Nullable fields are absent when
 * there is nothing new of that kind.
 */
data class NotificationResponse(
    val status: String,
    val newOrdersCount: Int = 0,
    val orderStatusUpdate: OrderStatusUpdate? = null,
    val storeStatusChanged: String? = null,
    val unreadChatCount: Int = 0,
    val lastMessage: String? = null,
    val latestPromo: PromoNotification? = null
)
