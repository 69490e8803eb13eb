/*
 * Runs a multi-screen bill payment flow inside one fragment. The flow covers both a new payment
 * and the editing of an existing scheduled payment, and every screen comes from a single inflated
 * layout and is swapped in and out by AnimatedTransition. Navigation runs over the event bus:
 * handlers post PaymentViewState events, goToViewRequest receives them, animates from the current
 * top of viewStack and pushes the new state, while back and go-back-to requests pop the stack and
 * animate in reverse through transitionViews. As each detail screen is left, setTransactionValues
 * copies its selection into the shared paymentTransaction; validatePaymentData checks that
 * transaction to enable the continue button, and it is finally handed to PaymentsDataCache to
 * submit or update. A non-null scheduledPayment switches titles, analytics page names, defaults
 * and validation into edit mode, and a configured cut-off hour can block continuing an edit dated
 * today.
 */
package com.galdavan.accountcenter.ui.payments;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

import ads.com.squareup.otto.Bus;
import ads.com.squareup.otto.Subscribe;
import ads.javax.inject.Inject;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.bus.AddNewBankAccountRequest;
import com.galdavan.accountcenter.bus.BankAccountChanged;
import com.galdavan.accountcenter.bus.DismissalRequest;
import com.galdavan.accountcenter.bus.OtherAmountRequest;
import com.galdavan.accountcenter.bus.PaymentGoBackRequest;
import com.galdavan.accountcenter.bus.PaymentGoBackToRequest;
import com.galdavan.accountcenter.bus.PaymentScrollViewChanged;
import com.galdavan.accountcenter.bus.PaymentSubmit;
import com.galdavan.accountcenter.bus.PaymentUpdateSubmit;
import com.galdavan.accountcenter.bus.PaymentsOverviewRequest;
import com.galdavan.accountcenter.bus.ShowPaymentHelpRequest;
import com.galdavan.accountcenter.bus.StepProgressIndicatorStepComplete;
import com.galdavan.accountcenter.bus.StepProgressIndicatorStepStarting;
import com.galdavan.accountcenter.bus.WorkflowRouter;
import com.galdavan.accountcenter.configuration.ConfigurationManager;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.model.PaymentTransaction;
import com.galdavan.accountcenter.model.PaymentViewState;
import com.galdavan.accountcenter.model.PaymentViewStateType;
import com.galdavan.accountcenter.network.model.response.common.Account;
import com.galdavan.accountcenter.network.model.response.common.BankAccount;
import com.galdavan.accountcenter.network.model.response.payment.scheduledpayments.ScheduledPayment;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.FragmentController;
import com.galdavan.accountcenter.ui.payments.animation.HideAllViewsListener;
import com.galdavan.accountcenter.ui.securehome.TiledSecureHomeFragment;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.ui.view.TextViewHeadline;
import com.galdavan.accountcenter.ui.view.payments.PaymentAddBankAccountView;
import com.galdavan.accountcenter.ui.view.payments.PaymentAmountView;
import com.galdavan.accountcenter.ui.view.payments.PaymentBankAccountView;
import com.galdavan.accountcenter.ui.view.payments.PaymentDateView;
import com.galdavan.accountcenter.ui.view.payments.PaymentHelpView;
import com.galdavan.accountcenter.ui.view.payments.PaymentOtherAmountView;
import com.galdavan.accountcenter.ui.view.payments.PaymentOverviewView;
import com.galdavan.accountcenter.ui.view.payments.PaymentReceiptView;
import com.galdavan.accountcenter.ui.view.payments.PaymentReviewView;
import com.galdavan.accountcenter.ui.view.progressindicator.ThreeStepIndicatorView;
import com.galdavan.accountcenter.utility.AlertDialogDisplayer;
import com.galdavan.accountcenter.utility.AnimatedTransition;
import com.galdavan.accountcenter.utility.Constants;
import com.galdavan.accountcenter.utility.DateUtility;
import com.galdavan.accountcenter.utility.FragmentUtility;
import com.galdavan.accountcenter.utility.PaymentsDataCache;
import com.galdavan.accountcenter.utility.StringUtility;
import com.galdavan.accountcenter.utility.TemplateString;
import com.galdavan.accountcenter.utility.Utility;


import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.EmptyStackException;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.TimeZone;

public class PaymentFragment extends ADSNACFragment implements HideAllViewsListener, View.OnClickListener {
	/**
	 * Delay in milliseconds before hideCanvas or hideImageView runs, so the newly shown indicator
	 * or snapshot is on screen before the other one is removed.
	 */
	private static final int HIDE_DELAY = 60;
	private static final String TAG = "PaymentFragment";

	public PaymentAmountView paymentAmountView;
	public PaymentOtherAmountView paymentOtherAmountView;
	/**
	 * setTransactionValues records CurrentOtherAmountDue when the amount comes from the
	 * other-amount screen; otherwise the type comes from PaymentAmountView.getTypeAmount.
	 */
	public enum PaymentAmountType { CurrentBalanceDue, CurrentMinimumDue, CurrentStatementBalanceDue, CurrentOtherAmountDue }
	/**
	 * getNextAvailablePaymentDate sets DefaultToday or DefaultTomorrow when it picks the starting
	 * date; otherwise the type comes from PaymentDateView.getPaymentDateType.
	 */
	public enum PaymentDateType { DefaultTomorrow, DefaultToday, Today, Tomorrow, DueDate, Custom }

	@Inject protected FragmentUtility fragmentUtility;
	@Inject protected WorkflowRouter workflowRouter;
	/**
	 * Read by the cut-off checks in getNextAvailablePaymentDate and setPaymentDefaults.
	 * checkCutOffTimeToContinue replaces it with a fresh Calendar.getInstance(), so later checks
	 * see the time of that call.
	 */
	@Inject protected Calendar calendar;
	@Inject protected ConfigurationManager configurationManager;
	@Inject public PaymentsDataCache paymentsDataCache;


	private ImageView paymentProgressImageView;
	private PaymentAddBankAccountView paymentAddBankAccountView;
	private PaymentBankAccountView paymentBankAccountView;
	private PaymentDateView paymentDateView;
	private PaymentHelpView paymentHelpView;
	protected PaymentOverviewView paymentOverviewView;
	private PaymentReceiptView paymentReceiptView;
	private PaymentReviewView paymentReviewView;
	/**
	 * Navigation history of the flow: the top entry is the screen being shown and the bottom is
	 * normally the overview. It is built lazily by buildInitialViewStack, cleared whenever a state
	 * without a back button is entered, and popped by both go-back handlers.
	 */
	private Stack<PaymentViewState> viewStack;
	private String title;
	private TextViewHeadline headlineOverview;
	private TextViewHeadline headlineReceipt;
	private TextViewHeadline headlineReview;
	private RelativeLayout wrapper;
	private RelativeLayout topContainer;
	private Handler handler;
	/**
	 * Only stored here and handed to the review view in onCreateView.
	 */
	private boolean updateSchedulePayments;

	private boolean isAnimating = false;
	/**
	 * Y position of topContainer captured right after the first inflation; the scroll shrink
	 * effect offsets from it and the transitions restore it.
	 */
	private float topContainerOrigY;

	/**
	 * Non-null means an existing scheduled payment is being edited (see isEditPayment); it changes
	 * titles, page names, defaults and the validation rule.
	 */
	private ScheduledPayment scheduledPayment;
	/**
	 * The payment being built; screens write into it through setTransactionValues and
	 * AccountUpdateSuccess, and it is what gets submitted or updated.
	 */
	protected PaymentTransaction paymentTransaction;

