/*
 * Describes one screen in the payments flow: its view, type, headline and action bar title, plus
 * flags for modal display, back button and modal-style transition, and a step number. Each longer
 * constructor overload accepts one more of these settings, and any setting not passed keeps the
 * default declared on its field. The setters can change every setting afterwards.
 */
package com.galdavan.accountcenter.model;

import com.galdavan.accountcenter.ui.view.TextViewHeadline;
import com.galdavan.accountcenter.ui.view.payments.PaymentBaseView;

/**
 *
 * Payment View State manages each different payment screen data that needs to be
 * tracked during payments flow.
 *
 */
public class PaymentViewState {

    PaymentBaseView view;
    PaymentViewStateType viewStateType;
    TextViewHeadline headline;
    String actionBarTitle;
    /**
     * Defaults kept when a constructor omits these arguments: a state is non-modal, shows a back
     * button, uses the normal transition and is at step 0.
     */
    boolean isModal = false;
    boolean hasBackButton = true;
    boolean transistionAsModal = false;
    int step = 0;


    public PaymentViewState(){

    }

    /**
     * Sets only view, type, headline and title. The three flags and step keep their declared
     * defaults.
     */
    public PaymentViewState(PaymentBaseView view, PaymentViewStateType type, TextViewHeadline headline, String actionBarTitle)
    {
        this.view = view;
        this.viewStateType = type;
        this.headline = headline;
        this.actionBarTitle = actionBarTitle;
    }


    /**
     * The animation argument is stored in transistionAsModal, while hasBackButton stays true and
     * step stays 0. The Boolean arguments are unboxed into primitive fields, so passing null
     * throws NullPointerException.
     */
    public PaymentViewState(PaymentBaseView view, PaymentViewStateType type, TextViewHeadline headline, String actionBarTitle, Boolean isModal, Boolean animation)
    {
        this.view = view;
        this.viewStateType = type;
        this.headline = headline;
        this.isModal = isModal;
        this.actionBarTitle = actionBarTitle;
        this.transistionAsModal = animation;
    }



    public PaymentViewState(PaymentBaseView view, PaymentViewStateType type, TextViewHeadline headline, String actionBarTitle, Boolean isModal, Boolean animation, Boolean hasBackButton)
    {
        this.view = view;
        this.viewStateType = type;
        this.headline = headline;
        this.isModal = isModal;
        this.hasBackButton = hasBackButton;
        this.actionBarTitle = actionBarTitle;
        this.transistionAsModal = animation;
    }


    /**
     * The only overload that sets step. For example, passing 2 makes getStep return 2, whereas the
     * shorter overloads leave it at 0.
     */
    public PaymentViewState(PaymentBaseView view, PaymentViewStateType type, TextViewHeadline headline, String actionBarTitle, Boolean isModal, Boolean animation, Boolean hasBackButton, Integer step)
    {
        this.view = view;
        this.viewStateType = type;
        this.headline = headline;
        this.isModal = isModal;
        this.hasBackButton = hasBackButton;
        this.step = step;
        this.actionBarTitle = actionBarTitle;
        this.transistionAsModal = animation;
    }

    public String getActionBarTitle() {
        return  actionBarTitle;
    }

    public TextViewHeadline getHeadline()
    {
        return this.headline;
    }

    /**
     * Boxes the primitive step field, so the result is never null.
     */
    public Integer getStep()
    {
        return this.step;
    }

    public boolean getTransistionAsModal() { return this.transistionAsModal; }

    public PaymentBaseView getView(){
        return this.view;
    }

    public PaymentViewStateType getViewStateType()
    {
        return this.viewStateType;
    }

    public Boolean hasBackButton() { return this.hasBackButton; }

    public Boolean isModal()
    {
        return this.isModal;
    }

    public void setActionBarTitle(String actionBarTitle) {
        this.actionBarTitle = actionBarTitle;
    }

    /**
     * Like the other Boolean and Integer setters, this unboxes its argument into a primitive
     * field, so passing null throws NullPointerException.
     */
    public void setHasBackButton(Boolean hasBackButton) {
        this.hasBackButton = hasBackButton;
    }

    public void setHeadline(TextViewHeadline headline)
    {
        this.headline = headline;
    }

    public void setIsModal(Boolean isModal)
    {
        this.isModal = isModal;
    }

    public void setStep(Integer step) {
        this.step = step;
    }

    public void setTransistionAsModal(boolean transistionAsModal) {
        this.transistionAsModal = transistionAsModal;
    }

    public void setView(PaymentBaseView view)
    {
        this.view = view;
    }

    public void setViewStateType(PaymentViewStateType viewStateType)
    {
        this.viewStateType = viewStateType;
    }



}
