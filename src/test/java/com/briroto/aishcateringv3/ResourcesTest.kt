/*
 * Each R.layout field name is turned into a binding class name, and that class is loaded by
 * reflection. Its static inflate(LayoutInflater) is then called with a themed activity's inflater,
 * and every R.anim id is loaded as an animation.
 */
package com.briroto.aishcateringv3

import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Every binding class of databinding/ inflates its layout, and the app's animations load. */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    @Test
    fun everyBindingInflatesItsLayout() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        activity.setTheme(R.style.Theme_AishCateringV3)
        val bindings = R.layout::class.java.fields.mapNotNull { field ->
            val name = field.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
            runCatching { Class.forName("com.briroto.aishcateringv3.databinding.$name") }.getOrNull()
        }
        // The count of 47 is fixed, so if a binding class can't be found or a new layout is added,
        // this fails with the count it found.
        check(bindings.size == 47) { "found ${bindings.size} binding classes" }
        for (binding in bindings) {
            binding.getMethod("inflate", LayoutInflater::class.java).invoke(null, activity.layoutInflater)
        }
        for (anim in R.anim::class.java.fields) assertNotNull(AnimationUtils.loadAnimation(activity, anim.getInt(null)))
    }
}
