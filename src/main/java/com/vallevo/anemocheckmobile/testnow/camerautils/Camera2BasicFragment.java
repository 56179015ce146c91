/*
 * Runs the camera step of the test with camera2: onResume starts a background HandlerThread and
 * opens the back camera once the preview surface exists. The camera's state callback then builds a
 * session that feeds both the preview surface and a JPEG ImageReader. A tap on the shutter records
 * the guide frame and preview size, then asks for one still capture. The reader's listener hands
 * the bytes to saveCapture on the background thread; saveCapture writes both files, cuts out the
 * frame with cropToFrame and moves on to the nail screen. onPause closes the camera before the
 * thread is stopped, so camera and reader stop using its handler first.
 */
package com.vallevo.anemocheckmobile.testnow.camerautils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ExifInterface;
import android.media.Image;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.testnow.activity.NailDetectionViewActivity;
import com.vallevo.anemocheckmobile.utils.Preferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Camera screen of the test: a camera2 preview of the back camera with a frame for the nails and
 * a shutter. The JPEG taken is written as it came from the camera, EXIF included, to
 * NailImg/pic.jpg, and the part inside the frame, upright, to croppedImg/pic.jpg (both under the
 * external storage directory); NailDetectionViewActivity then reads both.
 */
public class Camera2BasicFragment extends Fragment {

    /**
     * Passed to requestPermissions in openCamera and matched again in onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;
    /**
     * Largest preview size asked of the camera; the picture itself is taken at full size.
     */
    private static final int MAX_PREVIEW_WIDTH = 1920;
    private static final int MAX_PREVIEW_HEIGHT = 1080;

    private TextureView textureView;
    private View guideFrameView;
    private String cameraId;
    /**
     * Set in onOpened and nulled on close, disconnect or error; takePicture and onConfigured test
     * it for null.
     */
    private CameraDevice cameraDevice;
    /**
     * Only assigned in onConfigured, so the shutter does nothing until the preview is running.
     */
    private CameraCaptureSession captureSession;
    private CaptureRequest.Builder previewRequestBuilder;
    /**
     * Its surface is both a session output and the still-capture target; a capture request may
     * only target a surface the session was built with.
     */
    private ImageReader imageReader;
    /**
     * Width and height are in the sensor's orientation; configureTransform swaps them when the
     * sensor is turned 90 or 270 degrees.
     */
    private Size previewSize;
    private int sensorOrientation;
    private HandlerThread backgroundThread;
    /**
     * Runs the camera callbacks and the image listener, so saveCapture works off the UI thread.
     */
    private Handler backgroundHandler;
    /**
     * The frame and the preview size at the moment of the shot, in preview view pixels.
     */
    private Rect frameRect;
    /**
     * Written in takePicture before the capture is sent, and read later by cropToFrame on the
     * background thread.
     */
    private int viewWidth;
    private int viewHeight;