	protected AnimatedTransition animatedTransition;

	private ThreeStepIndicatorView threeStepIndicatorView;

	/**
	 * Gates the edit-payment change analytics in setTransactionValues. The back button clears it,
	 * so a step back records no change event, and transitionViews sets it again once the
	 * transition is done.
	 */
	private boolean shouldTrackEditPaymentAttrChanged = true;

	/**
	 * Second half of the indicator swap started by stepAnimationComplete: once the snapshot image
	 * is visible, the live ThreeStepIndicatorView is removed so only the still image remains.
	 */
	Runnable hideCanvas = new Runnable() {
	   public void run() {
		  if(paymentProgressImageView.getVisibility() == View.VISIBLE)
			 threeStepIndicatorView.setVisibility(View.GONE);
	   }
	};

	/**
	 * Counterpart run from stepAnimationBegin: once the live indicator is visible again, the
	 * snapshot image is hidden and its bitmap cleared by setting null.
	 */
	Runnable hideImageView = new Runnable() {
	   public void run() {
		   if(threeStepIndicatorView.getVisibility() == View.VISIBLE) {
			paymentProgressImageView.setVisibility(View.GONE);
		  paymentProgressImageView.setImageBitmap(null);
		   }
	   }
	};


	/**
	 * Makes sure the stack is not empty before the go-back handlers pop it. When empty, it
	 * rebuilds the initial stack and places an add-bank-account state on top, so the pop that
	 * follows removes that state and leaves the initial stack underneath.
	 */
	private void setViewStack() {
		if (viewStack == null || viewStack.size() == 0) {
			viewStack = buildInitialViewStack();

			// Add add bank account view to stack.
			viewStack = addBankAccountViewToStackView(viewStack);
		}
	}
	
	public void setViewStack(Stack<PaymentViewState> viewStack) {
		this.viewStack = viewStack;
	}

	/**
	 * Pushes the add-bank-account screen state with its configured title and returns the same
	 * stack, so callers can use the result directly.
	 */
	private Stack addBankAccountViewToStackView(Stack stack) {
		stack.add(new PaymentViewState(paymentAddBankAccountView, PaymentViewStateType.ADDBANKACCOUNT, null, configMapper.get("paymentAddAccountTitle").toString(), TRUE, FALSE, TRUE));
		return stack;
	}

