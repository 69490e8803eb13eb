/*
 * Shows the payment-amount choices as four selectable rows: current balance, minimum payment and
 * statement balance filled from the plugin's account data, plus an other-amount row. Picking a
 * preset row records its amount and type, locks all rows against further clicks and posts
 * PaymentGoBackRequest. This view also receives that request and re-checks the chosen row. The
 * other-amount row only posts OtherAmountRequest; the amount arrives later through
 * OtherAmountChanged, which sets the other-amount flag and asks to return to the overview.
 * setValues restores the checked row from a transaction and unlocks the rows again.
 */
package com.galdavan.accountcenter.ui.view.payments;

import ads.com.squareup.otto.Subscribe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.OtherAmountChanged;
import com.galdavan.accountcenter.bus.OtherAmountRequest;
import com.galdavan.accountcenter.bus.PaymentGoBackRequest;
import com.galdavan.accountcenter.bus.PaymentGoBackToRequest;
import com.galdavan.accountcenter.model.PaymentTransaction;
import com.galdavan.accountcenter.model.PaymentViewStateType;
import com.galdavan.accountcenter.network.model.response.common.Account;
import com.galdavan.accountcenter.network.model.response.login.login.LastStatementData;
import com.galdavan.accountcenter.network.model.response.login.login.UnbilledData;
import com.galdavan.accountcenter.ui.payments.PaymentFragment;
import com.galdavan.accountcenter.ui.view.ListRowSelectableView;
import com.galdavan.accountcenter.ui.view.interfaces.ListRowSelectableOnClickListener;
import com.galdavan.accountcenter.utility.Utility;

public class PaymentAmountView extends PaymentBaseView {
	/**
	 * selectedListView is the row last chosen; onBackPressed re-checks it.
	 */
	private ListRowSelectableView rowCurrentBalance, rowMinimumPayment, rowStatementBalance, rowOtherAmount, selectedListView;
	/**
	 * Amount reported by getSelectedAmount: set by a preset click, by OtherAmountChanged, or from
	 * the transaction in setValues, whichever ran last.
	 */
	private Double selectedAmount;

	/**
	 * Set only for the three preset rows; choosing an other amount leaves the previous value in
	 * place.
	 */
	private PaymentFragment.PaymentAmountType typeAmount;
	protected ListRowSelectableOnClickListener<Double> onClickListener;
	/**
	 * True while the current amount came from OtherAmountChanged, and every preset selection
	 * clears it. This initializer runs after the base constructor has already called
	 * initializeView, so initializeView must not set this field or the value would be overwritten.
	 */
	private Boolean IsOtherAmount = false;


	public PaymentAmountView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public PaymentAmountView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * Checks a row matched in setValues and remembers it, clearing the other-amount flag because a
	 * preset amount now applies.
	 */
	private void selectRow(ListRowSelectableView row)
	{
		selectedListView = row;
		row.setChecked(true);
		IsOtherAmount = false;
	}

	private void setClickListeners()
	{
		// Shared by the three preset rows; value is the amount each row received through setValue
		// in setContent.
		onClickListener = new ListRowSelectableOnClickListener<Double>() {
			@Override
			public void onClick(View v, Double value)
			{
				ListRowSelectableView row = (ListRowSelectableView) v;
				row.setAllowMultipleClicks(false);

				// All four rows stay unclickable until setValues re-enables them, so a second tap
				// cannot change the choice while navigation is under way.
				rowCurrentBalance.setClickable(false);
				rowMinimumPayment.setClickable(false);
				rowStatementBalance.setClickable(false);
				rowOtherAmount.setClickable(false);

				setPaymentAmountType(v);
				selectedListView = row;
				selectedAmount = value;
				IsOtherAmount = false;
				// This view subscribes to the same request, so its own onBackPressed re-checks the
				// row just stored.
				bus.post(new PaymentGoBackRequest());

				mAnalytics.trackAction("nac.PaymentChoice", row.getLabel());
			}
		};

		rowCurrentBalance.setListRowSelectableOnClickListener(onClickListener);
		rowMinimumPayment.setListRowSelectableOnClickListener(onClickListener);
		rowStatementBalance.setListRowSelectableOnClickListener(onClickListener);
		// The other-amount row has its own listener and sets no amount or type here; those come
		// back through onOtherAmountChanged.
		rowOtherAmount.setListRowSelectableOnClickListener(new ListRowSelectableOnClickListener<Object>() {
			@Override
			public void onClick(View v, Object value)
			{
				bus.post(new OtherAmountRequest());
				mAnalytics.trackAction("nac.PaymentChoice", "Choose Other Amount");
			}
		});

	}

