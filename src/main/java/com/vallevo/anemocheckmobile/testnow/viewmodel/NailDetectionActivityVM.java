/*
 * Drives the nail-marking screen. On construction it loads a native library, copies a Haar cascade
 * from assets into private storage, shows the cropped photo, runs the cascade on that photo and
 * places up to four dashed boxes at detected nails; further boxes can be added by touching the
 * image until four exist. When at least one nail is found, EXIF camera settings from a second
 * photo fill a request model and both photo files are deleted. Boxes can be dragged or removed by
 * a double tap, and touchArrList and xyArrList change together. On done, the colour under each box
 * is averaged into the model, the marked layout is captured, shrunk and uploaded with the model,
 * and the decrypted answer opens the results screen; bad colour data or a missing model sends the
 * user back through a popup.
 */
package com.vallevo.anemocheckmobile.testnow.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drew.imaging.ImageProcessingException;
import com.drew.imaging.jpeg.JpegMetadataReader;
import com.drew.metadata.Directory;
import com.drew.metadata.Metadata;
import com.drew.metadata.Tag;
import com.google.gson.Gson;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.databinding.NailDetectionViewLayoutBinding;
import com.vallevo.anemocheckmobile.encrypt.AESProjectActivity;
import com.vallevo.anemocheckmobile.testnow.activity.ResultsScreenActivity;
import com.vallevo.anemocheckmobile.testnow.activity.TestNowActivity;
import com.vallevo.anemocheckmobile.testnow.model.AnemiaAlgorithmReqModel;
import com.vallevo.anemocheckmobile.testnow.model.AnemiaAlgorithmResModel;
import com.vallevo.anemocheckmobile.testnow.model.RgbModel;
import com.vallevo.anemocheckmobile.testnow.model.XyModel;
import com.vallevo.anemocheckmobile.uiwidgets.CustomSnackbar;
import com.vallevo.anemocheckmobile.uiwidgets.ShowProgressBar;
import com.vallevo.anemocheckmobile.utils.Preferences;
import com.vallevo.anemocheckmobile.utils.Utility;
import com.vallevo.anemocheckmobile.webservice.config.APIConfiguration;
import com.vallevo.anemocheckmobile.webservice.interfaces.WebServicesApi;
import com.vallevo.anemocheckmobile.webservice.model.APIErrorHandler;
import com.vallevo.anemocheckmobile.webservice.model.ModelGenerator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.opencv.core.Mat;
import org.opencv.core.MatOfRect;
import org.opencv.core.Rect;
import org.opencv.core.Size;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.objdetect.CascadeClassifier;

public class NailDetectionActivityVM {

    private final NailDetectionViewLayoutBinding nailDetectionViewLayoutBinding;
    private final Activity activity;
    /**
     * Stays null when copying the cascade throws; in that case loadCapturedImage is never reached
     * either.
     */
    private CascadeClassifier classifier;
    /**
     * Holds only the most recently created box view; each box's listener captures its own view, so
     * this field can be overwritten freely.
     */
    private ImageView imageView;
    private Bitmap croppedImageBitmap;
    /**
     * screenWidth is the display width in pixels and imageViewHeight the layout height of
     * capturedIv; together they scale detection centres from image pixels to view positions.
     */
    private int screenWidth, imageViewHeight;
    /**
     * Offset from the finger's raw screen position to a box's X/Y, taken on ACTION_DOWN and added
     * back on each ACTION_MOVE so the box keeps its grip point; one pair is shared by all boxes.
     */
    private float xCoOrdinate, yCoOrdinate;
    /**
     * Used three ways: as dp for the box size in drawRect, as plain pixels for the box offset
     * there, and as bitmap pixels for the colour patch in calculateRGb.
     */
    private final int squareSize = 20;
    /**
     * One view per marked box, capped at four by the image touch listener and the detection loop.
     */
    private final ArrayList<View> touchArrList = new ArrayList<>();
    /**
     * The point recorded for each box, in the same order as touchArrList; calculateRGb samples
     * colours at these points.
     */
    private final List<XyModel> xyArrList;
    /**
     * Per-channel means of the four sampled patches, each patch contributing a quarter.
     */
    private double totMeanRValue = 0.0, totMeanGValue = 0.0, totMeanBValue = 0.0;
    /**
     * Time of the last ACTION_UP on any box, so the double-tap window is measured from the last
     * lift of whichever box was touched.
     */
    private long startTime;
    /**
     * Double-tap window in milliseconds.
     */
    private static final int MAX_DURATION = 350;
    /**
     * Null until getExifDataProperties reads the metadata; it gets camera settings there and
     * colour means in calculateRGb before being sent as JSON.
     */
    private AnemiaAlgorithmReqModel anemiaAlgorithmParamModel;
    /**
     * Raw EXIF descriptions collected in getExifDataProperties, some with unit text stripped, and
     * copied into the request model by getBrightnessValue.
     */
    private String cameraMake;
    private String cameraModel;
    private String exposureBiasValue;
    private String brightness;
    private String exposureTime;
    private String fNumber;
    private String focalLength;
    private String isoSpeed;
    /**
     * The shrunk upload copy written by loadRequestData and deleted once the service answers.
     */
    private File newFile;
    private final ShowProgressBar showProgressBar;