	/**
	 * True only while editing, when the transaction date falls on today in the configured payment
	 * zone and the current time is past the configured cut-off hour. Callers then show the cut-off
	 * alert instead of moving forward.
	 */
	private boolean checkCutOffTimeToContinue() {
		calendar = Calendar.getInstance();
		if(isEditPayment() && isPaymentTransactionDateAndCalendarDateSame(paymentTransaction.getPaymentDate()) &&
			Utility.isAfterCutOff(calendar, configMapper.get("paymentCutOffHour").toInt(0), configMapper.get("paymentTimeZone").toString())) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * A missing plugin account counts the same as an account with no bank accounts, which makes
	 * the flow open on the add-bank-account screen.
	 */
	private boolean hasBankAccounts() {
		if (plugin.getAccount() == null)
			return false;

		final List<BankAccount> bankAccounts = plugin.getAccount().getBankAccounts();
		return bankAccounts != null && !bankAccounts.isEmpty();
	}

	private boolean isEditPayment()
	{
		return this.scheduledPayment != null;
	}

	/**
	 * Called after screen changes and on start, so the continue button always mirrors
	 * validatePaymentData for the current transaction.
	 */
	private void manageContinueButtonStatus() {
		if (validatePaymentData(paymentTransaction)) {
		   paymentOverviewView.enableContinueButton();
		}
		else {
		   paymentOverviewView.disableContinueButton();
		}		
	}

	/**
	 * A null scheduledPayment starts a new payment and a non-null one opens it for editing;
	 * updateSchedulePayments is passed on to the review view once the view is created.
	 */
	public static PaymentFragment newInstance(boolean hideBackButton, ScheduledPayment scheduledPayment, boolean updateSchedulePayments) {
		PaymentFragment fragment = new PaymentFragment();
		fragment.addHideBackButtonArgument(hideBackButton);
		fragment.setScheduledPayment(scheduledPayment);
		fragment.setUpdateSchedulePayments(updateSchedulePayments);
		return fragment;
	}

	/**
	 * Re-Apply background color on About Routing Number and Account numbers
	 */
	private void resetLinksBackgroundColor() {
		if (paymentAddBankAccountView != null && paymentAddBankAccountView.getWhereIsAccountNumber() != null) {
			paymentAddBankAccountView.getWhereIsAccountNumber().setEnabledBackgroundColor(configurationManager.getValue("bodyBackground"));
		}
		if (paymentAddBankAccountView != null && paymentAddBankAccountView.getWhereIsRoutingNumber() != null) {
			paymentAddBankAccountView.getWhereIsRoutingNumber().setEnabledBackgroundColor(configurationManager.getValue("bodyBackground"));
		}
	}

	/**
	 * Installs the action bar's left button handler for the given state. A click records a cancel
	 * event only when leaving the overview or review screen, then posts a one-step-back request on
	 * the bus and hides the keyboard.
	 */
	private void setBackListener(PaymentViewState paymentViewState) {
		final ActionBarView.LeftButtonOnClickListener onClickListener = new ActionBarView.LeftButtonOnClickListener() {

			@Override
			public void onClick(View view) {
				shouldTrackEditPaymentAttrChanged = false;
				if(viewStack != null && !viewStack.isEmpty()) {					
					PaymentViewStateType viewType = viewStack.get(viewStack.size()-1).getViewStateType();										
					if(viewType.equals(PaymentViewStateType.OVERVIEW) || viewType.equals(PaymentViewStateType.REVIEW))
					{
						mAnalytics.trackAction("nac.navElementSelected", (isEditPayment() ? "NAC:EditPayment:Cancel" : "NAC:Payments:Cancel"));						
					}
				}				
				bus.post(new PaymentGoBackRequest());
				fragmentUtility.hideKeyboard(view);
				
			}
		};
		// If this is first page, and back button is suppresed
		setLeftListener(onClickListener, shouldHideBackButton(paymentViewState.getViewStateType()));
	}

	/**
	 * Copies what the user picked on the screen being left into paymentTransaction, choosing by
	 * the view's class; a null selection leaves the transaction unchanged. In edit mode each
	 * accepted change is also tracked with the configured field label stripped of spaces.
	 * Afterwards, if a bank account is set the continue button is re-evaluated; if none is set the
	 * flow leaves for the tiled secure home screen.
	 */
	private void setTransactionValues(PaymentViewState paymentViewState) {
		if (paymentViewState.getView() instanceof PaymentDateView) {
			Date selectedDate = ((PaymentDateView)paymentViewState.getView()).getSelectedDate();
			if (selectedDate != null) {
				// These four calls undo most of the error styling that showCutOffTimeAlert puts on
				// the date row, restoring the value text, arrow icon and label padding once a
				// valid date is picked.
				paymentOverviewView.getButtonPaymentDate().getValueTextView().setVisibility(View.VISIBLE);
				paymentOverviewView.getButtonPaymentDate().setTextViewErrorVisibility(false);
				paymentOverviewView.getButtonPaymentDate().getDetailArrowImageView().setImageResource(R.drawable.ads_listview_arrow);
				paymentOverviewView.getButtonPaymentDate().setLabelTextViewPadding(0, 0, 0, 0);
				paymentTransaction.setPaymentDate(selectedDate);
				paymentTransaction.setPaymentDateType(((PaymentDateView)paymentViewState.getView()).getPaymentDateType());	
				if(isEditPayment() && shouldTrackEditPaymentAttrChanged) {					
					mAnalytics.trackAction("nac.editPaymentChange", ("NAC:EditPayment:" + StringUtility.removeSpacesFromString(configMapper.get("paymentDetailsDateFieldLabelText").toString())));
				}				
			}
		}
		else if (paymentViewState.getView() instanceof PaymentBankAccountView) {
			BankAccount bankAccount = ((PaymentBankAccountView) paymentViewState.getView()).getSelectedBankAccount();
			if (bankAccount != null) {
				paymentTransaction.setBankAccount(bankAccount);
				if(isEditPayment() && shouldTrackEditPaymentAttrChanged) {					
					mAnalytics.trackAction("nac.editPaymentChange", ("NAC:EditPayment:" + StringUtility.removeSpacesFromString(configMapper.get("paymentDetailsBankAccountFieldLabelText").toString())));					
				}				
			}
		}
		else if (paymentViewState.getView() instanceof PaymentAmountView) {
			Double otherAmount = ((PaymentAmountView)paymentViewState.getView()).getSelectedAmount();
			if (otherAmount != null) {
				paymentTransaction.setPaymentAmount(otherAmount);
				paymentTransaction.setPaymentAmountType(((PaymentAmountView)paymentViewState.getView()).getTypeAmount());	
				if(isEditPayment() && shouldTrackEditPaymentAttrChanged) {					
					mAnalytics.trackAction("nac.editPaymentChange", "NAC:EditPayment:"+StringUtility.removeSpacesFromString(configMapper.get("paymentDetailsAmountFieldLabelText").toString()));
				}				
			}
		}
		else if (paymentViewState.getView() instanceof PaymentOtherAmountView) {
			Double otherAmount = ((PaymentOtherAmountView)paymentViewState.getView()).getOtherAmount();
			if (otherAmount != null) {
				paymentTransaction.setPaymentAmount(otherAmount);
				paymentTransaction.setPaymentAmountType(PaymentAmountType.CurrentOtherAmountDue);
				if(isEditPayment() && shouldTrackEditPaymentAttrChanged) {				
					mAnalytics.trackAction("nac.editPaymentChange", ("NAC:EditPayment:" + StringUtility.removeSpacesFromString(configMapper.get("paymentDetailsAmountFieldLabelText").toString())));
				}				
			}
		}
		else if (paymentViewState.getView() instanceof PaymentAddBankAccountView) {
			BankAccount addedBankAccount = ((PaymentAddBankAccountView)paymentViewState.getView()).getRecentlyAddedBankAccount();
			if (addedBankAccount != null) {
				paymentTransaction.setBankAccount(addedBankAccount);
				if(isEditPayment() && shouldTrackEditPaymentAttrChanged) {					
					mAnalytics.trackAction("nac.editPaymentChange", ("NAC:EditPayment:" + StringUtility.removeSpacesFromString(configMapper.get("paymentDetailsBankAccountFieldLabelText").toString())));
				}				
			}
		}
		// Reached after every branch, including screens that match none of the cases above, such
		// as review or help.
		if (paymentTransaction.getBankAccount() != null) {			
			manageContinueButtonStatus();
		}
		else {
			goBack(TiledSecureHomeFragment.class.getSimpleName());
		}
	}

	/**
	 * Rebuilds the action bar for the state on top of the stack. When the stack is empty, peek
	 * throws, the catch swallows it, and topContainer is left as it was.
	 */
	private void setUpActionBar() {
		try {
			showActionBar();
			setActionBarTransparent(FALSE);
			setBackListener(viewStack.peek());
			setRightListener(null);
			topContainer.setVisibility(View.VISIBLE);
		} catch (EmptyStackException e) {
			// Do nothing if empty stack exception
			e.getMessage();
		}
	}

	/**
	 * Operator precedence groups this as ((OVERVIEW or ADDBANKACCOUNT with no bank accounts) and
	 * hideBackButton) or RECEIPT. So the receipt always hides the back button, while the overview
	 * or the forced add-account screen hides it only when the fragment was created with
	 * hideBackButton set.
	 */
	private boolean shouldHideBackButton(PaymentViewStateType paymentViewStateType) {
		if ((paymentViewStateType.equals(PaymentViewStateType.OVERVIEW)
				|| (paymentViewStateType.equals(PaymentViewStateType.ADDBANKACCOUNT) && !hasBankAccounts())) && hideBackButton
			|| paymentViewStateType.equals(PaymentViewStateType.RECEIPT)) {
			return TRUE;
		}
		return FALSE;
	}

	/**
	 * Warns that an edited payment dated today can no longer go out today. The message template
	 * gets the overview's formatted cut-off time. Pressing the button clears the date from the
	 * picker and the transaction, marks the date row with an error, disables continue and unblocks
	 * the screen, so the user must pick a new date.
	 */
	private void showCutOffTimeAlert() {
		String formattedCutOffTime = paymentOverviewView.getEasternStandardCutOffTime();
		String messageString = TemplateString.with(configMapper.get("editPaymentCutOffTimeAlertMessage").toString()).replace("paymentCutOffFormattedTime", formattedCutOffTime).done();
		if(isEditPayment())
		{
			mAnalytics.trackAction("nac.alerts", "NAC:EditPaymentCutOffAlert");			
		}
		AlertDialogDisplayer.lastAlertDialog = AlertDialogDisplayer.alertOneButtonTitle(getActivity(),
					   configMapper.get("editPaymentCutOffTimeAlertTitle").toString(),
					   messageString, 
					   configMapper.get("editPaymentCutOffTimeAlertButtonText").toString(),
					   new DialogInterface.OnClickListener()
					   {
						   public void onClick(DialogInterface dialog, int which)
						   {
							   if(isEditPayment())
							   {
								   mAnalytics.trackAction("nac.buttonClick", ("NAC:EditPaymentCutOffAlert:" + configMapper.get("editPaymentCutOffTimeAlertButtonText")));
							   }
							   
							   // set calendar to null 
							   paymentDateView.setDateToCalender(null);
							   paymentDateView.uncheckListRowViews();
							   paymentTransaction.setPaymentDate(null);							   
							   paymentOverviewView.getButtonPaymentDate().getValueTextView().setVisibility(View.INVISIBLE);
							   paymentOverviewView.getButtonPaymentDate().setTextViewErrorVisibility(true);
							   paymentOverviewView.getButtonPaymentDate().setTextViewErrorText(configMapper.get("editPaymentCutOffTImeDateChangeWarningText").toString());
							   paymentOverviewView.getButtonPaymentDate().getDetailsExtendedWrapper().setVisibility(View.GONE);
							   paymentOverviewView.getButtonPaymentDate().setErrorTextViewPadding(0, 0, Utility.dpToPx(40), Utility.dpToPx(8));
							   paymentOverviewView.getButtonPaymentDate().setLabelTextViewPadding(0, Utility.dpToPx(8), 0, 0);
							   paymentOverviewView.getButtonPaymentDate().setDetailArrowToErrorIcon();
							   paymentDateView.setSelectDateWhileSettingContent(false);
							   paymentOverviewView.disableContinueButton();
							   plugin.getFragmentController().unblockScreen();							   
						   }
					   }, (plugin != null ? plugin.getLastScreen() : ""));
	}

	/**
	 * Posts the date screen state for goToViewRequest, then resets the picker's calendar to now.
	 * An INVISIBLE value text on the date row means the cut-off alert cleared the date, so the
	 * picker content is rebuilt.
	 */
	private void showPaymentDateView() {
		bus.post(new PaymentViewState(paymentDateView, PaymentViewStateType.DATE, null, configMapper.get("paymentChooseDateTitle").toString(), TRUE, FALSE, TRUE));
		paymentDateView.refreshCalenderToCurrentTime();
		if(paymentOverviewView.getButtonPaymentDate().getValueTextView().getVisibility() == View.INVISIBLE)
		{
			paymentDateView.setContent();
		}
	}

	/**
	 * Takes the bank account carried by the event, or else the account's last updated valid bank
	 * account, then pushes the transaction into the visible screen. It also selects that account
	 * in the chooser and refreshes the payments overview list. Injection is re-run on this
	 * fragment before any field is used.
	 */
	@Subscribe
	public void AccountUpdateSuccess(BankAccountChanged bankAccountChanged) {
		Injector.inject(this);
		if (bankAccountChanged.getBankAccount() != null)
			paymentTransaction.setBankAccount(bankAccountChanged.getBankAccount());
		else if (plugin.getAccount() != null)
			paymentTransaction.setBankAccount(plugin.getAccount().getLastUpdatedValidBankAccount());

		if(viewStack != null && viewStack.size() > 0 && viewStack.peek().getView() != null ) {
			viewStack.peek().getView().setValues(paymentTransaction);
		}

		// Set selected bank account to recently added account
		paymentBankAccountView.setSelectedBankAccount(paymentTransaction.getBankAccount());
		
		PaymentOverviewFragment.refreshList();
	}

	/**
	 * Resets the add-bank-account form's data before navigating to it, so each visit starts from a
	 * reset form.
	 */
	@Subscribe
	public void addNewBankAccountRequest(AddNewBankAccountRequest request) {
		paymentAddBankAccountView.resetViewData();
		bus.post(new PaymentViewState(paymentAddBankAccountView, PaymentViewStateType.ADDBANKACCOUNT, null, configMapper.get("paymentAddAccountTitle").toString(), TRUE, FALSE, TRUE));
	}

	/**
	 * The overview (step 1, with its headline and the flow title) is always the bottom entry. When
	 * there are no bank accounts, an add-bank-account state is stacked above it, so that screen
	 * shows first and backing out of it returns to the overview.
	 */
	public Stack<PaymentViewState> buildInitialViewStack() {
		Stack<PaymentViewState> paymentViewStateStack = new Stack<PaymentViewState>();
		paymentViewStateStack.add(new PaymentViewState(paymentOverviewView, PaymentViewStateType.OVERVIEW, headlineOverview, title, FALSE, FALSE, TRUE, 1));
		if(hasBankAccounts())
		{
			return paymentViewStateStack;
		}
		else
		{
			return addBankAccountViewToStackView(paymentViewStateStack);
		}
	}

	/**
	 * Picks the default payment date: today, or tomorrow when the injected calendar is past the
	 * configured cut-off hour in the payment zone, and records which default it used as the date
	 * type. The date is then formatted and re-parsed with a day-only pattern so the result carries
	 * no time of day. If parsing yields null, the unrounded date is returned.
	 */
	public Date getNextAvailablePaymentDate() {
		Calendar cal = Calendar.getInstance();

		Date nextPayDate = new Date();

		paymentTransaction.setPaymentDateType(PaymentDateType.DefaultToday);

		if (Utility.isAfterCutOff(calendar, configMapper.get("paymentCutOffHour").toInt(0), 
			configMapper.get("paymentTimeZone").toString())) {
			cal.add(Calendar.DAY_OF_YEAR, 1);
			nextPayDate = cal.getTime();
			paymentTransaction.setPaymentDateType(PaymentDateType.DefaultTomorrow);
		}

		String nextPayDateString = DateUtility.formatDateInLocalTimeZone(nextPayDate, "MM/dd/yyyy");
		Date nextPayDateInLocaltime = DateUtility.parseDate(nextPayDateString, "MM/dd/yyyy");

		return (nextPayDateInLocaltime == null) ? nextPayDate : nextPayDateInLocaltime;
	}

	public PaymentAmountView getPaymentAmountView() {
		return paymentAmountView;
	}

	public PaymentBankAccountView getPaymentBankAccountView() {
		return paymentBankAccountView;
	}

	public PaymentOtherAmountView getPaymentOtherAmountView() {
		return paymentOtherAmountView;
	}

	public boolean getShouldTrackEditPaymentAttrChanged() {
		return shouldTrackEditPaymentAttrChanged;
	}

	public Stack<PaymentViewState> getViewStack() {
		return viewStack;
	}

	/**
	 * When the request carries a fragment id, goBack to that fragment runs first; the stack is
	 * still made non-empty and popped afterwards.
	 */
	@Subscribe
	public void goBackRequest(PaymentGoBackRequest paymentGoBackRequest) {
		if (paymentGoBackRequest.getId() != null) {
			goBack(paymentGoBackRequest.getId());			
		}		
		setViewStack();
		paymentGoBackRequest();
	
	}

	/**
	 * Pops the visible screen. If that empties the stack, a new payment dismisses the flow. An
	 * edit that leaves its receipt, or leaves the overview while the payments overview list is set
	 * to refresh, goes to the payments overview, and any other edit just goes back. If the stack
	 * is not empty, it animates back to the new top and shows that screen's title if it has one.
	 */
	private void paymentGoBackRequest() {
		PaymentViewState lastPage = viewStack.pop();
		if (viewStack.isEmpty()) {
			if (scheduledPayment == null) {
				bus.post(new DismissalRequest(getActivity()));
			} else if (this.isEditPayment() && lastPage.getViewStateType() == PaymentViewStateType.RECEIPT) {
				bus.post(new PaymentsOverviewRequest());
			} else if (lastPage.getViewStateType() == PaymentViewStateType.OVERVIEW
			           && PaymentOverviewFragment.isGoingToRefresh()) {
				   // Going back to the payments overview, which needs a refresh.
				   bus.post(new PaymentsOverviewRequest());
			}  else {
				goBack();
			}
		} else {
			PaymentViewState nextPage = viewStack.peek();
			transitionViews(lastPage, nextPage);
			// Set title to new views title if it exists
			if (nextPage.getActionBarTitle() != null && !nextPage.getActionBarTitle().equals("")) {
				setActionBarTitle(nextPage.getActionBarTitle());
			}
			shouldTrackEditPaymentAttrChanged = true;
		}
	}

	/**
	 * Jumps back to the oldest entry of the requested type, discarding everything above it. If the
	 * popped screen was the only entry, the whole fragment is left instead. When no entry of that
	 * type is on the stack, an IllegalStateException is thrown.
	 */
	@Subscribe
	public void goBackToRequest(PaymentGoBackToRequest paymentGoBackToRequest)
	{
		setViewStack();
		PaymentViewState lastPage = viewStack.pop();
		if (viewStack.isEmpty()) {
			goBack(PaymentFragment.class.getSimpleName());
		} else {

			// find the requested view state on the stack
			PaymentViewState viewStateFound = null;
			int popValue = 0;
			// Stack iterates from the bottom (index 0) upward, so popValue first counts from the
			// oldest entry; it is then turned into the number of entries above the found state,
			// so popping leaves the found state on top.
			for (PaymentViewState paymentViewState : viewStack) {
				popValue++;
				if (paymentViewState.getViewStateType() == paymentGoBackToRequest.getViewStateType()) {
					viewStateFound = paymentViewState;
					break;

				}
			}

			if (viewStateFound == null) {
				throw new IllegalStateException("View not found on stack.");
			}


			// Example: after the first pop the stack is [OVERVIEW, DATE, AMOUNT] and OVERVIEW is
			// requested. The loop stops with popValue 1, so 3 - 1 = 2 entries are popped and
			// OVERVIEW is left on top.
			popValue = viewStack.size() - popValue;

			// pop all the values up until where we need to go to
			for (int index = 0; index < popValue; index++) {
				viewStack.pop();
			}

			// if the viewstack now does not have any values,
			// we should push the view state that we are looking for on top.
			if (viewStack.isEmpty()) {
				viewStack.push(viewStateFound);
			}
			
			// The selection on the screen being left is still applied. Tracking is then switched
			// off so that a repeated setTransactionValues on the same screen inside
			// transitionViews records no second event, and transitionViews switches it back on.
			setTransactionValues(lastPage);
			shouldTrackEditPaymentAttrChanged = false;
			transitionViews(lastPage, viewStateFound);
		}
	}

	@Subscribe
	public void goToPaymentsOverview(PaymentsOverviewRequest paymentsOverviewRequest) {
		goBack(PaymentOverviewFragment.class.getSimpleName());
	}

	/**
	 * Every forward navigation arrives here as a posted PaymentViewState. The animation is chosen
	 * from the modal flags of the current top and the new state, and skipped when both share the
	 * same view. The title is then updated, with the receipt getting the new or edit receipt
	 * title, and the state is pushed.
	 */
	@Subscribe
	public void goToViewRequest(PaymentViewState paymentViewState) {

		// Build the initial stack if there is none yet.
		if (viewStack == null || viewStack.size() == 0)
			viewStack = buildInitialViewStack();

		PaymentViewState currentViewState = viewStack.peek();

		if(currentViewState.getView() != paymentViewState.getView()) {
			if(!currentViewState.isModal() && paymentViewState.isModal()) {
			animatedTransition.transitionToModal(getActivity(), topContainer, topContainerOrigY, 
					paymentTransaction, currentViewState.getView(), paymentViewState.getView(), false);
			} else if(currentViewState.isModal() && paymentViewState.isModal()) {
				if(paymentViewState.getTransistionAsModal()) {
					animatedTransition.transitionToModal(getActivity(), topContainer, topContainerOrigY, 
							paymentTransaction, currentViewState.getView(), paymentViewState.getView(), false);
				} else {
					animatedTransition.transitionFromModalToModal(getActivity(), currentViewState.getView(), 
							paymentViewState.getView(), false);
				}				
			} else if(currentViewState.isModal()) {
				animatedTransition.transitionToStepFromModal(getActivity(), paymentTransaction, 
				    currentViewState.getView(), paymentViewState.getView(), false);				
			} else {
				animatedTransition.transitionToStep(getActivity(), paymentTransaction, 
				    currentViewState.getView(), paymentViewState.getView(), 
				    threeStepIndicatorView, currentViewState.getHeadline(), paymentViewState.getHeadline(), paymentViewState.getStep());
			}
		}

		if (paymentViewState.getActionBarTitle() != null && !paymentViewState.getActionBarTitle().equals("")) {
			setActionBarTitle(paymentViewState.getActionBarTitle());
			if (paymentViewState.getViewStateType() == PaymentViewStateType.RECEIPT) {
				setActionBarTitle(scheduledPayment == null ? configMapper.get("paymentReceiptTitle").toString(): configMapper.get("editPaymentReceiptTitle").toString());
			}			
		}

		if (paymentViewState.hasBackButton()) {
			setBackListener(paymentViewState);
		} else {
			// A state without a back button starts a fresh history: the stack is cleared so that
			// state becomes the only entry. Only the receipt still gets a back listener, which
			// leads into paymentGoBackRequest's empty-stack exits.
			if(paymentViewState.getViewStateType() == PaymentViewStateType.RECEIPT) {
				setBackListener(paymentViewState);
			}
			viewStack.clear();
		}

		viewStack.add(paymentViewState);
	}

	/* (non-Javadoc)
	 * @see com.galdavan.accountcenter.ui.payments.animation.HideAllViewsListener#hideAllViews()
	 */
	@Override
	public void hideAllViews() {
		// Hides each headline and each payment screen this fragment holds, on request from
		// AnimatedTransition through HideAllViewsListener.
		headlineOverview.hide();
		headlineReview.hide();
		headlineReceipt.hide();

		paymentOverviewView.hide();
		paymentDateView.hide();
		paymentBankAccountView.hide();
		paymentReviewView.hide();
		paymentReceiptView.hide();
		paymentAmountView.hide();
		paymentOtherAmountView.hide();
		paymentAddBankAccountView.hide();
		paymentHelpView.hide();
	}

	/**
	 * The current date and the payment date are both formatted in the configured payment zone, so
	 * the device zone does not change which day counts as today.
	 */
	public boolean isPaymentTransactionDateAndCalendarDateSame(Date paymentTransDate) {
		// TimeZone.getTimeZone falls back to GMT for an unrecognized id, so an unknown configured
		// zone compares the days in GMT.
		String zoneId = configMapper.get("paymentTimeZone").toString();
		TimeZone timeZone = TimeZone.getTimeZone(zoneId);
		Calendar paymentDateCalendar = new GregorianCalendar();
		paymentDateCalendar.setTime(paymentTransDate);
		// The day-only pattern makes the comparison ignore the time of day: 09:00 and 23:59 on the
		// same day in that zone give the same string.
		DateFormat formatToDate = new SimpleDateFormat("yyyy-MM-dd");
		formatToDate.setTimeZone(timeZone);
		String systemDateStr = formatToDate.format(Calendar.getInstance().getTime());
		String paymentTransDateStr = formatToDate.format(paymentDateCalendar.getTime());
		return paymentTransDateStr.equals(systemDateStr);
	}

	public boolean isUpdateSchedulePayments() {
		return updateSchedulePayments;
	}

	@Override
	public void onAnimationEnded() {
		// Paired with onAnimationStarted: topContainer is hidden while a transition runs, and
		// setUpActionBar makes it visible again and sets the back button for the new top.
		if(!viewStack.isEmpty()){
			setUpActionBar();
		}
	}

	@Override
	public void onAnimationStarted() {
		topContainer.setVisibility(View.GONE);
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
	}

	@Override
	public void onClick(View view) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		animatedTransition = new AnimatedTransition();

		// The title depends only on new versus edit mode; it is the overview's action bar title
		// and is reused for the receipt state and a new payment's review.
		if (scheduledPayment == null) {
			title = configMapper.get("paymentDetailsTitle").toString();
		} else {
			title = configMapper.get("editPaymentDetailsTitle").toString();
		}

		// The inflated view is kept in the inherited view field and reused when the fragment's
		// view is created again. Only the first inflation looks up the screens, sets their
		// analytics page names and fills the headlines for new or edit mode.
		if (view == null) {
			view = inflater.inflate(R.layout.ads_fragment_payment, container, false);
			wrapper = (RelativeLayout) view.findViewById(R.id.adsnac_payment_rl_wrapper);
			topContainer = (RelativeLayout) view.findViewById(R.id.adsnac_payment_rl_topcontainer);
			threeStepIndicatorView = (ThreeStepIndicatorView) view.findViewById(R.id.adsnac_payment_progress_indicator);
			paymentProgressImageView = (ImageView) view.findViewById(R.id.adsnac_payment_progress_indicator_image);
			paymentOverviewView = (PaymentOverviewView) view.findViewById(R.id.adsnac_payment_overview_view);		
			paymentOverviewView.setPageName(isEditPayment() ? "NAC:Secure:EditPayment:Step1" : "NAC:Secure:PayMyBill:Step1");
			paymentReviewView = (PaymentReviewView) view.findViewById(R.id.adsnac_payment_review_view);
			paymentReviewView.setPageName(isEditPayment() ? "NAC:Secure:EditPayment:Verification" : "NAC:Secure:PayMyBill:Verification");
			paymentDateView = (PaymentDateView) view.findViewById(R.id.adsnac_payment_date_view);
			paymentDateView.setPageName("NAC:Secure:PayMyBill:SelectDate");
			paymentBankAccountView = (PaymentBankAccountView) view.findViewById(R.id.adsnac_payment_bankaccount_view);
			paymentBankAccountView.setPageName("NAC:Secure:PayMyBill:SelectBankAccount");
			paymentReceiptView = (PaymentReceiptView) view.findViewById(R.id.adsnac_payment_receipt_view);
			paymentReceiptView.setPageName(isEditPayment() ? "NAC:Secure:EditPayment:Complete" : "NAC:Secure:PayMyBill:Confirmation");
			paymentReceiptView.setFragmentActivity(getActivity());
			paymentAmountView = (PaymentAmountView) view.findViewById(R.id.adsnac_payment_amount_view);
			paymentAmountView.setPageName("NAC:Secure:PayMyBill:SelectAmount");
			paymentOtherAmountView = (PaymentOtherAmountView) view.findViewById(R.id.adsnac_payment_other_amount_view);
			paymentOtherAmountView.setPageName("NAC:Secure:PayMyBill:OtherAmount");
			paymentAddBankAccountView = (PaymentAddBankAccountView) view.findViewById(R.id.adsnac_payment_add_bank_account_view);
			paymentAddBankAccountView.setPageName("NAC:Secure:PayMyBill:AddBankAccount");
			paymentHelpView = (PaymentHelpView) view.findViewById(R.id.adsnac_payment_help_view);

			headlineOverview = (TextViewHeadline) view.findViewById(R.id.adsnac_payment_overview_message);
			headlineReview = (TextViewHeadline) view.findViewById(R.id.adsnac_payment_review_message);
			headlineReceipt = (TextViewHeadline) view.findViewById(R.id.adsnac_payment_receipt_message);

			if (scheduledPayment == null) {
				headlineOverview.setText(configMapper.get("paymentDetailsBodyTitle").toString());
				headlineReview.setText(configMapper.get("reviewPaymentBodyTitle").toString());
				headlineReceipt.setText(configMapper.get("paymentReceiptBodyTitle").toString());
			} else {
				headlineOverview.setText(configMapper.get("editPaymentDetailsBodyTitle").toString());
				headlineReview.setText(configMapper.get("editPaymentReviewBodyTitle").toString());
				headlineReceipt.setText(configMapper.get("editPaymentReceiptBodyTitle").toString());
			}

			paymentDateView.setPaymentFragment(this);

			// Captured here, before any scroll event has moved or scaled the container.
			topContainerOrigY = topContainer.getY();

			handler = new Handler();
		} else {
			// A reused view still attached to its previous parent is detached first, since an
			// Android view can have only one parent.
			if (view.getParent() != null) {
				((ViewGroup) view.getParent()).removeView(view);
			} else {
				setActionBarTitle(title);
			}

			FrameLayout.LayoutParams mRlParams = (FrameLayout.LayoutParams) view.getLayoutParams();
			mRlParams.topMargin = 0;
			view.setLayoutParams(mRlParams);

			// Register the views
			if (paymentAmountView != null)
				bus.register(paymentAmountView);

			if (paymentBankAccountView != null)
				bus.register(paymentBankAccountView);

			if (paymentDateView != null)
				bus.register(paymentDateView);

			if (paymentOtherAmountView != null)
				bus.register(paymentOtherAmountView);

			if (paymentOverviewView != null)
				bus.register(paymentOverviewView);

			if (paymentReceiptView != null)
				bus.register(paymentReceiptView);

			if (paymentReviewView != null)
				bus.register(paymentReviewView);
			
			if (paymentAddBankAccountView != null) {
				bus.register(paymentAddBankAccountView);
			}
		}

		// viewStack is null only before the first setup, so defaults are filled in once.
		// setPaymentDefaults uses the screens looked up above, which is why it runs after the
		// lookup. It leaves an empty stack, which buildInitialViewStack then replaces.
		if (viewStack == null) {
			setPaymentDefaults();
			viewStack = buildInitialViewStack();

			if (viewStack.peek().getView() instanceof PaymentAddBankAccountView) {
				paymentOverviewView.disableContinueButton();
			}

			setActionBarTitle(viewStack.peek().getActionBarTitle());
		}

		getSharedActionBar().destroyProgressIndicator();
		// Shows whatever is on top of the stack, so a recreated view returns to the screen the
		// user was on.
		animatedTransition.goToView(viewStack.peek(), topContainer, topContainerOrigY, viewStack, threeStepIndicatorView, paymentTransaction, this);

		setConfiguration();		
		paymentReviewView.setEditMode(isEditPayment());
		paymentReceiptView.setEditMode(isEditPayment());
		paymentOverviewView.setEditMode(isEditPayment());
		paymentReviewView.setUpdateSchedulePayments(updateSchedulePayments);
		
		return view;
	}

