/*
 * Tests the map tab. Partners appear as pins labelled by title, and a pin opens a preview that
 * either closes or leads to the partner detail. The location button asks for permission before it
 * moves the camera. The camera state shows as the text "lat, lon · zoom", so each step is checked
 * by waiting for that text. The location test plays the system's part itself: it grants the
 * permission, delivers the result to the activity, and feeds a GPS fix to the shadow
 * LocationManager.
 */
package com.dornelin.partners

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.dornelin.testing.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MapTest : AppTest() {

    private fun openMapTab() {
        waitForText("Карта")
        // The label matches more than one node, so the first match is clicked.
        compose.onAllNodesWithText("Карта")[0].performClick()
        // Zerno's pin appearing shows that the partner data has reached the map.
        waitForText("Кофейня «Зерно»")
    }

    @Test
    fun pinOpensThePreviewWhichClosesOrOpensThePartnerDetail() {
        openMapTab()
        // Partner 6 has no week days: it gets no pin.
        assertTrue(compose.onAllNodesWithText("Пекарня «Колосок»").fetchSemanticsNodes().isEmpty())

        compose.onNodeWithText("Салон красоты «Янтарь»").performClick()
        // The preview shows the partner's card discount, here 7.5%.
        waitForText("Скидка по карте — 7.5%")
        compose.onNodeWithContentDescription("Закрыть").performClick()
        // Closing is confirmed by the close button disappearing; waitUntil gives recomposition
        // time to remove it.
        compose.waitUntil { compose.onAllNodesWithContentDescription("Закрыть").fetchSemanticsNodes().isEmpty() }

        compose.onNodeWithText("Кофейня «Зерно»").performClick()
        // Tapping the discount line in the preview opens the partner detail, which is recognised
        // by its address and city.
        compose.onNodeWithText("Скидка по карте — 10%").performClick()
        waitForText("ул. Пролетарская, 12")
        waitForText("Калининград")
    }

    @Suppress("DEPRECATION") // onRequestPermissionsResult: how the system dialog's answer reaches the activity
    @Test
    fun locationButtonAsksThePermissionFirstThenGoesToTheLastKnownLocation() {
        openMapTab()
        // Before any location is known, the camera is at the Moscow centre with zoom 10.
        waitForText("55.7558, 37.6173 · 10")
        compose.onNodeWithContentDescription("Моё местоположение").performClick()
        compose.waitForIdle()
        // The first press only records a permission request, which is read back from the shadow
        // activity.
        val request = shadowOf(compose.activity).lastRequestedPermission
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions.single())

        // The user grants it in the system dialog.
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The result is delivered on the UI thread, where the system would deliver it.
        compose.runOnUiThread {
            compose.activity.onRequestPermissionsResult(
                request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED)
            )
        }
        val locationManager = compose.activity.getSystemService(LocationManager::class.java)
        // This simulated GPS fix is the location the app picks up on the next press.
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 54.7104
            longitude = 20.5101
            time = System.currentTimeMillis()
        })
        // With the permission granted, the second press moves the camera to the fix at zoom 14.
        compose.onNodeWithContentDescription("Моё местоположение").performClick()
        waitForText("54.7104, 20.5101 · 14")

        // This button returns the camera to the default Moscow position and zoom.
        compose.onNodeWithContentDescription("Центр Москвы").performClick()
        waitForText("55.7558, 37.6173 · 10")
    }
}