    /**
     * The whole setup chain starts here: library load, cascade copy, image load and detection.
     */
    public NailDetectionActivityVM(Activity activity, NailDetectionViewLayoutBinding nailDetectionViewLayoutBinding) {
        this.nailDetectionViewLayoutBinding = nailDetectionViewLayoutBinding;
        this.activity = activity;
        showProgressBar = new ShowProgressBar();
        xyArrList = new ArrayList<>();
        initViews();
    }

    private void initViews() {
        // Loaded once per screen, before any detection work starts.
        System.loadLibrary("detection_based_tracker");
        // Dimmed until exactly four boxes exist; drawRect and the box listener update it.
        nailDetectionViewLayoutBinding.doneBtn.setAlpha(0.5f);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Display width in pixels, used as the horizontal scale for detected boxes instead of the
        // view's own width.
        screenWidth = size.x;
        initClassifier();
    }

    private void initClassifier() {
        try {
            // copy cascade file from assets to app-private storage if it is missing
            File cascadeDir = activity.getDir("HaarCascadeFile", Activity.MODE_PRIVATE);
            File cascadeFile = new File(cascadeDir, "haar_cascade_nail.xml");
            // The copy is made only once; later screens reuse the file already in private storage.
            if (!cascadeFile.exists()) {
                try (InputStream is = activity.getResources().getAssets().open("haar_cascade_nail.xml");
                     FileOutputStream os = new FileOutputStream(cascadeFile)) {
                    // Copies in small chunks until read returns -1 at the end of the stream.
                    byte[] buffer = new byte[300];
                    int bytesRead;
                    while ((bytesRead = is.read(buffer)) != -1) {
                        os.write(buffer, 0, bytesRead);
                    }
                }
            }
            // The classifier is given a file path, which is why the asset is copied out first.
            classifier = new CascadeClassifier(cascadeFile.getAbsolutePath());
            loadCapturedImage();
        } catch (IOException e) {
            // A copy failure skips loadCapturedImage, so the screen shows neither the photo nor
            // any boxes.
            e.fillInStackTrace();
        }
    }

    private void loadCapturedImage() {
        // Decoding, detection and EXIF reading all run inside this UI-thread action, so the nested
        // runOnUiThread calls further down run at once rather than being queued.
        activity.runOnUiThread(() -> {
            File file = new File(Environment.getExternalStorageDirectory() + "/croppedImg/pic.jpg");
            croppedImageBitmap = BitmapFactory.decodeFile(file.getPath());
            nailDetectionViewLayoutBinding.capturedIv.setImageBitmap(croppedImageBitmap);
            // imageViewHeight must be set before drawNailRectanglesOnBitmap, because it is the
            // vertical scale used for detected box positions.
            imageViewHeight = nailDetectionViewLayoutBinding.capturedIv.getLayoutParams().height;
            drawNailRectanglesOnBitmap(file);
        });
        // Manual marking: each touch on the image adds a box at the touch point while fewer than
        // four exist.
        nailDetectionViewLayoutBinding.capturedIv.setOnTouchListener((view, rawEvent) -> {
            // With four boxes present the touch is consumed and nothing is added; a box must be
            // double-tapped away first.
            if (touchArrList.size() > 3) {
                return true;
            }
            float x = rawEvent.getX();
            float y = rawEvent.getY();
            imageView = new ImageView(activity);
            touchArrList.add(imageView);
            drawRect((int) x, (int) y, imageView);
            // The event is not consumed here, so the view's default handling still gets it.
            return false;
        });
    }