	@Override
	public void onDestroyView() {
		// Mirrors the registration done in onCreateView for a reused view, so the screens stop
		// receiving bus events while the view is gone.
		super.onDestroyView();

		// Unregister the views
		if (paymentAmountView != null)
			bus.unregister(paymentAmountView);

		if (paymentBankAccountView != null)
			bus.unregister(paymentBankAccountView);

		if (paymentDateView != null)
			bus.unregister(paymentDateView);

		if (paymentOtherAmountView != null)
			bus.unregister(paymentOtherAmountView);

		if (paymentOverviewView != null)
			bus.unregister(paymentOverviewView);

		if (paymentReceiptView != null)
			bus.unregister(paymentReceiptView);
					
		if (paymentReviewView != null)
			bus.unregister(paymentReviewView);
		
		if (paymentAddBankAccountView != null)
			bus.unregister(paymentAddBankAccountView);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Removes the add-account and review screens as observers of the payments cache; nothing
		// is removed when the cache was never injected.
		if (paymentsDataCache == null) {
			return;
		}
		paymentsDataCache.deleteObserver(paymentAddBankAccountView);
		paymentsDataCache.deleteObserver(paymentReviewView);
	}

	@Override
	public void onResume() {
		super.onResume();
		getSharedActionBar().hideStepperView();
		setUpActionBar();
		resetLinksBackgroundColor();		
	}

