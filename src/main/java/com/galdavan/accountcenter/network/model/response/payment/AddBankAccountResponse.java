package com.galdavan.accountcenter.network.model.response.payment;

import com.galdavan.accountcenter.network.model.response.common.BankAccount;
import com.galdavan.accountcenter.network.model.response.common.BaseResponse;

import java.util.List;

/**
 * The reply to adding a bank account: the account's bank accounts as they now stand.
 */
public class AddBankAccountResponse {
    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response extends BaseResponse {
        private List<BankAccount> bankAccounts;

        public List<BankAccount> getBankAccounts() {
            return bankAccounts;
        }
    }
}
