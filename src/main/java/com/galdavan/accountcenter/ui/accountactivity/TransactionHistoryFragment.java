/*
 * Shows the account's transactions in a ListView under a search bar and filters, and reports
 * search, pending-count and navigation events to analytics. Transactions come from the plugin's
 * account in onCreateView, or from a TransactionsResponse on the bus, and land in allTransactions.
 * The static filterParameter and the search text narrow them into searchingTransactions.
 * addEmptyItem then adds a no-transaction row or padding rows before the adapter refreshes. The
 * filter fields are static, so they outlive an instance and are reset on attach, detach and
 * ClearEvent; setContent must run before any search, filter or scroll, since it creates the list
 * view and adapter those use.
 */
package com.galdavan.accountcenter.ui.accountactivity;

import ads.com.squareup.otto.Subscribe;
import ads.javax.inject.Inject;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.bus.ClearEvent;
import com.galdavan.accountcenter.bus.DismissalRequest;
import com.galdavan.accountcenter.bus.FilterClicked;
import com.galdavan.accountcenter.model.SpinnerListData;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.errorhandler.NetworkErrorResponse;
import com.galdavan.accountcenter.network.model.request.account.transactions.TransactionsRequest;
import com.galdavan.accountcenter.network.model.response.account.transactions.TransactionList;
import com.galdavan.accountcenter.network.model.response.account.transactions.TransactionsResponse;
import com.galdavan.accountcenter.network.model.response.common.ReturnCode;
import com.galdavan.accountcenter.network.model.response.common.Transaction;
import com.galdavan.accountcenter.network.model.response.error.TransactionsError;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.view.ADSTextViewLink;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.ui.view.FooterView;
import com.galdavan.accountcenter.ui.view.ListRowView;
import com.galdavan.accountcenter.ui.view.Transaction.TransactionBarView;
import com.galdavan.accountcenter.ui.view.Transaction.TransactionSearchBarView;
import com.galdavan.accountcenter.utility.DateUtility;
import com.galdavan.accountcenter.utility.FragmentUtility;
import com.galdavan.accountcenter.utility.Utility;