	@Override
	public void onStart() {
		super.onStart();
		manageContinueButtonStatus();	
	}

	@Subscribe
	public void otherAmountRequest(OtherAmountRequest otherAmountRequest) {
		bus.post(new PaymentViewState(paymentOtherAmountView, PaymentViewStateType.OTHERAMOUNT, null, configMapper.get("paymentChooseAmountTitle").toString(), TRUE, FALSE, TRUE));
	}

	@Subscribe
	public void paymentUpdateSubmit(PaymentUpdateSubmit paymentUpdateSubmit) {
		// If the payment is dated today and the cut-off has passed, it shows the alert, returns to
		// the overview and sends nothing. Otherwise it sends the edited transaction, together with
		// the original scheduled payment, to the cache.
		if(checkCutOffTimeToContinue()) {
			showCutOffTimeAlert();
			bus.post(new PaymentGoBackToRequest(PaymentViewStateType.OVERVIEW));
			return;
		}
		
		paymentsDataCache.updatePayment(paymentTransaction, scheduledPayment);		
	}

	/**
	 * topContainer shrinks and fades as the content scrolls: scale = 1 - ZOOM_FACTOR_CONSTANT * y
	 * / height, alpha likewise with ALPHA_FACTOR_CONSTANT, and the container moves down by
	 * ZOOM_FACTOR_CONSTANT * y. Example: a y equal to a tenth of the measured height gives a scale
	 * of 1 - ZOOM_FACTOR_CONSTANT / 10. At y 0, or while isAnimating is set, resetTopContainer
	 * restores it around the original Y.
	 */
	@Subscribe
	public void scrollViewChanged(PaymentScrollViewChanged paymentScrollViewChanged) {

		// If we are at the top or there is a animation run then reset the
		// view.
		if (!isAnimating && paymentScrollViewChanged.getY() > 0) {
			double currentZoomLevel = 1 - (Constants.ZOOM_FACTOR_CONSTANT * paymentScrollViewChanged.getY()) / paymentScrollViewChanged.getScrollView().getMeasuredHeight();
			double alpha = 1 - (Constants.ALPHA_FACTOR_CONSTANT * paymentScrollViewChanged.getY()) / paymentScrollViewChanged.getScrollView().getMeasuredHeight();
			topContainer.setScaleX((float) currentZoomLevel);
			topContainer.setScaleY((float) currentZoomLevel);
			topContainer.setAlpha((float) alpha);
			topContainer.setY((int) (topContainerOrigY + (Constants.ZOOM_FACTOR_CONSTANT * paymentScrollViewChanged.getY())));
		} else {
			animatedTransition.resetTopContainer(topContainer, topContainerOrigY);
		}

	}

