package com.briroto.aishcateringv3

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The build's resources as Robolectric loads them: the app's ids, the anim type, a themed layout. */
@RunWith(RobolectricTestRunner::class)
class BuildSmokeTest {
    @Test
    fun resourcesResolve() {
        val app = ApplicationProvider.getApplicationContext<AishApp>()
        assertTrue(app.getString(R.string.app_name).isNotEmpty())
        assertNotNull(AnimationUtils.loadAnimation(app, R.anim.btn_bounce))
        val themed = ContextThemeWrapper(app, R.style.Theme_AishCateringV3)
        val root = LayoutInflater.from(themed).inflate(R.layout.activity_login, null)
        assertNotNull(root.findViewById<View>(R.id.btnLogin))
    }
}
