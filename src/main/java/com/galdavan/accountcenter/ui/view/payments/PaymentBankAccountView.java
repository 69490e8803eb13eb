/*
 * Lists the account's bank accounts as selectable rows inside a row group, and adds an add-account
 * row when fewer than three exist. Tapping a usable row stores its BankAccount and posts
 * PaymentGoBackRequest. This view also handles that request to re-check the row. Flagged accounts
 * get no click listener and are drawn disabled. Account and bank-account bus events rebuild the
 * list with setContent, then restore the check mark with setRowSelected, which matches rows by
 * bank account id.
 */
package com.galdavan.accountcenter.ui.view.payments;

import ads.com.squareup.otto.Subscribe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.AccountChanged;
import com.galdavan.accountcenter.bus.AddNewBankAccountRequest;
import com.galdavan.accountcenter.bus.BankAccountAdded;
import com.galdavan.accountcenter.bus.BankAccountChanged;
import com.galdavan.accountcenter.bus.PaymentGoBackRequest;
import com.galdavan.accountcenter.network.model.response.common.Account;
import com.galdavan.accountcenter.network.model.response.common.BankAccount;
import com.galdavan.accountcenter.ui.view.ListRowGroupView;
import com.galdavan.accountcenter.ui.view.ListRowSelectableView;
import com.galdavan.accountcenter.ui.view.interfaces.ListRowSelectableOnClickListener;
import com.galdavan.accountcenter.utility.Utility;

public class PaymentBankAccountView extends PaymentBaseView {
	/**
	 * addBankAccountRow is recreated by every setContent call; selectedListView is the row
	 * re-checked on return.
	 */
	private ListRowSelectableView addBankAccountRow, selectedListView;
	private ListRowGroupView listRowGroupView;
	private BankAccount selectedBankAccount;

	
	public PaymentBankAccountView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public PaymentBankAccountView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Builds one row whose tag and value are the BankAccount itself; setRowSelected later reads
	 * the tag to find the selected row.
	 */
	private ListRowSelectableView createListRowSelectableView(BankAccount item)
	{
		ListRowSelectableView view = new ListRowSelectableView(context, null);
		view.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		String label_prefix = String.valueOf(configMapper.get("enterAccountDetailsKnowAccountAccountFieldFillerText"));
		// The configured filler text becomes a format string ending in "...%s", filled with the
		// formatted account ending.
		label_prefix += "...%s";
		String label = String.format(label_prefix , String.valueOf(Utility.formatAccountEnding(item.getAccountEndingIn())));
		view.setTag(item);
		view.setLabel(label);
		view.setDesc(Utility.formatEmptyNickname(plugin.getContentConfigurationMap(), item.getNickname()));
		view.setValue(item);

		//Check if it should be disabled
		if(Utility.isItABadBankAccount(item.getStatus()))
		{
			view.setListRowSelectableOnClickListener(null);
			view.setOnClickListener(null);
			view.setTextViewErrorVisibility(true);
			view.setDisabledTextColor(configMapper.get("primaryActionDisabledBackground").toString());
		}
		else
		{
			view.setListRowSelectableOnClickListener(new ListRowSelectableOnClickListener<BankAccount>() {
				@Override
				public void onClick(View v, BankAccount bankAccount) {
					// Stores the choice before posting, so onBackPressed, which this view also
					// receives, can re-check this row.
					selectedBankAccount = bankAccount;
					selectedListView = (ListRowSelectableView) v;
					bus.post(new PaymentGoBackRequest());
				}
			});
		}

		return view;
	}
	private void setContent()
	{	

		// Clearing first lets setContent run again after account changes without duplicating rows.
		listRowGroupView.removeAllViews();

		Account account = plugin.getAccount();
		account = account != null ? account : null;
		
		if(account != null)
		{
			int i = 0;
			for(BankAccount item : account.getBankAccounts())
			{
				ListRowSelectableView view = createListRowSelectableView(item);
				// The counter is 1-based, so rows get content descriptions adsnac_bank_account_1,
				// adsnac_bank_account_2 and so on.
				i++;

				view.setContentDescription( "adsnac_bank_account_" + i);

				// Disable rows whose bank account is flagged as bad
				if( item != null && item.getStatus() != null && Utility.isItABadBankAccount(item.getStatus()) )
					view.setEnabled(false);
				
				// Only the third account row is marked last; with three accounts the add row is
				// left out, so that row is the bottom one.
				if( i == 3)
					view.setLastRow(true);
		
				listRowGroupView.addView(view);
			}
		}

		// Built even when it is not added, because onBackPressed unchecks it unconditionally.
		addBankAccountRow = new ListRowSelectableView(context, null);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addBankAccountRow.setLayoutParams(params);

		addBankAccountRow.setLabelVisibility(View.GONE);
		addBankAccountRow.setDesc("Add New Bank Account");
		addBankAccountRow.setContentDescription("add_new_bank_account");
		addBankAccountRow.setLastRow(true);

		addBankAccountRow.setListRowSelectableOnClickListener(new ListRowSelectableOnClickListener<BankAccount>() {
			@Override
			public void onClick(View v, BankAccount bankAccount) {
				bus.post(new AddNewBankAccountRequest());
			}
		});

		// Example: two accounts give rows 1 and 2 plus the add row, while three accounts give no
		// add row.
		if(account != null && account.getBankAccounts().size() < 3)
			listRowGroupView.addView(addBankAccountRow);
	}