	/**
	 * Turns a posted PaymentViewStateType into the matching PaymentViewState and posts that, so
	 * callers navigate by type alone and goToViewRequest does the transition. Overview, review and
	 * receipt carry steps 1, 2 and 3 and their headlines; the other cases are detail screens
	 * without a step.
	 */
	@Subscribe
	public void seedPaymentViewState(PaymentViewStateType paymentViewStateType) {
		switch (paymentViewStateType) {
			case OVERVIEW: {
				// Start payment overview view
				bus.post(new PaymentViewState(paymentOverviewView, PaymentViewStateType.OVERVIEW, headlineOverview, title, FALSE, FALSE, TRUE, 1));
				break;
				}
			case REVIEW: {
				// Start payment review view
				if(checkCutOffTimeToContinue()) {
				   showCutOffTimeAlert();
				   return;
			   }
				// A new payment's review reuses the flow title and an edit uses its own review
				// title. Null becomes an empty string, which goToViewRequest treats as no title to
				// set.
				String reviewTitle = (scheduledPayment == null) ? title : configMapper.get("editPaymentReviewTitle").toString();
				   
				bus.post(new PaymentViewState(paymentReviewView, PaymentViewStateType.REVIEW, headlineReview, (reviewTitle == null ? "" : reviewTitle), FALSE, FALSE, TRUE, 2));
				break;
				}
			case RECEIPT:
				// update ScheduledPayments before displaying
				// payment receipt view
				paymentsDataCache.requestSchedulePayments();

				// Start payment receipt view
				bus.post(new PaymentViewState(paymentReceiptView, PaymentViewStateType.RECEIPT, headlineReceipt, title, FALSE, FALSE, FALSE, 3));
				break;
			case DATE:
				// Start payment date view
				showPaymentDateView();
				break;
			case AMOUNT:
				// Start payment amount view
				bus.post(new PaymentViewState(paymentAmountView, PaymentViewStateType.AMOUNT, null, configMapper.get("paymentChooseAmountTitle").toString(), TRUE, FALSE, TRUE));
				break;
			case BANK_ACCOUNT:
				// Start bank account view
				bus.post(new PaymentViewState(paymentBankAccountView, PaymentViewStateType.BANK_ACCOUNT, null, configMapper.get("paymentChooseAccountTitle").toString(), TRUE, FALSE, TRUE));
				break;
			case ADDBANKACCOUNT:
				bus.post(new PaymentViewState(paymentAddBankAccountView, PaymentViewStateType.ADDBANKACCOUNT, null, configMapper.get("paymentAddAccountTitle").toString(), TRUE, FALSE, TRUE));
				break;
			case PAYMENTHELP:
				bus.post(new PaymentViewState(paymentHelpView, PaymentViewStateType.PAYMENTHELP, null, configMapper.get("paymentAddAccountRoutingInstructionsTitle").toString(), TRUE, TRUE, TRUE));
				break;
		}
	}
	
