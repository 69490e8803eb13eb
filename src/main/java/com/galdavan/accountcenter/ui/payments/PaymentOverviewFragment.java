/*
 * Shows a payments overview with a list of scheduled payments, a list of completed payments from
 * the last twelve months, and a button to start a new payment. On start it asks PaymentsDataCache
 * for both lists. Results come back through the Observer update callback, and failures come back
 * as Otto bus events. Each path clears its request counter, so the screen stays blocked until
 * neither request is in flight. The static refreshSchedulePayments flag, shared by every instance,
 * decides whether scheduled payments are fetched again or read from the plugin's account, and
 * error flags choose between a per-list retry row, one shared retry row, or a full-screen network
 * error view.
 */
package com.galdavan.accountcenter.ui.payments;

import ads.com.squareup.otto.Subscribe;
import ads.javax.inject.Inject;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.DismissalRequest;
import com.galdavan.accountcenter.bus.Observers;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.errorhandler.NetworkErrorResponse;
import com.galdavan.accountcenter.network.model.response.common.Account;
import com.galdavan.accountcenter.network.model.response.common.Transaction;
import com.galdavan.accountcenter.network.model.response.error.ScheduledPaymentServiceError;
import com.galdavan.accountcenter.network.model.response.error.TransactionsError;
import com.galdavan.accountcenter.network.model.response.payment.scheduledpayments.ScheduledPayment;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.ImageLoader;
import com.galdavan.accountcenter.ui.payments.animation.HideAllViewsListener;
import com.galdavan.accountcenter.ui.view.ADSButtonStickyView;
import com.galdavan.accountcenter.ui.view.ADSButtonView;
import com.galdavan.accountcenter.ui.view.ADSPaymentsOverviewScheduledList;
import com.galdavan.accountcenter.ui.view.ADSRelativeLayout;
import com.galdavan.accountcenter.ui.view.ADSTextViewLink;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.ui.view.AnalyticsPage;
import com.galdavan.accountcenter.ui.view.FooterView;
import com.galdavan.accountcenter.utility.ActionsPaymentsUtility;
import com.galdavan.accountcenter.utility.PaymentsDataCache;
import com.galdavan.accountcenter.utility.StringUtility;
import com.galdavan.accountcenter.utility.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

@AnalyticsPage("NAC:Secure:PaymentOverview")
public class PaymentOverviewFragment extends ADSNACFragment implements HideAllViewsListener, Observer
{
    private static final String TAG = "PaymentOverviewFragment";
    /**
     * Static, so the value carries across instances. True means the next requestScheduledData call
     * goes to the cache request. update sets it false once scheduled payments arrive, and
     * refreshList and onDetach set it back to true.
     */
    private static boolean refreshSchedulePayments = true;
    private ADSButtonStickyView paymentOverViewNetworkErrorRetryButton;
    private RelativeLayout paymentOverViewNetworkErrorView;
    private ADSTextViewLink paymentOverViewRetryTextLink;
    private ADSButtonView makeAPaymentButton;
    private ADSPaymentsOverviewScheduledList rvScheduled;
    private ADSPaymentsOverviewScheduledList rvCompleted;

    private PaymentsOverviewListsAdapter scheduledAdapter;
    private PaymentsOverviewListsAdapter completedAdapter;

    private FooterView footerView;
    private NestedScrollView nestedScrollView;
    private TextView networkFailureBodyText;
    private TextView networkFailureBodyTitle;
    private ADSRelativeLayout paymentOverViewRetryContent;

    private ADSRelativeLayout scheduledRetryContent;
    private ADSTextViewLink scheduledRetryTextLink;
    private ADSRelativeLayout completedPaymentRetryContent;
    private ADSTextViewLink completedPaymentRetryTextLink;
    /**
     * Last vertical scroll offset, written by the scroll listener and reapplied after a list is
     * refilled; reset to 0 whenever transactions have to be fetched again.
     */
    private int nestedScrollingPosition = 0;
    /**
     * Each of these counters is 1 while its request is in flight and 0 once that request has
     * succeeded or failed; the screen is unblocked only when the other counter is also 0.
     */
    private int schedulePaymentRequestCount = 0;
    private int transactionRequestCount = 0;
    private ActionBarView networkActionBarView;

    /**
     * Each flag is set when its request fails and cleared when that request is sent again; when
     * both are true, the shared retry row replaces both lists.
     */
    private boolean isScheduledRequestError = false;
    private boolean isTransactionsRequestError = false;

