/*
 * Shows a bottom sheet of reviews for one menu item. showReviewsDialog fills the header with the
 * rating the caller passed as a placeholder, queues a review request through RetrofitClient, then
 * shows the dialog at once. When the callback arrives, it rewrites the summary in the
 * already-visible views and either builds one row per review or shows the empty state.
 * getStarString turns a whole number into a row of stars for both the header and each row.
 */
package com.briroto.aishcateringv3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object ReviewDialogManager {

    fun showReviewsDialog(
        context: Context,
        menuId: Int,
        menuName: String,
        initialRating: Float
    ) {
        val dialog = BottomSheetDialog(context)
        val inflater = LayoutInflater.from(context)

        // Inflate the BottomSheet layout
        val bsView = inflater.inflate(R.layout.dialog_reviews, null)

        // Views from the layout
        val tvReviewsTitle: TextView = bsView.findViewById(R.id.tvReviewsTitle)
        val btnReviewsClose: View = bsView.findViewById(R.id.btnReviewsClose)
        val tvAvgRating: TextView = bsView.findViewById(R.id.tvAvgRating)
        val tvRatingStars: TextView = bsView.findViewById(R.id.tvRatingStars)
        val tvSummaryCount: TextView = bsView.findViewById(R.id.tvSummaryCount)
        val llReviewsContainer: LinearLayout = bsView.findViewById(R.id.llReviewsContainer)
        val llReviewsEmptyState: View = bsView.findViewById(R.id.llReviewsEmptyState)

        tvReviewsTitle.text = "Ulasan: $menuName"

        // Temporarily set initial rating while loading
        tvAvgRating.text = String.format("%.1f", initialRating).replace(',', '.')
        // toInt truncates rather than rounds, so 4.7 shows four stars, and anything below 1 still
        // shows one star because getStarString clamps.
        tvRatingStars.text = getStarString(initialRating.toInt())
        tvSummaryCount.text = "Memuat ulasan..."

        btnReviewsClose.setOnClickListener {
            dialog.dismiss()
        }

        // Fetch reviews from Retrofit API
        RetrofitClient.instance.getReviews(menuId, menuName)
            .enqueue(object : Callback<ReviewResponse> {
                override fun onResponse(call: Call<ReviewResponse>, response: Response<ReviewResponse>) {
                    if (response.isSuccessful) {
                        // A successful response with a null body counts as zero reviews, so it
                        // ends in the empty state with "0 ulasan".
                        val reviewList = response.body()?.reviews ?: emptyList()
                        tvSummaryCount.text = "Berdasarkan ${reviewList.size} ulasan"

                        if (reviewList.isEmpty()) {
                            // Show empty state
                            llReviewsEmptyState.visibility = View.VISIBLE
                            llReviewsContainer.visibility = View.GONE
                        } else {
                            llReviewsEmptyState.visibility = View.GONE
                            llReviewsContainer.visibility = View.VISIBLE
                            // Clears any existing children so the container holds only the rows
                            // built from this response.
                            llReviewsContainer.removeAllViews()

                            // Calculate average rating
                            val avg = reviewList.map { it.rating }.average()
                            // String.format uses the default locale, which may write a decimal
                            // comma, so "4,3" is normalised to "4.3".
                            tvAvgRating.text = String.format("%.1f", avg).replace(',', '.')
                            // Ratings 5, 4 and 4 average 4.33, which shows as "4.3" with four
                            // stars, since the star count is truncated.
                            tvRatingStars.text = getStarString(avg.toInt())

                            // Loop inflate review rows inside the container
                            for (review in reviewList) {
                                // The container is passed only for layout parameters; attachToRoot
                                // is false because the row is added explicitly once it is filled.
                                val reviewView = inflater.inflate(R.layout.item_review, llReviewsContainer, false)

                                val tvReviewAvatar: TextView = reviewView.findViewById(R.id.tvReviewAvatar)
                                val tvReviewerName: TextView = reviewView.findViewById(R.id.tvReviewerName)
                                val tvReviewStars: TextView = reviewView.findViewById(R.id.tvReviewStars)
                                val tvReviewDate: TextView = reviewView.findViewById(R.id.tvReviewDate)
                                val tvReviewText: TextView = reviewView.findViewById(R.id.tvReviewText)

                                // Get first letter of reviewer's name
                                val initial = if (review.user_name.isNotEmpty()) {
                                    // The avatar shows the uppercased first character, so "budi"
                                    // gives "B"; an empty name falls back to "A".
                                    review.user_name.take(1).uppercase()
                                } else {
                                    "A"
                                }

                                tvReviewAvatar.text = initial
                                tvReviewerName.text = review.user_name
                                tvReviewStars.text = getStarString(review.rating)
                                // Keeps only the part before the first space, so a date-and-time
                                // string shows just its date; a string with no space is shown
                                // whole.
                                tvReviewDate.text = review.created_at.split(" ")[0]

                                // A review without text gets a generated sentence that states its
                                // star rating instead.
                                tvReviewText.text = review.review_text.ifEmpty {
                                    "Memberikan rating ${review.rating} bintang."
                                }

                                llReviewsContainer.addView(reviewView)
                            }
                        }
                    } else {
                        // A non-success status shows the empty state but leaves the container's
                        // visibility as it was.
                        tvSummaryCount.text = "Gagal mengambil ulasan"
                        llReviewsEmptyState.visibility = View.VISIBLE
                    }
                }

                // Called when no usable response arrives, for example when the network fails.
                override fun onFailure(call: Call<ReviewResponse>, t: Throwable) {
                    tvSummaryCount.text = "Koneksi lambat/offline"
                    llReviewsEmptyState.visibility = View.VISIBLE
                }
            })

        // The dialog appears before the response returns, so the user first sees the placeholder
        // rating and the loading text.
        dialog.setContentView(bsView)
        dialog.show()
    }

    /**
     * Clamps to 1..5, so 0 gives one star and 7 gives five.
     */
    private fun getStarString(stars: Int): String {
        val starCount = stars.coerceIn(1, 5)
        val sb = StringBuilder()
        for (i in 1..starCount) {
            sb.append("⭐")
        }
        return sb.toString()
    }
}
