/*
 * Bridges payment screens and the event bus. Request methods build typed requests from
 * requestFactory, most stamped with the current account id, and post them on the bus. @Subscribe
 * handlers receive the matching responses, write results into plugin.getAccount(), and notify
 * java.util.Observable observers with an Observers constant that names the event. The account held
 * by plugin is the shared state, and the request methods that need its id do nothing when it is
 * null. Construction injects the four fields and registers the instance on the bus, which is how
 * it receives responses.
 */
package com.galdavan.accountcenter.utility;

import ads.com.squareup.otto.Bus;
import ads.com.squareup.otto.Subscribe;
import ads.javax.inject.Inject;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.bus.Observers;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.model.PaymentTransaction;
import com.galdavan.accountcenter.network.model.RequestFactory;
import com.galdavan.accountcenter.network.model.request.account.transactions.TransactionsRequest;
import com.galdavan.accountcenter.network.model.request.payment.UpdatePayment.UpdatePaymentRequest;
import com.galdavan.accountcenter.network.model.request.payment.addbankaccount.AddBankAccountRequest;
import com.galdavan.accountcenter.network.model.request.payment.deletepayment.DeletePaymentRequest;
import com.galdavan.accountcenter.network.model.request.payment.payonline.PayOnlineRequest;
import com.galdavan.accountcenter.network.model.request.payment.scheduledpayments.ScheduledPaymentRequest;
import com.galdavan.accountcenter.network.model.response.account.transactions.TransactionList;
import com.galdavan.accountcenter.network.model.response.account.transactions.TransactionsResponse;
import com.galdavan.accountcenter.network.model.response.payment.AddBankAccountResponse;
import com.galdavan.accountcenter.network.model.response.payment.PayOnlineResponse;
import com.galdavan.accountcenter.network.model.response.payment.UpdatePaymentResponse;
import com.galdavan.accountcenter.network.model.response.payment.deletepayment.DeletePaymentResponse;
import com.galdavan.accountcenter.network.model.response.payment.scheduledpayments.ScheduledPayment;
import com.galdavan.accountcenter.network.model.response.payment.scheduledpayments.ScheduledPaymentResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Observable;

/**
 * Data Cache for Payments requests and responses
 */
public class PaymentsDataCache extends Observable
{
    private static final String TAG = PaymentsDataCache.class.getSimpleName();

    @Inject
    protected Bus bus;

    @Inject
    protected ADSNACPlugin plugin;

    @Inject
    protected ConfigMapper configMapper;

    @Inject
    protected RequestFactory requestFactory;

    public PaymentsDataCache()
    {
        // Injection must come before registration, because bus is null until Injector.inject
        // assigns it.
        Injector.inject(this);
        bus.register(this);
    }

    public void addBankAccount(String nickName, String accountNumber, String routingNumber)
    {
        if (plugin.getAccount() != null)
        {
            // The request carries the account id from the account handle plus the three values as
            // given. A posted AddBankAccountResponse is handled by onSaveBankAccountSuccess.
            AddBankAccountRequest addBankAccountRequest = requestFactory.create(AddBankAccountRequest.class).initialize(
                                    plugin.getAccount().getAccountHandle().getAccountId(),
                                    nickName, accountNumber, routingNumber);

            bus.post(addBankAccountRequest);
        }
    }

    public void deletePayment(ScheduledPayment paymentDeleted)
    {
        if (plugin.getAccount() != null)
        {
            // The scheduled payment supplies its date, its id, its checking account number turned
            // into a string, and its routing number.
            DeletePaymentRequest deletePaymentRequest = requestFactory.create(DeletePaymentRequest.class)
                    .initialize(plugin.getAccount().getAccountHandle().getAccountId(),
                            paymentDeleted.getTranDate(),
                            paymentDeleted.getScheduledPaymentId(), String.valueOf(paymentDeleted.getCheckingAccNo()), paymentDeleted.getRoutingNo());
            // Only this request blocks the screen before posting; the other request methods post
            // without it.
            plugin.getFragmentController().blockScreen();
            bus.post(deletePaymentRequest);
        }
    }

    public void invalidateScheduledPaymentsCache()
    {
        if (plugin.getAccount() != null)
        {
            // Setting the list to null drops the cached scheduled payments. This is called after a
            // delete, payment or update succeeds, since each of those changes that list.
            plugin.getAccount().setScheduledPayments(null);
        }
    }

