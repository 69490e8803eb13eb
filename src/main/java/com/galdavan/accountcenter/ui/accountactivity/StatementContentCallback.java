/*
 * Handles the result of a statement-content request. A 200 response body is saved as a PDF and
 * opened, and then the response is posted on the plugin's bus. A failure is turned into a
 * StatementContentError, shown, tracked and posted. cancel sets a flag that makes success do
 * nothing and makes failure skip the dialog and analytics, though the error is still posted.
 */
package com.galdavan.accountcenter.ui.accountactivity;

import ads.javax.inject.Inject;
import ads.retrofit.Callback;
import ads.retrofit.RetrofitError;
import ads.retrofit.client.Response;

import androidx.fragment.app.FragmentActivity;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.network.errorhandler.ErrorDigester;
import com.galdavan.accountcenter.network.model.response.account.statements.StatementContentResponse;
import com.galdavan.accountcenter.network.model.response.error.StatementContentError;
import com.galdavan.accountcenter.utility.AlertDialogDisplayer;
import com.galdavan.accountcenter.utility.Utility;

import java.io.File;
import java.io.IOException;

public class StatementContentCallback implements Callback<Response>{

    @Inject
    ADSNACPlugin plugin;
    @Inject
    protected ConfigMapper configMapper;
    @Inject
    StatementPdfHelper.Factory statementPdfHelperProvider;
    @Inject
    IAnalytics mAnalytics;

    private StatementPdfHelper statementPdfHelper;
    private String statementTitle;
    /**
     * Set only by cancel and never cleared.
     */
    private boolean canceled;

    @Override
    public void success(Response response, Response httpResponse) {

        if (canceled)
            return;

        try {
            // Only HTTP 200 is saved to disk; other statuses are still posted below. An
            // IOException while writing shows an error and no response is posted.
            if (response.getStatus() == 200) {
                // getStatementPdfFilePath deletes any PDFs already in the folder. writePdfFile
                // also starts the viewer, so the file is opened before the response is posted.
                File statementPdfFilePath = statementPdfHelper.getStatementPdfFilePath(statementTitle);
                statementPdfHelper.writePdfFile(response, statementPdfFilePath);
            }
        } catch (IOException ex) {
            showErrorMessage();
            return;
        }

        plugin.getBus().post(new StatementContentResponse(response));
    }

    public StatementContentCallback(String statementTitle) {
        // Must run first, because statementPdfHelperProvider and plugin are null until injected
        // and the helper is built from them.
        Injector.inject(this);
        this.statementTitle = statementTitle;
        this.statementPdfHelper = statementPdfHelperProvider.createInstance(plugin.getApplication());
        this.canceled = false;

    }


    private void showErrorMessage() {
        FragmentActivity activity = plugin.getFragmentController().getActivity();
        String errorMessage = configMapper.get("errorGlobalServerError").toString();
        String buttonTitle = configMapper.get("avatarCropAccept").toString();

        // The last argument is the top back-stack entry's name, or an empty string when the
        // plugin, controller, entry or name is null. The dialog is also kept in
        // AlertDialogDisplayer.lastAlertDialog.
        AlertDialogDisplayer.lastAlertDialog = AlertDialogDisplayer.alertOneButtonTitle(activity, "Error", errorMessage, buttonTitle, null,
            plugin != null && plugin.getFragmentController() != null
                    && plugin.getFragmentController().getTopBackStackEntry() != null
                    && plugin.getFragmentController().getTopBackStackEntry().getName() != null ?
                    plugin.getFragmentController().getTopBackStackEntry().getName() : "");
    }


    public void cancel() {
        this.canceled = true;
    }

    @Override
    public void failure(RetrofitError retrofitError) {

        StatementContentError error = (StatementContentError) new ErrorDigester().digestError(retrofitError, StatementContentError.class);

        if (!canceled) {

            //show Generic network error content message
            showErrorMessage();
            // Tracked as nac.error with a value of NAC:TransactionHistory: followed by the
            // formatted return code and message.
            mAnalytics.trackAction("nac.error",String.format("NAC:%s:%s", "TransactionHistory", Utility.formatAnalyticErrorMessage(error.getReturnCode(),error.getMessage())));
        }

        plugin.getBus().post(error);
    }
}
