/*
 * Abstract binding for the home fragment layout. It holds final typed references to twelve of the
 * layout's views and the bindable HomeFragmentVM variable. A subclass supplies the views through
 * the protected constructor and implements the setter. The static inflate and bind factories pass
 * R.layout.home_fragment_layout to ViewDataBinding and return the result as this type, using the
 * default binding component unless one is given.
 */
package com.vallevo.anemocheckmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.landingpage.viewmodel.HomeFragmentVM;

public abstract class HomeFragmentLayoutBinding extends ViewDataBinding {
    @NonNull
    public final View btnDivider;
    @NonNull
    public final Button giveATestBtn;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final RecyclerView homeOptionSelectRv;
    @NonNull
    public final ImageView imgNewTest;
    @NonNull
    public final Button instructionsBtn;
    @NonNull
    public final CardView optionMCv;
    @NonNull
    public final Button takeTestBtn;
    @NonNull
    public final TextView txtLastResult;
    @NonNull
    public final TextView txtLastResultDate;
    @NonNull
    public final TextView txtLastResultValue;
    @NonNull
    public final TextView txtNewTest;
    /**
     * Written only through setHomeFragmentVM, which subclasses implement; the getter returns
     * whatever was last stored, or null.
     */
    @Bindable
    protected HomeFragmentVM mHomeFragmentVM;

    protected HomeFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View btnDivider, Button giveATestBtn, RelativeLayout headerLayout,
        RecyclerView homeOptionSelectRv, ImageView imgNewTest, Button instructionsBtn,
        CardView optionMCv, Button takeTestBtn, TextView txtLastResult, TextView txtLastResultDate,
        TextView txtLastResultValue, TextView txtNewTest) {
        // _localFieldCount is the number of observable fields the subclass tracks for change
        // callbacks.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDivider = btnDivider;
        this.giveATestBtn = giveATestBtn;
        this.headerLayout = headerLayout;
        this.homeOptionSelectRv = homeOptionSelectRv;
        this.imgNewTest = imgNewTest;
        this.instructionsBtn = instructionsBtn;
        this.optionMCv = optionMCv;
        this.takeTestBtn = takeTestBtn;
        this.txtLastResult = txtLastResult;
        this.txtLastResultDate = txtLastResultDate;
        this.txtLastResultValue = txtLastResultValue;
        this.txtNewTest = txtNewTest;
    }

    public abstract void setHomeFragmentVM(@Nullable HomeFragmentVM HomeFragmentVM);

    @Nullable
    public HomeFragmentVM getHomeFragmentVM() {
        return mHomeFragmentVM;
    }

    @NonNull
    public static HomeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the component from DataBindingUtil's default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Inflates home_fragment_layout under root, attaching it only when attachToRoot is true,
        // and returns its binding.
        return ViewDataBinding.<HomeFragmentLayoutBinding>inflateInternal(inflater, R.layout.home_fragment_layout, root, attachToRoot, component);
    }
    @NonNull
    public static HomeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and does not attach, so no parent layout parameters are applied
        // to the root view.
        return ViewDataBinding.<HomeFragmentLayoutBinding>inflateInternal(inflater, R.layout.home_fragment_layout, null, false, component);
    }
    @NonNull
    public static HomeFragmentLayoutBinding bind(@NonNull View view) {
        // Binds a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeFragmentLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must be the root of an inflated home_fragment_layout for the cast to this type
        // to hold.
        return (HomeFragmentLayoutBinding)bind(component, view, R.layout.home_fragment_layout);
    }
}
