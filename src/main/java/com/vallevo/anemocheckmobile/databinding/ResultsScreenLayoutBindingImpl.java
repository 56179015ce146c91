/*
 * Connects the results screen's views to a ResultsScreenVM so that four clickable views pass their
 * clicks to the view model. The constructor calls mapBindings to gather the layout's views into a
 * 22-slot array. It hands the id-bearing views to the superclass, keeps the root and the four
 * clickable views itself, then marks everything dirty. setResultsScreenActivityVM stores the
 * model, raises bit 0x1 of mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears the flags under the object's lock and installs the listeners. Each listener object is
 * created once and reused, and only the view model it calls is replaced.
 */
package com.vallevo.anemocheckmobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.vallevo.anemocheckmobile.BR;
import com.vallevo.anemocheckmobile.R;

/**
 * mDirtyFlags starts as all ones, so hasPendingBindings reports true from construction until the
 * first executeBindings clears it.
 */
public class ResultsScreenLayoutBindingImpl extends ResultsScreenLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its slot in the bindings array. Slots 0 to 4 are not listed
        // because those views carry binding tags and are found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.txtHelp, 6);
        sViewsWithIds.put(R.id.txtEstimatedLevel, 7);
        sViewsWithIds.put(R.id.mainLayout, 8);
        sViewsWithIds.put(R.id.txtLikelyRange, 9);
        sViewsWithIds.put(R.id.layoutSeekBar, 10);
        sViewsWithIds.put(R.id.txtHgbStart, 11);
        sViewsWithIds.put(R.id.txtHgbEnd, 12);
        sViewsWithIds.put(R.id.layoutBottom, 13);
        sViewsWithIds.put(R.id.view, 14);
        sViewsWithIds.put(R.id.txtIdealRange, 15);
        sViewsWithIds.put(R.id.layoutMen, 16);
        sViewsWithIds.put(R.id.layoutWomen, 17);
        sViewsWithIds.put(R.id.layoutResult, 18);
        sViewsWithIds.put(R.id.imgResult, 19);
        sViewsWithIds.put(R.id.hgbValueTv, 20);
        sViewsWithIds.put(R.id.bottomLayout, 21);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageButton mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    // listeners
    private OnClickListenerImpl mResultsScreenActivityVMOnClickInfoLinkAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mResultsScreenActivityVMOnClickTestNowAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mResultsScreenActivityVMOnClickResultHistoryAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mResultsScreenActivityVMOnClickBackAndroidViewViewOnClickListener;

    public ResultsScreenLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 22 is one more than the highest slot used, 21, so every index from 0 to 21 is
        // valid when the private constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ResultsScreenLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parameter order of the superclass constructor, so reordering
        // the XML ids means reordering these arguments. The 0 is the count of observed local
        // fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[21]
            , (TextView) bindings[20]
            , (ImageView) bindings[19]
            , (LinearLayout) bindings[13]
            , (RelativeLayout) bindings[16]
            , (RelativeLayout) bindings[18]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[17]
            , (ConstraintLayout) bindings[8]
            , (Toolbar) bindings[5]
            , (TextView) bindings[7]
            , (Button) bindings[6]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[15]
            , (TextView) bindings[9]
            , (View) bindings[14]
            );
        // Clearing the tag on each kept view removes the binding marker that mapBindings used to
        // find it, which leaves the view's tag free.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        // Attaches this binding to the root view, so a later lookup of the binding from that view
        // returns this object.
        setRootTag(root);
        // Schedules the first pass, so the listeners are installed even if no view model is ever
        // set.
        invalidateAll();
    }

    /**
     * Sets only bit 0x2, the "null" flag in the mapping below. That bit still passes the 0x3 mask
     * in executeBindings, so every listener is recomputed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Only this binding's own flags are checked, because the layout includes no child bindings
     * (sIncludes is null).
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so callers can tell the variable is not in this layout. A
        // value of the wrong type throws ClassCastException.
        if (BR.resultsScreenActivityVM == variableId) {
            setResultsScreenActivityVM((com.vallevo.anemocheckmobile.testnow.viewmodel.ResultsScreenVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the dirty bit is raised and the rebind is requested, so the pass
     * that follows reads the new model. Passing null clears all four click listeners on that pass.
     */
    public void setResultsScreenActivityVM(@Nullable com.vallevo.anemocheckmobile.testnow.viewmodel.ResultsScreenVM ResultsScreenActivityVM) {
        this.mResultsScreenActivityVM = ResultsScreenActivityVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.resultsScreenActivityVM);
        super.requestRebind();
    }

    /**
     * Returning false means no change to an observed field ever triggers a rebind here. Only
     * setResultsScreenActivityVM and invalidateAll do.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are copied and zeroed inside the lock, so a change made during this pass sets a
     * fresh bit and schedules another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallevo.anemocheckmobile.testnow.viewmodel.ResultsScreenVM resultsScreenActivityVM = mResultsScreenActivityVM;
        android.view.View.OnClickListener resultsScreenActivityVMOnClickInfoLinkAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener resultsScreenActivityVMOnClickTestNowAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener resultsScreenActivityVMOnClickResultHistoryAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener resultsScreenActivityVMOnClickBackAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both bits: after setResultsScreenActivityVM the flags are 0x1, and after
        // invalidateAll they are 0x2. Either value gives a nonzero result and runs this block.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, all four locals stay null. The block below then sets null
                // listeners, which leaves the buttons with no click action.
                if (resultsScreenActivityVM != null) {
                    // read resultsScreenActivityVM::onClickInfoLink
                    resultsScreenActivityVMOnClickInfoLinkAndroidViewViewOnClickListener = (((mResultsScreenActivityVMOnClickInfoLinkAndroidViewViewOnClickListener == null) ? (mResultsScreenActivityVMOnClickInfoLinkAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mResultsScreenActivityVMOnClickInfoLinkAndroidViewViewOnClickListener).setValue(resultsScreenActivityVM));
                    // read resultsScreenActivityVM::onClickTestNow
                    resultsScreenActivityVMOnClickTestNowAndroidViewViewOnClickListener = (((mResultsScreenActivityVMOnClickTestNowAndroidViewViewOnClickListener == null) ? (mResultsScreenActivityVMOnClickTestNowAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mResultsScreenActivityVMOnClickTestNowAndroidViewViewOnClickListener).setValue(resultsScreenActivityVM));
                    // read resultsScreenActivityVM::onClickResultHistory
                    resultsScreenActivityVMOnClickResultHistoryAndroidViewViewOnClickListener = (((mResultsScreenActivityVMOnClickResultHistoryAndroidViewViewOnClickListener == null) ? (mResultsScreenActivityVMOnClickResultHistoryAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mResultsScreenActivityVMOnClickResultHistoryAndroidViewViewOnClickListener).setValue(resultsScreenActivityVM));
                    // read resultsScreenActivityVM::onClickBack
                    resultsScreenActivityVMOnClickBackAndroidViewViewOnClickListener = (((mResultsScreenActivityVMOnClickBackAndroidViewViewOnClickListener == null) ? (mResultsScreenActivityVMOnClickBackAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mResultsScreenActivityVMOnClickBackAndroidViewViewOnClickListener).setValue(resultsScreenActivityVM));
                }
        }
        // The image button (slot 1) goes to onClickBack, and the buttons in slots 2, 3 and 4 go to
        // onClickInfoLink, onClickTestNow and onClickResultHistory.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setOnClickListener(resultsScreenActivityVMOnClickBackAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(resultsScreenActivityVMOnClickInfoLinkAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(resultsScreenActivityVMOnClickTestNowAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(resultsScreenActivityVMOnClickResultHistoryAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model this listener calls. It is replaced on each binding pass instead of a new
         * listener being built.
         */
        private com.vallevo.anemocheckmobile.testnow.viewmodel.ResultsScreenVM value;
        /**
         * Returns null for a null model, so the caller installs no listener. This prevents
         * installing a listener whose onClick would dereference null.
         */
        public OnClickListenerImpl setValue(com.vallevo.anemocheckmobile.testnow.viewmodel.ResultsScreenVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is installed, because setValue returned
            // this only for a non-null model.
            this.value.onClickInfoLink(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but it calls onClickTestNow and is installed on the
     * button in slot 3.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.vallevo.anemocheckmobile.testnow.viewmodel.ResultsScreenVM value;
        public OnClickListenerImpl1 setValue(com.vallevo.anemocheckmobile.testnow.viewmodel.ResultsScreenVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickTestNow(arg0); 
        }
    }
    /**
     * Same pattern, but it calls onClickResultHistory and is installed on the button in slot 4.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.vallevo.anemocheckmobile.testnow.viewmodel.ResultsScreenVM value;
        public OnClickListenerImpl2 setValue(com.vallevo.anemocheckmobile.testnow.viewmodel.ResultsScreenVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickResultHistory(arg0); 
        }
    }
    /**
     * Same pattern, but it calls onClickBack and is installed on the image button in slot 1.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.vallevo.anemocheckmobile.testnow.viewmodel.ResultsScreenVM value;
        public OnClickListenerImpl3 setValue(com.vallevo.anemocheckmobile.testnow.viewmodel.ResultsScreenVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickBack(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resultsScreenActivityVM
        flag 1 (0x2L): null
    flag mapping end*/
}
