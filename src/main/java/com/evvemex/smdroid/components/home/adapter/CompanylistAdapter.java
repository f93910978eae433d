/*
 * Shows Company entries in a RecyclerView, one row each, with the company name and position in the
 * two text views of item_company_position.
 */
package com.evvemex.smdroid.components.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.login.model.Company;

import java.util.List;

public class CompanylistAdapter extends RecyclerView.Adapter<CompanylistAdapter.ViewHolder> {

    private Context context;
    private List<Company> list;

    public CompanylistAdapter(Context context, List<Company> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself, while the
        // parent's layout params still shape it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_company_position, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvCompany.setText(list.get(position).getCompany());
        holder.tvJob.setText(list.get(position).getPosition());
    }

    @Override
    public int getItemCount() {
        // Reads the list size directly, so the constructor needs a non-null list.
        return list.size();
    }

    /**
     * Looks up both text views once per row, so binding only sets text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCompany;
        TextView tvJob;

        ViewHolder(View itemView) {
            super(itemView);
            tvCompany = itemView.findViewById(R.id.tv_company);
            tvJob = itemView.findViewById(R.id.tv_job);
        }
    }
}