	private void setContent()
	{
		Account account = plugin.getAccount();
		account = account != null ? account : null;

		rowCurrentBalance.setLabel(configMapper.get("paymentAmountSelectAmountCurrentBalanceFieldNameTitle").toString());
		rowMinimumPayment.setLabel(configMapper.get("paymentAmountSelectAmountMinimumPaymentFieldNameTitle").toString());
		rowStatementBalance.setLabel(configMapper.get("paymentAmountSelectAmountStatementBalanceFieldNameTitle").toString());
		// Each amount row is filled only when its part of the account history exists; otherwise
		// its description and value are left unset.
		if (account != null && account.getAccountHistoryData() != null && account.getAccountHistoryData().getUnbilledData() != null){
			rowCurrentBalance.setDesc(Utility.formatAmount(account.getAccountHistoryData().getUnbilledData().getBalanceAllPlans()));
			rowCurrentBalance.setValue(account.getAccountHistoryData().getUnbilledData().getBalanceAllPlans());
		}

		LastStatementData lastStatement = account != null && account.getAccountHistoryData() != null ? account.getAccountHistoryData().getLastStatementData() : null;
		if (lastStatement != null){
			rowStatementBalance.setDesc(Utility.formatAmount(lastStatement.getBalanceAllPlans()));
			rowStatementBalance.setValue(lastStatement.getBalanceAllPlans());
		}

		UnbilledData unbilledData = account != null && account.getAccountHistoryData() != null ? account.getAccountHistoryData().getUnbilledData() : null;
		if (unbilledData != null){
			rowMinimumPayment.setDesc(Utility.formatAmount(unbilledData.getMinimumDueAmount()));
			rowMinimumPayment.setValue(unbilledData.getMinimumDueAmount());
		}

		rowOtherAmount.setLabelVisibility(View.GONE);
		rowOtherAmount.setDesc(configMapper.get("paymentAmountSelectAmountChooseAmountFieldNameTitle").toString());

		rowOtherAmount.setLastRow(true);
		rowOtherAmount.setAllowMultipleClicks(true);
	}

	/**
	 * Maps the clicked row's view id to an amount type; any other id, such as the other-amount
	 * row, leaves typeAmount unchanged.
	 */
	private void setPaymentAmountType(View amountView)
	{
		int id = amountView.getId();
		if (id == R.id.adsnac_payment_amount_lr_currentbalance) {
			typeAmount = PaymentFragment.PaymentAmountType.CurrentBalanceDue;
		} else if (id == R.id.adsnac_payment_amount_lr_minimumpayment) {
			typeAmount = PaymentFragment.PaymentAmountType.CurrentMinimumDue;
		} else if (id == R.id.adsnac_payment_amount_lr_statementbalance) {
			typeAmount = PaymentFragment.PaymentAmountType.CurrentStatementBalanceDue;
		} 
	}

	@Override
	public void finalize() throws Throwable
	{
		super.finalize();
		// Drops the bus registration made in initializeView.
		bus.unregister(this);
	}

	public Double getSelectedAmount()
	{
		return selectedAmount;
	}

	public PaymentFragment.PaymentAmountType getTypeAmount()
	{
		return typeAmount;
	}


