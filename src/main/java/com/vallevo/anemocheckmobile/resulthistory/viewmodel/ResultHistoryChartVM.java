/*
 * Fetches the user's test result history one page at a time from a web service, decrypts it and
 * draws it as a candlestick chart with two paging buttons. Construction sends the first request at
 * offset 0 straight away. loadNextData and loadPreviousData change only the request's start offset
 * and send it again. Each successful response is decrypted and parsed into resultHistoryResModel,
 * then copied into resultHistoryListResModels sorted by tested date. loadChart then sets up the
 * axes and labels from that list, and setData builds one candle per result. The paging methods
 * read the last parsed response, so they depend on a first successful response.
 */
package com.vallevo.anemocheckmobile.resulthistory.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.EntryXComparator;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.Gson;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.databinding.ResultHistoryChartFragmentLayoutBinding;
import com.vallevo.anemocheckmobile.encrypt.AESProjectActivity;
import com.vallevo.anemocheckmobile.resulthistory.model.ResultHistoryListResModel;
import com.vallevo.anemocheckmobile.resulthistory.model.ResultHistoryReqModel;
import com.vallevo.anemocheckmobile.resulthistory.model.ResultHistoryResModel;
import com.vallevo.anemocheckmobile.uiwidgets.CustomSnackbar;
import com.vallevo.anemocheckmobile.uiwidgets.MyMarkerView;
import com.vallevo.anemocheckmobile.uiwidgets.ShowProgressBar;
import com.vallevo.anemocheckmobile.utils.Preferences;
import com.vallevo.anemocheckmobile.utils.Utility;
import com.vallevo.anemocheckmobile.webservice.config.APIConfiguration;
import com.vallevo.anemocheckmobile.webservice.interfaces.WebServicesApi;
import com.vallevo.anemocheckmobile.webservice.model.APIErrorHandler;
import com.vallevo.anemocheckmobile.webservice.model.ModelGenerator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class ResultHistoryChartVM {
    private final Context context;
    private final ResultHistoryChartFragmentLayoutBinding resultHistoryChartFragmentLayoutBinding;
    /**
     * Holds the results of the page on screen, emptied and refilled on each successful response
     * and sorted by tested date; the result at index i is drawn at x = i + 1.
     */
    private final List<ResultHistoryListResModel> resultHistoryListResModels;
    /**
     * Both coordinate lists are rebuilt by loadChart on every draw, in the same order as
     * resultHistoryListResModels, so an index refers to the same result in all three lists.
     */
    private final ArrayList<Long> dateXCoordinateArrList;
    private final ArrayList<Float> hgbValueYCoordinateArrList;
    /**
     * The same request object is reused for every page; only its start offset is changed here
     * before it is serialized again.
     */
    private final ResultHistoryReqModel resultHistoryReqModel;
    /**
     * Stays null until a response parses. If a later parse fails, it keeps the previous page's
     * values, which the paging methods go on reading.
     */
    private ResultHistoryResModel resultHistoryResModel;
    private final ShowProgressBar showProgressBar;


    /**
     * context is cast to Activity for snackbars and the API error handler, so it must be an
     * Activity. The first page is requested before the constructor returns.
     */
    public ResultHistoryChartVM(Context context, ResultHistoryChartFragmentLayoutBinding resultHistoryChartFragmentLayoutBinding, ResultHistoryReqModel resultHistoryReqModel) {
        this.resultHistoryChartFragmentLayoutBinding = resultHistoryChartFragmentLayoutBinding;
        this.context = context;
        this.resultHistoryReqModel = resultHistoryReqModel;
        showProgressBar = new ShowProgressBar();
        resultHistoryListResModels = new ArrayList<>();
        dateXCoordinateArrList = new ArrayList<>();
        hgbValueYCoordinateArrList = new ArrayList<>();
        loadRequestPojo();
    }

    private void loadRequestPojo() {
        // Every control stays hidden until a response decides whether to show the chart or the
        // empty-result text.
        resultHistoryChartFragmentLayoutBinding.nextBtn.setVisibility(View.GONE);
        resultHistoryChartFragmentLayoutBinding.previousBtn.setVisibility(View.GONE);
        resultHistoryChartFragmentLayoutBinding.candleChart.setVisibility(View.GONE);
        resultHistoryChartFragmentLayoutBinding.tvContent.setVisibility(View.GONE);
        resultHistoryReqModel.setStart(0);
        String input = new Gson().toJson(resultHistoryReqModel);
        getResultHistoryData(input);
    }


    /**
     * Steps back toward smaller start offsets, which is the direction the response handler enables
     * nextBtn for.
     */
    public void loadNextData(View view) {
        if (resultHistoryResModel.getResult().size() > 0) {
            // The response's start is taken as the offset after the page on screen, as
            // loadPreviousData also assumes, so the request goes one page before it. For example,
            // start 30 and length 10 give shownPageStart 20 and a new request start of 10. With
            // start 20 and length 20 the condition fails, because the page on screen is the first
            // one.
            if (resultHistoryResModel.getStart() > resultHistoryResModel.getLength()) {
                int shownPageStart = resultHistoryResModel.getStart() - resultHistoryResModel.getLength();
                resultHistoryReqModel.setStart(shownPageStart - resultHistoryResModel.getLength());
                String input = new Gson().toJson(resultHistoryReqModel);
                getResultHistoryData(input);
            } else {
                // When no earlier page exists, this path only dims and disables previousBtn and
                // sends no request.
                resultHistoryChartFragmentLayoutBinding.previousBtn.setAlpha(0.5f);
                resultHistoryChartFragmentLayoutBinding.previousBtn.setEnabled(false);

            }
        }
    }

    /**
     * Requests the page at the offset the last response reported, so it moves toward larger start
     * offsets as long as the server reports nextPage.
     */
    public void loadPreviousData(View view) {
        if (resultHistoryResModel.getResult().size() > 0) {
            if (resultHistoryResModel.getNextPage()) {
                resultHistoryReqModel.setStart(resultHistoryResModel.getStart());
                String input = new Gson().toJson(resultHistoryReqModel);
                getResultHistoryData(input);
            } else {
                resultHistoryChartFragmentLayoutBinding.nextBtn.setAlpha(0.5f);
                resultHistoryChartFragmentLayoutBinding.nextBtn.setEnabled(false);
            }
        }
    }


    private void getResultHistoryData(String input) {
        if (Utility.InternetReachability.getInstance().isReachable()) {

            showProgressBar.showProgressBar(context);
            // The service is built with the device id and the token stored in preferences. The
            // call runs on the io scheduler and the result is handled on the main thread, which
            // the view updates below require.
            APIConfiguration.createService(WebServicesApi.class, Utility.getUniqueId(context),
                    Preferences.getPrefString(context, "userToken")).getTestHistoryList(ModelGenerator.getResultHistoryData(input)).
                    subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        showProgressBar.dismissProgressBar();
                        if (response.isSuccessful()) {
                            Log.i("Response", "Response" + response.body());
                            // The list is cleared before decryption. If decrypting or parsing
                            // throws, the list stays empty while the chart keeps its previous
                            // drawing, and a snackbar tells of the failure.
                            resultHistoryListResModels.clear();
                            try {
                                // The response body carries an encrypted string in its result
                                // field; only the decrypted text is JSON that Gson can map to
                                // ResultHistoryResModel.
                                String decryptedRes = AESProjectActivity.decryptData(response.body().getResult());
                                Log.i("Decrypt Response", "Decrypt Response");
                                resultHistoryResModel = new Gson().fromJson(decryptedRes, ResultHistoryResModel.class);
                                resultHistoryListResModels.addAll(resultHistoryResModel.getResult());
                                // Sorts in ascending order of the value Utility.getDate gives for
                                // each tested date. This order sets the x positions and labels in
                                // loadChart.
                                Collections.sort(resultHistoryListResModels, (o1, o2) ->
                                        Utility.getDate(o1.getTestedDate()).compareTo(Utility.getDate(o2.getTestedDate())));

                                if (resultHistoryListResModels.size() > 0) {
                                    resultHistoryChartFragmentLayoutBinding.nextBtn.setVisibility(View.VISIBLE);
                                    resultHistoryChartFragmentLayoutBinding.previousBtn.setVisibility(View.VISIBLE);
                                    resultHistoryChartFragmentLayoutBinding.candleChart.setVisibility(View.VISIBLE);
                                    resultHistoryChartFragmentLayoutBinding.tvContent.setVisibility(View.VISIBLE);
                                    resultHistoryChartFragmentLayoutBinding.emptyResultTv.setVisibility(View.GONE);

                                    // Uses the same test as loadNextData, so nextBtn is enabled
                                    // exactly when that method would send a request. For example,
                                    // start 30 and length 10 enable it, while start 10 and length
                                    // 10 disable it.
                                    if (resultHistoryResModel.getStart() > resultHistoryResModel.getLength()) {
                                        resultHistoryChartFragmentLayoutBinding.nextBtn.setAlpha(1.0f);
                                        resultHistoryChartFragmentLayoutBinding.nextBtn.setEnabled(true);
                                    } else {
                                        resultHistoryChartFragmentLayoutBinding.nextBtn.setAlpha(0.5f);
                                        resultHistoryChartFragmentLayoutBinding.nextBtn.setEnabled(false);
                                    }

                                    // previousBtn follows the server's nextPage flag, the same
                                    // test loadPreviousData uses before it sends a request.
                                    if (resultHistoryResModel.getNextPage()) {
                                        resultHistoryChartFragmentLayoutBinding.previousBtn.setAlpha(1.0f);
                                        resultHistoryChartFragmentLayoutBinding.previousBtn.setEnabled(true);
                                    } else {

                                        resultHistoryChartFragmentLayoutBinding.previousBtn.setAlpha(0.5f);
                                        resultHistoryChartFragmentLayoutBinding.previousBtn.setEnabled(false);

                                    }

                                    // loadChart runs inside the try block, so a
                                    // NumberFormatException from a haemoglobin, range or high
                                    // value leaves the chart unfinished and shows a snackbar.
                                    loadChart();
                                } else {
                                    // An empty page hides the chart and both buttons, which leaves
                                    // no way to page from here.
                                    resultHistoryChartFragmentLayoutBinding.nextBtn.setVisibility(View.GONE);
                                    resultHistoryChartFragmentLayoutBinding.previousBtn.setVisibility(View.GONE);
                                    resultHistoryChartFragmentLayoutBinding.candleChart.setVisibility(View.GONE);
                                    resultHistoryChartFragmentLayoutBinding.tvContent.setVisibility(View.GONE);
                                    resultHistoryChartFragmentLayoutBinding.emptyResultTv.setVisibility(View.VISIBLE);

                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                                // Decryption, parsing, sorting and chart errors all end here with
                                // the same generic message.
                                CustomSnackbar.getInstance().showSnackbar((Activity) context, context.getString(R.string.some_thing_went_wrong));
                            }

                        } else {
                            int errorCode = response.code();
                            try {
                                // Non-success responses pass their status code and error body text
                                // to the shared error handler. An IOException while reading the
                                // body is only logged.
                                APIErrorHandler.getInstance().errorHandler((Activity) context, errorCode, Objects.requireNonNull(response.errorBody()).string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                    }, (Throwable throwable) -> {
                        // Transport errors or errors thrown by the subscriber land here. The
                        // progress bar is closed first so it never stays on screen after a
                        // failure.
                        showProgressBar.dismissProgressBar();
                        CustomSnackbar.getInstance().showSnackbar((Activity) context, context.getString(R.string.some_thing_went_wrong));

                    });
        } else {
            // With no connection nothing is sent and the current chart and buttons stay as they
            // are.
            CustomSnackbar.getInstance().showSnackbar((Activity) context, context.getString(R.string.no_internet));

        }
    }


    /**
     * Resets the chart's styling, fills the coordinate lists and axis labels from
     * resultHistoryListResModels, then calls setData to build the candles; the lists must be
     * filled before setData indexes them.
     */
    private void loadChart() {
        resultHistoryChartFragmentLayoutBinding.candleChart.invalidate();// refresh

        // Drops the previous page's data and highlights before the new page is drawn.
        resultHistoryChartFragmentLayoutBinding.candleChart.clear();
        resultHistoryChartFragmentLayoutBinding.candleChart.setBackgroundColor(Color.TRANSPARENT);
        // disable description text
        resultHistoryChartFragmentLayoutBinding.candleChart.getDescription().setEnabled(false);
        // disable legend, enable touch gestures
        resultHistoryChartFragmentLayoutBinding.candleChart.getLegend().setEnabled(false);
        resultHistoryChartFragmentLayoutBinding.candleChart.setTouchEnabled(true);

        // disable pinch zoom and scaling
        resultHistoryChartFragmentLayoutBinding.candleChart.setPinchZoom(false);
        // With scaling off and at most 8 x-values visible, a page with more results is seen by
        // dragging instead of zooming.
        resultHistoryChartFragmentLayoutBinding.candleChart.setScaleEnabled(false);
        resultHistoryChartFragmentLayoutBinding.candleChart.getXAxis().setGridColor(Color.TRANSPARENT);
        // create a custom MarkerView (extend MarkerView) and specify the layout to use for it
        MyMarkerView mv = new MyMarkerView(context, R.layout.custom_marker_view);
        mv.setChartView(resultHistoryChartFragmentLayoutBinding.candleChart); // For bounds control
        resultHistoryChartFragmentLayoutBinding.candleChart.setMarker(mv); // Set the marker to the chart
        resultHistoryChartFragmentLayoutBinding.candleChart.setHighlightPerTapEnabled(true);


        resultHistoryChartFragmentLayoutBinding.candleChart.getXAxis().setDrawGridLines(false);
        resultHistoryChartFragmentLayoutBinding.candleChart.getAxisLeft().setDrawGridLines(false);
        resultHistoryChartFragmentLayoutBinding.candleChart.getAxisRight().setDrawGridLines(false);

        resultHistoryChartFragmentLayoutBinding.candleChart.setVisibleXRangeMaximum(8f); // allow 8 values to be displayed at once
        // Leaves room under the axis for the extra label lines that CustomXAxisRenderer draws
        // below the first.
        resultHistoryChartFragmentLayoutBinding.candleChart.setExtraBottomOffset(30f);

        String[] xAxisValues = new String[resultHistoryListResModels.size()];
        ArrayList<String> xAxisLabels = new ArrayList<>();
        dateXCoordinateArrList.clear();
        hgbValueYCoordinateArrList.clear();
        for (int i = 0; i < resultHistoryListResModels.size(); i++) {
            dateXCoordinateArrList.add(Utility.getTimeStamp(resultHistoryListResModels.get(i).getTestedDate()));
            // Commas are removed before parsing, so "1,250" becomes 1250.0; a value that still is
            // not numeric throws NumberFormatException.
            hgbValueYCoordinateArrList.add(Float.valueOf(resultHistoryListResModels.get(i).getHaemoglobinLevel().replace(",", "")));
            xAxisValues[i] = Utility.dayMonth(resultHistoryListResModels.get(i).getTestedDate());
            xAxisLabels.add(Utility.dayMonth(resultHistoryListResModels.get(i).getTestedDate()));
        }


        XAxis xAxis = resultHistoryChartFragmentLayoutBinding.candleChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps labels on whole x-values, so each candle lines up with one label
        // from the formatter.
        xAxis.setGranularity(1f);
        xAxis.setAxisMinimum(0);
        xAxis.setTextColor(Color.parseColor("#14748D"));
        // The axis leaves one slot past the last entry. For example, 3 entries at x = 1..3 give a
        // maximum of 4 and 4 labels. From 8 entries on, the labels are capped at 8, which matches
        // the 8-value visible range.
        xAxis.setAxisMaximum(dateXCoordinateArrList.size()+1);
        if (dateXCoordinateArrList.size() <= 7) {
            xAxis.setLabelCount(dateXCoordinateArrList.size()+1);
        } else {
            xAxis.setLabelCount(8);
        }
        // empty label at index 0 so that entries start at x = 1
        xAxisLabels.add(0, "");
        // IndexAxisValueFormatter maps x = n to xAxisValue[n], so with the empty first label, x =
        // 1 shows the oldest result's date.
        String[] xAxisValue = xAxisLabels.toArray(new String[0]);
        for(int i=0;i<xAxisLabels.size();i++) {
            xAxis.setValueFormatter(new IndexAxisValueFormatter(xAxisValue));
        }

        // Disable the right Y-axis
        YAxis yAxis = resultHistoryChartFragmentLayoutBinding.candleChart.getAxisLeft();
        resultHistoryChartFragmentLayoutBinding.candleChart.getAxisRight().setEnabled(false);
        yAxis.disableGridDashedLine();
        yAxis.disableAxisLineDashedLine();
        yAxis.setAxisMinimum(0);
        // The left axis is fixed at 0 to 29 whatever the data holds, with ticks every 5 units (0,
        // 5 and so on up to 25). Values above 29 fall outside the visible area.
        yAxis.setAxisMaximum(29);
        yAxis.setTextColor(Color.parseColor("#14748D"));
        yAxis.setGranularity(5f);
        setData();
    }


    /**
     * Draws an x-axis label that holds line breaks as stacked lines instead of one line. It is
     * installed when setData creates a new data set.
     */
    public class CustomXAxisRenderer extends XAxisRenderer {
        CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
            super(viewPortHandler, xAxis, trans);
        }

        @Override
        protected void drawLabel(Canvas c, String date, float posX, float posY, MPPointF anchor, float angleDegrees) {
            String[] dateLines = date.split("\n");
            Utils.drawXAxisValue(c, dateLines[0], posX, posY, mAxisLabelPaint, anchor, angleDegrees);
            for (int i = 1; i < dateLines.length; i++) {
                // Each extra line moves down by one text height. With a 30 px text size and the
                // label "a\nb", "b" is drawn 30 px below "a".
                float vOffset = i * mAxisLabelPaint.getTextSize(); // use text height + \n for spacing
                Utils.drawXAxisValue(c, dateLines[i], posX, posY + vOffset, mAxisLabelPaint, anchor, angleDegrees);
            }
        }
    }

    /**
     * Builds one candle per result from its range and high-end values, read by the same index as
     * dateXCoordinateArrList, then either swaps the values into the existing data set or creates a
     * styled one.
     */
    private void setData() {
        ArrayList<CandleEntry> values = new ArrayList<>();
        Log.d("Datex Size ", "datex Size " + dateXCoordinateArrList.size());

        for (int i = 0; i < dateXCoordinateArrList.size(); i++) {
            String normalRange = resultHistoryListResModels.get(i).getRange();
            String high = resultHistoryListResModels.get(i).getHighEndRange();
            float closeOffset = 0;
            float shadowOffset = 0;
            // The candle body spans twice the range below high. For example, high "15" and range
            // "2" give open 11 and close 15, a body from 11 to 15.
            float openOffset = Float.parseFloat(normalRange) + Float.parseFloat(normalRange);

            // A range of exactly "0" would give open equal to close, so close is raised by 0.5 to
            // draw a thin body. Only the string "0" matches here; "0.0" does not.
            if (normalRange.equals("0")) {
                closeOffset = 0.5f;
            }
            // The arguments are x, shadow high, shadow low, open and close. Both shadow ends equal
            // high because shadowOffset is 0. x is i + 1 to line up with the empty label at
            // index 0.
            values.add(new CandleEntry(
                    i + 1,
                    Float.parseFloat(high) + shadowOffset,
                    Float.parseFloat(high) - shadowOffset,
                    Float.parseFloat(high) - openOffset,
                    Float.parseFloat(high) + closeOffset
            ));

        }

        // The library's entry lookups expect entries in ascending x order.
        Collections.sort(values, new EntryXComparator());
        if (resultHistoryChartFragmentLayoutBinding.candleChart.getData() != null &&
                resultHistoryChartFragmentLayoutBinding.candleChart.getData().getDataSetCount() > 0) {
            // When the chart already holds a data set, only its values are replaced. The set, the
            // chart data and the chart are each notified so bounds and axes are recomputed.
            CandleDataSet set = (CandleDataSet) resultHistoryChartFragmentLayoutBinding.candleChart.getCandleData().getDataSetByIndex(0);
            set.setValues(values);
            set.notifyDataSetChanged();
            resultHistoryChartFragmentLayoutBinding.candleChart.getCandleData().notifyDataChanged();
            resultHistoryChartFragmentLayoutBinding.candleChart.notifyDataSetChanged();

        } else {
            CandleDataSet set1 = new CandleDataSet(values, null);
            set1.setColor(Color.parseColor("#14748D"));
            set1.setColor(Color.rgb(80, 80, 80));
            set1.setDecreasingColor(Color.parseColor("#14748D"));
            set1.setShadowWidth(0.7f);
            set1.setDecreasingPaintStyle(Paint.Style.FILL);
            // Increasing, decreasing and neutral candles all get the same filled colour, so
            // direction does not change how a candle looks.
            set1.setIncreasingColor(Color.parseColor("#14748D"));
            set1.setIncreasingPaintStyle(Paint.Style.FILL);
            set1.setNeutralColor(Color.parseColor("#14748D"));
            set1.setDrawValues(false);
            set1.setValueTextColor(Color.TRANSPARENT);
            set1.setDrawHighlightIndicators(true);
            set1.setHighlightLineWidth(1.0f);

            set1.setHighLightColor(Color.parseColor("#14748D"));
            // The highlight line is dashed with 10-unit dashes, 5-unit gaps and no phase offset.
            set1.enableDashedHighlightLine(10f, 5f, 0f);

            ArrayList<ICandleDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            CandleData candleData = new CandleData(dataSets);
            // The renderer takes the left axis transformer because that is the only enabled
            // y-axis.
            resultHistoryChartFragmentLayoutBinding.candleChart.setXAxisRenderer(new CustomXAxisRenderer(resultHistoryChartFragmentLayoutBinding.candleChart.getViewPortHandler(), resultHistoryChartFragmentLayoutBinding.candleChart.getXAxis(), resultHistoryChartFragmentLayoutBinding.candleChart.getTransformer(YAxis.AxisDependency.LEFT)));
            resultHistoryChartFragmentLayoutBinding.candleChart.setData(candleData);
            // Animates the candles along the x-axis over 1000 ms when a new data set is installed.
            resultHistoryChartFragmentLayoutBinding.candleChart.animateX(1000);


        }

    }

}