    /**
     * Runs the cascade on the saved photo file, not on the bitmap shown, and places a box at the
     * centre of each of the first four detections.
     */
    private void drawNailRectanglesOnBitmap(File imgFile) {
        MatOfRect rectangles = new MatOfRect();
        // With default flags imread loads a colour image.
        Mat imageMat = Imgcodecs.imread(imgFile.getAbsolutePath());
        if (classifier != null) {
            // Scale factor 1.03 searches many closely spaced sizes, 11 neighbours demands many
            // overlapping hits per detection, and the 300 by 300 minimum with an empty maximum
            // drops smaller regions but caps nothing.
            classifier.detectMultiScale(imageMat, rectangles, 1.03, 11, 2, new Size(300, 300), new Size());
            Rect[] rectanglesArrayMat = rectangles.toArray();
            // With no detection the user can still tap boxes in, but EXIF is never read, so the
            // request model stays null and calculateRGb later shows the error popup.
            if (rectanglesArrayMat.length > 0) {
                for (int i = 0; i < rectanglesArrayMat.length; i++) {
                    // Detections beyond the fourth are ignored, so the box count never passes
                    // four.
                    if (i < 4) {
                        imageView = new ImageView(activity);
                        touchArrList.add(imageView);
                        int x, y;
                        x = rectanglesArrayMat[i].x + rectanglesArrayMat[i].width / 2;
                        y = rectanglesArrayMat[i].y + rectanglesArrayMat[i].height / 2;
                        // Multiplying before dividing keeps integer precision; a centre at x 1500
                        // in a 3000-pixel-wide image on a 1080-pixel screen lands at
                        // 1500*1080/3000 = 540.
                        drawRect(x * screenWidth / imageMat.width(), y * imageViewHeight / imageMat.height(), imageView);
                    }
                }
                // Camera settings come from the separate NailImg photo; it and the cropped photo
                // file are both deleted afterwards.
                getExifDataProperties(new File(Environment.getExternalStorageDirectory() + "/NailImg/pic.jpg"), imgFile);
            }
        }
    }

