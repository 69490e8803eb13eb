/*
 * Lists statements in a RecyclerView, one row per item, labelled with a month-year date or a
 * year-end summary. A tapped row's Statement and label text are passed to the
 * StatementContentRequestHandler. onBindViewHolder stores each Statement as its row's tag and the
 * ViewHolder's click handler reads it back, so a recycled row reports the statement it was last
 * bound to. Items arrive as List<?> and are cast to Statement, so any other element type fails
 * when it is bound.
 */
package com.galdavan.accountcenter.ui.accountactivity;

import ads.com.squareup.otto.Bus;
import ads.javax.inject.Inject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.network.model.response.account.statements.Statement;
import com.galdavan.accountcenter.utility.DateUtility;

import java.util.List;

public class StatementListAdapter extends RecyclerView.Adapter<StatementListAdapter.ViewHolder> {

    private Context context;
    private List<?> dataList;

    StatementContentRequestHandler contentRequestHandler;


    @Inject
    protected ADSNACPlugin plugin;
    @Inject
    protected Bus bus;


    /**
     * Appends " Year-End Summary" to the year that DateUtility.getYearFormat takes from the
     * statement date.
     */
    private String getStatementYearEndText(String statementDate){

        return DateUtility.getYearFormat(statementDate) + " Year-End Summary";
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with no parent, so the row root's layout_ attributes are not applied at
        // inflation.
        View v = LayoutInflater.from(context).inflate(R.layout.ads_view_statements_listrow, null);

        return new ViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public StatementListAdapter(Context context, List<?> dataList, StatementContentRequestHandler contentRequestHandler) {
        this.context = context;
        this.dataList = dataList;
        this.contentRequestHandler = contentRequestHandler;
        // Fills plugin and bus through the injector after the constructor arguments are stored.
        Injector.inject(this);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        RelativeLayout statementListRowView = (RelativeLayout) viewHolder.itemView;

        // The last row gets no top-border background. Recycled views have it cleared for the last
        // row.
        if (position != dataList.size() - 1 ) {
            statementListRowView.setBackgroundResource(R.drawable.ads_cell_bordertop);
        } else {
            statementListRowView.setBackgroundResource(0);
        }

        Statement statement = (Statement) dataList.get(position);

        TextView statementDateTextView = (TextView) statementListRowView.findViewById(R.id.adsnac_statement_date);
        // Year-end statements show the summary text instead of the month-year date.
        if (!statement.getYearEndStatement()) {
            statementDateTextView.setText(DateUtility.getMonthYearFormat(statement.getStatementDate()));
        } else {
            statementDateTextView.setText(getStatementYearEndText(statement.getStatementDate()));
        }
        statementListRowView.setTag(statement);

    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View itemView;
        public ViewHolder(final View itemView) {
            super(itemView);
            this.itemView = itemView;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Statement selectedStatement = (Statement) v.getTag();
            if (selectedStatement != null) {
                TextView statementDateTextView = (TextView) v.findViewById(R.id.adsnac_statement_date);
                String statementDate = statementDateTextView.getText().toString();
                // The title passed on is the label exactly as displayed, not a value read from the
                // Statement.
                contentRequestHandler.handleContentRequest(selectedStatement, statementDate);
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Only swaps the list reference; the rows change once one of the adapter's notify methods is
     * called.
     */
    public void setDataList(List<?> dataList) {
        this.dataList = dataList;
    }
}
