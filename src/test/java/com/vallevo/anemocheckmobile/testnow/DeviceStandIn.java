/*
 * Test-side stand-in of the device (not app code): Robolectric's camera2 delivers no picture and
 * Robolectric has no Google Play services, so these shadows give the camera a JPEG to capture and
 * serve the fused location client from Robolectric's LocationManager.
 */
package com.vallevo.anemocheckmobile.testnow;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowNativeImageReader;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.util.ReflectionHelpers;

/**
 * The phone's parts for the test screens (native graphics): a back camera that takes the JPEG a
 * test gives it, and Play services' fused location, which Robolectric lacks, served by
 * Robolectric's LocationManager.
 */
public final class DeviceStandIn {

    /** The JPEG the camera takes next. */
    static byte[] picture;

    /** Adds the back camera; its sensor lies 90 degrees from the upright picture, as on phones. */
    static void installCamera(Size sensorSize) {
        // Only the three keys set below are given values; the camera is registered under id "0".
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = shadowOf(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        // Matches photo, which stores the picture turned by -90 degrees.
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        // sensorSize is listed under format 0x21 and again under the builder's default format, so
        // a lookup for either format finds this one size.
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(0x21, sensorSize).addOutputSize(sensorSize).build());
        shadowOf((CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE))
                .addCamera("0", characteristics);
    }

    /** The JPEG the camera writes of this upright picture: stored turned, with its EXIF less these tags. */
    static byte[] photo(Bitmap upright, File file, String... withoutTags) throws IOException {
        // Turning the upright picture by -90 degrees lays it as the sensor would record it; a 960
        // x 1280 hand becomes 1280 x 960, the size TakeTestJobTest installs.
        Matrix toSensor = new Matrix();
        toSensor.setRotate(-90);
        // The stream is closed before ExifInterface opens the same file.
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(upright, 0, 0, upright.getWidth(), upright.getHeight(), toSensor, true)
                    .compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        // Flat pairs: each even index holds a tag and the next index its value, which the loop
        // reads two at a time.
        String[] tags = {ExifInterface.TAG_ORIENTATION, "6", ExifInterface.TAG_MAKE, "Acme",
                ExifInterface.TAG_MODEL, "Phone 7", ExifInterface.TAG_F_NUMBER, "1.8",
                ExifInterface.TAG_EXPOSURE_TIME, "0.025", ExifInterface.TAG_ISO_SPEED_RATINGS, "200",
                ExifInterface.TAG_BRIGHTNESS_VALUE, "7/2", ExifInterface.TAG_EXPOSURE_BIAS_VALUE, "-1/3",
                ExifInterface.TAG_FOCAL_LENGTH, "43/10"};
        for (int i = 0; i < tags.length; i += 2) {
            // A null value removes the attribute, so each tag named in withoutTags is left out of
            // the saved EXIF.
            exif.setAttribute(tags[i], Arrays.asList(withoutTags).contains(tags[i]) ? null : tags[i + 1]);
        }
        exif.saveAttributes();
        // The bytes are read back after saveAttributes, so they carry the EXIF just written.
        return Files.readAllBytes(file.toPath());
    }

    /** A capture puts a frame on each target surface. */
    @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
    public static class ShadowCaptureSession extends ShadowCameraCaptureSessionImpl {
        @Implementation(minSdk = 28)
        @Override
        protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
            // The request's targets are read through its private getTargets method.
            Collection<Surface> targets = ReflectionHelpers.callInstanceMethod(request, "getTargets");
            for (Surface target : targets) {
                // Posting an empty canvas to each target surface produces a frame, so a reader on
                // that surface is told an image is available.
                target.unlockCanvasAndPost(target.lockCanvas(null));
            }
            // Returned as the capture's sequence id; the callback and handler are never called.
            return 1;
        }
    }

    /** The JPEG reader: the frame it reads is the picture. */
    @Implements(value = ImageReader.class, minSdk = 28, isInAndroidSdk = false, callNativeMethodsByDefault = true)
    public static class ShadowJpegReader extends ShadowNativeImageReader {
        @Implementation
        protected Image acquireNextImage() {
            // Each call wraps the current static picture, so a test must set it before the
            // capture; the reader's real frame is ignored.
            ByteBuffer bytes = ByteBuffer.wrap(picture);
            Image.Plane plane = new Image.Plane() {
                // Strides are 0 for this single JPEG plane; a reader takes the whole buffer as the
                // file's bytes.
                public int getRowStride() { return 0; }
                public int getPixelStride() { return 0; }
                public ByteBuffer getBuffer() { return bytes; }
            };
            return new Image() {
                public int getFormat() { return ImageFormat.JPEG; }
                // Size and timestamp are 0, so a reader must get the picture's size from the JPEG
                // itself.
                public int getWidth() { return 0; }
                public int getHeight() { return 0; }
                public long getTimestamp() { return 0; }
                public int getTransform() { return 0; }
                public int getScalingMode() { return 0; }
                public Plane[] getPlanes() { return new Plane[]{plane}; }
                // Nothing to release: the buffer only wraps the static array.
                public void close() { }
            };
        }
    }

    /** Fused location updates are the GPS provider's. */
    @Implements(FusedLocationProviderClient.class)
    public static class ShadowFusedLocation {
        /**
         * Links each callback to the listener made for it, so removeLocationUpdates can unregister
         * that same listener.
         */
        private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

        @Implementation
        protected Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
            // Each GPS location is passed on as a result holding just that one location.
            LocationListener listener = location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            listeners.put(callback, listener);
            // The request's interval is used with a minimum distance of 0; without a looper the
            // calling thread's looper receives the updates.
            locations().requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0, listener,
                    looper != null ? looper : Looper.myLooper());
            // Both methods report success at once with an already completed task.
            return Tasks.forResult(null);
        }

        @Implementation
        protected Task<Void> removeLocationUpdates(LocationCallback callback) {
            // A callback that was never registered has no listener, and nothing is removed.
            LocationListener listener = listeners.remove(callback);
            if (listener != null) {
                locations().removeUpdates(listener);
            }
            return Tasks.forResult(null);
        }

        private static LocationManager locations() {
            return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        }
    }
}