	public void setAnalytics(IAnalytics analytics) {
		this.mAnalytics = analytics;
	}

	public void setBus(Bus bus) {
		this.bus = bus;
	}

	public void setConfigMapper(ConfigMapper configMapper) {
		this.configMapper = configMapper;
	}

	@Override
	public void setConfiguration() {
		super.setConfiguration();
		// Applied after the base configuration, painting the wrapper with the configured body
		// background.
		wrapper.setBackgroundColor(configMapper.get("bodyBackground").toColor());
	}

	public void setFragmentController(FragmentController fragmentController) {
		this.fragmentController = fragmentController;
	}

	public void setFragmentUtility(FragmentUtility fragmentUtility) {
		this.fragmentUtility = fragmentUtility;
	}

	public void setPaymentAmountView(PaymentAmountView paymentAmountView) {
		this.paymentAmountView = paymentAmountView;
	}

	public void setPaymentBankAccountView(
		PaymentBankAccountView paymentBankAccountView) {
		this.paymentBankAccountView = paymentBankAccountView;
	}

	/**
	 * Starts a fresh transaction at step 1 and seeds it. For a new payment with an account, it
	 * uses the last updated valid bank account, the unbilled minimum due amount and
	 * getNextAvailablePaymentDate. For an edit, the amount, date and bank account come from the
	 * scheduled payment, and the amount is also preset on the other-amount screen. The bank
	 * chooser then selects whatever account resulted.
	 */
	public void setPaymentDefaults() {
		paymentTransaction = new PaymentTransaction();

		viewStack = new Stack<PaymentViewState>();
		paymentTransaction.setCurrentStep(1);

		Account account = plugin.getAccount();
		if (scheduledPayment == null) {
			if (account != null) {
				paymentTransaction.setBankAccount(account.getLastUpdatedValidBankAccount());			
				paymentTransaction.setPaymentAmount(account.getAccountHistoryData().getUnbilledData().getMinimumDueAmount());
				paymentTransaction.setPaymentDate(getNextAvailablePaymentDate());
			}
		}
		else {
			// The date picker is preset to the scheduled date only when compareTwoDates returns
			// -1, or returns 0 while the cut-off has not passed. Otherwise the picker stays unset,
			// though the transaction still takes the scheduled date.
			int cmp = DateUtility.compareTwoDates(Calendar.getInstance(Locale.getDefault()).getTime(),
			                                      scheduledPayment.getTranDate());
			if(cmp == -1 || ((cmp == 0) && !Utility.isAfterCutOff(calendar, configMapper.get("paymentCutOffHour").toInt(0), configMapper.get("paymentTimeZone").toString())))
			{
		       paymentDateView.setDateToCalender(scheduledPayment.getTranDate());
			}
			paymentTransaction.setPaymentAmount(scheduledPayment.getAmount());
			paymentTransaction.setPaymentDate(scheduledPayment.getTranDate());
			paymentOtherAmountView.setOtherAmount(scheduledPayment.getAmount());
			paymentAmountView.setIsOtherAmount(TRUE);

			// Matched by bank account id among the account's bank accounts. It stays null when
			// nothing matches or there is no account, leaving the transaction without a bank
			// account, which validatePaymentData rejects.
			BankAccount bankAccount = null;
			if (account != null) {
				for (BankAccount bankAcct : account.getBankAccounts()) {
					if (bankAcct.getBankAccountId().equals(scheduledPayment.getBankAccountId())) {
						bankAccount = bankAcct;
						break;
					}
				}
			}

			paymentTransaction.setBankAccount(bankAccount);
		}		
		paymentBankAccountView.setSelectedBankAccount(paymentTransaction.getBankAccount());
	}

