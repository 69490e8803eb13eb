/*
 * Shows the approved credit limit after a successful increase request and lets the user leave the
 * flow. newInstance packs the amount and the origin flag into the arguments. onCreate reads the
 * flag, and onCreateView inflates the layout, wires the Done button and sets up the action bar.
 * onResume rereads both arguments, formats the amount into the text view and assigns the button's
 * resource id. The origin flag decides which screen Done returns to.
 */
package com.galdavan.accountcenter.ui.creditlimitincrease;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.securehome.TiledSecureHomeFragment;
import com.galdavan.accountcenter.ui.settings.SettingsFragment;
import com.galdavan.accountcenter.ui.view.ADSButtonStickyView;
import com.galdavan.accountcenter.utility.Utility;


import java.text.NumberFormat;

/**
 * The screen is displayed whenever the credit limit is approved.
 */
public class ApprovedCreditLimitIncreaseFragment extends ADSNACFragment {

    private boolean isFromSettingsScreen;
    int approvedAmount;
    protected TextView tvApprovedAmount;
    protected ADSButtonStickyView bCliApprovalDone;


    /**
     * These argument keys must match the ones read in onCreate and onResume; a mismatch leaves the
     * amount at 0 and the flag false.
     */
    public static ApprovedCreditLimitIncreaseFragment newInstance(int approvedAmount, boolean isFromSettings) {
        Bundle args = new Bundle();
        args.putInt("approvedCliAmount", approvedAmount);
        args.putBoolean("IsFromSetting", isFromSettings);
        ApprovedCreditLimitIncreaseFragment fragment = new ApprovedCreditLimitIncreaseFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Done records the analytics action and returns to the settings screen when the flow started
     * there, otherwise to the tiled secure home, identified by its simple class name.
     */
    protected View.OnClickListener cliApprovalDone = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mAnalytics.trackAction("nac.buttonClick", "NAC:Secure:RequestCreditLimitIncrease:SubmittedApproved:Done");
            goBack(
                    isFromSettingsScreen ? SettingsFragment.class.getSimpleName()
                            : TiledSecureHomeFragment.class.getSimpleName());
        }
    };

    private void setFormattedAmount() {
        final NumberFormat numberFormatManager = Utility.getCurrencyInstance();
        // With no minimum fraction digits the integer amount prints without a fractional part, so
        // 5000 formats with no trailing zero decimals.
        numberFormatManager.setMinimumFractionDigits(0);
        String formattedAmount = numberFormatManager.format(approvedAmount);
        tvApprovedAmount.setText(formattedAmount);
    }

    private void setUniqueIds() {
        // The id is looked up by resource name at run time; if no such name exists, getIdentifier
        // returns 0 and the button gets that id.
        bCliApprovalDone.setId(getResources().getIdentifier("ads_nac_approved_credit_limit_increase_anual_income_submit_button",
                "id", getContext().getPackageName()));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null) {
            isFromSettingsScreen = getArguments().getBoolean("IsFromSetting");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.ads_fragment_approved_credit_limit_increase, container, false);
        tvApprovedAmount = (TextView) view.findViewById(R.id.adsnac_cli_approved_amount_tv);
        bCliApprovalDone = (ADSButtonStickyView) view.findViewById(R.id.adsnac_cli_approved_done_bottom);
        bCliApprovalDone.setSecondary(true);
        bCliApprovalDone.setOnClickListener(cliApprovalDone);
        setupActionBar();

        mAnalytics.trackState("NAC:Secure:RequestCreditLimitIncreased:SubmittedApproved");

        return view;

    }

    private void setupActionBar() {
        hideActionBarRightButton();
        showActionBar();
        // The shared action bar may be absent, so its back button is hidden only when one exists.
        if(getSharedActionBar()!=null) {
            getSharedActionBar().hideBackButton();
        }
        setActionBarTitle(configMapper.get("creditLimitIncreaseTitle").toString());

    }

    @Override
    public void onResume() {
        super.onResume();
        // The amount is read here rather than in onCreate, so it is set before setFormattedAmount
        // on every resume.
        if(getArguments()!=null) {
            approvedAmount = getArguments().getInt("approvedCliAmount");
            isFromSettingsScreen = getArguments().getBoolean("IsFromSetting");
        }
        setFormattedAmount();
        setUniqueIds();
    }
}