    public void onClickDone(View view) {
        // Exactly four boxes are required because calculateRGb counts each patch as a quarter; the
        // dimmed button on its own does not block the click.
        if (touchArrList.size() == 4) {
            calculateRGb();
        } else {
            Toast.makeText(activity, "Please confirm that you have detected 4 boxes", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Finishing this activity after starting the results screen takes it off the back stack.
     */
    private void callIntent(String haemoglobin, Integer pendingTest, String lowEndRange, String highEndRange) {
        Intent intent = new Intent(activity, ResultsScreenActivity.class);
        intent.putExtra("hgbValue", haemoglobin);
        intent.putExtra("pendingTest", pendingTest);
        intent.putExtra("minRangeVal", lowEndRange);
        intent.putExtra("maxRangeVal", highEndRange);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Samples a patch under each recorded point, averages the four patch colours per channel into
     * the request model, then captures the marked layout and starts the upload.
     */
    private void calculateRGb() {
        // Cleared first because the sums are fields that survive between presses of done.
        totMeanRValue = totMeanGValue = totMeanBValue = 0.0;
        for (int i = 0; i < xyArrList.size(); i++) {
            XyModel xyModel = xyArrList.get(i);
            int xPos = xyModel.getX();
            int yPos = xyModel.getY();
            Matrix imageRectMatrix = new Matrix();
            // Inverting the view's image matrix turns view coordinates into bitmap pixel
            // coordinates, undoing the view's scaling and translation of the drawable.
            nailDetectionViewLayoutBinding.capturedIv.getImageMatrix().invert(imageRectMatrix);
            Bitmap imgBitmap = ((BitmapDrawable) nailDetectionViewLayoutBinding.capturedIv.getDrawable()).getBitmap();
            float[] originalPoint = new float[]{xPos, yPos};

            imageRectMatrix.mapPoints(originalPoint);
            // Crops a squareSize-by-squareSize pixel patch starting at the mapped point, moved in
            // from any bitmap edge that the square would run past.
            Bitmap cropImg = Bitmap.createBitmap(imgBitmap, Math.max(0, Math.min((int) Math.floor(originalPoint[0]), imgBitmap.getWidth() - squareSize)),
                    Math.max(0, Math.min((int) Math.floor(originalPoint[1]), imgBitmap.getHeight() - squareSize)), squareSize, squareSize);
            // A zero average on every channel counts as a failed picture; the popup sends the user
            // back to the test screen and nothing is sent.
            if (Utility.getAverageColorRGB(cropImg).getR() == 0 && Utility.getAverageColorRGB(cropImg).getG() == 0 && Utility.getAverageColorRGB(cropImg).getB() == 0) {
                showBrightnessPopUp(activity.getString(R.string.picture_error_detected));
                return;
            } else if (Utility.getAverageColorRGB(cropImg).getR() > 255 || Utility.getAverageColorRGB(cropImg).getG() > 255 || Utility.getAverageColorRGB(cropImg).getB() > 255) {
                showBrightnessPopUp(activity.getString(R.string.picture_error_detected));
                return;
            } else {
                RgbModel rgbModel = new RgbModel(Utility.getAverageColorRGB(cropImg).getR(),
                        Utility.getAverageColorRGB(cropImg).getG(), Utility.getAverageColorRGB(cropImg).getB());
                // Each patch adds a quarter, so the sums end as plain means; R averages of 200,
                // 180, 190 and 170 give 50 + 45 + 47.5 + 42.5 = 185.
                totMeanRValue += rgbModel.getR() / 4.0;
                totMeanGValue += rgbModel.getG() / 4.0;
                totMeanBValue += rgbModel.getB() / 4.0;
            }
        }
        // The model is null when no nail was detected or the EXIF read failed; the exception from
        // the setter is what turns that case into the error popup.
        try {
            anemiaAlgorithmParamModel.setrValue(Double.toString(totMeanRValue));
            anemiaAlgorithmParamModel.setgValue(Double.toString(totMeanGValue));
            anemiaAlgorithmParamModel.setbValue(Double.toString(totMeanBValue));
        } catch (Exception e) {
            showBrightnessPopUp(activity.getString(R.string.picture_error_detected));
            return;
        }
        // Captures markNailRl, the layout holding the photo and the boxes, for the upload.
        takeSS(nailDetectionViewLayoutBinding.markNailRl);
    }

    /**
     * Shrinks the capture through Utility.resizeBitMapImage with 300 by 300 arguments and
     * recompresses it at JPEG quality 75. It overwrites the same cache file with those bytes and
     * sends it as the multipart field image, along with the model's JSON passed through
     * ModelGenerator.getAnemiaAlgorithm as text.
     */
    private void loadRequestData(File imgFile) {
        Gson gson = new Gson();
        MultipartBody.Part body = null;
        RequestBody imageRequestBody;
        if (imgFile != null && imgFile.exists()) {
            Bitmap bitmap = Utility.resizeBitMapImage(imgFile.getAbsolutePath(), 300, 300);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, bytes);
            newFile = new File(activity.getCacheDir(), "ss.jpg");
            // imgFile is this same cache/ss.jpg, so the file may be deleted only after the resized
            // bitmap is already in memory.
            if (newFile.exists()) {
                newFile.delete();
            }
            try {
                newFile.createNewFile();
                FileOutputStream fos = new FileOutputStream(newFile);
                fos.write(bytes.toByteArray());
                fos.close();
                imageRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), newFile);
                body = MultipartBody.Part.createFormData("image", newFile.getName(), imageRequestBody);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The model is serialised at this point, so it must already hold both the EXIF values and
        // the colour means.
        RequestBody requestAnemiaAlgorithmModel = RequestBody.create(MediaType.parse("text/plain"),
                ModelGenerator.getAnemiaAlgorithm(gson.toJson(anemiaAlgorithmParamModel)));
        anemiaAlgorithmApiData(requestAnemiaAlgorithmModel, body);
    }

    /**
     * Sends the request only when the network is reachable. The call runs on an IO thread and its
     * result is handled on the main thread, where the progress bar is dismissed before anything
     * else.
     */
    private void anemiaAlgorithmApiData(RequestBody requestParams, MultipartBody.Part body) {
        if (Utility.InternetReachability.getInstance().isReachable()) {
            showProgressBar.showProgressBar(activity);
            APIConfiguration.createService(WebServicesApi.class, Utility.getUniqueId(activity),
                            Preferences.getPrefString(activity, "userToken")).
                    anemiaAlgorithmApi(requestParams, body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        showProgressBar.dismissProgressBar();
                        // The upload copy is deleted on every response received, successful or
                        // not, but not on a transport error.
                        Utility.deleteFilePath(newFile.getPath());
                        if (response.isSuccessful()) {
                           try {
                                // The result field is encrypted; it is decrypted and parsed as
                                // JSON, and any failure on the way, including missing fields, ends
                                // in the snackbar below.
                                String decryptedData = AESProjectActivity.decryptData(response.body().getResult());
                                Gson gson = new Gson();
                                AnemiaAlgorithmResModel anemiaAlgorithmResModel =
                                        gson.fromJson(decryptedData, AnemiaAlgorithmResModel.class);
                                callIntent(anemiaAlgorithmResModel.getResult().getHaemoglobin(),
                                        anemiaAlgorithmResModel.getResult().getPendingTest(),
                                        anemiaAlgorithmResModel.getResult().getLowEndRange(),
                                        anemiaAlgorithmResModel.getResult().getHighEndRange());
                            } catch (Exception e) {
                                e.printStackTrace();
                                CustomSnackbar.getInstance().showSnackbar(activity, activity.getString(R.string.some_thing_went_wrong));
                            }
                        } else {
                            int errorCode = response.code();
                            try {
                                // Non-success codes and the error body go to the shared error
                                // handler.
                                APIErrorHandler.getInstance().errorHandler(activity, errorCode, response.errorBody().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }, error -> {
                        showProgressBar.dismissProgressBar();
                        CustomSnackbar.getInstance().showSnackbar(activity, activity.getString(R.string.some_thing_went_wrong));
                    });
        } else {
            // Without a connection nothing is sent and the user stays on this screen with the
            // boxes intact.
            CustomSnackbar.getInstance().showSnackbar(activity, activity.getString(R.string.no_internet));
        }
    }

    /**
     * Copies the drawing cache into a bitmap before turning the cache off, writes it at full JPEG
     * quality to cache/ss.jpg and hands that file on; any throwable along the way ends in the
     * generic snackbar.
     */
    private void takeSS(View content) {
        try {
            String imagePath = activity.getCacheDir().toString() + "/ss.jpg";
            content.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(content.getDrawingCache());
            content.setDrawingCacheEnabled(false);
            File imageFile = new File(imagePath);
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            loadRequestData(imageFile);

        } catch (Throwable t) {
            t.printStackTrace();
            CustomSnackbar.getInstance().showSnackbar(activity, activity.getString(R.string.some_thing_went_wrong));
        }
    }

    /**
     * Every colour or model error leads here; with auto-dismiss off, the dialog closes only
     * through its OK button, which then returns to the test screen.
     */
    private void showBrightnessPopUp(String message) {
        MaterialDialog brightnessDialog = new MaterialDialog.Builder(activity)
                .typeface(Utility.typefaceRegular(activity), Utility.typefaceRegular(activity))
                .customView(R.layout.brightness_popup_layout, false)
                .autoDismiss(false).build();
        brightnessDialog.show();
        Button btnOK = (Button) brightnessDialog.findViewById(R.id.okBtn);
        TextView msgTv = (TextView) brightnessDialog.findViewById(R.id.msgTv);
        msgTv.setText(message);
        btnOK.setOnClickListener(view -> {
            brightnessDialog.dismiss();
            if (!brightnessDialog.isShowing()) {
                callTestNowScreen();
            }
        });
    }

    /**
     * Adds one dashed box to markNailRl for the point (x, y) and records that point; the box's
     * listener moves it on drag and removes it on a double tap.
     */
    private void drawRect(int x, int y, ImageView imageView) {
        // The box side is 20 dp converted to pixels, so its on-screen size follows the density,
        // while the position offset below stays 20 plain pixels.
        int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, squareSize, activity.getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(pixel, pixel);
        imageView.setLayoutParams(layoutParams);
        imageView.setBackground(ContextCompat.getDrawable(activity, R.drawable.dashed_line_bg));
        imageView.setX(x - squareSize);
        imageView.setY(y - squareSize);
        nailDetectionViewLayoutBinding.markNailRl.addView(imageView);
        XyModel xyModel = new XyModel(x, y);
        xyModel.setX(x);
        xyModel.setY(y);
        imageView.setOnTouchListener((view, rawEvent) -> {
            switch (rawEvent.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    xCoOrdinate = view.getX() - rawEvent.getRawX();
                    yCoOrdinate = view.getY() - rawEvent.getRawY();
                    // Time since the last lift on any box; with startTime at zero the first press
                    // never qualifies. A lift at 1000 ms and a press at 1300 ms give 300, within
                    // the 350 window, so the box is removed.
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration <= MAX_DURATION) {
                        if (touchArrList.size() > 0) {
                            touchArrList.remove(imageView);
                            xyArrList.remove(xyModel);
                            nailDetectionViewLayoutBinding.markNailRl.removeView(imageView);
                            // Recomputes the done button's dimming from the new count.
                            if (touchArrList.size() == 4) {
                                nailDetectionViewLayoutBinding.doneBtn.setAlpha(1.0f);
                            } else {
                                nailDetectionViewLayoutBinding.doneBtn.setAlpha(0.5f);
                            }
                        }
                        xyModel.setX(x);
                        xyModel.setY(y);
                    }
                    // Returning true on ACTION_DOWN keeps the later move and up events of this
                    // gesture coming to this listener.
                    return true;
                case MotionEvent.ACTION_UP:
                    // Records the lift time that the next press on any box is compared against,
                    // then falls through to return false.
                    startTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A zero-duration animation places the box under the finger at once, keeping
                    // the grip offset taken on ACTION_DOWN.
                    view.animate()
                            .x(rawEvent.getRawX() + xCoOrdinate)
                            .y(rawEvent.getRawY() + yCoOrdinate)
                            .setDuration(0)
                            .start();
                    // After a drag the stored point becomes the box's new X/Y, which calculateRGb
                    // then maps into the bitmap.
                    xyModel.setX((int) (rawEvent.getRawX() + xCoOrdinate));
                    xyModel.setY((int) (rawEvent.getRawY() + yCoOrdinate));
                    return true;
            }
            return false;
        });
        // touchArrList received the view before this call, so both lists grow together here.
        xyArrList.add(xyModel);
        // Full opacity signals exactly four boxes; any other count leaves the button dimmed.
        if (touchArrList.size() == 4) {
            nailDetectionViewLayoutBinding.doneBtn.setAlpha(1.0f);
        } else {
            nailDetectionViewLayoutBinding.doneBtn.setAlpha(0.5f);
        }
    }

    public void onClickBack(View view) {
        callTestNowScreen();
    }

    /**
     * Restarts the test flow and closes this screen; used by the back button and the error popup.
     */
    private void callTestNowScreen() {
        Intent intent = new Intent(activity, TestNowActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Reads metadata from file (the NailImg photo), creates a fresh request model, collects camera
     * settings from the Exif IFD0 and Exif SubIFD directories and computes brightness, then
     * deletes file and resultFile.
     */
    private void getExifDataProperties(File file, File resultFile) {
        Metadata metadata;
        try {
            // If this throws, the model is never created, and both files are still deleted.
            metadata = JpegMetadataReader.readMetadata(file);
            anemiaAlgorithmParamModel = new AnemiaAlgorithmReqModel();
            // Already on the UI thread here, so this runs at once and the model is filled before
            // the files are deleted below.
            activity.runOnUiThread(() -> {
                //iterate through metadata directories
                for (Directory directory : metadata.getDirectories()) {
                    for (Tag tag : directory.getTags()) {
                        // Directories are matched by name text and tags by name; only the listed
                        // tags are kept.
                        if (directory.getName().contains("Exif IFD0")) {
                            if (tag.getTagName().equals("Make")) {
                                cameraMake = tag.getDescription();
                            }
                            if (tag.getTagName().equals("Model")) {
                                cameraModel = tag.getDescription();
                            }
                        } else if (directory.getName().contains("Exif SubIFD")) {
                            if (tag.getTagName().equals("F-Number")) {
                                fNumber = tag.getDescription();
                                // Unit text is stripped so the value can be parsed as a number;
                                // f/1.8 becomes 1.8.
                                fNumber = fNumber.replace("f/", "").trim();
                            }
                            if (tag.getTagName().equals("Exposure Time")) {
                                exposureTime = tag.getDescription();
                                // The remaining text is parsed later by Utility.parse, not by
                                // Double.parseDouble.
                                exposureTime = exposureTime.replace("sec", "").trim();
                            }
                            if (tag.getTagName().equals("ISO Speed Ratings")) {
                                isoSpeed = tag.getDescription();
                            }
                            if (tag.getTagName().equals("Brightness Value")) {
                                brightness = tag.getDescription();
                            }
                            if (tag.getTagName().equals("Exposure Bias Value")) {
                                exposureBiasValue = tag.getDescription();
                                exposureBiasValue = exposureBiasValue.replace("EV", "").trim();
                            }
                            if (tag.getTagName().equals("Focal Length")) {
                                focalLength = tag.getDescription();
                                focalLength = focalLength.replace("mm", "").trim();
                            }
                        }
                    }
                    //iterate through metadata directories errors
                    for (String error : directory.getErrors()) {
                        System.err.println("ERROR: " + error);
                    }
                }
                getBrightnessValue();
            });
        } catch (ImageProcessingException | IOException e) {
            Utility.deleteFilePath(file.getPath());
            Utility.deleteFilePath(resultFile.getPath());
            e.printStackTrace();
        }
        // Runs after the catch too, so both photo files are removed whether or not the read
        // worked.
        Utility.deleteFilePath(file.getPath());
        Utility.deleteFilePath(resultFile.getPath());
    }

    /**
     * Copies the collected EXIF strings and the stored location into the model, then derives a
     * brightness figure from aperture, exposure time and ISO.
     */
    private void getBrightnessValue() {
        try {
            activity.runOnUiThread(() -> {
                anemiaAlgorithmParamModel.setCameraMake(cameraMake);
                anemiaAlgorithmParamModel.setCameraModel(cameraModel);
                anemiaAlgorithmParamModel.setfNumber(fNumber);
                anemiaAlgorithmParamModel.setIsoSpeed(isoSpeed);
                anemiaAlgorithmParamModel.setFocalLength(focalLength);
                // A missing bias is sent as 0.
                if (!Utility.isEmptyString(exposureBiasValue)) {
                    anemiaAlgorithmParamModel.setExposureBias(exposureBiasValue);
                } else {
                    anemiaAlgorithmParamModel.setExposureBias("0");
                }
                // Flash is always sent as 1, whatever the EXIF says.
                anemiaAlgorithmParamModel.setFlash("1");
                // The camera's own brightness tag is sent apart from the computed one.
                anemiaAlgorithmParamModel.setAdditionalBrightness(brightness);
                anemiaAlgorithmParamModel.setLatitude(Preferences.getPrefString(activity, "latitude"));
                anemiaAlgorithmParamModel.setLongitude(Preferences.getPrefString(activity, "longitude"));
                //compute brightness value from exposure settings
                double apertValue = Double.parseDouble(fNumber);
                double speedValue = Utility.parse(exposureTime);
                anemiaAlgorithmParamModel.setExposureTime(String.valueOf(speedValue));
                //Apex formula
                double apexValue = ((apertValue * apertValue) / speedValue) / Double.parseDouble(isoSpeed) / 0.297;
                double brightValue = Utility.log2(apexValue);
                anemiaAlgorithmParamModel.setBrightness(String.valueOf(brightValue));
            });
        } catch (NumberFormatException | NullPointerException ne) {
            ne.fillInStackTrace();
        }
    }
}