    public static Camera2BasicFragment newInstance() {
        return new Camera2BasicFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain the texture, guideFrameV and captureBtn views looked up in
        // onViewCreated.
        return inflater.inflate(R.layout.fragment_camera2_basic, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        textureView = view.findViewById(R.id.texture);
        guideFrameView = view.findViewById(R.id.guideFrameV);
        view.findViewById(R.id.captureBtn).setOnClickListener(v -> takePicture());
        saveScreenRatio();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must come before openCamera, which gives backgroundHandler to the camera and to the
        // image reader's listener.
        startBackgroundThread();
        // When the screen comes back, the preview surface may still be there; otherwise the
        // camera opens once the surface is ready.
        if (textureView.isAvailable()) {
            openCamera(textureView.getWidth(), textureView.getHeight());
        } else {
            // The listener's onSurfaceTextureAvailable then calls openCamera with the surface's
            // size.
            textureView.setSurfaceTextureListener(surfaceTextureListener);
        }
    }

    @Override
    public void onPause() {
        // Closing first means nothing should still post to the handler when its thread quits.
        closeCamera();
        stopBackgroundThread();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // When granted, the screen resumes and onResume opens the camera.
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // An empty result, as when the request is cancelled, neither warns nor finishes the
            // screen.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), "The camera permission is needed to take the test.", Toast.LENGTH_SHORT).show();
                requireActivity().finish();
            }
        }
    }

    /**
     * Stores the screen's aspect as "N:9" under "screenRatio", capped at "19:9", which the test
     * and result screens read to fit their overlays to tall screens.
     */
    private void saveScreenRatio() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        // Min and max make the result the same in either orientation.
        int width = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
        int height = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        // Integer division truncates: 1080x1920 gives 9*1920/1080 = 16, so "16:9"; 1080x2340 gives
        // 19 (19.5 truncated); 1440x3200 gives 20, capped to "19:9".
        Preferences.setPrefString(requireActivity(), "screenRatio", Math.min(9 * height / width, 19) + ":9");
    }

    private final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
            openCamera(width, height);
        }

        @Override
        public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
            // Only the scale depends on the view size, so the camera need not be reopened.
            configureTransform(width, height);
        }

        @Override
        public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
        }
    };

    private final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            // Stored first because createCameraPreviewSession reads it.
            cameraDevice = camera;
            createCameraPreviewSession();
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            camera.close();
            cameraDevice = null;
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
            camera.close();
            cameraDevice = null;
        }
    };

    /**
     * Reads each picture the camera hands to the image reader and saves it.
     */
    private final ImageReader.OnImageAvailableListener onImageAvailableListener = reader -> {
        // With at most two images held, closing the image right after copying its bytes frees the
        // reader's slot before the slow file work begins.
        Image image = reader.acquireNextImage();
        // A JPEG image has a single plane holding the compressed file, so remaining() is its whole
        // length.
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        byte[] jpegBytes = new byte[buffer.remaining()];
        buffer.get(jpegBytes);
        image.close();
        saveCapture(jpegBytes);
    };

    private void openCamera(int width, int height) {
        Activity activity = requireActivity();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The method returns before any outputs are set up.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        CameraManager manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        try {
            // Must run before configureTransform, which reads previewSize and sensorOrientation
            // set here.
            setUpCameraOutputs(manager);
            configureTransform(width, height);
            // onOpened on the background thread continues with createCameraPreviewSession.
            manager.openCamera(cameraId, stateCallback, backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the first camera that does not face the user, a full-size JPEG reader, and the
     * largest preview size of the same aspect.
     */
    private void setUpCameraOutputs(CameraManager manager) throws CameraAccessException {
        for (String id : manager.getCameraIdList()) {
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
            Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
            // A camera that reports no facing is treated as usable.
            if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
                continue;
            }
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map == null) {
                continue;
            }
            Size largest = null;
            for (Size size : map.getOutputSizes(ImageFormat.JPEG)) {
                // Picks the largest area, multiplied as long: 4032x3024 (12,192,768 pixels) beats
                // 4000x3000 (12,000,000).
                if (largest == null || (long) size.getWidth() * size.getHeight() > (long) largest.getWidth() * largest.getHeight()) {
                    largest = size;
                }
            }
            imageReader = ImageReader.newInstance(largest.getWidth(), largest.getHeight(), ImageFormat.JPEG, 2);
            imageReader.setOnImageAvailableListener(onImageAvailableListener, backgroundHandler);
            // The preview is matched to the JPEG aspect so that what the screen shows is the
            // picture, a mapping cropToFrame relies on.
            previewSize = choosePreviewSize(map.getOutputSizes(SurfaceTexture.class), largest);
            sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            cameraId = id;
            // Stops at the first usable camera; if none qualifies, cameraId and the sizes stay
            // unset.
            return;
        }
    }

    /**
     * Keeps sizes within the caps whose aspect equals the target's exactly, compared by
     * cross-multiplying, and returns the widest. For a 4032x3024 target, 1440x1080 passes
     * (1080*4032 = 1440*3024 = 4,354,560) and beats 1280x960, while 1920x1080 fails; with no match
     * the first listed size is used whatever its aspect.
     */
    private static Size choosePreviewSize(Size[] choices, Size aspectRatio) {
        Size best = null;
        for (Size option : choices) {
            if (option.getWidth() <= MAX_PREVIEW_WIDTH && option.getHeight() <= MAX_PREVIEW_HEIGHT
                    && (long) option.getHeight() * aspectRatio.getWidth() == (long) option.getWidth() * aspectRatio.getHeight()
                    && (best == null || option.getWidth() > best.getWidth())) {
                best = option;
            }
        }
        return best != null ? best : choices[0];
    }

    /**
     * The preview arrives upright but stretched to the view. This scales it back to its own aspect,
     * filling the view and cutting off the overflow, the same way saveCapture maps the frame onto
     * the picture. The screen is held in portrait.
     */
    private void configureTransform(int width, int height) {
        // Example: sensor at 90, preview 1440x1080, view 1080x2160. The content is 1080 wide by
        // 1440 high, scale = max(1.0, 1.5) = 1.5, so the matrix scales x by 1.5 and y by 1.0. The
        // preview shows at 1620x2160 with 270 pixels cut from each side.
        boolean swapped = sensorOrientation == 90 || sensorOrientation == 270;
        float contentWidth = swapped ? previewSize.getHeight() : previewSize.getWidth();
        float contentHeight = swapped ? previewSize.getWidth() : previewSize.getHeight();
        float scale = Math.max(width / contentWidth, height / contentHeight);
        Matrix matrix = new Matrix();
        // Pivoting on the view's centre splits the overflow evenly between both edges.
        matrix.setScale(scale * contentWidth / width, scale * contentHeight / height, width / 2f, height / 2f);
        textureView.setTransform(matrix);
    }

    private void createCameraPreviewSession() {
        try {
            SurfaceTexture texture = textureView.getSurfaceTexture();
            // The buffer must match the chosen size or the camera would pick another one for the
            // surface.
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            Surface surface = new Surface(texture);
            previewRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewRequestBuilder.addTarget(surface);
            cameraDevice.createCaptureSession(Arrays.asList(surface, imageReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(@NonNull CameraCaptureSession session) {
                            // The camera may have been closed in the meantime.
                            if (cameraDevice == null) {
                                return;
                            }
                            captureSession = session;
                            try {
                                // Sets the same options the still request gets, so the preview
                                // shows the lighting the shot will have.
                                setCaptureOptions(previewRequestBuilder);
                                captureSession.setRepeatingRequest(previewRequestBuilder.build(), null, backgroundHandler);
                            } catch (CameraAccessException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                            Activity activity = getActivity();
                            if (activity != null) {
                                // This callback runs on the background thread, so the toast is
                                // posted to the UI thread; getActivity is null once detached.
                                activity.runOnUiThread(() -> Toast.makeText(activity, "The camera could not be started.", Toast.LENGTH_SHORT).show());
                            }
                        }
                    }, backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Continuous focus, and the flash lit for the preview and the shot alike: the test's picture
     * is always taken with the flash (the nail screen reports flash "1").
     */
    private void setCaptureOptions(CaptureRequest.Builder builder) {
        builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
        builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
        // Torch keeps the light on steadily instead of firing a flash; camera2 only honours
        // FLASH_MODE when AE mode is ON or OFF, as set above.
        builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
    }

    /**
     * Ignores taps until the preview session is running or after the camera is lost.
     */
    private void takePicture() {
        if (cameraDevice == null || captureSession == null) {
            return;
        }
        // View bounds relative to the guide frame's parent, which cropToFrame treats as the
        // preview's own coordinates; they must be taken now, since the image arrives later on
        // another thread.
        frameRect = new Rect(guideFrameView.getLeft(), guideFrameView.getTop(), guideFrameView.getRight(), guideFrameView.getBottom());
        viewWidth = textureView.getWidth();
        viewHeight = textureView.getHeight();
        try {
            CaptureRequest.Builder captureBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            captureBuilder.addTarget(imageReader.getSurface());
            setCaptureOptions(captureBuilder);
            // In portrait the picture's upright side is the sensor's orientation.
            captureBuilder.set(CaptureRequest.JPEG_ORIENTATION, sensorOrientation);
            // Ends the preview stream so the still request is the only one running.
            captureSession.stopRepeating();
            // The result is delivered only through the image reader's listener.
            captureSession.capture(captureBuilder.build(), null, backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the JPEG as taken to NailImg/pic.jpg and the upright part inside the frame to
     * croppedImg/pic.jpg, then opens the nail-marking screen in place of the test screen.
     */
    private void saveCapture(byte[] jpegBytes) {
        Activity activity = requireActivity();
        // Fixed names, so each shot overwrites the previous files.
        File nailImgFile = new File(Environment.getExternalStorageDirectory() + "/NailImg/pic.jpg");
        File croppedImgFile = new File(Environment.getExternalStorageDirectory() + "/croppedImg/pic.jpg");
        // Return values are ignored; existing folders are fine.
        nailImgFile.getParentFile().mkdirs();
        croppedImgFile.getParentFile().mkdirs();
        try {
            // Keeping the bytes untouched keeps the EXIF, which readRotation reads back from this
            // file, so this write must come first.
            try (FileOutputStream output = new FileOutputStream(nailImgFile)) {
                output.write(jpegBytes);
            }
            Bitmap croppedBitmap = cropToFrame(jpegBytes, readRotation(nailImgFile));
            try (FileOutputStream output = new FileOutputStream(croppedImgFile)) {
                // Quality 100 keeps recompression loss to a minimum.
                croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the screen stays as it is and no new activity starts.
            return;
        }
        // startActivity and finish are posted to the UI thread because this runs on the background
        // thread.
        activity.runOnUiThread(() -> {
            activity.startActivity(new Intent(activity, NailDetectionViewActivity.class));
            activity.finish();
        });
    }

    /**
     * The clockwise turn that makes the stored picture upright, from its EXIF orientation.
     */
    private static int readRotation(File jpegFile) throws IOException {
        // A missing tag counts as normal, and mirrored or transposed values fall to the default,
        // so both give 0.
        switch (new ExifInterface(jpegFile.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * Cuts the frame out of the picture. The preview showed the upright picture scaled to fill the
     * view and centred, so the frame's view rectangle maps back onto it; only that region is
     * decoded, then turned upright.
     */
    private Bitmap cropToFrame(byte[] jpegBytes, int rotation) throws IOException {
        // Works on the stored pixels; the rotation is applied only at the end.
        BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(jpegBytes, 0, jpegBytes.length, false);
        Matrix toUpright = new Matrix();
        toUpright.setRotate(rotation);
        RectF upright = new RectF(0, 0, decoder.getWidth(), decoder.getHeight());
        // Example: 4032x3024 stored with rotation 90 maps to left -3024, top 0, right 0, bottom
        // 4032; the translate below shifts it to 0..3024 by 0..4032.
        toUpright.mapRect(upright);
        toUpright.postTranslate(-upright.left, -upright.top);
        // For a 1080x2160 view: scale = max(1080/3024, 2160/4032) = 0.5357, so the upright picture
        // fills 1620x2160, offsetX = 270 and offsetY = 0.
        float scale = Math.max(viewWidth / upright.width(), viewHeight / upright.height());
        float offsetX = (upright.width() * scale - viewWidth) / 2;
        float offsetY = (upright.height() * scale - viewHeight) / 2;
        // Undoes that fill: a frame of (100, 500, 980, 1100) becomes about (690.7, 933.3, 2333.3,
        // 2053.3) in upright picture pixels.
        RectF frame = new RectF((frameRect.left + offsetX) / scale, (frameRect.top + offsetY) / scale,
                (frameRect.right + offsetX) / scale, (frameRect.bottom + offsetY) / scale);
        // Clips a frame that reaches past the picture's edges.
        frame.intersect(0, 0, upright.width(), upright.height());
        Matrix toStored = new Matrix();
        toUpright.invert(toStored);
        // The inverse turn brings the rectangle back to stored orientation, where the decoder
        // reads, as its bounding box.
        toStored.mapRect(frame);
        Rect region = new Rect();
        frame.round(region);
        // Decoding only the region avoids holding the whole full-size picture in memory.
        Bitmap regionBitmap = decoder.decodeRegion(region, new BitmapFactory.Options());
        decoder.recycle();
        Matrix rotate = new Matrix();
        rotate.setRotate(rotation);
        // Turns the region by the same angle; createBitmap shifts the rotated result back to
        // positive coordinates.
        return Bitmap.createBitmap(regionBitmap, 0, 0, regionBitmap.getWidth(), regionBitmap.getHeight(), rotate, true);
    }

    /**
     * Closes in order session, device, reader, so the reader goes only once nothing can still
     * write into its surface; each field is nulled, so later calls skip it.
     */
    private void closeCamera() {
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
    }

    private void startBackgroundThread() {
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    private void stopBackgroundThread() {
        // quitSafely lets messages already due run first, and join waits for the thread to end; if
        // interrupted, both fields are left set.
        backgroundThread.quitSafely();
        try {
            backgroundThread.join();
            backgroundThread = null;
            backgroundHandler = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
