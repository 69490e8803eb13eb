/*
 * Receives a tapped statement with its shown label, so it can act on a content request.
 */
package com.galdavan.accountcenter.ui.accountactivity;

import com.galdavan.accountcenter.network.model.response.account.statements.Statement;

public interface StatementContentRequestHandler {
     void handleContentRequest(Statement statement, String statementTitle);
}
