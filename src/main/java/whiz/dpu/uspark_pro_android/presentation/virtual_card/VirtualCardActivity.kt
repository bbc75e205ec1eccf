/*
 * Fills a card screen from the record returned by loadInstructor and shifts the card container and
 * ivHorse in response to motion sensors. Gyroscope readings on the y axis slide both views
 * sideways. Accelerometer y readings set ivLine's opacity and slide both views up or down. Each
 * listener keeps its previous reading in a field so it can tell the direction of change. Listeners
 * are registered in onResume and removed in onPause, so sensor updates arrive only while the
 * screen is in the foreground.
 */
package whiz.dpu.uspark_pro_android.presentation.virtual_card

import android.animation.ObjectAnimator
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import kotlinx.android.synthetic.main.activity_virtual_card.*
import org.jetbrains.anko.startActivity
import unnamed.BaseActivity
import unnamed.CourseNameFormatter
import unnamed.DimensionsKt
import unnamed.ImageLoader
import unnamed.loadInstructor
import whiz.dpu.uspark_pro_android.prd.R
import kotlin.math.abs

class VirtualCardActivity : BaseActivity() {

    /**
     * Previous gyroscope y reading above the 0.1 threshold, compared with the next one to decide
     * the direction of horizontal movement.
     */
    private var lastGyroTilt = 0f
    /**
     * Accelerometer y reading at the last vertical move; a new move needs a change of more than
     * 0.8 from this value.
     */
    private var lastBackgroundTilt = 0f
    /**
     * Base offset of 3dp converted to pixels, computed on first use once a context is ready;
     * horizontal moves use 1.25 times it (3.75dp) and vertical moves use 3 times it (9dp).
     */
    private val defaultCardMoving: Float by lazy { DimensionsKt.dpToPx(3f, this@VirtualCardActivity) }

    override fun initViews() {}

    override fun setupListeners() {}

    override fun loadData() {}

    private val sensorManager: SensorManager by lazy {
        getSystemService(SENSOR_SERVICE) as SensorManager
    }

    /**
     * Lazy, so onResume and onPause both use the same listener instance and unregistering matches
     * the earlier registration.
     */
    private val gyroScopeListener by lazy {
        object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                val tilt: Float = event.values[1]
                // Ignores small readings and exact repeats; for example, with a previous value of
                // 0.3, a reading of 0.2 moves nothing but becomes the new previous value, and a
                // following 0.25 then moves the views right.
                if (abs(tilt) > 0.1f && tilt != lastGyroTilt) {
                    if (tilt < 0 && tilt < lastGyroTilt) {
                        animateCardHorizontal(this@VirtualCardActivity, -1f)
                    } else if (tilt > 0 && tilt > lastGyroTilt) {
                        animateCardHorizontal(this@VirtualCardActivity, 1f)
                    }
                    lastGyroTilt = tilt
                }
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
        }
    }

    /**
     * Handles accelerometer events.
     */
    private val backgroundAlphaListener by lazy {
        object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                val tilt: Float = event.values[1]
                // Maps the tilt onto the line's opacity
                ivLine.alpha = (1.90735 + tilt).div(11.71735).toFloat()
                // Opacity is updated on every event, but movement waits for a change of more than
                // 0.8. For example, going from 0 to 1.0 is a rise, so the views move down by 9dp.
                if (abs(lastBackgroundTilt - tilt) > 0.8f) {
                    if (tilt > lastBackgroundTilt) {
                        animateCardVertical(this@VirtualCardActivity, -1f)
                    } else {
                        animateCardVertical(this@VirtualCardActivity, 1f)
                    }
                    lastBackgroundTilt = tilt
                }
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_virtual_card)
        // If no instructor is returned, the views keep their layout defaults and the QR card gets
        // no click handler.
        this@VirtualCardActivity.loadInstructor()?.run {
            ImageLoader.loadAvatarByGender(this@VirtualCardActivity.ivProfile, profileImage, gender)
            tvCode.text = code
            tvFirstName.text = CourseNameFormatter.format(firstNameTh, firstNameEn, firstNameTh)
            tvLastName.text = CourseNameFormatter.format(lastNameTh, lastNameEn, lastNameTh)
            tvFaculty.text = CourseNameFormatter.format(facultyTh, facultyEn, facultyTh)
            tvDepartment.text = CourseNameFormatter.format(departmentTh, departmentEn, departmentTh)
            cvQrCode.setOnClickListener {
                this@VirtualCardActivity.startActivity<VirtualCardQRCodeActivity>()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Gyroscope Listener
        sensorManager.run {
            val gyro = getDefaultSensor(Sensor.TYPE_GYROSCOPE)
            registerListener(gyroScopeListener, gyro, SensorManager.SENSOR_DELAY_NORMAL)
        }
        // Accelerometer Listener
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER)) {
            sensorManager.run {
                val invertGravity = getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                registerListener(backgroundAlphaListener, invertGravity, SensorManager.SENSOR_DELAY_NORMAL)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        sensorManager.run {
            unregisterListener(gyroScopeListener)
            unregisterListener(backgroundAlphaListener)
        }
    }

    companion object {
        /**
         * The method is in the companion and has no instance, so the activity is passed in
         * explicitly. ObjectAnimator.ofFloat with a single value animates from the current
         * translation to that value. Repeated calls in the same direction therefore settle at the
         * same offset and do not keep accumulating it.
         */
        private fun animateCardHorizontal(activity: VirtualCardActivity, tilt: Float) {
            val movableViews = listOf(
                    activity.cvContainer,
                    activity.ivHorse
            )
            movableViews.forEach {
                // A zero tilt starts no animation.
                if (tilt < 0) {
                    ObjectAnimator.ofFloat(
                            it,
                            "translationX",
                            -activity.defaultCardMoving * 1.25f
                    ).apply {
                        duration = 800
                        start()
                    }
                } else if (tilt > 0) {
                    ObjectAnimator.ofFloat(
                            it,
                            "translationX",
                            activity.defaultCardMoving * 1.25f
                    ).apply {
                        duration = 800
                        start()
                    }
                }
            }
        }

        /**
         * The sign is inverted relative to the horizontal case: a positive argument moves the
         * views up with a negative translationY, and a negative one moves them down.
         */
        private fun animateCardVertical(activity: VirtualCardActivity, tilt: Float) {
            val movableViews = listOf(
                    activity.cvContainer,
                    activity.ivHorse
            )
            movableViews.forEach {
                if (tilt > 0) {
                    ObjectAnimator.ofFloat(
                            it,
                            "translationY",
                            -activity.defaultCardMoving * 3f
                    ).apply {
                        duration = 800
                        start()
                    }
                } else if (tilt < 0) {
                    ObjectAnimator.ofFloat(
                            it,
                            "translationY",
                            activity.defaultCardMoving * 3f
                    ).apply {
                        duration = 800
                        start()
                    }
                }
            }
        }
    }
}