	/**
	 * Rows without a BankAccount tag, such as the add row, are skipped; every row whose id equals
	 * the selected id is checked.
	 */
	private void setRowSelected()
	{
		//Check the row of the selected bank account
		for(int i = 0; i < listRowGroupView.getChildCount(); i++)
		{
			ListRowSelectableView row = (ListRowSelectableView) listRowGroupView.getChildAt(i);
			BankAccount data = (BankAccount) row.getTag();

			if(data != null && data.getBankAccountId() != null &&  selectedBankAccount != null && data.getBankAccountId().equals(selectedBankAccount.getBankAccountId()))
			{
				row.setChecked(true);
				selectedListView = row;
			}
		}
	}

	@Subscribe
	public void accountUpdateSuccess(AccountChanged event)
	{
		// Injects again before rebuilding, then re-applies the check mark to the newly built rows.
		Injector.inject(this);
		setContent();
		setRowSelected();
	}
	@Override
	public void finalize() throws Throwable 
	{
	    super.finalize();
	    bus.unregister(this);
	}
	public BankAccount getSelectedBankAccount()
	{
		return selectedBankAccount;
	}

	@Override
	public void initializeView()
	{		
		// Replaces the base initializeView, so injection and bus registration happen only here.
		Injector.inject(this);
		bus.register(this);
		
		//Inflate content
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ads_view_payment_bankaccounts, this);
	
		
		//Initialize view components
		listRowGroupView  = (ListRowGroupView) findViewById(R.id.adsnac_payment_bankaccounts_rg_bankaccounts);
		scrollView = (NestedScrollView) findViewById(R.id.adsnac_payment_bankaccounts_scrollview);
		setContent();
	}

	@Subscribe
	public void onBackPressed(PaymentGoBackRequest request)
	{
		if(selectedListView != null)
			selectedListView.setChecked(true);
		
		// Keeps the add row from staying checked after returning from another screen.
		addBankAccountRow.setChecked(false);
	}

	@Subscribe
	public void onBankAccountAdded(BankAccountAdded event)
	{
		// The new account becomes the selection and is announced as BankAccountChanged before the
		// list is rebuilt and its row checked.
		selectedBankAccount = event.getRecentBankAccount();
		
		bus.post(new BankAccountChanged(event.getRecentBankAccount()));

		listRowGroupView.removeAllViews();
		setContent();
		setRowSelected();
	}

	/**
	 * Lets the host preselect an account; only rows currently in the group can be checked.
	 */
	public void setSelectedBankAccount(BankAccount account)
	{
		selectedBankAccount = account;
		setRowSelected();
	}
}
