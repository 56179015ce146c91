/*
 * Abstract binding for the input results form layout. It holds final typed references to eleven
 * views: date, time and hgb text fields with their TextInputLayouts, a source AutoCompleteDropDown
 * and its layout, a save button, a scroll view and a background image. It also holds the bindable
 * InputResultFragmentVM. A subclass supplies the views through the protected constructor and
 * implements the setter. The static factories inflate or bind
 * R.layout.input_results_fragment_layout through ViewDataBinding, using the default component
 * unless one is given.
 */
package com.vallevo.anemocheckmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.landingpage.viewmodel.InputResultFragmentVM;
import com.vallevo.anemocheckmobile.uiwidgets.AutoCompleteDropDown;

public abstract class InputResultsFragmentLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bgIv;
    @NonNull
    public final TextInputLayout dateInputLayout;
    @NonNull
    public final TextInputLayout hgbInputLayout;
    @NonNull
    public final EditText inpuTimeEt;
    @NonNull
    public final EditText inputDateEt;
    @NonNull
    public final EditText inputHgbEt;
    @NonNull
    public final Button saveBtn;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final AutoCompleteDropDown sourceAcDd;
    @NonNull
    public final TextInputLayout sourceInputLayout;
    @NonNull
    public final TextInputLayout timeInputLayout;
    /**
     * Written only through the abstract setter; the getter returns the last stored value, or null.
     */
    @Bindable
    protected InputResultFragmentVM mInputResultFragmentVM;

    protected InputResultsFragmentLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView bgIv, TextInputLayout dateInputLayout,
        TextInputLayout hgbInputLayout, EditText inpuTimeEt, EditText inputDateEt,
        EditText inputHgbEt, Button saveBtn, ScrollView scrollView, AutoCompleteDropDown sourceAcDd,
        TextInputLayout sourceInputLayout, TextInputLayout timeInputLayout) {
        // _localFieldCount is the number of observable fields the concrete binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.bgIv = bgIv;
        this.dateInputLayout = dateInputLayout;
        this.hgbInputLayout = hgbInputLayout;
        this.inpuTimeEt = inpuTimeEt;
        this.inputDateEt = inputDateEt;
        this.inputHgbEt = inputHgbEt;
        this.saveBtn = saveBtn;
        this.scrollView = scrollView;
        this.sourceAcDd = sourceAcDd;
        this.sourceInputLayout = sourceInputLayout;
        this.timeInputLayout = timeInputLayout;
    }

    /**
     * Implemented by the concrete binding, which decides whether setting the view model marks
     * views for rebinding.
     */
    public abstract void setInputResultFragmentVM(
        @Nullable InputResultFragmentVM InputResultFragmentVM);

    @Nullable
    public InputResultFragmentVM getInputResultFragmentVM() {
        return mInputResultFragmentVM;
    }

    @NonNull
    public static InputResultsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static InputResultsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates input_results_fragment_layout under root, attaching only when attachToRoot is
        // true.
        return ViewDataBinding.<InputResultsFragmentLayoutBinding>inflateInternal(inflater, R.layout.input_results_fragment_layout, root, attachToRoot, component);
    }
    @NonNull
    public static InputResultsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static InputResultsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the root view gets no parent layout parameters and is not
        // attached.
        return ViewDataBinding.<InputResultsFragmentLayoutBinding>inflateInternal(inflater, R.layout.input_results_fragment_layout, null, false, component);
    }
    @NonNull
    public static InputResultsFragmentLayoutBinding bind(@NonNull View view) {
        // For a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static InputResultsFragmentLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only when the view is the root of an inflated
        // input_results_fragment_layout.
        return (InputResultsFragmentLayoutBinding)bind(component, view, R.layout.input_results_fragment_layout);
    }
}