    @Subscribe
    public void onCompletedPaymentSuccess(TransactionsResponse transactionsResponse)
    {
        // Starts from an empty list, so a response without a transaction list still yields an
        // empty, non-null transactions list rather than null.
        TransactionList transactionList = new TransactionList();
        if (transactionsResponse.getResponse().getTransactionList() != null)
        {
            transactionList = transactionsResponse.getResponse().getTransactionList();
        }

        if (transactionList.getTransactions() == null)
        {
            transactionList.setTransactions(new ArrayList<>());
        }

        // Observers are notified even when no account is held, unlike in onSaveBankAccountSuccess
        // and onSchedulePaymentSuccess.
        if (plugin.getAccount() != null)
        {
            plugin.getAccount().setTransactions(transactionList.getTransactions());
        }

        // java.util.Observable ignores notifyObservers unless setChanged was called first, so each
        // handler pairs the two in this order.
        setChanged();
        notifyObservers(Observers.TRANSACTIONS);
    }

    @Subscribe
    public void onDeletePaymentSuccess(DeletePaymentResponse deletePaymentResponse)
    {
        invalidateScheduledPaymentsCache();
        setChanged();
        notifyObservers(Observers.DELETE_PAYMENT);
    }

    @Subscribe
    public void onPaymentSuccess(PayOnlineResponse payOnlineResponse)
    {
        invalidateScheduledPaymentsCache();
        setChanged();
        notifyObservers(Observers.MAKE_A_PAYMENT);

    }

    @Subscribe
    public void onSaveBankAccountSuccess(AddBankAccountResponse addBankAccountResponse)
    {
        if (plugin.getAccount() != null)
        {
            // The bank account list from the response replaces the account's stored list.
            plugin.getAccount().setBankAccounts(addBankAccountResponse.getResponse().getBankAccounts());
            setChanged();
            notifyObservers(Observers.ADD_BANK_ACCOUNT);
        }
    }

    @Subscribe
    public void onSchedulePaymentSuccess(ScheduledPaymentResponse pmtSchedule)
    {
        // The list passes through Utility.sortDataBaseonTranDate before the account check, so the
        // sort runs even when the result is then discarded.
        List<ScheduledPayment> sortedScheduledPaymentList = Utility.sortDataBaseonTranDate(pmtSchedule.getResponse().getScheduledPayments());

        if (plugin.getAccount() != null)
        {
            plugin.getAccount().setScheduledPayments(sortedScheduledPaymentList);
            setChanged();
            notifyObservers(Observers.SCHEDULED_PAYMENTS);
        }
    }

    public void requestSchedulePayments()
    {
        // Unlike the other request builders, this method and requestTransactionData post the
        // factory's request without initialize or an account check.
        ScheduledPaymentRequest scheduledPaymentRequest = requestFactory.create(ScheduledPaymentRequest.class);
        bus.post(scheduledPaymentRequest);
    }

    public void requestTransactionData()
    {
        // Build our urls and post the request.
        TransactionsRequest transactionsRequest = requestFactory.create(TransactionsRequest.class);

        // The reply is handled by onCompletedPaymentSuccess, which subscribes to
        // TransactionsResponse.
        bus.post(transactionsRequest);
    }

    /**
     * This method will invoke PayOnline Service.
     * @param paymentTransaction
     */
    public void submitPayment(PaymentTransaction paymentTransaction)
    {
        if (plugin.getAccount() != null)
        {
            // The payment date goes in unconverted and two arguments are null. The amount is
            // passed as its String.valueOf text.
            PayOnlineRequest payOnlineRequest = requestFactory.create(PayOnlineRequest.class)
                    .initialize(plugin.getAccount().getAccountHandle().getAccountId(),
                            paymentTransaction.getPaymentDate(), null,
                            String.valueOf(paymentTransaction.getPaymentAmount()), null, paymentTransaction.getBankAccount());

            bus.post(payOnlineRequest);
        }
    }

    public void updatePayment(PaymentTransaction paymentTransaction, ScheduledPayment modifiedPaymentObj)
    {
        if (plugin.getAccount() != null)
        {
            // Unlike in submitPayment, the date is first passed through DateUtility with the time
            // zone string stored under PAYMENT_TIME_ZONE in the configuration.
            Date scheduledDate = new DateUtility().formatDateAccordingTimeZone(paymentTransaction.getPaymentDate(),
                    configMapper.get(FunctionConfigurationConstants.PAYMENT_TIME_ZONE).toString());

            // The id of the scheduled payment being changed is passed last, so the request targets
            // that payment.
            UpdatePaymentRequest updatePaymentRequest = requestFactory.create(UpdatePaymentRequest.class)
                    .initialize(plugin.getAccount().getAccountHandle().getAccountId(), scheduledDate,
                            null,
                            String.valueOf(paymentTransaction.getPaymentAmount()), null, paymentTransaction.getBankAccount(), modifiedPaymentObj.getScheduledPaymentId());

            bus.post(updatePaymentRequest);
        }
    }

    @Subscribe
    public void updatePaymentSuccess(UpdatePaymentResponse updatePaymentResponse)
    {
        invalidateScheduledPaymentsCache();
        setChanged();
        notifyObservers(Observers.UPDATE_PAYMENT);
    }
}