	public void setPaymentOtherAmountView(
		PaymentOtherAmountView paymentOtherAmountView) {
		this.paymentOtherAmountView = paymentOtherAmountView;
	}

	public void setPlugin(ADSNACPlugin plugin) {
		this.plugin = plugin;
	}

	public void setScheduledPayment(ScheduledPayment scheduledPayment) {
		this.scheduledPayment = scheduledPayment;
	}

	public void setThreeStepIndicatorView(
		ThreeStepIndicatorView threeStepIndicatorView) {
		this.threeStepIndicatorView = threeStepIndicatorView;
	}

	public void setTopContainer(RelativeLayout topContainer) {
		this.topContainer = topContainer;
	}

	public void setUpdateSchedulePayments(boolean updateSchedulePayments) {
		this.updateSchedulePayments = updateSchedulePayments;
	}

	@Subscribe
	public void showPaymentHelpRequest(ShowPaymentHelpRequest showPaymentHelpRequest) {	
		// The help screen's title comes from the request rather than from configuration, so each
		// caller can label the help it opens.
		bus.post(new PaymentViewState(paymentHelpView, PaymentViewStateType.PAYMENTHELP, null, (showPaymentHelpRequest.getHelptitle()), TRUE, TRUE, TRUE));
	}

	@Subscribe
	public void stepAnimationBegin(StepProgressIndicatorStepStarting stepProgressIndicatorStepStarting) {
		// Records the starting step in the transaction, shows the live indicator and schedules
		// hideImageView to remove the snapshot after HIDE_DELAY. handler exists only after
		// onCreateView's first inflation.
		paymentTransaction.setCurrentStep(stepProgressIndicatorStepStarting.getStep());

		threeStepIndicatorView.setVisibility(View.VISIBLE);
		handler.postDelayed(hideImageView, HIDE_DELAY);
	}

	@Subscribe
	public void stepAnimationComplete(StepProgressIndicatorStepComplete stepProgressIndicatorStepComplete) {
		// Shows a bitmap snapshot of the finished indicator, then schedules hideCanvas so the live
		// indicator is removed after HIDE_DELAY.
		paymentProgressImageView.setImageBitmap(stepProgressIndicatorStepComplete.getBitmap());
		paymentProgressImageView.setVisibility(View.VISIBLE);
		handler.postDelayed(hideCanvas, HIDE_DELAY);

	}

	@Subscribe
	public void submitPaymentRequest(PaymentSubmit paymentSubmit) {

		// Used for new payments; edits go through paymentUpdateSubmit instead, which also applies
		// the cut-off check.
		paymentsDataCache.submitPayment(paymentTransaction);
	}

	/**
	 * Animates backward from one state to another. A modal screen returning to a non-modal one
	 * first copies its selection into the transaction, then re-shows the target headline at alpha
	 * 1 and x 0, along with its title. The last argument to AnimatedTransition is true here and
	 * false in goToViewRequest. If the state being left has no back button the stack is cleared,
	 * and change tracking is switched back on.
	 */
	public void transitionViews(PaymentViewState fromPaymentViewState, PaymentViewState toPaymentViewState) {
		if(!toPaymentViewState.isModal() && fromPaymentViewState.isModal()) {
			setTransactionValues(fromPaymentViewState);
			animatedTransition.transitionToModal(getActivity(), topContainer, topContainerOrigY, 
				    paymentTransaction, fromPaymentViewState.getView(), toPaymentViewState.getView(), true);

			if (toPaymentViewState.getHeadline() != null) {
				toPaymentViewState.getHeadline().setAlpha(1);
				toPaymentViewState.getHeadline().setX(0f);
				toPaymentViewState.getHeadline().show();
			}

			setActionBarTitle(toPaymentViewState.getActionBarTitle());
		} else if (toPaymentViewState.isModal() && fromPaymentViewState.isModal()) {
			if(fromPaymentViewState.getTransistionAsModal()) {
				animatedTransition.transitionToModal(getActivity(), topContainer, topContainerOrigY, 
						paymentTransaction, fromPaymentViewState.getView(), toPaymentViewState.getView(), true);
			} else {
				animatedTransition.transitionFromModalToModal(getActivity(), fromPaymentViewState.getView(), 
						toPaymentViewState.getView(), true);
			}			
		} else if (!fromPaymentViewState.isModal() && toPaymentViewState.isModal()) {
			animatedTransition.transitionToStepFromModal(getActivity(), paymentTransaction, 
					fromPaymentViewState.getView(), toPaymentViewState.getView(), true);
		} else {

			animatedTransition.transitionToStep(getActivity(), paymentTransaction, fromPaymentViewState.getView(), toPaymentViewState.getView(),
					threeStepIndicatorView, fromPaymentViewState.getHeadline(), toPaymentViewState.getHeadline(), toPaymentViewState.getStep());
		}

		if (fromPaymentViewState.hasBackButton()) {
			setBackListener(toPaymentViewState);
		} else {
			viewStack.clear();
		}		
		shouldTrackEditPaymentAttrChanged = true;
	}

	
	/**
	 * Requires a bank account, an amount above 0, a date, and a bank account status that
	 * Utility.isItABadBankAccount does not flag. In edit mode it also requires at least one change
	 * from the scheduled payment: a different bank account id, a different amount, or a different
	 * day. Example: same account and day with 50.0 changed to 75.0 is valid, but changing only the
	 * time within the same day is not.
	 */
	public boolean validatePaymentData(PaymentTransaction paymentTransaction) {
		boolean isValid = paymentTransaction.getBankAccount() != null && paymentTransaction.getPaymentAmount() > 0 
				&& paymentTransaction.getPaymentDate() != null && !Utility.isItABadBankAccount(paymentTransaction.getBankAccount().getStatus());
		
		// yyyyMMdd keeps only the day, so the edit check compares calendar days and ignores the
		// time of day.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		
		if(isEditPayment() && isValid) {
			isValid = (!paymentTransaction.getBankAccount().getBankAccountId().equals(scheduledPayment.getBankAccountId()) ||
					paymentTransaction.getPaymentAmount() != scheduledPayment.getAmount().doubleValue() ||
					!(formatter.format(paymentTransaction.getPaymentDate()).equals(formatter.format(scheduledPayment.getTranDate()))));
		}				
		return isValid;
	}
}
