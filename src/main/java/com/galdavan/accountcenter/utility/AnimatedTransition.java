package com.galdavan.accountcenter.utility;

import android.app.Activity;
import android.view.View;

import java.util.Stack;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.model.PaymentTransaction;
import com.galdavan.accountcenter.model.PaymentViewState;
import com.galdavan.accountcenter.ui.payments.animation.HideAllViewsListener;
import com.galdavan.accountcenter.ui.view.TextViewHeadline;
import com.galdavan.accountcenter.ui.view.payments.PaymentBaseView;
import com.galdavan.accountcenter.ui.view.progressindicator.ThreeStepIndicatorView;

/**
 * Moves the payment screen between its steps (overview, review, receipt) and the pages it opens
 * over them (amount, date, account): the page left is hidden, the page shown gets the current
 * payment, and a step also moves the headline and the step indicator.
 */
public class AnimatedTransition {

    public void transitionToModal(Activity activity, View topContainer, float topContainerOrigY, PaymentTransaction transaction,
                                  PaymentBaseView from, PaymentBaseView to, boolean animate) {
        topContainer.setVisibility(View.GONE);
        show(transaction, from, to);
    }

    public void transitionFromModalToModal(Activity activity, PaymentBaseView from, PaymentBaseView to, boolean animate) {
        show(null, from, to);
    }

    public void transitionToStepFromModal(Activity activity, PaymentTransaction transaction, PaymentBaseView from,
                                          PaymentBaseView to, boolean animate) {
        View topContainer = activity.findViewById(R.id.adsnac_payment_rl_topcontainer);
        if (topContainer != null) {
            topContainer.setVisibility(View.VISIBLE);
        }
        show(transaction, from, to);
    }

    public void transitionToStep(Activity activity, PaymentTransaction transaction, PaymentBaseView from, PaymentBaseView to,
                                 ThreeStepIndicatorView indicator, TextViewHeadline fromHeadline, TextViewHeadline toHeadline,
                                 Integer step) {
        if (fromHeadline != null) {
            fromHeadline.hide();
        }
        if (toHeadline != null) {
            toHeadline.show();
        }
        if (indicator != null && step != null && step > 0) {
            indicator.goTo(step);
        }
        show(transaction, from, to);
    }

    /**
     * Shows the page on top of the stack straight away (the screen coming back), hiding the others.
     */
    public void goToView(PaymentViewState top, View topContainer, float topContainerOrigY, Stack<PaymentViewState> viewStack,
                         ThreeStepIndicatorView indicator, PaymentTransaction transaction, HideAllViewsListener listener) {
        listener.hideAllViews();
        resetTopContainer(topContainer, topContainerOrigY);
        topContainer.setVisibility(top.isModal() ? View.GONE : View.VISIBLE);
        if (top.getHeadline() != null) {
            top.getHeadline().show();
        }
        if (indicator != null && top.getStep() > 0) {
            indicator.goTo(top.getStep());
        }
        show(transaction, null, top.getView());
    }

    /**
     * Puts the header back as it was before the page scrolled.
     */
    public void resetTopContainer(View topContainer, float topContainerOrigY) {
        topContainer.setScaleX(1f);
        topContainer.setScaleY(1f);
        topContainer.setAlpha(1f);
        topContainer.setY(topContainerOrigY);
    }

    private void show(PaymentTransaction transaction, PaymentBaseView from, PaymentBaseView to) {
        if (from != null) {
            from.hide();
        }
        if (transaction != null) {
            to.setValues(transaction);
        }
        to.show();
        to.resetScroll();
    }
}
