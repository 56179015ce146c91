/*
 * Concrete home binding that finds the root and twelve named views once through the id table and
 * passes them to the base class. It binds no data: setting the view model only stores it, and
 * executeBindings just clears the dirty mask. hasPendingBindings turns false after the first pass,
 * and changes to HomeFragmentVM do not update any view here.
 */
package com.vallevo.anemocheckmobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallevo.anemocheckmobile.BR;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.landingpage.viewmodel.HomeFragmentVM;

public class HomeFragmentLayoutBindingImpl extends HomeFragmentLayoutBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each view id to its slot in the bindings array; slot 0 holds the root and is not
        // listed.
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.txtLastResult, 2);
        sViewsWithIds.put(R.id.txtLastResultValue, 3);
        sViewsWithIds.put(R.id.txtLastResultDate, 4);
        sViewsWithIds.put(R.id.optionMCv, 5);
        sViewsWithIds.put(R.id.txtNewTest, 6);
        sViewsWithIds.put(R.id.imgNewTest, 7);
        sViewsWithIds.put(R.id.takeTestBtn, 8);
        sViewsWithIds.put(R.id.btnDivider, 9);
        sViewsWithIds.put(R.id.instructionsBtn, 10);
        sViewsWithIds.put(R.id.homeOptionSelectRv, 11);
        sViewsWithIds.put(R.id.giveATestBtn, 12);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public HomeFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots are used: the root at 0 and the twelve ids mapped to slots 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private HomeFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the base constructor's parameters; for example, btnDivider
        // comes from slot 9, which matches its entry in the table.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[9]
            , (android.widget.Button) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.Button) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // Slot 0 is the layout root, here a NestedScrollView.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks a full invalidate; only its being nonzero matters, because executeBindings
                // does not test individual bits.
                mDirtyFlags = 0x2l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false.
        if (BR.homeFragmentVM == variableId) {
            setHomeFragmentVM((HomeFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHomeFragmentVM(@Nullable HomeFragmentVM HomeFragmentVM) {
        // Stores the value only; no dirty bit is set, no observers are notified and no rebind is
        // requested.
        this.mHomeFragmentVM = HomeFragmentVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never lead to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, a pass only clears the mask so hasPendingBindings reports
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
