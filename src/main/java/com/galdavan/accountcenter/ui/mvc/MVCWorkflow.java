/*
 * After authentication, turns the user's available rewards certificates, ordered by the utility's
 * expiry-date sort, into barcode bitmaps and stores them on the plugin, then routes onward. When
 * the request's custom data names MVC enrollment as the previous workflow, it also rebuilds the
 * account's MVC barcode and hands off to the enrollment-response command; otherwise the default
 * MVC routing command takes over. Every collaborator comes from an injected field, so those fields
 * must be filled before afterAuthentication runs.
 */
package com.galdavan.accountcenter.ui.mvc;

import ads.javax.inject.Inject;

import android.graphics.Bitmap;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.model.BarcodeModel;
import com.galdavan.accountcenter.network.model.response.rewards.common.RewardsCertificate;
import com.galdavan.accountcenter.rewards.RewardsCertificatesManager;
import com.galdavan.accountcenter.services.barcode.BarcodeManager;
import com.galdavan.accountcenter.ui.SecureWorkflow;
import com.galdavan.accountcenter.ui.WorkflowPresenter;
import com.galdavan.accountcenter.utility.NetworkUtility;
import com.galdavan.accountcenter.utility.Utility;

import java.util.ArrayList;
import java.util.List;

public class MVCWorkflow extends SecureWorkflow {
    @Inject protected BarcodeManager barcodeManager;
    @Inject protected RewardsCertificatesManager rewardsCertificatesManager;
    @Inject protected ConfigMapper configMapper;
    @Inject protected ADSNACPlugin plugin;
    @Inject NetworkUtility networkUtility;

    public MVCWorkflow() {
        // Injection runs in the constructor because every method here reads the injected managers,
        // mapper and plugin.
        Injector.inject(this);
    }

    private void createCertificatesBarCode() {
        // If the manager or its certificate list is null, the plugin's stored certificate bitmaps
        // are left as they were rather than cleared.
        if (rewardsCertificatesManager != null && rewardsCertificatesManager.getAvailableRewardsCertificates() != null) {
            List<Bitmap> barCodes = new ArrayList<>();
            List<RewardsCertificate> rewardsCertificates = Utility.sortDataBasedOnExpiredDate(rewardsCertificatesManager.getAvailableRewardsCertificates());

            for (RewardsCertificate rewardsCertificate : rewardsCertificates) {
                String barCodeType = configMapper.get("nativeBarcodeType").toString();
                String barCodeData = rewardsCertificate.getCertificateNo();
                // One bitmap per certificate, added in sorted order, so bitmap i matches
                // certificate i of the sorted list; an empty list stores an empty bitmap list.
                barCodes.add(barcodeManager.getBarcode(new BarcodeModel(barCodeType, barCodeData)));
            }
            plugin.setLstCertificatesBitmaps(barCodes);
        }
    }

    private void createMVCBarCode() {
        // Without an account, the plugin's MVC barcode is not updated.
        if (plugin.getAccount() != null) {
            String barCodeType = configMapper.get("nativeBarcodeType").toString();
            String barCodeData = plugin.getAccount().getAccountHandle().getAccountNo();
            if (configMapper.get("MVCBarcodeIncludeLOI").toBoolean()) {
                // When enabled, the level-issue value is appended as text: account number 1234
                // with level issue 02 encodes 123402.
                barCodeData = barCodeData + plugin.getAccount().getAccountHandle().getCsprmLevelIssue();
            }
            plugin.setMvcBarcode(barcodeManager.getBarcode(new BarcodeModel(barCodeType, barCodeData)));
        }
    }

    @Override
    public void afterAuthentication(final RouteChangeRequest request) {
        new WorkflowPresenter() {
            @Override public void present(RouteChangeRequest request) {

                createCertificatesBarCode();
                // A missing PREVIOUS_WORKFLOW entry yields null, which falls to the default
                // routing branch.
                WorkflowRegistry previousWorkflow = (WorkflowRegistry) request.getCustomData().get("PREVIOUS_WORKFLOW");
                // Coming from MVC enrollment, the MVC barcode is rebuilt so it can include the level issue
                if (previousWorkflow == WorkflowRegistry.MVC_ENROLLMENT) {
                    createMVCBarCode();
                    new MVCRoutingCommands.HandleMVCEnrollmentResponseCommand(plugin, bus, request, configMapper).route();
                } else {
                    new MVCRoutingCommands.DefaultMVCRoutingCommand(plugin, bus, request, networkUtility, configMapper).route();
                }
            }
        }.present(request);
    }

    @Override
    public String getOmnitureKey() {
        return "MVC";
    }
}