    private ImageView networkFailureImage;
    @Inject
    public PaymentsDataCache paymentsDataCache;
    @Inject
    protected ActionsPaymentsUtility actionsPaymentsUtility;
    @Inject
    protected ImageLoader imageLoader;

    /**
     * Shared by both adapters; which overload runs depends on whether the tapped row holds a
     * ScheduledPayment or a Transaction.
     */
    private PaymentsOverviewListsAdapter.OnItemClickListener listener = new PaymentsOverviewListsAdapter.OnItemClickListener()
    {
        @Override
        public void onItemClick(ScheduledPayment scheduledPayment)
        {
            trackPaymentRowClickAction(scheduledPayment.getStatus());

            // A scheduled payment whose ACH status counts as a bad bank account opens
            // PaymentFragment, unless it is still Processing; every other scheduled payment opens
            // PaymentDetailFragment.
            if (Utility.isItABadBankAccount(scheduledPayment.getAchStatus()) && !scheduledPayment.getStatus().equals("Processing"))
            {
                plugin.getFragmentController().changeFragments(PaymentFragment.newInstance(false, scheduledPayment, false), TransitionType.SLIDE_HORIZONTAL);
            }
            else
            {
                plugin.getFragmentController().changeFragments(PaymentDetailFragment.newInstance(scheduledPayment, null), TransitionType.SLIDE_HORIZONTAL);
            }
        }

        @Override
        public void onItemClick(Transaction transaction)
        {
            trackPaymentRowClickAction("Completed");

            // Completed rows carry only the transaction, so PaymentDetailFragment gets null in
            // place of a scheduled payment.
            plugin.getFragmentController().changeFragments(PaymentDetailFragment.newInstance(null, transaction), TransitionType.SLIDE_HORIZONTAL);
        }
    };

    /**
     * Leaves the button's enabled state untouched when no account is loaded.
     */
    private void disableMakeAPaymentButtonWhenDollarZeroOrNegativeBalance()
    {
        if (plugin.getAccount() != null)
        {
            // Enabled only for a balance strictly above 0.0, so a balance of 0.0 or -12.50
            // disables the button.
            makeAPaymentButton.setEnabled(plugin.getAccount().getAccountHistoryData().getUnbilledData().getBalanceAllPlans() > 0.0);
        }
    }