	@Override
	public void initializeView()
	{
		// Runs from the PaymentBaseView constructor and replaces the base version rather than
		// calling it, so injection and bus registration happen once, here.
		Injector.inject(this);
		bus.register(this);

		//Inflate content
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating into this view attaches the layout as children, which is what lets
		// findViewById below find the rows.
		inflater.inflate(R.layout.ads_view_payment_amount, this);

		//Initialize view components
		scrollView = (NestedScrollView) findViewById(R.id.adsnac_payment_amount_scrollview);
		rowCurrentBalance = (ListRowSelectableView) findViewById(R.id.adsnac_payment_amount_lr_currentbalance);
		rowMinimumPayment = (ListRowSelectableView) findViewById(R.id.adsnac_payment_amount_lr_minimumpayment);
		rowStatementBalance = (ListRowSelectableView) findViewById(R.id.adsnac_payment_amount_lr_statementbalance);
		rowOtherAmount = (ListRowSelectableView) findViewById(R.id.adsnac_payment_amount_lr_other);

		//Set content and listeners
		setContent();
		setClickListeners();
	}

	@Subscribe
	public void onBackPressed(PaymentGoBackRequest request)
	{
		// When an other amount is in effect the preset rows are left alone; otherwise the
		// remembered row is checked and the other-amount row cleared.
		if (!IsOtherAmount)
		{
			if (selectedListView != null)
				selectedListView.setChecked(true);

			rowOtherAmount.setChecked(false);
		}


	}

	@Subscribe
	public void onOtherAmountChanged(OtherAmountChanged otherAmountChanged)
	{
		IsOtherAmount = true;
		this.selectedAmount = otherAmountChanged.getOtherAmount();
		// Asks the host to jump to the overview rather than step back one screen.
		bus.post(new PaymentGoBackToRequest(PaymentViewStateType.OVERVIEW));
	}

	/**
	 * Lets the host set the flag before setValues, so an amount that matches no preset row checks
	 * the other-amount row.
	 */
	public void setIsOtherAmount(Boolean isOtherAmount)
	{
		IsOtherAmount = isOtherAmount;
	}
	@Override
	public void setValues(PaymentTransaction transaction)
	{
		super.setValues(transaction);
		// The transaction amount replaces any earlier selection, even when no row ends up
		// matching.
		this.selectedAmount = transaction.getPaymentAmount();
		String paymentAmountValue = Utility.formatAmount(selectedAmount);
		// Matching runs only while no row is remembered, and compares formatted text with each
		// row's description; the first match wins. Example: a minimum due of 25.0 gives the
		// description Utility.formatAmount(25.0), so a transaction amount of 25.0 checks the
		// minimum-payment row, unless the current balance is also 25.0, which is tested first.
		if (paymentAmountValue != null && !paymentAmountValue.isEmpty() && selectedListView == null)
		{

			if(paymentAmountValue.equals(rowCurrentBalance.getDesc()))
			{
				selectRow(rowCurrentBalance);
			}
			else if(paymentAmountValue.equals(rowMinimumPayment.getDesc()))
			{
				selectRow(rowMinimumPayment);
			}
			else if(paymentAmountValue.equals(rowStatementBalance.getDesc()))
			{
				selectRow(rowStatementBalance);
			}
			else if(IsOtherAmount == true)
			{
				rowOtherAmount.setChecked(true);
			}
		}

		// Undoes the lock set by the preset click listener, so the rows accept taps again once the
		// transaction has been shown.
		rowCurrentBalance.setAllowMultipleClicks(true);
		rowMinimumPayment.setAllowMultipleClicks(true);
		rowStatementBalance.setAllowMultipleClicks(true);
		rowOtherAmount.setAllowMultipleClicks(true);
		rowCurrentBalance.setClickable(true);
		rowMinimumPayment.setClickable(true);
		rowStatementBalance.setClickable(true);
		rowOtherAmount.setClickable(true);
	}
}