import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class TransactionHistoryFragment extends ADSNACFragment implements TransactionsViewTabBackButtonPressed {
    public static final String SERVICE_STATUS = "service_status";
    public static final String TRANSACTION_LIST_BUNDLE_KEY = "transaction_list_bundle";
    private static final String TAG = "TransactionHistoryFragment";
    /**
     * Static flag raised by updateFilters; the next addEmptyItem consumes it once, scrolling to
     * the summary bar and clearing it. onDetach and onClearView also clear it.
     */
    protected static boolean filterParametersUpdated = false;
    /**
     * Null or no active filters means every transaction passes filterOrder; cleared in onAttach,
     * onDetach and onClearView.
     */
    public static FilterParameter filterParameter = null;
    private FooterView footerView;
    protected int currentNumberOfTransactionsShown = 20;
    @Inject
    FragmentUtility fragmentUtility;
    /**
     * Source read by setContent; filled in onCreateView from the plugin's account and replaced by
     * a successful TransactionsResponse.
     */
    private TransactionList transactionList;
    /**
     * Unfiltered list that searches and filters read from when they rebuild searchingTransactions.
     */
    protected List<Transaction> allTransactions;
    /**
     * Rows the adapter shows: a filtered or searched subset of allTransactions, plus whatever
     * no-transaction row and padding rows addEmptyItem adds in place.
     */
    protected List<Transaction> searchingTransactions;
    protected TransactionHistoryAdapter transactionHistoryAdapter;
    private RelativeLayout errorMessageLayout;
    private ADSTextViewLink tryAgainLink;
    private LayoutInflater inflater;
    private boolean networkFailure;
    private ViewGroup container;
    protected ListView transactionListView;
    protected TransactionSearchBarView transactionSearchBarView;
    private TransactionBarView transactionBarView;
    private TransactionBarView transactionBarViewHeader;
    /**
     * Height of the summary bar header, captured once in addEmptyItem and used as the padding row
     * height; it stays 0 without that header, which turns padding off.
     */
    private int headerViewHeight = 0;
    /**
     * True from onAttach until the first addEmptyItem run.
     */
    private boolean isOnCreatedView = false;
    /**
     * Private and only ever "", so onTextChanged skips its scroll exactly when the field becomes
     * empty.
     */
    private String previewString = "";
    /**
     * Share of the root view height that the covered bottom of the window must exceed to count as
     * an open keyboard.
     */
    private double KEYBOARD_HEIGHT_FACTOR = 0.15;
    /**
     * Last keyboard state seen by globalLayoutListener, letting it spot the open-to-closed change.
     */
    protected boolean isKeyboardOpen = false;
    /**
     * On each layout pass, estimates whether the soft keyboard is open from how much of the root
     * view the visible window frame leaves uncovered at the bottom.
     */
    protected ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            view.getWindowVisibleDisplayFrame(r);
            int screenHeight = view.getRootView().getHeight();
            // Example: root height 2000 and visible bottom 1200 give 800, above the 300 threshold
            // (2000 × 0.15), so the keyboard counts as open; a bottom of 1950 gives 50 and counts
            // as closed.
            int keypadHeight = screenHeight - r.bottom;
            if (keypadHeight < screenHeight * KEYBOARD_HEIGHT_FACTOR) {
                // Only on the open-to-closed change, while the search field has focus, focus moves
                // to the list; the field's focus listener then records the search and hides the
                // keyboard.
                if (transactionSearchBarView.getEtSearch().hasFocus() && isKeyboardOpen) {
                    transactionListView.requestFocus();
                }
                isKeyboardOpen = false;
            } else {
                isKeyboardOpen = true;
            }
        }
    };

    /**
     * Searchable fields of one transaction: the amount as String.valueOf renders it, the date as
     * MM/dd/yyyy, and the lowercased first address line, description and transactee name, with ""
     * for any that is null. The US-locale lowercasing matches what searchTransactions does to the
     * keyword.
     */
    private String[] buildIndex(Transaction transaction) {
        String[] index = {
                String.valueOf(transaction.getAmount()),
                DateUtility.formatDate(transaction.getTranDate(), "MM/dd/yyyy"),
                transaction.getLocation() != null ? transaction.getLocation().getAddressLine1().toLowerCase(Locale.US) : "",
                transaction.getDescription() != null ? transaction.getDescription().toLowerCase(Locale.US) : "",
                transaction.getTransacteeName() != null ? transaction.getTransacteeName().toLowerCase(Locale.US) : ""};
        return index;
    }

    /**
     * Applies the date, amount and type filters in that order and stops at the first one that
     * rejects; each passes everything when no filter is active.
     */
    private boolean filterOrder(Transaction currentTransaction) {
        boolean isInRange = filterOrderByDate(currentTransaction);

        if (isInRange) {
            isInRange = filterOrderByAmount(currentTransaction);
        }

        if (isInRange) {
            isInRange = filterOrderByTransactionType(currentTransaction);
        }

        return isInRange;
    }

    private boolean filterOrderByAmount(Transaction currentTransaction) {
        boolean isInRange = true;

        //initial case with filter parameters which are 0
        if ((filterParameter == null) || (!filterParameter.anyActiveFilters())) {
            return true;
        }

        if (filterParameter.anyActiveFilters() && currentTransaction != null) {
            Double amountFrom = null;
            Double amountTo = null;

            // An empty bound stays null and is ignored; a non-empty one goes through
            // Utility.getOnlyNumericalCharacters before Double.valueOf.
            if (!filterParameter.getAmountFrom().equals("")) {
                amountFrom = Double.valueOf(Utility.getOnlyNumericalCharacters(filterParameter.getAmountFrom()));
            }

            if (!filterParameter.getAmountTo().equals("")) {
                amountTo = Double.valueOf(Utility.getOnlyNumericalCharacters(filterParameter.getAmountTo()));
            }

            //Filter cases
            if ((amountFrom != null) && (amountTo != null)) {
                // Both bounds are inclusive and accepted in either order: from 10 to 50, or from
                // 50 to 10, both keep an amount of 30 and reject 60.
                isInRange = ((amountFrom <= currentTransaction.getAmount()) && (amountTo >= currentTransaction.getAmount())) ||
                        ((amountTo <= currentTransaction.getAmount()) && (amountFrom >= currentTransaction.getAmount()));
            } else if ((amountFrom != null) && (amountTo == null)) {
                // With a single bound it acts as an inclusive minimum or maximum.
                isInRange = amountFrom <= currentTransaction.getAmount();
            } else if ((amountTo != null) && (amountFrom == null)) {
                isInRange = amountTo >= currentTransaction.getAmount();
            }
        }

        return isInRange;
    }

    private boolean filterOrderByDate(Transaction currentTransaction) {
        boolean isInRange = true;

        // Bounds and the transaction's date are both parsed with this same pattern, so they
        // compare at day granularity.
        SimpleDateFormat filterDateFormat = new SimpleDateFormat("MM/dd/yyyy");

        //initial case with filter parameters which are 0
        if ((filterParameter == null) || (!filterParameter.anyActiveFilters())) {
            return true;
        }

        if (filterParameter.anyActiveFilters() && currentTransaction != null) {
            Calendar dateFrom = null;
            Calendar dateTo = null;

            // A bound that fails to parse stays null, so it is ignored like an empty one.
            try {
                if (!filterParameter.getDateFrom().equals("")) {
                    dateFrom = Utility.stringToCalendar(filterParameter.getDateFrom(), filterDateFormat);
                }
                if (!filterParameter.getDateTo().equals("")) {
                    dateTo = Utility.stringToCalendar(filterParameter.getDateTo(), filterDateFormat);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The transaction date is formatted in the local time zone and parsed back, so it is
            // compared by its local calendar day.
            String currentTransactionDateStr = DateUtility.formatDateInLocalTimeZone(currentTransaction.getTranDate(), "MM/dd/yyyy");

            Calendar currentTransactionDate;
            try {
                currentTransactionDate = Utility.stringToCalendar(currentTransactionDateStr, filterDateFormat);
            } catch (ParseException e) {
                // If that round trip fails, the current date and time is used, so the transaction
                // is kept only when today lies inside the bounds.
                currentTransactionDate = new GregorianCalendar();
                e.printStackTrace();
            }

            //Filter cases
            if ((dateFrom != null) && (dateTo != null)) {
                // Rejects only dates outside both [from, to] and [to, from]. With March 1 to March
                // 31, April 2 fails both tests and is rejected. With the bounds swapped, the first
                // test is always true and the second rejects anything outside that month, so bound
                // order does not matter and both ends are inclusive.
                if (((currentTransactionDate.getTimeInMillis() < dateFrom.getTimeInMillis()) || (currentTransactionDate.getTimeInMillis() > dateTo.getTimeInMillis()))
                        && ((currentTransactionDate.getTimeInMillis() > dateFrom.getTimeInMillis()) || (currentTransactionDate.getTimeInMillis() < dateTo.getTimeInMillis()))) {
                    isInRange = false;
                }

            } else if ((dateFrom != null) && (dateTo == null) && (currentTransactionDate.getTimeInMillis() < dateFrom.getTimeInMillis())) {
                // Only a lower bound: earlier transactions are rejected.
                isInRange = false;
            } else if ((dateTo != null) && (dateFrom == null) && (currentTransactionDate.getTimeInMillis() > dateTo.getTimeInMillis())) {
                isInRange = false;
            }
        }
        return isInRange;
    }

    /**
     * Keeps a transaction when any selected type string occurs as a substring of its joined types;
     * a pending credit gives "pending||credit|", which matches a selected "credit". With an empty
     * type selection the loop never runs and the transaction passes.
     */
    private boolean filterOrderByTransactionType(Transaction currenttTransaction) {
        boolean isInRange = true;

        //initial case with filter parameters which are 0
        if ((filterParameter == null) || (!filterParameter.anyActiveFilters())) {
            return true;
        }

        if (filterParameter.anyActiveFilters() && currenttTransaction != null) {
            String transactionType = TextUtils.join("|", getTransactionTypes(currenttTransaction));
            for (SpinnerListData spinnerListData : filterParameter.getTypes()) {
                if (transactionType.contains(spinnerListData.getType())) {
                    return true;
                } else {
                    isInRange = false;
                }
            }
        }
        return isInRange;
    }

    /**
     * Shared by both failure subscribers: releases the screen blocked when a retry was posted,
     * then shows the error layout.
     */
    private void handleTransactionError() {
        this.plugin.getFragmentController().unblockScreen();
        showNetworkError(container);
    }

    /**
     * The flag travels as a fragment argument; setClickListeners later passes hideBackButton to
     * setLeftListener.
     */
    public static TransactionHistoryFragment newInstance(boolean hideBackButton) {
        TransactionHistoryFragment fragment = new TransactionHistoryFragment();
        fragment.addHideBackButtonArgument(hideBackButton);
        return fragment;
    }

    private void searchEditTextTextChangeListener() {
        // Each text change rebuilds searchingTransactions from allTransactions, then refreshes the
        // adapter through changeAdapterData.
        transactionSearchBarView.getEtSearch().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                //Do nothing
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // An emptied field falls back to the filter result alone when filters are active,
                // otherwise to the whole list.
                if (TextUtils.isEmpty(charSequence)) {
                    if ((filterParameter != null) && filterParameter.anyActiveFilters()) {
                        filterTransactions();
                    } else {
                        // This is a copy, so padding rows later added by addEmptyItem never land
                        // in allTransactions.
                        searchingTransactions = new ArrayList<>(allTransactions);
                    }
                    transactionSearchBarView.getIbClearText().setVisibility(View.GONE);
                } else {
                    // A non-empty keyword is combined with the active filters inside
                    // searchTransactions.
                    searchTransactions(charSequence.toString());

                    transactionSearchBarView.getIbClearText().setVisibility(View.VISIBLE);
                }
                changeAdapterData();
                //scroll to the summary bar only when the text differs from the preview string
                if (!previewString.equals(charSequence.toString())) {
                    scrollSummaryBar();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //Do nothing

            }
        });
    }

    /**
     * Sends the pending count at most once; the flag lives on the plugin rather than this
     * fragment, so a new instance on the same plugin does not resend.
     */
    private void sendPendingOmnitureTransactions() {
        if ((allTransactions != null) && (plugin.isPendingTransactionsSent() == false)) {
            int pendingTransactionCount = countPending(allTransactions);
            mAnalytics.trackAction("nac.pendingTransactions", "NAC:PendingTransactions:" + pendingTransactionCount);
            plugin.setPendingTransactionsSent(true);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setBehaviourOnTapSearchBar() {
        if (transactionSearchBarView.getEtSearch() != null) {
            transactionSearchBarView.getEtSearch().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // First visible position 0 means the header is on screen; tapping the field
                    // then scrolls it away through scrollSummaryBar.
                    if (transactionListView.getFirstVisiblePosition() == 0) {
                        scrollSummaryBar();
                    }
                    // Returning false leaves the touch to the EditText, so it still takes focus
                    // and places the cursor.
                    return false;
                }
            });
            transactionSearchBarView.getEtSearch().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // Losing focus, including when globalLayoutListener moves focus to the list,
                    // records the search text and hides the keyboard.
                    if (!hasFocus) {
                        //Omniture call
                        trackSearchFocusOffData(transactionSearchBarView.getEtSearch().getText().toString());
                        fragmentUtility.hideKeyboard(view);
                    }
                }
            });

            //On Clear Text
            transactionSearchBarView.getIbClearText().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The text is recorded here only while the field has focus, since losing focus
                    // already recorded it.
                    if (transactionSearchBarView.getEtSearch().hasFocus()) {
                        trackSearchFocusOffData(transactionSearchBarView.getEtSearch().getText().toString());
                        //Omniture call
                    }

                    transactionSearchBarView.getEtSearch().requestFocus();
                    // Setting "" fires onTextChanged, which restores the unsearched list; position
                    // 1 is the first row below the header.
                    transactionSearchBarView.getEtSearch().setText("");
                    fragmentUtility.showKeyboard(transactionSearchBarView.getEtSearch());
                    transactionListView.setSelection(1);
                }
            });
        }
    }

    private void setClickListeners() {
        setLeftListener(new ActionBarView.LeftButtonOnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks, through the bus, for the activity to be dismissed, then records the back
                // action and hides the keyboard.
                bus.post(new DismissalRequest(getActivity()));
                sendOmnitureBackTracking(mAnalytics);
                fragmentUtility.hideKeyboard(v);
            }
        }, hideBackButton);
    }

    /**
     * Rebuilds the list from transactionList. allTransactions falls back to an empty list, so
     * later loops never meet null, and searchingTransactions starts as a copy. It can run again
     * after a retried request succeeds, so the earlier summary header is removed before a new one
     * is added. Headers go on before setAdapter, which ListView required on older platform
     * releases.
     */
    private void setContent() {

        setRightListener(null);

        if (transactionList != null) {
            allTransactions = transactionList.getTransactions();
        }

        if (allTransactions == null) {
            allTransactions = new ArrayList<>();
        }

        searchingTransactions = new ArrayList<>(allTransactions);

        transactionListView = null;
        transactionListView = (ListView) view.findViewById(R.id.adsnac_transactionhistory_recentactivity_lv_transactions);
        transactionHistoryAdapter = new TransactionHistoryAdapter(getActivity(), R.layout.ads_item_transaction_history, searchingTransactions);

        /**
         * Remove the Header View for redraw
         */
        if (transactionBarViewHeader != null) {
            transactionListView.removeHeaderView(transactionBarViewHeader);
        }
        // With the summary bar enabled, the header is a TransactionBarView kept in
        // transactionBarViewHeader, whose height later sizes padding rows; otherwise a plain label
        // row is added and not kept.
        if (configMapper.get("enableTransactionSummaryBar").toBoolean()) {
            transactionBarViewHeader = new TransactionBarView(this.getContext());
            transactionListView.addHeaderView(transactionBarViewHeader);
        } else {
            View headerView = inflater.inflate(R.layout.ads_view_listrow_header, null);
            TextView headerTextView = (TextView) headerView.findViewById(R.id.adsnac_view_header_text);
            headerTextView.setText(configMapper.get("transactionHistoryRecentActivityFieldLabelText")
                    .toString());
            transactionListView.addHeaderView(headerView);
        }

        sendPendingOmnitureTransactions();

        transactionListView.setAdapter(transactionHistoryAdapter);

        // Listeners are attached after the list view and adapter exist, because the touch handler
        // and text watcher use them.
        setBehaviourOnTapSearchBar();

        searchEditTextTextChangeListener();
        FragmentUtility.setupKeyboardHideListenerToViewGroup(getActivity(), view);

        transactionSearchBarView.removeOnTouchListenerFromClearButton();
    }

    /**
     * Shows the error layout with a retry link. The retry posts a fresh TransactionsRequest on the
     * bus and blocks the screen until one of the response subscribers unblocks it.
     */
    private void showNetworkError(ViewGroup container) {
        this.errorMessageLayout.setVisibility(View.VISIBLE);
        if (configMapper.get("enableTransactionSummaryBar").toBoolean()) {
            transactionBarView.setVisibility(View.VISIBLE);
        } else {
            transactionBarView.setVisibility(View.GONE);
        }
        tryAgainLink = (ADSTextViewLink) view.findViewById(R.id.adsnac_transaction_try_again);

        tryAgainLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Let me retry
                TransactionsRequest request = requestFactory.create(TransactionsRequest.class);
                bus.post(request);
                plugin.getFragmentController().blockScreen();
            }
        });
    }

    private void showTransactionList(ViewGroup container) {
        this.errorMessageLayout.setVisibility(View.GONE);
        setContent();
    }

    /**
     * Only non-empty searches are reported. When the first visible ListRowView shows the
     * configured no-transactions label, which is the row addEmptyItem adds when nothing matched, a
     * no-match event is sent; otherwise the search text is sent. Any exception here is caught and
     * dropped.
     */
    private void trackSearchFocusOffData(String serchInput) {
        try {
            if ((serchInput != null) && (!serchInput.isEmpty())) {
                ListRowView listRowView = getFirstListRowViewTypeItem();
                if ((listRowView != null) && (listRowView.getVisibility() == View.VISIBLE) &&
                        (listRowView.getLabel().getText().toString().trim().equalsIgnoreCase(
                                configMapper.get("transactionHistoryNoTransactionsLabelText")
                                        .toString().trim()))) {
                    mAnalytics.trackAction("nac.noTransMatch");
                } else {
                    mAnalytics.trackAction("nac.transSearch", "NAC:" + serchInput);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Static, so it can be called without an instance; the next addEmptyItem acts on the flag.
     */
    public static void updateFilters() {
        filterParametersUpdated = true;
    }

    //Add dummy transactions rows if it does not fill the screen available
    public List<Transaction> addDummyTransactions(int listViewHeight, int itemHeight, List<Transaction> existingList) {
        //Calculate the available space
        if ((listViewHeight > 0) && (itemHeight > 0)) {
            // Adds padding rows when the rows don't fill listViewHeight. Example: height 1000, row
            // 100, four rows: 400 used, 600 / 100 = 6, and the loop runs for i = 0..7, adding 8
            // rows. One flagged Transaction instance is added each time, and the passed list is
            // changed in place; non-positive heights add nothing.
            int currentTransactionListHeight = existingList.size() * itemHeight;
            if (listViewHeight > currentTransactionListHeight) {
                //we got to add extra items to fill the space
                int dummyItemCount = (listViewHeight - currentTransactionListHeight) / itemHeight;
                //+1 to make sure there is some addition (one extra item height) for not having any space
                Transaction emptyTransaction = new Transaction();
                emptyTransaction.setEmptyOrDummy(true);
                for (int i = 0; i <= dummyItemCount + 1; i++) {
                    existingList.add(emptyTransaction);
                }
            }
        }
        return existingList;
    }

    public void addEmptyItem() {
        // Old padding goes first, so repeated calls don't pile it up; an empty result then gets
        // one no-transaction row carrying the configured label.
        searchingTransactions = removeDummyTransactions(searchingTransactions);
        if (searchingTransactions.size() == 0) {
            Transaction emptyTransaction = new Transaction();
            emptyTransaction.setNoTransaction(true);
            emptyTransaction.setDescription(configMapper.get("transactionHistoryNoTransactionsLabelText").toString());
            searchingTransactions.add(emptyTransaction);
        }
        // The header height is read once and only when the summary header exists; it serves as the
        // row height for padding.
        if (headerViewHeight == 0) {
            if (transactionBarViewHeader != null) {
                headerViewHeight = transactionBarViewHeader.getHeight();
            }
        }
        // Available height is the root view minus the search bar; if these are not laid out yet, a
        // zero or negative height adds no padding.
        searchingTransactions = addDummyTransactions(view.getHeight() - transactionSearchBarView.getHeight(),
                headerViewHeight, searchingTransactions);
        transactionHistoryAdapter.setTransactions(searchingTransactions);
        transactionHistoryAdapter.notifyDataSetChanged();

        if (isOnCreatedView) {
            isOnCreatedView = false;
        }
        // A pending updateFilters flag brings the summary bar into view once and is then cleared.
        if (filterParametersUpdated) {
            scrollSummaryBar();
            filterParametersUpdated = false;
        }
    }

    public void changeAdapterData() {
        // Does nothing until setContent has created the list view; otherwise addEmptyItem is
        // posted to the list's UI queue rather than run now.
        if ((transactionListView != null) && (searchingTransactions != null)
                ) {
            transactionListView.post(new Runnable() {
                @Override
                public void run() {
                    addEmptyItem();
                    transactionHistoryAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Counts entries whose pending flag is true; null entries and null flags are not counted.
     */
    public int countPending(List<Transaction> transactions) {
        int pendingCount = 0;
        for (Transaction t : transactions) {
            if ((t != null) && ((t.isPending() != null) && t.isPending())) {
                pendingCount++;
            }
        }
        return pendingCount;
    }

    public void filterTransactions() {
        // Copies every entry of allTransactions that passes filterOrder into a new list; unlike
        // searchTransactions it does not skip padding rows.
        List<Transaction> filterTransactions = new ArrayList<>();
        for (Transaction t : allTransactions) {
            if (filterOrder(t)) {
                filterTransactions.add(t);
            }
        }
        searchingTransactions = filterTransactions;
    }

    /**
     * getChildAt returns only on-screen rows, so indices past them give null; the result is the
     * first visible ListRowView, or null when none is one.
     */
    public ListRowView getFirstListRowViewTypeItem() {
        ListRowView listRowView = null;
        boolean isListRowView = false;
        for (int i = 0; i < transactionListView.getCount(); i++) {
            View itemView = transactionListView.getChildAt(i);
            isListRowView = (itemView instanceof ListRowView);
            if (isListRowView) {
                listRowView = (ListRowView) itemView;
                break;
            }
        }

        return listRowView;
    }

    public boolean getIsOnCreatedView() {
        return isOnCreatedView;
    }

    public List<Transaction> getSearchingTransactions() {
        return searchingTransactions;
    }

    public TransactionList getTransactionList() {
        return transactionList;
    }

    public TransactionSearchBarView getTransactionSearchBarView() {
        return transactionSearchBarView;
    }

    public String[] getTransactionTypes(Transaction transaction) {
        // Fixed four slots for pending, payment, credit and charge, each holding its word when the
        // flag is true and "" when false or null; the type filter and searchIndex both join it
        // with "|".
        String[] index = {(((transaction.isPending() != null) && transaction.isPending()) ? "pending" : ""),
                (((transaction.isPayment() != null) && transaction.isPayment()) ? "payment" : ""),
                (((transaction.getCredit() != null) && transaction.getCredit()) ? "credit" : ""),
                (((transaction.getCharge() != null) && transaction.getCharge()) ? "charge" : "")};
        return index;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A filter left by an earlier instance is dropped here, so this one starts unfiltered.
        isOnCreatedView = true;
        filterParameter = null;
    }

    @Subscribe
    public void onClearView(ClearEvent clearEvent) {
        filterParametersUpdated = false;
        filterParameter = null;
        transactionSearchBarView.setFilterIndicatorsView(0);
        getTransactionSearchBarView().getEtSearch().setText("");
        if (transactionListView != null) {
            transactionListView.post(new Runnable() {
                @Override
                public void run() {
                    transactionListView.setSelection(0);
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mAnalytics.trackState("NAC:Secure:Transactions");

        view = inflater.inflate(R.layout.ads_fragment_transaction_history, container, false);

        errorMessageLayout = (RelativeLayout) view.findViewById(R.id.adsnac_network_error_message);

        footerView = (FooterView) view.findViewById(R.id.adsnac_transactions_footer);

        transactionSearchBarView = (TransactionSearchBarView) view.findViewById(R.id.ads_transaction_search_bar_view);

        transactionBarView = (TransactionBarView) view.findViewById(R.id.ads_transaction_bar_view);

        this.inflater = inflater;

        // A network failure is assumed when the user, its account or that account's transactions
        // is null; the list itself is filled from plugin.getAccount() and stays empty when that
        // has no transactions.
        networkFailure = plugin.getUser() == null ||
                plugin.getUser().getAccount() == null ||
                plugin.getUser().getAccount().getTransactions() == null;

        transactionList = new TransactionList();

        if (plugin.getAccount() != null) {
            if (plugin.getAccount().getTransactions() != null) {
                transactionList.setTransactions(plugin.getAccount().getTransactions());
            }
        }

        // Kept for the response subscribers, which pass it on to showTransactionList or
        // showNetworkError.
        this.container = container;

        if (!networkFailure) {
            showTransactionList(container);
        } else {
            showNetworkError(container);
        }
        setConfiguration();

        // Removed again in onDestroyView.
        view.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bus != null) {
            bus.unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.getView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Static filter state is cleared so it does not carry into the next instance.
        filterParametersUpdated = false;

        filterParameter = null;
    }

    @Subscribe
    public void onFilterClicked(FilterClicked fcEvent) {
        TransactionFilterFragment fragment = TransactionFilterFragment.newInstance();
        fragmentController.changeFragments(fragment, TransitionType.SLIDE_VERTICAL_IN_VERTICAL_OUT);
    }

    @Override
    public void onResume() {
        super.onResume();
        showActionBar();
        setActionBarTitle(configMapper.get("transactionHistoryTitle").toString());
        setActionBarTransparent(false);
        setClickListeners();
        // Back from the filter, the list shows what the filter leaves.
        if (filterParameter != null && filterParameter.anyActiveFilters()) {
            filterTransactions();
        }
        // Runs on every resume, so the no-transaction and padding rows are rebuilt against current
        // view heights.
        changeAdapterData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /*
     * On Network Response
     */
    @Subscribe
    public void onTransactionNetworkErrorResponse(NetworkErrorResponse networkErrorResponse) {
        handleTransactionError();
    }

    @Subscribe
    public void onTransactionsFailure(TransactionsError transactionsError) {
        handleTransactionError();
    }

    @Subscribe
    public void onTransactionsSuccess(TransactionsResponse transactionsResponse) {
        // Unblocks the screen blocked by a retry, then maps the response status to a ReturnCode.
        this.plugin.getFragmentController().unblockScreen();

        ReturnCode returnStatus = ReturnCode.LookupReturnCode(
                transactionsResponse.getResponse().getClientReturnHeader().getReturnStatus());

        if (ReturnCode.SUCCESS_RETURN_STATUS.equals(returnStatus)) {

            TransactionList transactions = transactionsResponse.getResponse().getTransactionList();

            // With a non-null list, the fragment unregisters from the bus and stores the new
            // transactions on the plugin's account and in transactionList, which setContent reads.
            // A success code shows the list even without new data; any other code shows the error.
            if (plugin.getAccount() != null && transactions != null) {
                if (transactions.getTransactions() != null) {
                    bus.unregister(this);
                    plugin.getAccount().setTransactions(transactionsResponse.getResponse().
                            getTransactionList().getTransactions());
                    transactionList = transactions;
                }
            }
                /*
                 * Go to next view
                 */
            showTransactionList(container);
        } else {
            showNetworkError(container);
        }
    }

    /**
     * Removes every flagged padding row from the passed list in place and returns that same list.
     * It walks a copy, because removing from the list being indexed would shift later entries.
     * Each remove(Object) drops one occurrence and the copy holds one entry per occurrence, so a
     * shared padding instance added several times is removed every time.
     */
    public List<Transaction> removeDummyTransactions(List<Transaction> existingList) {
        List<Transaction> transactionsCopy = new ArrayList<>(existingList);
        for (int i = 0; i < transactionsCopy.size(); i++) {
            if (transactionsCopy.get(i).getEmptyOrDummy()) {
                existingList.remove(transactionsCopy.get(i));
            }
        }
        return existingList;
    }

    public void scrollSummaryBar() {
        // No-op when the summary bar is disabled. Otherwise it selects position 1, the first row
        // after the header, so the summary bar scrolls off; being posted, it runs after work
        // queued earlier, such as the refresh from changeAdapterData.
        if (configMapper.get("enableTransactionSummaryBar").toBoolean()) {
            transactionListView.post(new Runnable() {
                @Override
                public void run() {
                    transactionListView.setSelection(1);
                }
            });
        }
    }

    public String searchIndex(Transaction transaction) {
        // Example: a pending charge gets "|pending|||charge" after its buildIndex fields, so
        // searching "pend" matches it.
        String index = TextUtils.join("|", buildIndex(transaction));
        index += "|" + TextUtils.join("|", getTransactionTypes(transaction));
        return index;
    }

    public void searchTransactions(String keyword) {
        List<Transaction> filterTransactions = new ArrayList<>();
        // A match needs the lowercased keyword anywhere in the index and a pass through the active
        // filters; padding rows are skipped.
        for (Transaction t : allTransactions) {
            if (!t.getEmptyOrDummy()) {
                if (searchIndex(t).contains(keyword.toLowerCase(Locale.US))
                        && filterOrder(t)) {
                    filterTransactions.add(t);
                }
            }
        }
        searchingTransactions = filterTransactions;
    }

    @Override
    public void sendOmnitureBackTracking(IAnalytics mAnalytics) {
        mAnalytics.trackAction("nac.navElementSelected", "NAC:Secure:Transactions:Back");
    }

    public void setAllTransactions(List<Transaction> allTransactions) {
        this.allTransactions = allTransactions;
    }

    @Override
    public void setConfiguration() {
        super.setConfiguration();
    }

    public void setSearchingTransactions(List<Transaction> searchingTransactions) {
        // Replaces the reference only; the adapter receives it through addEmptyItem, so
        // changeAdapterData must follow.
        this.searchingTransactions = searchingTransactions;
    }

    public void setTransactionBarViewHeader(TransactionBarView transactionBarViewHeader) {
        this.transactionBarViewHeader = transactionBarViewHeader;
    }

    public void setTransactionListView(ListView transactionListView) {
        this.transactionListView = transactionListView;
    }
}