    private ActionBarView.LeftButtonOnClickListener getBackListener()
    {
        return new ActionBarView.LeftButtonOnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // - clicks backbutton on payments main page to main page
                mAnalytics.trackAction("nac.navElementSelected", "NAC:Secure:Payments:Back");
                // Unblocks before dismissing, so a blocking overlay from a pending request does
                // not outlive this screen; the dismissal is posted only while the fragment is
                // attached to an activity.
                plugin.getFragmentController().unblockScreen();
                if (getActivity() != null)
                {
                    bus.post(new DismissalRequest(getActivity()));
                }
            }
        };
    }

    /**
     * Starts both loads. Each one decides for itself whether to send a request or reuse the
     * account's data, so one list may fill at once while the other is still pending.
     */
    private void getData()
    {
        requestScheduledData();
        requestCompletedPaymentData();
    }

    /**
     * Returns the same static flag as isRefreshSchedulePayments.
     */
    public static boolean isGoingToRefresh()
    {
        return refreshSchedulePayments;
    }

    public static boolean isRefreshSchedulePayments()
    {
        return refreshSchedulePayments;
    }

    /**
     * Styles the full-screen network error view from configMapper values. The image is loaded only
     * when a non-empty URL is configured, and the error view's own action bar is hidden.
     */
    private void netWorkErrorViewConfiguration()
    {
        final String networkFailureImageUrl = configMapper.get("networkFailureImage").toString();
        if (!StringUtility.isNullOrEmpty(networkFailureImageUrl))
        {
            imageLoader.loadImage(networkFailureImageUrl, networkFailureImage);
        }

        networkActionBarView.setVisibility(View.GONE);
        networkFailureBodyTitle.setTextColor(configMapper.get("standardTextColor").toColor());
        networkFailureBodyText.setTextColor(configMapper.get("standardTextColor").toColor());
        Utility.setTextViewIfNotEmpty(networkFailureBodyText, configMapper.get("networkFailureBodyText").toString());
        Utility.setTextViewIfNotEmpty(networkFailureBodyTitle, configMapper.get("networkFailureBodyTitle").toString());
        Utility.setTextViewIfNotEmpty(paymentOverViewNetworkErrorRetryButton.getButton(), configMapper.get("networkFailureTryAgainButtonTitle").toString());
        paymentOverViewNetworkErrorRetryButton.getButton().setTextColor(configMapper.get("primaryActionColor").toColor());
        paymentOverViewNetworkErrorRetryButton.setBackgroundColor(configMapper.get("primaryActionBackground").toColor());
    }

    /**
     * Reads through the inflated view, so it runs first in initControls; the try-again button
     * reloads both lists.
     */
    private void netWorkErrorViewInitialization()
    {
        paymentOverViewNetworkErrorView = view.findViewById(R.id.adsnac_payments_overview_network_error_view_container);
        paymentOverViewNetworkErrorRetryButton = paymentOverViewNetworkErrorView.findViewById(R.id.adsnac_network_retry_button);
        networkFailureImage = paymentOverViewNetworkErrorView.findViewById(R.id.adsnac_network_retry_image);
        networkFailureBodyText = paymentOverViewNetworkErrorView.findViewById(R.id.adsnac_network_failure_body_text);
        networkFailureBodyTitle = paymentOverViewNetworkErrorView.findViewById(R.id.adsnac_network_failure_body_title);
        networkActionBarView = paymentOverViewNetworkErrorView.findViewById(R.id.adsnac_network_actionbar);
        paymentOverViewNetworkErrorRetryButton.setOnClickListener(
            new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    getData();
                }
            }
        );
        netWorkErrorViewConfiguration();
    }

    /**
     * Records hideBackButton through addHideBackButtonArgument; setUpActionBar later passes
     * hideBackButton to setLeftListener.
     */
    public static PaymentOverviewFragment newInstance(boolean hideBackButton)
    {
        PaymentOverviewFragment fragment = new PaymentOverviewFragment();
        fragment.addHideBackButtonArgument(hideBackButton);
        return fragment;
    }

    /**
     * Makes the next requestScheduledData call, on any instance, request scheduled payments again
     * instead of reusing the account's list.
     */
    public static void refreshList()
    {
        refreshSchedulePayments = true;
    }

    /**
     * Restores the saved offset after the next layout pass, when the refilled lists have their new
     * height. A NestedScrollView clamps scrollTo to its content range, so scrolling earlier could
     * stop short.
     */
    private void rememberLastListPosition()
    {
        final ViewTreeObserver vto = nestedScrollView.getViewTreeObserver();

        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                nestedScrollView.scrollTo(0, nestedScrollingPosition);
                // The listener removes itself, so the offset is applied once per refill and later
                // user scrolling is not overridden.
                vto.removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Hides any full retry view first, then reuses transactions already held by the account. Only
     * when they are missing does it clear the adapter and scroll offset, block the screen and ask
     * the cache; the result then arrives in update as TRANSACTIONS.
     */
    private void requestCompletedPaymentData()
    {
        rvCompleted.showRecyclerView(true);
        setVisibilityRetryFullView(false);
        if ((plugin.getAccount() != null) && (plugin.getAccount().getTransactions() != null))
        {
            setCompletedList();
        }
        else
        {
            nestedScrollingPosition = 0;
            completedAdapter = null;
            plugin.getFragmentController().blockScreen();
            transactionRequestCount = 1;
            isTransactionsRequestError = false;
            paymentsDataCache.requestTransactionData();
        }
    }

    /**
     * Unlike the completed list, this path is keyed on the static flag rather than on whether the
     * account already holds scheduled payments; the result arrives in update as
     * SCHEDULED_PAYMENTS.
     */
    private void requestScheduledData()
    {
        rvScheduled.showRecyclerView(true);
        setVisibilityRetryFullView(false);
        if (refreshSchedulePayments)
        {
            plugin.getFragmentController().blockScreen();
            // Hides this list's own retry row before the new attempt.
            scheduledRetryContent.setVisibility(View.GONE);
            schedulePaymentRequestCount = 1;
            isScheduledRequestError = false;

            paymentsDataCache.requestSchedulePayments();
        }
        else
        {
            setScheduledPaymentsRecyclerViewContent();
        }
    }

    private void setCompletedList()
    {
        // With no account, an empty list is filtered, and the completed list ends up hidden.
        List<Transaction> transactions = Utility.onlyLast12MonthsTransactionList((plugin.getAccount() != null) ? plugin.getAccount().getTransactions() : new ArrayList<>());
        List<Transaction> transactionList = new ArrayList<>();
        for (Transaction transactionItem : transactions)
        {
            // Keeps only rows whose category is DPAY or PYMT, in any letter case; a row with a
            // null category is dropped.
            if ((transactionItem.getCategory() != null) && ((transactionItem.getCategory().equalsIgnoreCase("DPAY")) || (transactionItem.getCategory().equalsIgnoreCase("PYMT"))))
            {
                transactionList.add(transactionItem);
            }
        }
        setCompletedPaymentListToRecyclerViewContent(transactionList);
    }

    /**
     * An empty list hides the recycler view. Otherwise the existing adapter is refilled, or a new
     * one is built on first use or after it was cleared.
     */
    private void setCompletedPaymentListToRecyclerViewContent(List<Transaction> transactionList)
    {
        if (transactionList.size() > 0)
        {
            if (completedAdapter == null)
            {
                completedAdapter = new PaymentsOverviewListsAdapter(getContext(), transactionList, listener);
            }
            else
            {
                completedAdapter.setDataList(transactionList);
            }
            rvCompleted.setAdapterToRecycler(completedAdapter);
            // Runs after the adapter is set, so the restored offset applies to the new content
            // height.
            rememberLastListPosition();
            rvCompleted.showRecyclerView(true);
        }
        else
        {
            rvCompleted.showRecyclerView(false);
        }
    }

    /**
     * Builds an adapter when none exists, and update forces that by clearing the adapter before
     * each call. With no account or an empty list, the scheduled recycler view is hidden.
     */
    private void setScheduledPaymentsRecyclerViewContent()
    {
        Account account = plugin.getAccount();

        if (account != null && account.getScheduledPayments().size() > 0)
        {
            if (scheduledAdapter == null)
            {
                scheduledAdapter = new PaymentsOverviewListsAdapter(getContext(), account.getScheduledPayments(), listener);
            }
            else
            {
                scheduledAdapter.setDataList(account.getScheduledPayments());
            }
            rvScheduled.setAdapterToRecycler(scheduledAdapter);
            rememberLastListPosition();
        }
        else
        {
            rvScheduled.showRecyclerView(false);
        }
    }

    /**
     * Titles the bar from configMapper, makes it opaque, wires the back button to dismiss the
     * payments flow and hides the right button.
     */
    private void setUpActionBar()
    {
        showActionBar();
        setActionBarTitle(configMapper.get("paymentOverviewTitle").toString());
        setActionBarTransparent(Boolean.FALSE);
        setLeftListener(getBackListener(), hideBackButton);
        hideActionBarRightButton();
    }

    private void setUpListeners()
    {

        makeAPaymentButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mAnalytics.trackAction("nac.buttonClick", "NAC:Payments:MakeAPayment");
                // Hands off to ActionsPaymentsUtility with the current activity and false.
                actionsPaymentsUtility.makeAPaymentAction(getActivity(), false);
            }
        });

        // Records every scroll, so rememberLastListPosition can return the user to the same place
        // after a list is refilled.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener()
        {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY)
            {
                nestedScrollingPosition = scrollY;
                nestedScrollingPosition = scrollY;
            }
        });
    }

    /**
     * Maps a row status to an analytics action. Scheduled and ScheduledDebit share one action, and
     * any other status tracks nothing.
     */
    private void trackPaymentRowClickAction(String recyclerViewItemStatus)
    {
        switch (recyclerViewItemStatus)
        {
            case "Scheduled":
                mAnalytics.trackAction("nac.scheduledPaymentdetail", "NAC:Secure:Payments:ScheduledPaymentSelected");
                break;
            case "Processing":
                mAnalytics.trackAction("nac.processingPaymentDetail", "NAC:Secure:Payments:ProcessingPaymentSelected");
                break;
            case "Completed":
                mAnalytics.trackAction("nac.completedPaymentDetail", "NAC:Secure:Payments:CompletedPaymentSelected");
                break;
            case "ScheduledDebit":
                mAnalytics.trackAction("nac.scheduledPaymentdetail", "NAC:Secure:Payments:ScheduledPaymentSelected");
                break;
        }
    }

    @Override
    public void hideAllViews()
    {

    }

    /**
     * Must run after view is inflated, since every lookup goes through it.
     */
    public void initControls()
    {
        netWorkErrorViewInitialization();

        rvScheduled = view.findViewById(R.id.adsnac_payments_overview_recyclerview_scheduled);
        // Each list layout carries its own retry row and link, found inside that list, so the two
        // lists can fail and retry independently.
        scheduledRetryContent = rvScheduled.findViewById(R.id.ads_data_request_retry_content);
        scheduledRetryTextLink = rvScheduled.findViewById(R.id.ads_data_request_failure_retry_link);
        rvCompleted = view.findViewById(R.id.adsnac_payments_overview_recyclerview_completed);
        completedPaymentRetryContent = rvCompleted.findViewById(R.id.ads_data_request_retry_content);
        completedPaymentRetryTextLink = rvCompleted.findViewById(R.id.ads_data_request_failure_retry_link);
        footerView = view.findViewById(R.id.adsnac_payments_overview_footer);
        makeAPaymentButton = view.findViewById(R.id.adsnac_payments_overview_make_a_payment_button);
        nestedScrollView = view.findViewById(R.id.adsnac_payments_overview_nested_scroll_view);

        // A separate container holds the shared retry row that is shown when both requests have
        // failed; its link reloads both lists.
        FrameLayout paymentOverviewRelativeLayout = view.findViewById(R.id.adsnac_payments_overview_retry_view_container);
        paymentOverViewRetryContent = paymentOverviewRelativeLayout.findViewById(R.id.ads_data_request_retry_content);
        paymentOverViewRetryTextLink = paymentOverviewRelativeLayout.findViewById(R.id.ads_data_request_failure_retry_link);

        paymentOverViewRetryTextLink.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                getData();
            }
        });

        scheduledRetryTextLink.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                requestScheduledData();
            }
        });

        completedPaymentRetryTextLink.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                requestCompletedPaymentData();
            }
        });

        // Evaluated once here, against whatever account the plugin holds when the view is created.
        disableMakeAPaymentButtonWhenDollarZeroOrNegativeBalance();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }

    /**
     * Also called by onNetworkFailed with null; the error argument is not read.
     */
    @Subscribe
    public void onCompletedPaymentFailed(TransactionsError error)
    {
        transactionRequestCount = 0;
        // Keeps the screen blocked while the scheduled request is still in flight. For example, if
        // transactions fail while schedulePaymentRequestCount is 1, unblocking waits for update or
        // onSchedulePaymentFailed.
        if (schedulePaymentRequestCount == 0)
        {
            plugin.getFragmentController().unblockScreen();
        }
        else
        {
            plugin.getFragmentController().blockScreen();
        }
        isTransactionsRequestError = true;
        // If the scheduled request has already failed too, both lists give way to the single
        // shared retry row; otherwise only this list shows its retry row.
        if (isScheduledRequestError)
        {
            setVisibilityRetryFullView(true);
        }
        else
        {
            completedPaymentRetryContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registers as an observer before the first request in onStart, so no cache result is
        // missed; this pairs with deleteObserver in onDetach.
        paymentsDataCache.addObserver(this);
        view = inflater.inflate(R.layout.ads_fragment_payments_overview, container, false);

        // Controls are looked up before the action bar and listeners are set up, because both of
        // those use the fields assigned here.
        initControls();
        setUpActionBar();
        setUpListeners();
        rvScheduled.showRecyclerView(true);
        rvCompleted.showRecyclerView(true);

        return view;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Drops bus subscriptions together with the view, while the cache observer stays
        // registered until onDetach.
        unRegisterBusOnViews();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Resets the static flag, so the next overview shown reloads scheduled payments.
        refreshSchedulePayments = true;

        // Returns early when no cache was injected, since there is nothing to deregister from.
        if (paymentsDataCache == null)
        {
            return;
        }

        paymentsDataCache.deleteObserver(this);
    }

    /**
     * Attributes a generic network error to one of the two requests, based on the shared flag and
     * the account's transactions.
     */
    @Subscribe
    public void onNetworkFailed(NetworkErrorResponse error)
    {
        Account account = plugin.getAccount();

        // With the flag still set and no transactions on the account, both requests were pending,
        // so the whole content is replaced by the network error view.
        if (refreshSchedulePayments && (account != null && account.getTransactions() == null))
        {
            setVisibilityNetworkErrorView();
        }
        else if (!refreshSchedulePayments)
        {
            onCompletedPaymentFailed(null);
        }
        else if (account != null && account.getTransactions() != null)
        {
            onSchedulePaymentFailed(null);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * Mirrors onCompletedPaymentFailed with the two counters and flags swapped; onNetworkFailed
     * also calls it with null.
     */
    @Subscribe
    public void onSchedulePaymentFailed(ScheduledPaymentServiceError error)
    {
        schedulePaymentRequestCount = 0;
        if (transactionRequestCount == 0)
        {
            plugin.getFragmentController().unblockScreen();
        }
        else
        {
            plugin.getFragmentController().blockScreen();
        }
        isScheduledRequestError = true;
        if (isTransactionsRequestError)
        {
            setVisibilityRetryFullView(true);
        }
        else
        {
            scheduledRetryContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Loads on every start, so returning to this screen runs both load paths again, and each
        // may reuse the account's data.
        getData();
    }

    /**
     * Replaces the plugin reference used for account data, navigation and screen blocking.
     */
    public void setPlugin(ADSNACPlugin plugin)
    {
        this.plugin = plugin;
    }

    /**
     * Hides the scroll content and the payment button, so only the network error view is visible.
     */
    public void setVisibilityNetworkErrorView()
    {
        paymentOverViewNetworkErrorView.setVisibility(View.VISIBLE);
        nestedScrollView.setVisibility(View.GONE);
        makeAPaymentButton.setVisibility(View.GONE);
    }

    /**
     * Always shows the payment button and scroll content and hides the network error view, so each
     * new request clears an earlier full-screen error. Passing true swaps both lists for the
     * shared retry row, and passing false brings the lists back.
     */
    public void setVisibilityRetryFullView(boolean isFullView)
    {
        makeAPaymentButton.setVisibility(View.VISIBLE);
        paymentOverViewNetworkErrorView.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.VISIBLE);
        if (isFullView)
        {
            paymentOverViewRetryContent.setVisibility(View.VISIBLE);
            rvScheduled.setVisibility(View.GONE);
            rvCompleted.setVisibility(View.GONE);
        }
        else
        {
            paymentOverViewRetryContent.setVisibility(View.GONE);
            rvScheduled.setVisibility(View.VISIBLE);
            rvCompleted.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unregisters the fragment, then each child view and adapter that is not null; a field that is
     * still null because its view or adapter was never created is skipped.
     */
    public void unRegisterBusOnViews()
    {
        bus.unregister(this);

        if (rvScheduled != null)
        {
            bus.unregister(rvScheduled);
        }
        if (rvCompleted != null)
        {
            bus.unregister(rvCompleted);
        }
        if (footerView != null)
        {
            bus.unregister(footerView);
        }
        if (makeAPaymentButton != null)
        {
            bus.unregister(makeAPaymentButton);
        }
        if (nestedScrollView != null)
        {
            bus.unregister(nestedScrollView);
        }
        if (scheduledAdapter != null)
        {
            bus.unregister(scheduledAdapter);
        }
        if (completedAdapter != null)
        {
            bus.unregister(completedAdapter);
        }
    }

    @Override
    public void update(Observable o, Object arg)
    {
        // The notification argument must be an Observers value; any other object makes the cast
        // throw ClassCastException.
        switch ((Observers) arg)
        {
            case SCHEDULED_PAYMENTS:
                // Marks scheduled payments as loaded, so later calls reuse the account's list
                // until refreshList or onDetach sets the flag back.
                refreshSchedulePayments = false;
                // Clearing the adapter makes setScheduledPaymentsRecyclerViewContent build a fresh
                // one from the new list.
                scheduledAdapter = null;
                schedulePaymentRequestCount = 0;
                // Example: with transactions still pending (transactionRequestCount 1), the screen
                // stays blocked; the later TRANSACTIONS branch then sees
                // schedulePaymentRequestCount 0 and unblocks it.
                if (transactionRequestCount == 0)
                {
                    plugin.getFragmentController().unblockScreen();
                }
                else
                {
                    plugin.getFragmentController().blockScreen();
                }
                setScheduledPaymentsRecyclerViewContent();
                break;
            case TRANSACTIONS:
                transactionRequestCount = 0;
                if (schedulePaymentRequestCount == 0)
                {
                    plugin.getFragmentController().unblockScreen();
                }
                else
                {
                    plugin.getFragmentController().blockScreen();
                }

                // If the account still has no transactions after the notification, the completed
                // list is left as it was.
                if (plugin.getAccount() != null && plugin.getAccount().getTransactions() != null)
                {
                    setCompletedList();
                }
                break;
        }
    }
}
